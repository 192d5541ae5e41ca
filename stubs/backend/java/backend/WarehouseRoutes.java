/*
 * Part of the backend stand-in: the warehouse endpoints (depots, material types, the stock of each
 * material per depot; stock-in adds, stock-out subtracts, stock-take sets, each writing an
 * operation record) and the OA document inbox (read state per user, attachment files).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class WarehouseRoutes {
    private static final String BASE = LoginRoutes.BASE + "/api/fxkh";
    private static final String OA_FILES = LoginRoutes.BASE + "/oafile/";

    private WarehouseRoutes() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;
        server.route(BASE + "/cklist.do", req -> {
            List<JsonObject> depots = new ArrayList<>();
            for (JsonObject depot : store.all("depots")) {
                if (depot.getAsJsonArray("users").contains(new JsonPrimitive(req.get("userid", "")))) {
                    depots.add(depot);
                }
            }
            return data(depots);
        });
        server.route(BASE + "/ckinfo.do", req -> data(server.matching("depots", req)));
        server.route(BASE + "/wzzl.do", req -> data(store.all("materialtypes")));
        server.route(BASE + "/savewzzl.do", req -> {
            JsonObject material = new JsonObject();
            for (String field : new String[]{"lbmc", "wzdw", "wzlb", "pid"}) {
                material.addProperty(field, req.get(field, ""));
            }
            store.add("materials", "clid", material);
            return answer(1, "添加成功");
        });
        server.route(BASE + "/wzforedit.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject material : materials(store, req.get("lbmc", ""))) {
                JsonObject row = material.deepCopy();
                row.addProperty("ckid", req.get("ckid"));
                row.addProperty("clsl", amount(store, req.get("ckid"), material) + material.get("wzdw").getAsString());
                rows.add(row);
            }
            JsonObject answer = data(rows);
            answer.addProperty("total", rows.size());
            return answer;
        });
        server.route(BASE + "/wzkc.do", req -> {
            JsonObject material = store.find("materials", "clid", req.get("clid", ""));
            JsonObject row = material.deepCopy();
            row.addProperty("clsl", amount(store, req.get("ckid"), material) + material.get("wzdw").getAsString());
            List<JsonObject> rows = new ArrayList<>();
            rows.add(row);
            return data(rows);
        });
        BackendServer.Handler stockList = req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject material : materials(store, req.get("lbmc", ""))) {
                JsonObject row = material.deepCopy();
                row.addProperty("wzsl", amount(store, req.get("ckid"), material));
                rows.add(row);
            }
            return data(rows);
        };
        server.route(BASE + "/ckwz.do", stockList);
        server.route(BASE + "/ckwzinfo.do", stockList);
        server.route(BASE + "/saverkdata.do", req -> {
            BigDecimal in = new BigDecimal(req.get("rksl"));
            JsonObject stock = stock(store, req.get("ckid"), req.get("clid"));
            stock.addProperty("clsl", new BigDecimal(stock.get("clsl").getAsString()).add(in).stripTrailingZeros().toPlainString());
            record(store, req, "入库").addProperty("rksl", in.toPlainString());
            return answer(1, "入库成功");
        });
        server.route(BASE + "/saveckdata.do", req -> {
            BigDecimal out = new BigDecimal(req.get("cksl"));
            JsonObject stock = stock(store, req.get("ckid"), req.get("clid"));
            BigDecimal left = new BigDecimal(stock.get("clsl").getAsString()).subtract(out);
            if (left.signum() < 0) {
                return answer(0, "出库数量不能大于当前库存量");
            }
            stock.addProperty("clsl", left.stripTrailingZeros().toPlainString());
            JsonObject record = record(store, req, "出库");
            record.addProperty("cksl", out.toPlainString());
            record.addProperty("jsr", req.get("jsr"));
            record.addProperty("jsrlxdh", req.get("jsrlxdh"));
            return answer(1, "出库成功");
        });
        server.route(BASE + "/savepddata.do", req -> {
            BigDecimal counted = new BigDecimal(req.get("pdsl"));
            JsonObject stock = stock(store, req.get("ckid"), req.get("clid"));
            JsonObject record = record(store, req, "盘点");
            record.addProperty("pdqsl", stock.get("clsl").getAsString());
            record.addProperty("pdsl", counted.toPlainString());
            stock.addProperty("clsl", counted.stripTrailingZeros().toPlainString());
            return answer(1, "盘点成功");
        });
        server.route(BASE + "/wzczjl.do", req -> data(server.matching("stockrecords", req)));
        server.route(BASE + "/ckczjl.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject record : server.matching("stockrecords", req, "tm1", "tm2")) {
                String month = record.get("updaterq").getAsString().substring(0, 7);
                if (month.compareTo(req.get("tm1", month)) >= 0 && month.compareTo(req.get("tm2", month)) <= 0) {
                    rows.add(record);
                }
            }
            return data(rows);
        });

        server.route(LoginRoutes.BASE + "/api/myself/oasw.do", req -> {
            String user = req.get("userid", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject document : store.all("oadocuments")) {
                boolean read = document.getAsJsonArray("readers").contains(new JsonPrimitive(user));
                String month = document.get("fwsj").getAsString().substring(0, 7);
                if (document.getAsJsonArray("users").contains(new JsonPrimitive(user))
                        && document.get("gwmc").getAsString().contains(req.get("gwmc", ""))
                        && (req.get("sfck", "").isEmpty() || req.get("sfck").equals(read ? "1" : "0"))
                        && month.compareTo(req.get("date1", month)) >= 0 && month.compareTo(req.get("date2", month)) <= 0) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"fwid", "gwmc", "zhmc", "fwsj"}) {
                        row.add(field, document.get(field));
                    }
                    row.addProperty("sfck", read ? "已查看" : "未查看");
                    JsonArray files = new JsonArray();
                    for (JsonObject attachment : store.all("oafiles")) {
                        if (attachment.get("fwid").equals(document.get("fwid"))) {
                            JsonObject file = new JsonObject();
                            file.add("fileorgname", attachment.get("fileorgname"));
                            file.addProperty("uploadpath", OA_FILES + attachment.get("name").getAsString());
                            files.add(file);
                        }
                    }
                    row.add("filelist", files);
                    rows.add(row);
                }
            }
            return BackendServer.rows(rows);
        });
        server.route(LoginRoutes.BASE + "/api/myself/updateStatus.do", req -> {
            JsonObject document = store.find("oadocuments", "fwid", req.get("fwid", ""));
            if (document == null) {
                return answer(0, "公文不存在");
            }
            JsonPrimitive user = new JsonPrimitive(req.get("userid", ""));
            if (!document.getAsJsonArray("readers").contains(user)) {
                document.getAsJsonArray("readers").add(user);
            }
            return answer(1, "已标记为已查看");
        });
        server.route(OA_FILES + "*", req -> {
            JsonObject file = store.find("oafiles", "name", req.path.substring(OA_FILES.length()));
            return file != null ? file.get("content").getAsString().getBytes(StandardCharsets.UTF_8) : BackendServer.fail("文件不存在");
        });
    }

    /** {"result":1,"data":[...]}, the list shape the warehouse screens read. */
    private static JsonObject data(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        JsonObject answer = BackendServer.ok();
        answer.add("data", array);
        return answer;
    }

    /** {"result":..,"msg":..}, the answer the save screens read. */
    private static JsonObject answer(int result, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static List<JsonObject> materials(Store store, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject material : store.all("materials")) {
            if (material.get("lbmc").getAsString().contains(name)) {
                out.add(material);
            }
        }
        return out;
    }

    /** The depot's stock record of a material, made (empty) on first use. */
    private static JsonObject stock(Store store, String ckid, String clid) {
        for (JsonObject stock : store.all("stock")) {
            if (stock.get("ckid").getAsString().equals(ckid) && stock.get("clid").getAsString().equals(clid)) {
                return stock;
            }
        }
        JsonObject stock = new JsonObject();
        stock.addProperty("ckid", ckid);
        stock.addProperty("clid", clid);
        stock.addProperty("clsl", "0");
        store.all("stock").add(stock);
        return stock;
    }

    private static String amount(Store store, String ckid, JsonObject material) {
        return stock(store, ckid, material.get("clid").getAsString()).get("clsl").getAsString();
    }

    /** A new operation record of the request's depot and material. */
    private static JsonObject record(Store store, BackendServer.Req req, String type) {
        JsonObject record = new JsonObject();
        record.addProperty("ckid", req.get("ckid"));
        record.addProperty("clid", req.get("clid"));
        record.add("lbmc", store.find("materials", "clid", req.get("clid")).get("lbmc"));
        record.addProperty("opttype", type);
        record.addProperty("updaterq", req.get("updaterq"));
        record.addProperty("updateuser", req.get("updateuser"));
        record.addProperty("bzxx", req.get("bzxx", ""));
        return store.add("stockrecords", "id", record);
    }
}
