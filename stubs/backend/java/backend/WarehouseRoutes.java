/*
 * Part of the backend stand-in: the endpoints of the Warehouse screens.
 */
package backend;

final class WarehouseRoutes {
    private WarehouseRoutes() {
    }

    static void register(BackendServer server) {
    }
}
