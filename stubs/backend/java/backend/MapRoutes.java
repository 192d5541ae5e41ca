/*
 * Part of the backend stand-in: the endpoints of the Map screens. Map sites ("mapsites") with
 * coordinates, types, categories and detail sections, and river reaches ("maplines") drawn at
 * their label point; the layer features ("maplayers", answered
 * in the shape of an ArcGIS layer query); search categories ("mapcategories"); patrol records (duty
 * records of type 0 in "zbjl", with the levels of "zbjb").
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class MapRoutes {
    private static final String BASE = LoginRoutes.BASE;

    private MapRoutes() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store;
        server.route(BASE + "/map/imgToMap.do", req -> {
            double lat1 = Double.parseDouble(req.get("pointLeftLat"));
            double lat2 = Double.parseDouble(req.get("pointRightLat"));
            double lon1 = Double.parseDouble(req.get("pointLeftLon"));
            double lon2 = Double.parseDouble(req.get("pointRightLon"));
            List<String> types = Arrays.asList(req.get("layouts", "").split("-"));
            JsonArray rows = new JsonArray();
            JsonArray lines = new JsonArray();
            for (String collection : new String[]{"mapsites", "maplines"}) {
                for (JsonObject site : store.all(collection)) {
                    JsonArray label = site.getAsJsonArray("lablePoint");
                    double lat = label != null ? label.get(1).getAsDouble() : site.get("lat").getAsDouble();
                    double lon = label != null ? label.get(0).getAsDouble() : site.get("lon").getAsDouble();
                    if (lat >= Math.min(lat1, lat2) && lat <= Math.max(lat1, lat2) && lon >= Math.min(lon1, lon2)
                            && lon <= Math.max(lon1, lon2)
                            && (req.get("layouts", "").isEmpty() || types.contains(site.get("type").getAsString()))) {
                        (label != null ? lines : rows).add(pick(site, "ennmcd", "ennm", "type", "dz", "lat", "lon", "lablePoint"));
                    }
                }
            }
            JsonObject answer = BackendServer.ok();
            answer.add("rows", rows);
            answer.add("lines", lines);
            return answer;
        });
        server.route("/arcgis/rest/services/csxsh/MapServer/*", req -> {
            String layer = req.path.split("/")[6];
            JsonObject found = store.find("maplayers", "layer", layer);
            return found != null ? pick(found, "geometryType", "features") : BackendServer.fail("没有该图层");
        });
        server.route(BASE + "/cxxx/api/excute.do", req -> {
            String sqlid = req.get("sqlid", "");
            if ("721".equals(sqlid) || "722".equals(sqlid)) {
                List<List<String>> data = new ArrayList<>();
                for (JsonObject category : store.all("mapcategories")) {
                    if (category.get("parent").getAsString().equals("721".equals(sqlid) ? "" : req.get("gclb", ""))) {
                        data.add(Arrays.asList(category.get("code").getAsString(), category.get("name").getAsString()));
                    }
                }
                return table(Arrays.asList("编码", "名称"), data, data.size());
            }
            if ("710".equals(sqlid)) {
                List<List<String>> data = new ArrayList<>();
                for (JsonObject site : store.all("mapsites")) {
                    if (site.get("ennm").getAsString().contains(req.get("ennm", ""))
                            && site.get("adcd").getAsString().startsWith(req.get("adcd", ""))
                            && (req.get("gclb", "").isEmpty() || req.get("gclb").equals(site.get("gclb").getAsString()))
                            && (req.get("encl", "").isEmpty() || req.get("encl").equals(site.get("encl").getAsString()))) {
                        JsonObject category = store.find("mapcategories", "code", site.get("gclb").getAsString());
                        data.add(Arrays.asList(text(site, "ennmcd"), text(site, "ennm"), text(site, "gclb"),
                                text(site, "adcd"), text(site, "lon"), text(site, "lat"), text(site, "type"),
                                text(site, "dz"), category == null ? "" : category.get("name").getAsString(), photo(site)));
                    }
                }
                int rows = Integer.parseInt(req.get("rows", "20"));
                int from = Math.min(data.size(), (Integer.parseInt(req.get("page", "1")) - 1) * rows);
                return table(Arrays.asList("编码", "名称", "类别", "政区", "经度", "纬度", "类型", "地址", "类别名", "图片"),
                        data.subList(from, Math.min(data.size(), from + rows)), data.size());
            }
            return PlanRoutes.weather(server, req);
        });
        server.route(BASE + "/api/dtcx/gcxx.do", req -> {
            JsonObject site = store.find("mapsites", "ennmcd", req.get("ennmcd", ""));
            if (site == null) {
                return BackendServer.fail("没有该工程");
            }
            JsonObject title = new JsonObject();
            title.addProperty("gcmc", text(site, "ennm"));
            title.addProperty("gcdz", text(site, "dz"));
            title.addProperty("gclb", text(site, "gclb"));
            title.addProperty("jd", text(site, "lon"));
            title.addProperty("wd", text(site, "lat"));
            title.addProperty("distance", String.format(Locale.US, "距离%.1fkm", distance(
                    Double.parseDouble(req.get("wd", "0")), Double.parseDouble(req.get("jd", "0")),
                    site.get("lat").getAsDouble(), site.get("lon").getAsDouble()) / 1000));
            JsonArray src = new JsonArray();
            for (JsonElement path : site.getAsJsonArray("photos")) {
                JsonObject file = new JsonObject();
                file.addProperty("filepath", "http://203.0.113.10:9016" + BASE + path.getAsString());
                src.add(file);
            }
            if (src.size() == 0) {
                src.add(new JsonObject());
            }
            title.add("src", src);
            JsonObject detail = new JsonObject();
            detail.add("tittle", title);
            detail.add("menu", site.get("menu"));
            detail.add("rows", site.get("sections"));
            JsonArray data = new JsonArray();
            data.add(detail);
            JsonObject answer = BackendServer.ok();
            answer.add("data", data);
            return answer;
        });
        server.route(BASE + "/api/dtcx/fileuploadgqtx.do", req -> {
            JsonObject site = store.find("mapsites", "ennmcd", req.get("stbcid", ""));
            if (site == null || !req.files.containsKey("file")) {
                return BackendServer.fail("上传失败");
            }
            String name = "site_" + store.newId() + "_" + req.fileNames.get("file");
            store.uploads.put(name, req.files.get("file"));
            JsonArray photos = new JsonArray();
            photos.add("/upload/" + name);
            photos.addAll(site.getAsJsonArray("photos"));
            site.add("photos", photos);
            JsonObject file = new JsonObject();
            file.addProperty("filepath", "http://203.0.113.10:9016" + BASE + "/upload/" + name);
            JsonArray src = new JsonArray();
            src.add(file);
            JsonObject answer = BackendServer.ok();
            answer.add("src", src);
            return answer;
        });
        server.route(BASE + "/api/zsxc/zsxcFileSave.do", req -> {
            JsonObject user = store.find("users", "userid", req.get("userid", ""));
            if (user == null) {
                return BackendServer.fail("用户不存在");
            }
            JsonObject record = new JsonObject();
            record.addProperty("type", "0");
            record.addProperty("dwid", text(user, "dwid"));
            for (String field : new String[]{"userid", "tm", "address", "ftype", "level", "latitude", "longitude"}) {
                record.addProperty(field, req.get(field, ""));
            }
            if (req.files.containsKey("file")) {
                String name = "trace_" + store.newId() + "_" + req.fileNames.get("file");
                store.uploads.put(name, req.files.get("file"));
                record.addProperty("content", "http://203.0.113.10:9016" + BASE + "/upload/" + name);
            } else {
                record.addProperty("content", req.get("content"));
            }
            store.add("zbjl", "id", record);
            return BackendServer.ok();
        });
        server.route(BASE + "/api/zsxc/getzsxcFile.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject record : store.all("zbjl")) {
                String time = text(record, "tm");
                if ("0".equals(text(record, "type")) && text(record, "userid").equals(req.get("userid", text(record, "userid")))
                        && time.compareTo(req.get("begintime", "")) >= 0 && time.compareTo(req.get("endtime", "9")) <= 0) {
                    rows.add(patrolRow(store, record));
                }
            }
            return BackendServer.rows(rows);
        });
    }

    /** A patrol record (a duty record of type 0) as the map's record list reads it. */
    private static JsonObject patrolRow(Store store, JsonObject record) {
        JsonObject user = store.find("users", "userid", text(record, "userid"));
        JsonObject level = store.find("zbjb", "levelid", text(record, "level"));
        JsonObject row = pick(record, "userid", "address", "content", "ftype");
        row.addProperty("xcid", text(record, "id"));
        row.addProperty("time", text(record, "tm"));
        row.addProperty("zhmc", user == null ? "" : text(user, "realname"));
        row.addProperty("head", user == null ? "" : text(user, "headimg"));
        row.addProperty("levelname", level == null ? "" : text(level, "levelname"));
        row.addProperty("latitude", Double.parseDouble(text(record, "latitude").isEmpty() ? "0" : text(record, "latitude")));
        row.addProperty("longitude", Double.parseDouble(text(record, "longitude").isEmpty() ? "0" : text(record, "longitude")));
        return row;
    }

    private static JsonObject pick(JsonObject record, String... fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            if (record.has(field)) {
                out.add(field, record.get(field));
            }
        }
        return out;
    }

    private static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }

    private static String photo(JsonObject site) {
        JsonArray photos = site.getAsJsonArray("photos");
        return photos.size() == 0 ? "" : photos.get(0).getAsString().substring(1);
    }

    private static JsonObject table(List<String> header, List<List<String>> data, int total) {
        JsonArray rows = new JsonArray();
        rows.add(new Gson().toJsonTree(header));
        for (List<String> row : data) {
            rows.add(new Gson().toJsonTree(row));
        }
        JsonObject answer = BackendServer.ok();
        answer.addProperty("total", total);
        answer.add("data", rows);
        return answer;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
