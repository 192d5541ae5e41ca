/*
 * Part of the backend stand-in: the endpoints of the Map screens.
 */
package backend;

final class MapRoutes {
    private MapRoutes() {
    }

    static void register(BackendServer server) {
    }
}
