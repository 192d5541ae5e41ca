/*
 * Part of the backend stand-in: the endpoints of the Video screens.
 */
package backend;

final class VideoRoutes {
    private VideoRoutes() {
    }

    static void register(BackendServer server) {
    }
}
