// Backend replacement: the routes for driver, car and fleet verification (issues 13 and 14).
package stubs.backend;

final class VerifyRoutes {
    private VerifyRoutes() {
    }

    static void install(Backend backend) {
    }
}
