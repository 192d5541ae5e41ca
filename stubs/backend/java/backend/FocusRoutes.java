/*
 * Part of the backend stand-in: the endpoints of the Focus screens.
 */
package backend;

final class FocusRoutes {
    private FocusRoutes() {
    }

    static void register(BackendServer server) {
    }
}
