// Backend replacement: the routes for the Me tab: profile, settings, messages, feedback, updates, org list, red dots (issue 5).
package stubs.backend;

final class MeRoutes {
    private MeRoutes() {
    }

    static void install(Backend backend) {
    }
}
