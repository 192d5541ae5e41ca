/*
 * Part of the backend stand-in: the endpoints of the Station screens.
 */
package backend;

final class StationRoutes {
    private StationRoutes() {
    }

    static void register(BackendServer server) {
    }
}
