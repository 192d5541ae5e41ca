/*
 * Part of the backend stand-in: the endpoints of the Station screens (station duty): station
 * units and their people (zsdw, dwry), gauges with their level range (cezhan), reported levels
 * (swsb), duty rosters (fxpb), duty records and their levels (zbjl, zbjb), reminder settings
 * (txsz) and flood information (xqxx).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class StationRoutes {
    private static final String API = LoginRoutes.BASE + "/api/zsxc/";
    private static final String UPLOAD_URL = "http://203.0.113.10:9016" + LoginRoutes.BASE + "/upload/";

    private StationRoutes() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store;
        server.route(API + "getDwList.do", req -> BackendServer.rows(store.all("zsdw")));
        server.route(API + "getDwry.do", req -> BackendServer.rows(server.matching("dwry", req)));
        server.route(API + "getStcdList.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject gauge : server.matching("cezhan", req)) {
                JsonObject row = gauge.deepCopy();
                int missing = 0;
                for (String hour : hoursToday()) {
                    missing += report(store, str(gauge, "stcd"), hour) == null ? 1 : 0;
                }
                row.addProperty("num", String.valueOf(missing));
                rows.add(row);
            }
            return BackendServer.rows(rows);
        });
        server.route(API + "getzdzdsw.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            List<String> hours = hoursToday();
            for (int i = hours.size() - 1; i >= 0; i--) {
                JsonObject found = report(store, req.get("stcd", ""), hours.get(i));
                JsonObject row = new JsonObject();
                row.addProperty("tm", hours.get(i));
                row.addProperty("sw", found == null ? "" : str(found, "sw"));
                rows.add(row);
            }
            return BackendServer.rows(rows);
        });
        server.route(API + "getSwsbCheck.do", req -> {
            JsonObject gauge = store.find("cezhan", "stcd", req.get("stcd", ""));
            if (gauge == null) {
                return BackendServer.fail("测站不存在");
            }
            double level;
            try {
                level = Double.parseDouble(req.get("sw", ""));
            } catch (NumberFormatException e) {
                return BackendServer.fail("水位格式不正确");
            }
            double min = Double.parseDouble(str(gauge, "swmin"));
            double max = Double.parseDouble(str(gauge, "swmax"));
            JsonObject answer = BackendServer.ok();
            answer.addProperty("msg", level < min || level > max
                    ? "水位异常：" + req.get("sw") + "m 超出" + str(gauge, "stnm") + "水位范围(" + str(gauge, "swmin") + "~" + str(gauge, "swmax") + "m)，确认提交？"
                    : str(gauge, "stnm") + " " + req.get("time", "") + " 水位 " + req.get("sw") + "m，确认提交？");
            return answer;
        });
        server.route(API + "saveSwsb.do", req -> {
            JsonObject gauge = store.find("cezhan", "stcd", req.get("stcd", ""));
            if (gauge == null || !req.get("sw", "").matches("\\d+(\\.\\d+)?")) {
                return BackendServer.fail("水位格式不正确");
            }
            String tm = req.get("time", "");
            JsonObject old = report(store, str(gauge, "stcd"), tm.length() >= 16 ? tm.substring(0, 16) : tm);
            if (old != null) {
                store.all("swsb").remove(old);
            }
            JsonObject record = new JsonObject();
            record.addProperty("stcd", str(gauge, "stcd"));
            record.addProperty("stnm", str(gauge, "stnm"));
            record.addProperty("dwid", str(gauge, "dwid"));
            record.addProperty("tm", tm);
            for (String field : new String[]{"sw", "userid", "lat", "lon", "location"}) {
                record.addProperty(field, req.get(field, ""));
            }
            store.add("swsb", "id", record);
            return BackendServer.ok();
        });

        server.route(API + "getfxpb.do", req -> rosters(store, req, false));
        server.route(API + "getQxFxpb.do", req -> rosters(store, req, true));
        server.route(API + "getfxpbByid.do", req -> {
            JsonObject roster = roster(store, req.get("dwid", ""), req.get("time", ""));
            JsonObject answer = BackendServer.ok();
            JsonArray people = new JsonArray();
            if (roster != null) {
                for (JsonElement person : roster.getAsJsonArray("persons")) {
                    JsonObject row = person.getAsJsonObject().deepCopy();
                    JsonObject known = store.find("dwry", "lxdh", str(row, "lxdh"));
                    if (known != null) {
                        row.addProperty("yhzh", str(known, "yhzh"));
                        row.addProperty("head", str(known, "head"));
                    }
                    people.add(row);
                }
            }
            answer.add("rylist", people);
            return answer;
        });
        server.route(API + "fxpbSave.do", req -> {
            String[] names = req.get("username", "").split("&@", -1);
            String[] roles = req.get("bzxx", "").split("&@", -1);
            String[] phones = req.get("telephone", "").split("&@", -1);
            if (req.get("dwid", "").isEmpty() || req.get("time", "").isEmpty() || names[0].isEmpty()
                    || roles.length != names.length || phones.length != names.length) {
                return BackendServer.fail("值班信息不完整");
            }
            JsonArray persons = new JsonArray();
            for (int i = 0; i < names.length; i++) {
                JsonObject person = new JsonObject();
                person.addProperty("zhmc", names[i]);
                person.addProperty("lxdh", phones[i]);
                person.addProperty("bzxx", roles[i]);
                persons.add(person);
            }
            JsonObject old = roster(store, req.get("dwid"), req.get("time"));
            if (old != null) {
                store.all("fxpb").remove(old);
            }
            JsonObject roster = new JsonObject();
            roster.addProperty("dwid", req.get("dwid"));
            roster.addProperty("tm", req.get("time"));
            roster.add("persons", persons);
            store.all("fxpb").add(roster);
            return BackendServer.ok();
        });
        server.route(API + "fxpbdelete.do", req -> {
            JsonObject roster = roster(store, req.get("dwid", ""), req.get("time", ""));
            return roster != null && store.all("fxpb").remove(roster) ? BackendServer.ok() : BackendServer.fail("值班信息不存在");
        });

        server.route(API + "getLevel.do", req -> BackendServer.rows(store.all("zbjb")));
        server.route(API + "getAllInfo.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject record : store.all("zbjl")) {
                rows.add(recordRow(store, record, str(record, "type"), str(record, "ftype"), str(record, "content"), str(record, "level")));
            }
            for (JsonObject report : store.all("swsb")) {
                JsonObject row = recordRow(store, report, "2", "0",
                        "【" + str(report, "stnm") + "】上报水位" + str(report, "sw") + "m", "1");
                row.addProperty("address", str(report, "location"));
                rows.add(row);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : rows) {
                if (matches(row, req, "dwid") && matches(row, req, "type") && matches(row, req, "userid")
                        && inRange(str(row, "tm"), req.get("tm1", ""), req.get("tm2", ""))) {
                    out.add(row);
                }
            }
            out.sort(Comparator.comparing((JsonObject row) -> str(row, "tm")).reversed());
            return BackendServer.rows(out);
        });
        server.route(API + "zbjsFileSave.do", req -> {
            JsonObject user = store.find("users", "userid", req.get("userid", ""));
            if (user == null) {
                return BackendServer.fail("用户不存在");
            }
            JsonObject record = new JsonObject();
            record.addProperty("dwid", str(user, "dwid"));
            record.addProperty("type", "1");
            for (String field : new String[]{"userid", "tm", "level", "ftype", "address", "latitude", "longitude"}) {
                record.addProperty(field, req.get(field, ""));
            }
            byte[] file = req.files.get("file");
            if (file != null) {
                String name = store.newId() + "_" + req.fileNames.get("file");
                store.uploads.put(name, file);
                record.addProperty("content", UPLOAD_URL + name);
            } else if (!req.get("content", "").isEmpty()) {
                record.addProperty("content", req.get("content"));
            } else {
                return BackendServer.fail("记录内容为空");
            }
            store.add("zbjl", "id", record);
            return BackendServer.ok();
        });
        BackendServer.Handler delete = req -> store.remove("zbjl", "id", req.get("xcid", ""))
                ? BackendServer.ok() : BackendServer.fail("记录不存在");
        server.route(API + "deleteJsjlFileByid.do", delete);
        server.route(API + "deleteZsxcFileByid.do", delete);

        server.route(API + "getQxFxList.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject unit : store.all("zsdw")) {
                if (!str(unit, "dwmc").contains(req.get("dwmc", ""))) {
                    continue;
                }
                JsonObject row = unit.deepCopy();
                JsonObject report = latest(store.all("swsb"), str(unit, "dwid"), null);
                JsonObject written = latest(store.all("zbjl"), str(unit, "dwid"), "1");
                JsonObject checked = latest(store.all("zbjl"), str(unit, "dwid"), "0");
                row.addProperty("content", report == null ? "暂无上报" : "【" + str(report, "stnm") + "】" + str(report, "sw") + "m");
                row.addProperty("swtm", report == null ? "" : str(report, "tm"));
                row.addProperty("jsjltm", written == null ? "" : str(written, "tm"));
                row.addProperty("xcjltm", checked == null ? "" : str(checked, "tm"));
                rows.add(row);
            }
            return BackendServer.rows(rows);
        });

        server.route(API + "gettxszByid.do", req -> BackendServer.rows(server.matching("txsz", req)));
        server.route(API + "txszSave.do", req -> {
            if (req.get("userid", "").isEmpty()) {
                return BackendServer.fail("用户不存在");
            }
            store.remove("txsz", "userid", req.get("userid"));
            JsonObject setting = new JsonObject();
            for (String field : new String[]{"userid", "stm", "etm", "shour", "ehour", "rmindi", "delayh"}) {
                setting.addProperty(field, req.get(field, ""));
            }
            store.all("txsz").add(setting);
            return BackendServer.ok();
        });

        server.route(API + "findConcernByuid.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject notice : store.all("xqxx")) {
                if (str(notice, "uid").equals(req.get("uid", "")) && str(notice, "zhmc").contains(req.get("username", ""))
                        && inRange(str(notice, "tztime"), req.get("tm1", ""), req.get("tm2", ""))) {
                    rows.add(notice);
                }
            }
            rows.sort(Comparator.comparing((JsonObject row) -> str(row, "tztime")).reversed());
            return BackendServer.rows(page(rows, req));
        });
    }

    /** The rosters of a unit within the dates, of the person with the phone lxdh if given, newest first, one page. */
    private static JsonObject rosters(Store store, BackendServer.Req req, boolean withPhones) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject roster : store.all("fxpb")) {
            if (!req.get("dwid", "").isEmpty() && !str(roster, "dwid").equals(req.get("dwid"))
                    || !inRange(str(roster, "tm"), req.get("tm1", ""), req.get("tm2", ""))) {
                continue;
            }
            List<String> names = new ArrayList<>();
            boolean hasPhone = req.get("lxdh", "").isEmpty();
            for (JsonElement element : roster.getAsJsonArray("persons")) {
                JsonObject person = element.getAsJsonObject();
                names.add(withPhones ? str(person, "zhmc") + "/" + str(person, "lxdh") + "/" + str(person, "bzxx") : str(person, "zhmc"));
                hasPhone |= str(person, "lxdh").equals(req.get("lxdh"));
            }
            if (hasPhone) {
                JsonObject row = new JsonObject();
                JsonObject unit = store.find("zsdw", "dwid", str(roster, "dwid"));
                row.addProperty("dwid", str(roster, "dwid"));
                row.addProperty("dwmc", unit == null ? "" : str(unit, "dwmc"));
                row.addProperty("tm", str(roster, "tm"));
                row.addProperty("username", String.join(",", names));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "tm")).reversed());
        return BackendServer.rows(page(rows, req));
    }

    private static JsonObject roster(Store store, String dwid, String tm) {
        for (JsonObject roster : store.all("fxpb")) {
            if (str(roster, "dwid").equals(dwid) && str(roster, "tm").equals(tm)) {
                return roster;
            }
        }
        return null;
    }

    /** A duty record as the list reads it: with the writer's name and head and the level's name. */
    private static JsonObject recordRow(Store store, JsonObject record, String type, String ftype, String content, String level) {
        JsonObject row = record.deepCopy();
        JsonObject user = store.find("users", "userid", str(record, "userid"));
        JsonObject levelRow = store.find("zbjb", "levelid", level);
        row.addProperty("type", type);
        row.addProperty("ftype", ftype);
        row.addProperty("content", content);
        row.addProperty("zhmc", user == null ? "" : str(user, "realname"));
        row.addProperty("head", user == null ? "" : UPLOAD_URL + str(user, "headimg").replace("/upload/", ""));
        row.addProperty("levelname", levelRow == null ? "一般" : str(levelRow, "levelname"));
        return row;
    }

    /** The latest record of a unit, of the given type when one is given. */
    private static JsonObject latest(List<JsonObject> records, String dwid, String type) {
        JsonObject found = null;
        for (JsonObject record : records) {
            if (str(record, "dwid").equals(dwid) && (type == null || str(record, "type").equals(type))
                    && (found == null || str(record, "tm").compareTo(str(found, "tm")) > 0)) {
                found = record;
            }
        }
        return found;
    }

    /** The report of a gauge for the hour "yyyy-MM-dd HH:00". */
    private static JsonObject report(Store store, String stcd, String hour) {
        for (JsonObject report : store.all("swsb")) {
            if (str(report, "stcd").equals(stcd) && str(report, "tm").startsWith(hour)) {
                return report;
            }
        }
        return null;
    }

    /** Today's whole hours up to now, "yyyy-MM-dd HH:00", earliest first. */
    private static List<String> hoursToday() {
        LocalDateTime now = LocalDateTime.now();
        List<String> hours = new ArrayList<>();
        for (int h = 0; h <= now.getHour(); h++) {
            hours.add(now.withHour(h).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:00")));
        }
        return hours;
    }

    private static boolean matches(JsonObject row, BackendServer.Req req, String field) {
        return req.get(field, "").isEmpty() || str(row, field).equals(req.get(field));
    }

    /** Whether the time lies within from..to, comparing as far as the shorter of the two texts goes. */
    private static boolean inRange(String tm, String from, String to) {
        return (from.isEmpty() || cut(tm, from).compareTo(cut(from, tm)) >= 0)
                && (to.isEmpty() || cut(tm, to).compareTo(cut(to, tm)) <= 0);
    }

    private static String cut(String text, String other) {
        return text.substring(0, Math.min(text.length(), other.length()));
    }

    private static List<JsonObject> page(List<JsonObject> rows, BackendServer.Req req) {
        int size = Integer.parseInt(req.get("pageSize", "20"));
        int from = (Integer.parseInt(req.get("pageNo", "1")) - 1) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    private static String str(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
