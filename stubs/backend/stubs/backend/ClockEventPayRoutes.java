// Backend replacement: the routes for clock-in, event reports and payments (issue 11).
package stubs.backend;

final class ClockEventPayRoutes {
    private ClockEventPayRoutes() {
    }

    static void install(Backend backend) {
    }
}
