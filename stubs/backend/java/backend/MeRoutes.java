/*
 * Part of the backend stand-in: the endpoints of the Me screens.
 */
package backend;

final class MeRoutes {
    private MeRoutes() {
    }

    static void register(BackendServer server) {
    }
}
