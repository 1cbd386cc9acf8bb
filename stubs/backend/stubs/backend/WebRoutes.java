// Backend replacement: the routes for web pages, tickets, the order tab and the JS bridge (issue 6).
package stubs.backend;

final class WebRoutes {
    private WebRoutes() {
    }

    static void install(Backend backend) {
    }
}
