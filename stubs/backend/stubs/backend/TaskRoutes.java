// Backend replacement: the routes for tasks, routes, truck parameters, addresses (issue 8).
package stubs.backend;

final class TaskRoutes {
    private TaskRoutes() {
    }

    static void install(Backend backend) {
    }
}
