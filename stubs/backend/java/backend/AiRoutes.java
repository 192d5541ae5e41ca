/*
 * Part of the backend stand-in: the endpoints of the Ai screens.
 */
package backend;

final class AiRoutes {
    private AiRoutes() {
    }

    static void register(BackendServer server) {
    }
}
