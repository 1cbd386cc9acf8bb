// Backend replacement: the routes for waybills (issue 7).
package stubs.backend;

final class WaybillRoutes {
    private WaybillRoutes() {
    }

    static void install(Backend backend) {
    }
}
