// Backend replacement: the routes for collection agents and their contracts (issue 12).
package stubs.backend;

final class AgentRoutes {
    private AgentRoutes() {
    }

    static void install(Backend backend) {
    }
}
