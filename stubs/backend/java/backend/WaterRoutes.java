/*
 * Part of the backend stand-in: the water-quality endpoints (water bodies, their stations and the
 * stored sample series, with grades and statistics computed from the samples) and the
 * responsibility directories (zones, reservoirs, towns, mountain-flood villages).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class WaterRoutes {
    private static final String BASE = LoginRoutes.BASE + "/api/szjc";
    private static final String ZRZ = LoginRoutes.BASE + "/api/wczrz";
    /** The indicators of a sample in the order of the history table. */
    private static final String[] VALUES = {"wt", "ph", "turb", "cond", "dox", "nh3n", "codmn", "tn", "tp"};
    private static final List<String> TABLE_TITLES = Arrays.asList("时间", "水温", "pH", "浊度", "电导率", "溶解氧", "氨氮",
            "高锰酸盐指数", "总氮", "总磷", "水质等级");
    /** The keys the station overview gives the values of VALUES under. */
    private static final String[] CODES = {"20110", "20111", "20117", "20112", "20206", "20213", "20207", "20113", "20114"};
    /** The indicator curves in the order the indicator screen picks them by. */
    private static final String[] CURVES = {"dox", "codmn", "nh3n", "wt", "ph", "cond", "turb", "tn", "tp"};
    private static final String[] CURVE_NAMES = {"溶解氧", "高锰酸盐指数", "氨氮", "水温", "酸碱值", "电导率", "浊度", "总氮", "总磷"};
    private static final String[] GRADES = {"I", "II", "III", "IV", "V", "劣V类水质"};
    private static final List<String> RESERVOIR_FIELDS = Arrays.asList("skmc", "szz", "sklx", "zfxm", "zfdw", "zfzw", "zfdh",
            "zgxm", "zgdw", "zgzw", "zgdh", "glxm", "glzw", "gldh", "gldw");
    private static final List<String> RESERVOIR_TITLES = Arrays.asList("水库名称", "所在乡镇", "水库类型", "姓名", "单位", "职务",
            "移动电话", "姓名", "单位", "职务", "移动电话", "姓名", "职务", "移动电话", "单位");
    private static final List<String> VILLAGE_FIELDS = Arrays.asList("cun", "jd", "jdzrr", "jdzrrdh", "cjzrr", "cjzrrdh", "jsy", "jsydh");
    private static final List<String> VILLAGE_TITLES = Arrays.asList("村组", "街道", "街道责任人", "电话", "村级责任人", "电话", "技术员", "电话");

    private WaterRoutes() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;
        server.route(BASE + "/getScList.do", req -> {
            List<JsonObject> bodies = store.all("waterbodies");
            int size = Integer.parseInt(req.get("pageSize", "20"));
            int from = Math.min(bodies.size(), (Integer.parseInt(req.get("pageNo", "1")) - 1) * size);
            return BackendServer.rows(bodies.subList(from, Math.min(bodies.size(), from + size)));
        });
        server.route(BASE + "/getScInfo.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject station : store.all("waterstations")) {
                if (!station.get("sc").getAsString().equals(req.get("stcd"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("stcd", station.get("stcd"));
                row.add("stnm", station.get("stnm"));
                List<JsonObject> samples = samples(store, station.get("stcd").getAsString(), null, null);
                if (!samples.isEmpty()) {
                    JsonObject newest = samples.get(samples.size() - 1);
                    row.add("tm", newest.get("spt"));
                    row.add("szdj", newest.get("szdj"));
                    for (int i = 0; i < VALUES.length; i++) {
                        row.add(CODES[i], newest.get(VALUES[i]));
                    }
                }
                rows.add(row);
            }
            return BackendServer.rows(rows);
        });
        server.route(BASE + "/szxx.do", req -> {
            List<JsonObject> samples = samples(store, req.get("stcd"), null, null);
            String tm = req.get("tm", "");
            List<JsonObject> rows = new ArrayList<>();
            switch (req.get("type", "0")) {
                case "1":
                    for (JsonObject sample : samples) {
                        if (sample.get("spt").getAsString().compareTo(tm) < 0) {
                            rows.clear();
                            rows.add(sample);
                        }
                    }
                    break;
                case "2":
                    for (JsonObject sample : samples) {
                        if (rows.isEmpty() && sample.get("spt").getAsString().compareTo(tm) > 0) {
                            rows.add(sample);
                        }
                    }
                    break;
                default:
                    rows.addAll(samples);
                    Collections.reverse(rows);
                    if ("0".equals(req.get("type", "0")) && rows.size() > 1) {
                        rows = rows.subList(0, 1);
                    }
            }
            return BackendServer.rows(withStationName(store, rows));
        });
        server.route(BASE + "/getLssz.do", req -> {
            List<JsonObject> samples = samples(store, req.get("stcd"), req.get("tm1"), req.get("tm2"));
            int size = Integer.parseInt(req.get("pageSize", "20"));
            int from = Math.min(samples.size(), (Integer.parseInt(req.get("pageNo", "1")) - 1) * size);
            return table(TABLE_TITLES, historyRows(samples.subList(from, Math.min(samples.size(), from + size))));
        });
        server.route(BASE + "/getSzCount.do", req -> {
            List<JsonObject> graded = new ArrayList<>();
            for (JsonObject sample : samples(store, req.get("stcd"), req.get("tm1"), req.get("tm2"))) {
                if (sample.get("szdj").getAsString().equals(req.get("dj"))) {
                    graded.add(sample);
                }
            }
            return table(TABLE_TITLES, historyRows(graded));
        });
        server.route(BASE + "/getSzdjPct.do", req -> {
            List<JsonObject> samples = samples(store, req.get("stcd"), req.get("tm1"), req.get("tm2"));
            int[] counts = gradeCounts(samples);
            List<JsonObject> rows = new ArrayList<>();
            for (int grade = 1; grade <= GRADES.length; grade++) {
                JsonObject share = new JsonObject();
                share.addProperty("level", String.valueOf(grade));
                share.addProperty("value", samples.isEmpty() ? 0f : (float) counts[grade - 1] / samples.size());
                rows.add(share);
            }
            return BackendServer.rows(rows);
        });
        server.route(BASE + "/getSzdj.do", req -> {
            List<JsonObject> samples = samples(store, req.get("stcd"), req.get("tm1"), req.get("tm2"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sample : samples) {
                JsonObject row = new JsonObject();
                row.add("tm", sample.get("spt"));
                row.addProperty("szdj", sample.get("szdj").getAsString());
                row.addProperty("szms", gradeName(sample.get("szdj").getAsInt()));
                rows.add(0, row);
            }
            int[] counts = gradeCounts(samples);
            StringBuilder summary = new StringBuilder("共" + samples.size() + "次监测");
            for (int grade = 1; grade <= GRADES.length; grade++) {
                if (counts[grade - 1] > 0) {
                    summary.append("，").append(gradeName(grade)).append(counts[grade - 1]).append("次");
                }
            }
            JsonObject answer = BackendServer.rows(rows);
            answer.addProperty("szmsg", summary.toString());
            return answer;
        });
        server.route(BASE + "/getSztb.do", req -> {
            List<JsonObject> samples = samples(store, req.get("stcd"), req.get("tm1"), req.get("tm2"));
            JsonArray x = new JsonArray();
            for (JsonObject sample : samples) {
                x.add(sample.get("spt"));
            }
            JsonArray y = new JsonArray();
            for (int i = 0; i < CURVES.length; i++) {
                JsonArray data = new JsonArray();
                for (JsonObject sample : samples) {
                    data.add(sample.get(CURVES[i]));
                }
                JsonObject curve = new JsonObject();
                curve.addProperty("jcx", CURVE_NAMES[i]);
                curve.add("data", data);
                y.add(curve);
            }
            JsonObject rows = new JsonObject();
            rows.add("x", x);
            rows.add("y", y);
            JsonObject answer = BackendServer.ok();
            answer.add("rows", rows);
            return answer;
        });
        server.route(ZRZ + "/getWcZrq.do", req -> BackendServer.rows(store.all("zones")));
        server.route(ZRZ + "/getzrqfj.do", req -> BackendServer.rows(store.all("towns")));
        server.route(ZRZ + "/getSkzrr.do", req -> table(RESERVOIR_TITLES, fieldRows(store.all("reservoirs"), RESERVOIR_FIELDS)));
        server.route(ZRZ + "/getShyfq.do", req -> table(VILLAGE_TITLES, fieldRows(store.all("villages"), VILLAGE_FIELDS)));
    }

    /** The samples of a station taken between tm1 and tm2 (either may be missing), oldest first. */
    private static List<JsonObject> samples(Store store, String stcd, String tm1, String tm2) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sample : store.all("watersamples")) {
            String spt = sample.get("spt").getAsString();
            if (sample.get("stcd").getAsString().equals(stcd)
                    && (tm1 == null || spt.compareTo(tm1) >= 0)
                    && (tm2 == null || spt.substring(0, Math.min(spt.length(), tm2.length())).compareTo(tm2) <= 0)) {
                out.add(sample);
            }
        }
        out.sort(Comparator.comparing(sample -> sample.get("spt").getAsString()));
        return out;
    }

    private static List<JsonObject> withStationName(Store store, List<JsonObject> samples) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sample : samples) {
            JsonObject row = sample.deepCopy();
            row.add("stnm", store.find("waterstations", "stcd", sample.get("stcd").getAsString()).get("stnm"));
            out.add(row);
        }
        return out;
    }

    private static int[] gradeCounts(List<JsonObject> samples) {
        int[] counts = new int[GRADES.length];
        for (JsonObject sample : samples) {
            counts[sample.get("szdj").getAsInt() - 1]++;
        }
        return counts;
    }

    private static String gradeName(int grade) {
        return grade == GRADES.length ? "劣V类" : GRADES[grade - 1] + "类";
    }

    private static List<List<String>> historyRows(List<JsonObject> samples) {
        List<List<String>> rows = new ArrayList<>();
        for (JsonObject sample : samples) {
            List<String> row = new ArrayList<>();
            row.add(sample.get("spt").getAsString());
            for (String value : VALUES) {
                row.add(sample.get(value).getAsString());
            }
            row.add(GRADES[sample.get("szdj").getAsInt() - 1]);
            rows.add(row);
        }
        return rows;
    }

    private static List<List<String>> fieldRows(List<JsonObject> records, List<String> fields) {
        List<List<String>> rows = new ArrayList<>();
        for (JsonObject record : records) {
            List<String> row = new ArrayList<>();
            for (String field : fields) {
                row.add(record.get(field).getAsString());
            }
            rows.add(row);
        }
        return rows;
    }

    /** The table shape the app's table screens read: titles first, the data rows, then the titles to hide (none). */
    private static JsonObject table(List<String> titles, List<List<String>> rows) {
        JsonArray array = new JsonArray();
        array.add(strings(titles));
        for (List<String> row : rows) {
            array.add(strings(row));
        }
        array.add(new JsonArray());
        JsonObject answer = BackendServer.ok();
        answer.add("rows", array);
        return answer;
    }

    private static JsonElement strings(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }
}
