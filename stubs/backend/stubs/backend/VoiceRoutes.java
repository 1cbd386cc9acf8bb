// Backend replacement: the routes for voice order alerts and subscriptions (issue 9).
package stubs.backend;

final class VoiceRoutes {
    private VoiceRoutes() {
    }

    static void install(Backend backend) {
    }
}
