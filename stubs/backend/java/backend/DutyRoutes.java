/*
 * Part of the backend stand-in: the endpoints of the Duty screens: duty rosters by month and by
 * user, duty notes and their files, push notices, goods depots, scene checks per
 * type with their forms and attachments, and the objects near a position.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DutyRoutes {
    private static final String API = LoginRoutes.BASE + "/api";
    private static final String WEEK = "日一二三四五六";
    /** The scene-check kinds and the name column of their lists. */
    private static final List<String> KINDS = Arrays.asList("sk", "sz", "bz", "df");
    private static final List<String> NAME_TITLES = Arrays.asList("水库名称", "水闸名称", "泵站名称", "堤防名称");

    private DutyRoutes() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store;
        server.route(API + "/fxkh/getzbpbxx.do", req -> dutyRoster(store, req));
        server.route(API + "/fxkh/getzbpbxxByid.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonObject duty = store.find("duties", "id", req.get("id", ""));
            if (duty != null) {
                JsonObject row = duty.deepCopy();
                row.add("content", array(attachments(store, "dutynotes", duty.get("id").getAsString())));
                rows.add(row);
            }
            return BackendServer.rows(rows);
        });
        server.route(API + "/fxkh/insertBzxxFile.do", req -> addText(store, "dutynotes", req));
        server.route(API + "/fxkh/insertZbjlFile.do", req -> addFile(store, "dutynotes", req));
        server.route(API + "/fxkh/deleteFxkhFile.do", req -> deleteFile(store, "dutynotes", req));

        server.route(API + "/push/push.do", req -> {
            List<String> to = Arrays.asList(req.get("userid", "").split(","));
            for (String userid : to) {
                if (store.find("users", "userid", userid) == null) {
                    return BackendServer.fail("推送对象不存在");
                }
            }
            for (String userid : to) {
                JsonObject notice = fields(req, "title", "content", "extras", "type");
                notice.addProperty("userid", userid);
                notice.addProperty("sj", now());
                store.add("pushnotices", "id", notice);
            }
            return BackendServer.ok();
        });
        server.route(API + "/push/pushResult.do", req -> {
            JsonObject result = fields(req, "fromuser", "touser", "title", "content", "extras", "type");
            result.addProperty("sj", now());
            store.add("pushresults", "id", result);
            return BackendServer.ok();
        });

        server.route(API + "//MaterialManage/getWarehouseLevelList.do", req -> {
            List<List<String>> rows = new ArrayList<>();
            for (JsonObject level : store.all("goodslevels")) {
                rows.add(Arrays.asList(text(level, "id"), text(level, "name")));
            }
            return table(Arrays.asList("编号", "级别"), Collections.singletonList("编号"), rows);
        });
        server.route(API + "/MaterialManage/getWarehouseListByWarehouseLevelId.do", req -> {
            List<List<String>> rows = new ArrayList<>();
            for (JsonObject depot : store.all("goodsdepots")) {
                if (text(depot, "levelid").equals(req.get("id", ""))) {
                    rows.add(values(depot, "ckid", "ckmc", "fzr", "lxdh", "lttd", "lgtd", "qx", "dz"));
                }
            }
            return table(Arrays.asList("编号", "仓库名称", "负责人", "联系电话", "纬度", "经度", "所在区县", "地址"),
                    Arrays.asList("编号", "纬度", "经度"), rows);
        });
        server.route(API + "/MaterialManage/getWarehouseInfoById.do", req -> {
            List<List<String>> rows = new ArrayList<>();
            String word = req.get("lbmc", "");
            for (JsonObject goods : store.all("depotgoods")) {
                if (text(goods, "ckid").equals(req.get("ckid", ""))
                        && (text(goods, "lbmc").contains(word) || text(goods, "wzmc").contains(word))) {
                    rows.add(values(goods, "wzmc", "lbmc", "gg", "sl", "dw"));
                }
            }
            return table(Arrays.asList("物资名称", "类别", "规格", "数量", "单位"), Collections.<String>emptyList(),
                    page(rows, req.get("page", "1"), req.get("rows", "20")));
        });

        server.route(API + "/xcxs/getXcxx.do", req -> req.get("type", "").endsWith("aqxc")
                ? sceneChecks(store, req) : nearby(store, req));
        server.route(API + "/xcxs/getXcxxById.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonObject check = store.find("scenechecks", "id", req.get("id", ""));
            if (check != null && text(check, "kind").equals(req.get("type", "").substring(0, 2))) {
                rows.add(check);
            }
            return BackendServer.rows(rows);
        });
        for (final String kind : KINDS) {
            String name = Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
            server.route(API + "/xcxs/aqxc" + name + "insert.do", req -> {
                JsonObject object = store.find("checkobjects", "ennmcd", req.get("ennmcd", ""));
                if (object == null || !text(object, "kind").equals(kind)) {
                    return BackendServer.fail("巡查对象不存在");
                }
                JsonObject check = new JsonObject();
                check.addProperty("kind", kind);
                check.addProperty("ennm", text(object, "ennm"));
                check.addProperty("addvcd", text(object, "addvcd"));
                fill(store, check, req);
                store.add("scenechecks", "id", check);
                JsonObject answer = BackendServer.ok();
                answer.addProperty("id", text(check, "id"));
                return answer;
            });
            server.route(API + "/xcxs/aqxc" + name + "update.do", req -> {
                JsonObject check = store.find("scenechecks", "id", req.get("id", ""));
                if (check == null || !text(check, "kind").equals(kind)) {
                    return BackendServer.fail("巡查记录不存在");
                }
                if (!text(check, "xcrid").equals(req.get("xcr"))) {
                    return BackendServer.fail("只有巡查人可以修改");
                }
                fill(store, check, req);
                return BackendServer.ok();
            });
        }
        server.route(API + "/xcxs/aqxcDelete.do", req -> {
            JsonObject check = store.find("scenechecks", "id", req.get("id", ""));
            if (check == null || !text(check, "kind").equals(req.get("type", "").substring(0, 2))) {
                return BackendServer.fail("巡查记录不存在");
            }
            store.remove("scenechecks", "id", text(check, "id"));
            return BackendServer.ok();
        });
        server.route(API + "/xcxs/getAqxcFile.do", req -> {
            List<JsonObject> files = attachments(store, "scenefiles", req.get("id", ""));
            Collections.reverse(files);
            return BackendServer.rows(files);
        });
        server.route(API + "/xcxs/insertAqxcWbxx.do", req -> addText(store, "scenefiles", req));
        server.route(API + "/xcxs/insertAqxcFile.do", req -> addFile(store, "scenefiles", req));
        server.route(API + "/xcxs/deleteAqxcFile.do", req -> deleteFile(store, "scenefiles", req));
    }

    /** The duties of a month ("month" = yyyy-MM), or of a year for one person ("year", "usermobile"). */
    private static JsonObject dutyRoster(Store store, BackendServer.Req req) throws Exception {
        String mobile = req.get("usermobile", "");
        String period = mobile.isEmpty() ? req.get("month", "") : req.get("year", "");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        List<JsonObject> duties = new ArrayList<>();
        for (JsonObject duty : store.all("duties")) {
            if (text(duty, "dutydate").startsWith(period + "-") && (mobile.isEmpty() || mobile.equals(text(duty, "mobile"))
                    || mobile.equals(text(duty, "mobile1")) || mobile.equals(text(duty, "mobile2")))) {
                duties.add(duty);
            }
        }
        duties.sort(Comparator.comparing(duty -> text(duty, "dutydate")));
        List<List<String>> rows = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (JsonObject duty : duties) {
            String date = text(duty, "dutydate");
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            rows.add(Arrays.asList(date.substring(5) + " 周" + WEEK.charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1),
                    text(duty, "leader"), text(duty, "watcher1") + "/" + text(duty, "watcher2"),
                    date.compareTo(today) > 0 ? "2" : "1", text(duty, "id")));
        }
        return table(Arrays.asList("日期", "值班领导", "值班人员", "状态", "编号"), Arrays.asList("状态", "编号"), rows);
    }

    /** One page of the scene checks of a kind, filtered by area, year and name, sorted by a column. */
    private static JsonObject sceneChecks(Store store, BackendServer.Req req) {
        String kind = req.get("type").substring(0, 2);
        List<String> titles = new ArrayList<>(Arrays.asList(NAME_TITLES.get(KINDS.indexOf(kind)), "巡查日期", "巡查人", "检查类别"));
        List<String> columns = new ArrayList<>(Arrays.asList("ennm", "xcrq", "xcr", "jclb"));
        if ("sk".equals(kind)) {
            titles.add("综合评判");
            columns.add("zhpd");
        }
        titles.addAll(Arrays.asList("编号", "工程编码", "巡查人编号"));
        columns.addAll(Arrays.asList("id", "ennmcd", "xcrid"));
        List<List<String>> rows = new ArrayList<>();
        for (JsonObject check : store.all("scenechecks")) {
            if (text(check, "kind").equals(kind) && text(check, "addvcd").startsWith(area(req.get("addresscode", "")))
                    && text(check, "addvcd").startsWith(area(req.get("addvcd", ""))) && text(check, "xcrq").startsWith(req.get("date", ""))
                    && text(check, "ennm").contains(req.get("ennm", ""))) {
                rows.add(values(check, columns.toArray(new String[0])));
            }
        }
        int chosen = titles.indexOf(req.get("pxzd", ""));
        final int sort = chosen < 0 ? 1 : chosen;
        Comparator<List<String>> order = Comparator.comparing(row -> row.get(sort));
        rows.sort(chosen >= 0 && "asc".equals(req.get("pxxx")) ? order : order.reversed());
        return table(titles, titles.subList(titles.size() - 3, titles.size()),
                page(rows, req.get("pageNo", "1"), req.get("pageSize", "20")));
    }

    /** The objects of a kind within the radius ("ssbj", km; none = all) of the position (jd, wd), nearest first. */
    private static JsonObject nearby(Store store, BackendServer.Req req) {
        if (req.get("jd", "").isEmpty() || req.get("wd", "").isEmpty()) {
            return BackendServer.fail("还没有定位到当前位置");
        }
        double radius;
        try {
            radius = req.get("ssbj", "").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(req.get("ssbj"));
        } catch (NumberFormatException e) {
            return BackendServer.fail("搜索半径应为数字");
        }
        double lat = Double.parseDouble(req.get("wd"));
        double lng = Double.parseDouble(req.get("jd"));
        String kind = req.get("type", "").substring(0, 2);
        List<List<String>> rows = new ArrayList<>();
        for (JsonObject object : store.all("checkobjects")) {
            double km = distance(lat, lng, object.get("lttd").getAsDouble(), object.get("lgtd").getAsDouble());
            if (text(object, "kind").equals(kind) && text(object, "addvcd").startsWith(area(req.get("addresscode", ""))) && km <= radius) {
                rows.add(Arrays.asList(text(object, "ennmcd"), text(object, "ennm"), String.format(Locale.ROOT, "%.2f", km)));
            }
        }
        rows.sort(Comparator.comparing(row -> Double.parseDouble(row.get(2))));
        return table(Arrays.asList("工程编码", "名称", "距离(km)"), Collections.singletonList("工程编码"), rows);
    }

    /** Great-circle distance in km. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The prefix an area code stands for: "430100" covers every code starting "4301". */
    private static String area(String code) {
        while (code.endsWith("00")) {
            code = code.substring(0, code.length() - 2);
        }
        return code;
    }

    /** Copies the form's fields into a check; the inspector's id becomes xcrid, his name xcr. */
    private static void fill(Store store, JsonObject check, BackendServer.Req req) {
        for (Map.Entry<String, String> param : req.params.entrySet()) {
            if (!param.getKey().equals("id")) {
                check.addProperty("df".equals(text(check, "kind")) && param.getKey().equals("cdjzw") ? "cdjz" : param.getKey(), param.getValue());
            }
        }
        check.addProperty("xcrid", req.get("xcr", ""));
        check.addProperty("xcr", name(store, req.get("xcr", "")));
    }

    private static List<JsonObject> attachments(Store store, String collection, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject file : store.all(collection)) {
            if (text(file, "id").equals(id)) {
                out.add(file);
            }
        }
        return out;
    }

    private static JsonObject addText(Store store, String collection, BackendServer.Req req) {
        JsonObject note = attachment(store, req, "0");
        note.addProperty("content", req.get("content", ""));
        return saved(store, collection, note);
    }

    private static JsonObject addFile(Store store, String collection, BackendServer.Req req) {
        byte[] bytes = req.files.get("files");
        if (bytes == null) {
            return BackendServer.fail("没有上传文件");
        }
        JsonObject note = attachment(store, req, req.get("fjlb", "1"));
        String stored = note.get("fid").getAsString() + "_" + req.fileNames.get("files");
        store.uploads.put(stored, bytes);
        note.addProperty("fileorgname", req.fileNames.get("files"));
        note.addProperty("fjsclj", stored);
        note.addProperty("filepath", "http://203.0.113.10:9016" + LoginRoutes.BASE + "/upload/" + stored);
        note.addProperty("fsize", String.valueOf(bytes.length));
        return saved(store, collection, note);
    }

    private static JsonObject deleteFile(Store store, String collection, BackendServer.Req req) {
        JsonObject note = store.find(collection, "fid", req.get("fid", ""));
        if (note == null || !text(note, "id").equals(req.get("id"))) {
            return BackendServer.fail("记录不存在");
        }
        store.remove(collection, "fid", req.get("fid"));
        store.uploads.remove(text(note, "fjsclj"));
        return BackendServer.ok();
    }

    private static JsonObject attachment(Store store, BackendServer.Req req, String type) {
        JsonObject note = new JsonObject();
        note.addProperty("id", req.get("id", ""));
        note.addProperty("fid", store.newId());
        note.addProperty("fjlb", type);
        note.addProperty("uploaduser", req.get("uploaduser", ""));
        note.addProperty("uploadername", name(store, req.get("uploaduser", "")));
        note.addProperty("sj", now());
        return note;
    }

    private static JsonObject saved(Store store, String collection, JsonObject note) {
        store.add(collection, "fid", note);
        return BackendServer.rows(Collections.singletonList(note));
    }

    private static String name(Store store, String userid) {
        JsonObject user = store.find("users", "userid", userid);
        return user == null ? "" : text(user, "realname");
    }

    /** A table answer: the titles, the rows, then the titles of the columns the table hides. */
    private static JsonObject table(List<String> titles, List<String> hidden, List<List<String>> rows) {
        JsonObject answer = BackendServer.ok();
        JsonArray array = new JsonArray();
        array.add(strings(titles));
        for (List<String> row : rows) {
            array.add(strings(row));
        }
        array.add(strings(hidden));
        answer.addProperty("total", rows.size());
        answer.add("rows", array);
        return answer;
    }

    private static List<List<String>> page(List<List<String>> rows, String pageNo, String pageSize) {
        int size = Integer.parseInt(pageSize);
        int from = Math.min(rows.size(), (Integer.parseInt(pageNo) - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static JsonArray strings(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            array.add(record);
        }
        return array;
    }

    private static List<String> values(JsonObject record, String... fields) {
        List<String> out = new ArrayList<>();
        for (String field : fields) {
            out.add(text(record, field));
        }
        return out;
    }

    private static JsonObject fields(BackendServer.Req req, String... names) {
        JsonObject record = new JsonObject();
        for (String name : names) {
            record.addProperty(name, req.get(name, ""));
        }
        return record;
    }

    private static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
