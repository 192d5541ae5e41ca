/*
 * Part of the backend stand-in: the endpoints of the Flood screens.
 */
package backend;

final class FloodRoutes {
    private FloodRoutes() {
    }

    static void register(BackendServer server) {
    }
}
