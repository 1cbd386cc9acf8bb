// Backend replacement: the routes for sign-in, registration, passwords, phone change, deregistration, login config (issues 3 and 4).
package stubs.backend;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void install(Backend backend) {
    }
}
