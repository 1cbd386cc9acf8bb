// Backend replacement: the routes for the cashbook (issue 10).
package stubs.backend;

final class CashbookRoutes {
    private CashbookRoutes() {
    }

    static void install(Backend backend) {
    }
}
