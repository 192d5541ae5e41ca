/*
 * Part of the backend stand-in: every group of endpoints registers here.
 */
package backend;

final class Routes {
    private Routes() {
    }

    static void register(BackendServer server) {
        LoginRoutes.register(server);
        MeRoutes.register(server);
        FocusRoutes.register(server);
        MapRoutes.register(server);
        FloodRoutes.register(server);
        PlanRoutes.register(server);
        DutyRoutes.register(server);
        StationRoutes.register(server);
        WaterRoutes.register(server);
        WarehouseRoutes.register(server);
        VideoRoutes.register(server);
        AiRoutes.register(server);
        AddressRoutes.register(server);
    }
}
