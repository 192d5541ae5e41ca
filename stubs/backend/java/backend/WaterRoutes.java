/*
 * Part of the backend stand-in: the endpoints of the Water screens.
 */
package backend;

final class WaterRoutes {
    private WaterRoutes() {
    }

    static void register(BackendServer server) {
    }
}
