/*
 * Part of the backend stand-in: the endpoints of the flood-defence screens of the business home:
 * plans (with their files), weather, cloud and radar frames, station status, remote diagnosis,
 * warning broadcast stations, warnings, flow monitoring and the persons liable.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class PlanRoutes {
    private static final String BASE = "/csxswms";
    private static final String API = BASE + "/api";
    /** Where plan files are kept in store.uploads, below /csxswms/upload/. */
    private static final String PLAN_FILES = "yaxx/";

    private PlanRoutes() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;

        // Plans
        server.route(API + "/yaxx/yalx.do", req -> BackendServer.rows(store.all("plantypes")));
        server.route(API + "/yaxx/yaxx.do", req -> {
            List<JsonObject> plans = new ArrayList<>();
            for (JsonObject plan : server.matching("plans", req, "title", "page", "rows")) {
                if (s(plan, "title").contains(req.get("title", ""))) {
                    JsonObject row = plan.deepCopy();
                    row.remove("content");
                    row.addProperty("filepath", BASE + "/upload/" + PLAN_FILES + s(plan, "fileorgname"));
                    plans.add(row);
                    if (plan.has("content")) {
                        store.uploads.put(PLAN_FILES + s(plan, "fileorgname"), s(plan, "content").getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            JsonObject answer = BackendServer.ok();
            answer.add("data", array(page(plans, req.get("page", "1"), req.get("rows", "20"))));
            return answer;
        });
        server.route(BASE + "/upload/" + PLAN_FILES + "*", req -> {
            byte[] file = store.uploads.get(req.path.substring((BASE + "/upload/").length()));
            if (file == null) {
                throw new FileNotFoundException(req.path);
            }
            return file;
        });

        // Weather

        // Cloud and radar frames: tiny images made from the frame's colour
        server.route(API + "/qxyt/qxytxx.do", req -> {
            JsonObject answer = BackendServer.ok();
            answer.add("data", grid(frames(store, "cloudframes", req, server)));
            return answer;
        });
        server.route(API + "/syq/ldzdtype.do", req -> BackendServer.rows(store.all("radartypes")));
        server.route(API + "/qxyt/ldtxx.do", req -> {
            JsonObject answer = BackendServer.ok();
            answer.add("rows", grid(frames(store, "radarframes", req, server)));
            return answer;
        });

        // Station status, remote diagnosis
        server.route(API + "/sbyxzt/zdzt.do", req -> {
            List<List<String>> rows = new ArrayList<>();
            for (JsonObject st : server.matching("monitorstations", req, "stnm", "pageNo", "pageSize")) {
                if (s(st, "stnm").contains(req.get("stnm", ""))) {
                    rows.add(Arrays.asList(s(st, "stnm"), s(st, "stcd"), s(st, "stcdtypenm"), s(st, "adnm"),
                            "1".equals(s(st, "status")) ? "正常" : "异常", s(st, "tm")));
                }
            }
            return table(Arrays.asList("测站名称", "测站编码", "测站类型", "所在区县", "运行状态", "最后来数时间"),
                    page(rows, req.get("pageNo", "1"), req.get("pageSize", "20")), "测站编码");
        });
        server.route(API + "/sbyxzt/lastdata.do", req -> {
            JsonObject st = store.find("monitorstations", "stcd", req.get("stcd", ""));
            JsonArray data = new JsonArray();
            if (st != null) {
                JsonObject last = new JsonObject();
                last.addProperty("sttype", s(st, "sttype"));
                last.addProperty("drp", s(st, "drp"));
                last.addProperty("tm", s(st, "tm"));
                data.add(last);
            }
            JsonObject answer = BackendServer.ok();
            answer.add("data", data);
            return answer;
        });
        server.route(API + "/sbyxzt/spyxzt.do", req -> {
            List<List<String>> rows = new ArrayList<>();
            for (JsonObject site : server.matching("videosites", req, "typename", "pageNo", "pageSize")) {
                if (s(site, "name").contains(req.get("typename", ""))) {
                    rows.add(Arrays.asList(s(site, "name"), s(site, "adnm"), "1".equals(s(site, "devstatus")) ? "正常" : "异常",
                            "1".equals(s(site, "status")) ? "正常" : "异常"));
                }
            }
            return table(Arrays.asList("站点名称", "所在区县", "录像状态", "摄像头状态"),
                    page(rows, req.get("pageNo", "1"), req.get("pageSize", "20")));
        });
        server.route(API + "/fxkh/zxzd.do", req -> {
            boolean video = "spzd".equals(req.get("type"));
            List<List<String>> rows = new ArrayList<>();
            for (JsonObject st : store.all(video ? "videosites" : "monitorstations")) {
                String name = s(st, video ? "name" : "stnm");
                if (name.contains(req.get("param", "")) && s(st, "adcd").startsWith(req.get("adcd", ""))) {
                    rows.add(Arrays.asList(name, s(st, "adnm"), s(st, "voltage"), s(st, "signal"), diagnosis(st)));
                }
            }
            return table(Arrays.asList("站点名称", "所在区县", "电压(V)", "信号强度", "诊断结果"),
                    page(rows, req.get("pageNo", "1"), req.get("pageSize", "20")));
        });

        // Warning broadcast stations
        server.route(API + "/yjgb/getYjgbzdxx.do", req -> {
            List<List<String>> rows = new ArrayList<>();
            for (JsonObject st : store.all("broadcasts")) {
                if (s(st, "stlc").contains(req.get("stlc", "")) && s(st, "adcd").startsWith(req.get("adcd", ""))) {
                    rows.add(Arrays.asList(s(st, "id"), s(st, "stgb"), s(st, "stlc"), s(st, "phone"), s(st, "adnm")));
                }
            }
            return table(Arrays.asList("id", "站号", "地址", "号码", "所在乡镇"), rows, "id");
        });
        server.route(API + "/yjgb/getYjgbzdxxByid.do", req -> {
            JsonObject st = store.find("broadcasts", "id", req.get("id", ""));
            return st == null ? BackendServer.fail("没有该站点") : BackendServer.rows(Arrays.asList(st));
        });

        // Warnings (yjlb 0 flood, 1 drought)
        server.route(API + "/yjxx/yjxx.do", req -> {
            List<List<String>> rows = new ArrayList<>();
            for (JsonObject warn : server.matching("warnings", req, "name", "page", "rows")) {
                if (s(warn, "title").contains(req.get("name", ""))) {
                    rows.add(Arrays.asList(s(warn, "title"), s(warn, "adnm"), s(warn, "content"), s(warn, "tm"), s(warn, "dept"), s(warn, "id")));
                }
            }
            return table(Arrays.asList("预警标题", "所在区县", "预警内容", "发布时间", "发布单位", "编号"),
                    page(rows, req.get("page", "1"), req.get("rows", "20")), "预警内容", "编号");
        });

        // Flow monitoring
        server.route(API + "/lljc/getZdType.do", req -> BackendServer.rows(store.all("flowtypes")));
        server.route(API + "/lljc/getLljcTop1.do", req -> {
            List<List<String>> rows = new ArrayList<>();
            for (List<JsonObject> series : flowSeries(store, req.get("typeid", ""), "", "~").values()) {
                JsonObject last = series.get(series.size() - 1);
                rows.add(Arrays.asList(s(last, "stcd"), s(last, "stnm"), s(last, "tm"), s(last, "typeid"), s(last, "zmkd1"), s(last, "zu")));
            }
            return table(Arrays.asList("stcd", "站名", "时间", "typeid", "瞬时流量", "水位(m)"), rows, "stcd", "typeid");
        });
        server.route(API + "/lljc/lljcList.do", req -> {
            List<List<String>> rows = new ArrayList<>();
            String from = req.get("tm1", "");
            String to = req.get("tm2", "~") + " 23:59:59";
            for (List<JsonObject> series : flowSeries(store, req.get("typeid", ""), from, to).values()) {
                JsonObject first = series.get(0);
                JsonObject last = series.get(series.size() - 1);
                long sum = Long.parseLong(s(last, "flux")) - Long.parseLong(s(first, "flux"));
                rows.add(Arrays.asList(s(first, "stcd"), s(first, "stnm"), s(first, "tm") + "~" + s(last, "tm"), s(first, "typeid"), String.valueOf(sum)));
            }
            return table(Arrays.asList("stcd", "站名", "起止时间", "typeid", "累计流量(m³)"), rows, "stcd", "typeid");
        });
        server.route(API + "/lljc/lljcTb.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject point : flowSeries(store, "", req.get("tm1", ""), req.get("tm2", "~") + ":59")
                    .getOrDefault(req.get("stcd", ""), new ArrayList<>())) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"tm", "zu", "flux", "zmkd1"}) {
                    row.addProperty(field, s(point, field));
                }
                rows.add(row);
            }
            return BackendServer.rows(rows);
        });

        // Persons liable
        server.route(API + "/fxkh/getZrzTitle.do", req -> {
            JsonObject answer = BackendServer.ok();
            answer.add("data", store.all("liabletitles").get(0));
            return answer;
        });
        server.route(API + "/fxkh/getzrzAdcd.do", req -> {
            Map<String, JsonObject> regions = new LinkedHashMap<>();
            for (JsonObject person : server.matching("liables", req)) {
                if ("zone".equals(s(person, "kind"))) {
                    regions.put(s(person, "adcd"), pick(person, "adcd", "adnm"));
                }
            }
            return BackendServer.rows(new ArrayList<>(regions.values()));
        });
        server.route(API + "/fxkh/getZrzArea.do", req -> {
            List<List<String>> rows = new ArrayList<>();
            for (JsonObject person : store.all("liables")) {
                if ("zone".equals(s(person, "kind")) && s(person, "adcd").equals(req.get("adcd", ""))) {
                    rows.add(Arrays.asList(s(person, "zrq"), s(person, "name"), s(person, "duty"), s(person, "phone")));
                }
            }
            return table(Arrays.asList("责任区", "责任人", "职务", "联系电话"), rows);
        });
        server.route(API + "/fxkh/getZrzQxrymd.do", req -> {
            List<List<String>> rows = new ArrayList<>();
            for (JsonObject person : store.all("liables")) {
                if ("county".equals(s(person, "kind")) && s(person, "type").equals(req.get("type", ""))) {
                    rows.add(Arrays.asList(s(person, "adnm"), s(person, "name"), s(person, "dept"), s(person, "duty"), s(person, "phone")));
                }
            }
            return table(Arrays.asList("区县", "姓名", "单位", "职务", "联系电话"), rows);
        });
        server.route(API + "/fxkh/getZrzRymd.do", req -> {
            List<List<String>> rows = new ArrayList<>();
            for (JsonObject person : store.all("liables")) {
                if ("key".equals(s(person, "kind")) && s(person, "type").equals(req.get("type", ""))) {
                    rows.add(Arrays.asList(s(person, "project"), s(person, "xzname"), s(person, "xzdept"), s(person, "xzduty"),
                            s(person, "jsname"), s(person, "jsdept"), s(person, "jsduty")));
                }
            }
            return table(Arrays.asList("工程", "姓名", "单位", "职务", "姓名", "单位", "职务"), rows);
        });
    }

    /** The forecast table of one weather page (sqlid 903..906): a header, then one row per place. */
    static Object weather(BackendServer server, BackendServer.Req req) {
        List<List<String>> data = new ArrayList<>();
        data.add(Arrays.asList("天气", "天气现象", "风向风力", "地点", "时间", "温度"));
        for (JsonObject row : server.matching("weather", req)) {
            data.add(Arrays.asList(s(row, "text"), s(row, "type"), s(row, "wind"), s(row, "place"), s(row, "time"), s(row, "temp")));
        }
        if (data.size() == 1) {
            return BackendServer.fail("未知的查询 " + req.get("sqlid", ""));
        }
        JsonObject answer = BackendServer.ok();
        answer.add("data", grid(data));
        return answer;
    }

    /** The areas named by the records of these screens, in the order first named. */
    /** The frames of a loop as [time, image URL] rows under a header; their images go to the uploads. */
    private static List<List<String>> frames(Store store, String collection, BackendServer.Req req, BackendServer server) throws Exception {
        List<List<String>> rows = new ArrayList<>();
        rows.add(Arrays.asList("时间", "图片"));
        for (JsonObject frame : server.matching(collection, req)) {
            String name = collection + "/" + s(frame, "tm").replaceAll("[^0-9]", "") + ".png";
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            Color color = Color.decode(s(frame, "color"));
            for (int x = 0; x < 8; x++) {
                for (int y = 0; y < 8; y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            store.uploads.put(name, png.toByteArray());
            rows.add(Arrays.asList(s(frame, "tm"), "http://203.0.113.10:9016" + BASE + "/upload/" + name));
        }
        return rows;
    }

    /** The flow points of a type ("" for all) between two times, by station, in time order. */
    private static Map<String, List<JsonObject>> flowSeries(Store store, String typeid, String from, String to) {
        List<JsonObject> points = new ArrayList<>(store.all("flows"));
        points.sort((a, b) -> s(a, "tm").compareTo(s(b, "tm")));
        Map<String, List<JsonObject>> series = new LinkedHashMap<>();
        for (JsonObject point : points) {
            if ((typeid.isEmpty() || typeid.equals(s(point, "typeid"))) && s(point, "tm").compareTo(from) >= 0 && s(point, "tm").compareTo(to) <= 0) {
                series.computeIfAbsent(s(point, "stcd"), k -> new ArrayList<>()).add(point);
            }
        }
        return series;
    }

    private static String diagnosis(JsonObject st) {
        if (!"1".equals(s(st, "status"))) {
            return "设备离线";
        }
        return st.has("voltage") && Double.parseDouble(s(st, "voltage")) < 11.5 ? "电压偏低" : "正常";
    }

    /** A table as the app's table views read it: the header, the rows, then the hidden column names. */
    private static JsonObject table(List<String> header, List<List<String>> rows, String... hidden) {
        List<List<String>> all = new ArrayList<>();
        all.add(header);
        all.addAll(rows);
        all.add(Arrays.asList(hidden));
        JsonObject answer = BackendServer.ok();
        answer.add("rows", grid(all));
        return answer;
    }

    private static <T> List<T> page(List<T> all, String pageNo, String size) {
        int rows = Integer.parseInt(size);
        int from = Math.min(all.size(), (Integer.parseInt(pageNo) - 1) * rows);
        return all.subList(from, Math.min(all.size(), from + rows));
    }

    private static JsonArray grid(List<List<String>> rows) {
        JsonArray out = new JsonArray();
        for (List<String> row : rows) {
            JsonArray cells = new JsonArray();
            for (String cell : row) {
                cells.add(cell);
            }
            out.add(cells);
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            out.add(row);
        }
        return out;
    }

    private static JsonObject pick(JsonObject record, String... fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            out.addProperty(field, s(record, field));
        }
        return out;
    }

    private static String s(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
