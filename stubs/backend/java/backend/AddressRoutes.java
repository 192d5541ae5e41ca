/*
 * Part of the backend stand-in: the address book's departments and their people.
 */
package backend;

final class AddressRoutes {
    private AddressRoutes() {
    }

    static void register(BackendServer server) {
        server.route("/csxswms/api/txl/getTxlDept.do", req -> BackendServer.rows(server.store.all("txl_depts")));
        server.route("/csxswms/api/txl/getTxlYhxx.do", req -> BackendServer.rows(server.matching("txl_users", req)));
    }
}
