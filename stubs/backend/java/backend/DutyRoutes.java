/*
 * Part of the backend stand-in: the endpoints of the Duty screens.
 */
package backend;

final class DutyRoutes {
    private DutyRoutes() {
    }

    static void register(BackendServer server) {
    }
}
