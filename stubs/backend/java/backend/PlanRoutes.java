/*
 * Part of the backend stand-in: the endpoints of the Plan screens.
 */
package backend;

final class PlanRoutes {
    private PlanRoutes() {
    }

    static void register(BackendServer server) {
    }
}
