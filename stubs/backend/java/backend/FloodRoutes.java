/*
 * Part of the backend stand-in: the endpoints of the flood screens (overview, rain, river,
 * reservoir and Xiang River regimes, station details and hydrographs). Stations are in
 * "floodstations" (sttp PP rain, ZZ river, RR/RQ reservoir), their readings in "floodseries"
 * (drp rain, z/q river level and flow, rz/w/inq/otq reservoir); every table and summary is
 * computed from them for the region, type, name and time range the screen sends.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class FloodRoutes {
    private static final String API = LoginRoutes.BASE + "/api";
    private static final String[] RAIN_LEVELS = {"0~10", "10~25", "25~50", "50~100", ">=100"};

    private FloodRoutes() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store;
        server.route(API + "/syq/xqzs.do", req -> overview(store, req));
        server.route(API + "/syq/xhzsdrpqjzdxx.do", req -> {
            String level = req.get("drp2", "").isEmpty() ? ">=" + req.get("drp1") : req.get("drp1") + "~" + req.get("drp2");
            List<List<String>> rows = new ArrayList<>();
            for (JsonObject st : stations(store, req, "PP")) {
                double sum = sum(store, st, "drp", req.get("date1"), req.get("date2"));
                if (sum > 0 && level.equals(rainLevel(sum))) {
                    rows.add(row(st.get("stcd").getAsString(), s(st, "stnm"), s(st, "adnm"), num(sum)));
                }
            }
            return table(req, rows, "站码", "站名", "所在区域", "降雨量(mm)");
        });
        server.route(API + "/sqxx/sqxx.do", req -> sqxx(store, req));
        server.route(API + "/sqxx/swgcx.do", req -> {
            JsonObject st = store.find("floodstations", "stcd", req.get("stcd", ""));
            boolean river = "2".equals(req.get("type"));
            List<JsonObject> series = series(store, req.get("stcd", ""), river ? "z" : "rz", req.get("date1"), req.get("date2"));
            String[] time = new String[series.size()], level = new String[series.size()], second = new String[series.size()], limit = new String[series.size()];
            for (int i = 0; i < series.size(); i++) {
                time[i] = s(series.get(i), "tm");
                level[i] = s(series.get(i), river ? "z" : "rz");
                second[i] = s(series.get(i), river ? "q" : "w");
                limit[i] = st == null ? "" : s(st, river ? "wrz" : "fsltdz");
            }
            return graph(null, time, level, second, limit);
        });
        server.route(API + "/sqxx/xjglsssw.do", req -> latestTable(store, req, "ZZ", "1"));
        server.route(API + "/sqxx/getHdwsc.do", req -> {
            List<String> dry = new ArrayList<>();
            for (JsonObject st : stations(store, null, "ZZ")) {
                JsonObject last = latest(store, st, "q", null);
                if (last != null && Double.parseDouble(s(last, "q")) <= 0) {
                    dry.add(s(st, "stnm"));
                }
            }
            JsonObject total = new JsonObject();
            total.addProperty("totalX", "当前断流河道站：" + dry.size() + (dry.isEmpty() ? "" : "（" + String.join("、", dry) + "）"));
            return BackendServer.rows(Collections.singletonList(total));
        });
        server.route(API + "/sqxx/getHdArea.do", req -> {
            LinkedHashSet<String> rivers = new LinkedHashSet<>();
            for (JsonObject st : stations(store, null, "ZZ")) {
                rivers.add(s(st, "rvnm"));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (String river : rivers) {
                rows.add(pair("id", river, "rvnm", river));
            }
            return BackendServer.rows(rows);
        });
        server.route(API + "/sqxx/getSkzdtype.do", req -> {
            Map<String, String> types = new LinkedHashMap<>();
            types.put("", "全部");
            for (JsonObject st : store.all("floodstations")) {
                if (s(st, "sttp").startsWith("R")) {
                    types.put(s(st, "sttp"), s(st, "sttpnm"));
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, String> type : types.entrySet()) {
                rows.add(pair("sttp", type.getKey(), "sttpnm", type.getValue()));
            }
            return BackendServer.rows(rows);
        });
        server.route(API + "/sqxx/getAdcd.do", req -> regions(store, true));
        server.route(API + "/sqxx/getAdcdApp.do", req -> regions(store, false));
        server.route(API + "/syq/yqczlb.do", req -> {
            Map<String, String> types = new LinkedHashMap<>();
            for (JsonObject st : stations(store, null, "PP")) {
                types.put(s(st, "sttp"), s(st, "sttpnm"));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, String> type : types.entrySet()) {
                rows.add(pair("key", type.getValue(), "val", type.getKey()));
            }
            return BackendServer.rows(rows);
        });
        server.route(API + "/syq/yqyldj.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String level : RAIN_LEVELS) {
                rows.add(pair("key", level + "mm", "val", level.startsWith(">=") ? level.substring(2) + "-100000" : level.replace("~", "-")));
            }
            return BackendServer.rows(rows);
        });
        server.route(API + "/syq/ssyq.do", req -> {
            String to = full(req.get("date1", ""));
            String from = to.substring(11).compareTo("08:00:00") > 0 ? to.substring(0, 10) : shift(to, Calendar.DAY_OF_MONTH, -1);
            return rainStatistics(store, req, from + " 08:00:00", to);
        });
        server.route(API + "/dtcx/gqtx/gclb.do", req -> {
            List<List<String>> rows = new ArrayList<>();
            for (JsonObject type : store.all("projecttypes")) {
                rows.add(row(s(type, "type"), s(type, "typenm")));
            }
            return table(req, rows, "类别编码", "类别名称");
        });
        server.route(API + "/dtcx/gcdb.do", req -> {
            Map<String, String> grades = new LinkedHashMap<>();
            for (JsonObject project : server.matching("projects", req)) {
                grades.put(s(project, "encl"), s(project, "enclnm"));
            }
            List<List<String>> rows = new ArrayList<>();
            for (Map.Entry<String, String> grade : grades.entrySet()) {
                rows.add(row(grade.getKey(), grade.getValue()));
            }
            return table(req, rows, "等级编码", "等级名称");
        });
        server.route(API + "/dtcx/gcxxList.do", req -> {
            List<List<String>> rows = new ArrayList<>();
            for (JsonObject project : server.matching("projects", req, "ennm")) {
                if (s(project, "ennm").contains(req.get("ennm", ""))) {
                    rows.add(row(s(project, "id"), s(project, "encd"), s(project, "ennm"), s(project, "kind"), s(project, "adnm"), s(project, "enclnm")));
                }
            }
            return table(req, rows, "编号", "站码", "名称", "类型", "所在区域", "等级");
        });
        server.route(API + "/syq/yqtj.do", req -> rainStatistics(store, req, req.get("date1"), req.get("date2")));
    }

    private static Object overview(Store store, BackendServer.Req req) {
        String from = req.get("date1"), to = req.get("date2");
        JsonObject answer = BackendServer.ok();
        JsonObject rain = new JsonObject();
        int raining = 0;
        double max = 0;
        String maxName = "";
        int[] perLevel = new int[RAIN_LEVELS.length];
        for (JsonObject st : stations(store, null, "PP")) {
            double sum = sum(store, st, "drp", from, to);
            if (sum > 0) {
                raining++;
                perLevel[Arrays.asList(RAIN_LEVELS).indexOf(rainLevel(sum))]++;
                if (sum > max) {
                    max = sum;
                    maxName = s(st, "stnm");
                }
            }
        }
        List<List<String>> levels = new ArrayList<>();
        levels.add(row("降雨量级(mm)", "站点数"));
        for (int i = 0; i < RAIN_LEVELS.length; i++) {
            levels.add(row(RAIN_LEVELS[i], String.valueOf(perLevel[i])));
        }
        rain.addProperty("drpRain", String.valueOf(raining));
        rain.addProperty("maxdrp", num(max));
        rain.addProperty("maxdrpstnm", maxName);
        rain.add("raindrps", array(levels));
        answer.add("rain", rain);
        answer.add("river", overWarning(store, "ZZ", null, "z", "wrz", to, "riverNum", "rivers", "警戒水位(m)"));
        answer.add("reservoir", overWarning(store, "R", null, "rz", "fsltdz", to, "reservoirNum", "reservoirs", "汛限水位(m)"));
        answer.add("xjstream", overWarning(store, "ZZ", "1", "z", "wrz", to, "xjstreamNum", "xjstreams", "警戒水位(m)"));
        return answer;
    }

    /** The stations of a kind whose last level up to the time lies above their limit, with the count. */
    private static JsonObject overWarning(Store store, String sttp, String xj, String field, String limit, String to,
                                          String countName, String rowsName, String limitTitle) {
        List<List<String>> rows = new ArrayList<>();
        rows.add(row("站码", "站名", "时间", "水位(m)", limitTitle, "超出(m)"));
        for (JsonObject st : stations(store, null, sttp)) {
            JsonObject last = latest(store, st, field, to);
            if ((xj == null || xj.equals(s(st, "xj"))) && last != null
                    && Double.parseDouble(s(last, field)) > Double.parseDouble(s(st, limit))) {
                rows.add(row(s(st, "stcd"), s(st, "stnm"), s(last, "tm"), s(last, field), s(st, limit),
                        num(Double.parseDouble(s(last, field)) - Double.parseDouble(s(st, limit)))));
            }
        }
        rows.add(row("站码"));
        JsonObject section = new JsonObject();
        section.addProperty(countName, String.valueOf(rows.size() - 2));
        section.add(rowsName, array(rows));
        return section;
    }

    private static Object sqxx(Store store, BackendServer.Req req) {
        String type = req.get("type", "");
        String stcd = req.get("stcd", "");
        JsonObject st = store.find("floodstations", "stcd", stcd);
        boolean graph = "true".equals(req.get("isdskzstj"));
        switch (type) {
            case "hdsssw":
                return latestTable(store, req, "ZZ", null);
            case "sksssw":
                return latestTable(store, req, "R", null);
            case "hdzssq":
            case "skzssq":
            case "hdzrsq":
            case "skzrsq":
            case "hdxysq":
            case "skxysq": {
                String[] range = type.endsWith("zssq") ? dayRange(req.get("date"), req.get("date"))
                        : type.endsWith("zrsq") ? dayRange(req.get("date1"), req.get("date2"))
                        : monthRange(req.get("year") + "-" + pad(req.get("month")), req.get("year") + "-" + pad(req.get("month")));
                String field = type.startsWith("hd") ? "z" : "rz";
                if (graph) {
                    return daily(store, stcd, field, range, false);
                }
                return periodTable(store, req, type.startsWith("hd") ? "ZZ" : "R", field, range);
            }
            case "hddzdyxsq":
            case "skdzdyxsq":
                return monthly(store, stcd, type.startsWith("hd") ? "z" : "rz",
                        monthRange(req.get("yearmonth1"), req.get("yearmonth2")), false);
            case "hddzdxx":
            case "skdzdxx": {
                if (st == null) {
                    return BackendServer.rows(new ArrayList<>());
                }
                boolean river = type.startsWith("hd");
                JsonObject last = latest(store, st, river ? "z" : "rz", null);
                JsonObject info = pair("stnm", s(st, "stnm"), "adnm", s(st, "adnm"));
                info.addProperty("stlc", s(st, "stlc"));
                info.addProperty("tm", last == null ? "" : s(last, "tm"));
                info.addProperty(river ? "wrz" : "warnz", s(st, river ? "wrz" : "fsltdz"));
                info.addProperty(river ? "dpz" : "normz", s(st, river ? "dpz" : "normz"));
                String level = last == null ? s(st, river ? "wrz" : "fsltdz") : s(last, river ? "z" : "rz");
                info.addProperty(river ? "z" : "rz", level);
                info.addProperty("q", last == null ? "" : s(last, "q"));
                info.addProperty("jsxsw", num(Double.parseDouble(level) - Double.parseDouble(s(st, river ? "wrz" : "fsltdz"))));
                return BackendServer.rows(Collections.singletonList(info));
            }
            case "yqzd": {
                List<List<String>> rows = new ArrayList<>();
                if (st != null) {
                    JsonObject last = latest(store, st, "drp", null);
                    rows.add(row(stcd, s(st, "stnm"), s(st, "sttpnm"), s(st, "adnm"), last == null ? "" : s(last, "tm"),
                            last == null ? "" : s(last, "drp"), s(st, "addvcd"), s(st, "zd"), s(st, "stlc")));
                }
                return table(req, rows, "站码", "站名", "站类", "所在区域", "时间", "雨量(mm)", "区划码", "重点站", "地址");
            }
            case "zsyq":
            case "zryq":
            case "xyyq": {
                String[] range = "zsyq".equals(type) ? rainDay(req.get("date"), req.get("date"))
                        : "zryq".equals(type) ? rainDay(req.get("date1"), req.get("date2"))
                        : monthRange(req.get("year") + "-" + pad(req.get("month")), req.get("year") + "-" + pad(req.get("month")));
                if (graph) {
                    return hourly(store, stcd, range);
                }
                List<List<String>> rows = new ArrayList<>();
                for (JsonObject rain : stations(store, req, "PP")) {
                    rows.add(row(s(rain, "stcd"), s(rain, "stnm"), s(rain, "adnm"), num(sum(store, rain, "drp", range[0], range[1]))));
                }
                return table(req, rows, "站码", "站名", "所在区域", "降雨量(mm)");
            }
            case "yyl":
                return daily(store, stcd, "drp", monthRange(req.get("yearmonth"), req.get("yearmonth")), true);
            case "nyl":
                return monthly(store, stcd, "drp", monthRange(req.get("year") + "-01", req.get("year") + "-12"), true);
            default:
                return BackendServer.fail("未知的查询类型: " + type);
        }
    }

    /**
     * Each station of the kind with its last reading (sssw tables and the Xiang River list), in the
     * columns the tables and the assistant read by position: rivers with the distance to the warning
     * level and the trend of the last two levels, reservoirs with the distance to the flood limit.
     */
    private static Object latestTable(Store store, BackendServer.Req req, String sttp, String xj) {
        boolean river = "ZZ".equals(sttp);
        List<List<String>> rows = new ArrayList<>();
        for (JsonObject st : stations(store, req, sttp)) {
            List<JsonObject> readings = series(store, s(st, "stcd"), river ? "z" : "rz", null, null);
            if ((xj != null && !xj.equals(s(st, "xj"))) || readings.isEmpty()) {
                continue;
            }
            JsonObject last = readings.get(readings.size() - 1);
            if (river) {
                double z = Double.parseDouble(s(last, "z"));
                double before = readings.size() < 2 ? z : Double.parseDouble(s(readings.get(readings.size() - 2), "z"));
                rows.add(row(s(st, "stcd"), s(st, "stnm"), s(st, "rvnm"), s(st, "adnm"), s(last, "z"), s(st, "wrz"),
                        num(z - Double.parseDouble(s(st, "wrz"))), s(st, "grz"), s(last, "q"),
                        readings.size() < 2 ? "" : z > before ? "涨" : z < before ? "落" : "平", s(last, "tm")));
            } else {
                rows.add(row(s(st, "stcd"), s(st, "stnm"), s(st, "adnm"), s(st, "sttpnm"), s(last, "rz"), s(last, "w"), s(st, "fsltdz"),
                        num(Double.parseDouble(s(last, "rz")) - Double.parseDouble(s(st, "fsltdz"))), s(last, "inq"), s(last, "tm")));
            }
        }
        return river ? table(req, rows, "测站编码", "站名", "河名", "所在区域", "水位(m)", "警戒水位(m)", "距警戒(m)", "保证水位(m)", "流量(m³/s)", "水势", "时间")
                : table(req, rows, "测站编码", "站名", "所在区域", "水库类型", "库水位(m)", "蓄水量(万m³)", "汛限水位(m)", "距汛限(m)", "入库流量(m³/s)", "时间");
    }

    /** The last level (z of a river, rz of a reservoir) of a station, or null without a reading. */
    static String latestLevel(Store store, String stcd) {
        JsonObject st = store.find("floodstations", "stcd", stcd);
        String field = st != null && "ZZ".equals(s(st, "sttp")) ? "z" : "rz";
        JsonObject last = st == null ? null : latest(store, st, field, null);
        return last == null ? null : s(last, field);
    }

    /** Each station of the kind with its lowest, highest and last level inside the range and the change. */
    private static Object periodTable(Store store, BackendServer.Req req, String sttp, String field, String[] range) {
        List<List<String>> rows = new ArrayList<>();
        for (JsonObject st : stations(store, req, sttp)) {
            List<JsonObject> readings = series(store, s(st, "stcd"), field, range[0], range[1]);
            if (readings.isEmpty()) {
                continue;
            }
            double first = Double.parseDouble(s(readings.get(0), field));
            double last = Double.parseDouble(s(readings.get(readings.size() - 1), field));
            double low = first, high = first;
            for (JsonObject reading : readings) {
                low = Math.min(low, Double.parseDouble(s(reading, field)));
                high = Math.max(high, Double.parseDouble(s(reading, field)));
            }
            String change = last > first ? num(last - first) + "↑" : last < first ? num(first - last) + "↓" : "0.00";
            rows.add(row(s(st, "stcd"), s(st, "stnm"), s(st, "adnm"), num(low), num(high), num(last), change));
        }
        return table(req, rows, "站码", "站名", "所在区域", "最低水位(m)", "最高水位(m)", "末水位(m)", "涨落(m)");
    }

    /** Rain sums per station inside the range with the totals, average, maximum and station counts per level. */
    private static Object rainStatistics(Store store, BackendServer.Req req, String from, String to) {
        List<List<String>> rows = new ArrayList<>();
        double all = 0;
        double max = 0;
        JsonObject maxStation = null;
        int[] perLevel = new int[RAIN_LEVELS.length + 1];
        String drp1 = req.get("drp1", ""), drp2 = req.get("drp2", "");
        for (JsonObject st : stations(store, req, "PP")) {
            double sum = sum(store, st, "drp", from, to);
            if (!drp1.isEmpty() && (sum < Double.parseDouble(drp1) || !drp2.isEmpty() && sum >= Double.parseDouble(drp2))) {
                continue;
            }
            rows.add(row(s(st, "stcd"), s(st, "stnm"), s(st, "adnm"), num(sum)));
            all += sum;
            perLevel[sum > 0 ? Arrays.asList(RAIN_LEVELS).indexOf(rainLevel(sum)) + 1 : 0]++;
            if (sum > max) {
                max = sum;
                maxStation = st;
            }
        }
        JsonObject answer = table(req, rows, "站码", "站名", "所在区域", "降雨量(mm)");
        JsonObject tj = new JsonObject();
        tj.addProperty("all", num(all));
        tj.addProperty("avg", num(rows.isEmpty() ? 0 : all / rows.size()));
        if (maxStation != null) {
            JsonObject maxRain = pair("value", num(max), "stcd", s(maxStation, "stcd"));
            maxRain.addProperty("stnm", s(maxStation, "stnm"));
            tj.add("max", maxRain);
        }
        List<List<String>> counts = new ArrayList<>();
        counts.add(row("无雨", String.valueOf(perLevel[0])));
        for (int i = 0; i < RAIN_LEVELS.length; i++) {
            counts.add(row(RAIN_LEVELS[i], String.valueOf(perLevel[i + 1])));
        }
        tj.add("zstj", array(counts));
        answer.add("tj", tj);
        return answer;
    }

    private static Object hourly(Store store, String stcd, String[] range) {
        List<JsonObject> readings = series(store, stcd, "drp", range[0], range[1]);
        String[] time = new String[readings.size()], drp = new String[readings.size()], total = new String[readings.size()];
        double sum = 0;
        for (int i = 0; i < readings.size(); i++) {
            sum += Double.parseDouble(s(readings.get(i), "drp"));
            time[i] = s(readings.get(i), "tm");
            drp[i] = s(readings.get(i), "drp");
            total[i] = num(sum);
        }
        return graph(num(sum), time, drp, total);
    }

    /** Per day inside the range: the day's rain sum, or the day's mean level and its last reading. */
    private static Object daily(Store store, String stcd, String field, String[] range, boolean add) {
        return grouped(store, stcd, field, range, 10, add);
    }

    private static Object monthly(Store store, String stcd, String field, String[] range, boolean add) {
        return grouped(store, stcd, field, range, 7, add);
    }

    private static Object grouped(Store store, String stcd, String field, String[] range, int keyLength, boolean add) {
        Map<String, List<Double>> groups = new LinkedHashMap<>();
        for (JsonObject reading : series(store, stcd, field, range[0], range[1])) {
            String key = s(reading, "tm").substring(0, keyLength);
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<>());
            }
            groups.get(key).add(Double.parseDouble(s(reading, field)));
        }
        String[] keys = groups.keySet().toArray(new String[0]);
        String[] first = new String[keys.length], second = new String[keys.length];
        double total = 0;
        for (int i = 0; i < keys.length; i++) {
            List<Double> values = groups.get(keys[i]);
            double sum = 0;
            for (double value : values) {
                sum += value;
            }
            total += sum;
            first[i] = num(add ? sum : sum / values.size());
            second[i] = num(add ? total : values.get(values.size() - 1));
        }
        return graph(num(total), keys, first, second);
    }

    private static JsonObject graph(String sumdrp, String[]... rows) {
        JsonObject answer = BackendServer.ok();
        if (sumdrp != null) {
            answer.addProperty("sumdrp", sumdrp);
        }
        JsonArray array = new JsonArray();
        for (String[] row : rows) {
            JsonArray line = new JsonArray();
            for (String value : row) {
                line.add(value);
            }
            array.add(line);
        }
        answer.add("rows", array);
        return answer;
    }

    private static Object regions(Store store, boolean all) {
        List<JsonObject> rows = new ArrayList<>();
        if (all) {
            rows.add(pair("adcd", "", "adnm", "全部"));
        }
        rows.addAll(store.all("areas"));
        return BackendServer.rows(rows);
    }

    /**
     * The stations of a kind ("R" takes every reservoir type) matching the request's region,
     * station type, river and the part of a name it sends.
     */
    private static List<JsonObject> stations(Store store, BackendServer.Req req, String sttp) {
        List<JsonObject> out = new ArrayList<>();
        String typeParam = req != null && req.path.contains("/syq/") ? "type" : "sttp";
        for (JsonObject st : store.all("floodstations")) {
            String type = s(st, "sttp");
            if (!("R".equals(sttp) ? type.startsWith("R") : type.equals(sttp))) {
                continue;
            }
            if (req != null && (!req.get("addvcd", "").isEmpty() && !req.get("addvcd").equals(s(st, "addvcd"))
                    || !req.get(typeParam, "").isEmpty() && !req.get(typeParam).equals(type)
                    || !req.get("rvnm", "").isEmpty() && !req.get("rvnm").equals(s(st, "rvnm"))
                    || !req.get("stnm", "").isEmpty() && !s(st, "stnm").contains(req.get("stnm")))) {
                continue;
            }
            out.add(st);
        }
        return out;
    }

    /** The station's readings of one field, in time order, with from < tm <= to (either may be null). */
    private static List<JsonObject> series(Store store, String stcd, String field, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject reading : store.all("floodseries")) {
            String tm = s(reading, "tm");
            if (stcd.equals(s(reading, "stcd")) && reading.has(field)
                    && (from == null || from.isEmpty() || tm.compareTo(full(from)) > 0)
                    && (to == null || to.isEmpty() || tm.compareTo(full(to)) <= 0)) {
                out.add(reading);
            }
        }
        out.sort(Comparator.comparing(reading -> s(reading, "tm")));
        return out;
    }

    private static JsonObject latest(Store store, JsonObject st, String field, String to) {
        List<JsonObject> readings = series(store, s(st, "stcd"), field, null, to);
        return readings.isEmpty() ? null : readings.get(readings.size() - 1);
    }

    private static double sum(Store store, JsonObject st, String field, String from, String to) {
        double sum = 0;
        for (JsonObject reading : series(store, s(st, "stcd"), field, from, to)) {
            sum += Double.parseDouble(s(reading, field));
        }
        return sum;
    }

    private static String rainLevel(double sum) {
        for (String level : RAIN_LEVELS) {
            if (level.startsWith(">=") || sum < Double.parseDouble(level.split("~")[1])) {
                return level;
            }
        }
        return RAIN_LEVELS[RAIN_LEVELS.length - 1];
    }

    /** "yyyy-MM-dd HH" and shorter forms as the full "yyyy-MM-dd HH:mm:ss" that readings carry. */
    private static String full(String time) {
        String pattern = "0000-01-01 00:00:00";
        String t = time.replace('/', '-').trim();
        return t.length() >= pattern.length() ? t : t + pattern.substring(t.length());
    }

    /** Whole days from the first to the last, as an exclusive start and inclusive end. */
    private static String[] dayRange(String first, String last) {
        return new String[]{shift(first, Calendar.DAY_OF_MONTH, -1) + " 23:59:59", last + " 23:59:59"};
    }

    /** Rain days run from 08:00 of the day to 08:00 of the next. */
    private static String[] rainDay(String first, String last) {
        String from = first.length() > 10 ? first : first + " 08:00:00";
        String to = last.length() > 10 ? last : shift(last, Calendar.DAY_OF_MONTH, 1) + " 08:00:00";
        return new String[]{from, to};
    }

    private static String[] monthRange(String first, String last) {
        return new String[]{shift(first + "-01", Calendar.DAY_OF_MONTH, -1) + " 23:59:59",
                shift(shift(last + "-01", Calendar.MONTH, 1), Calendar.DAY_OF_MONTH, -1) + " 23:59:59"};
    }

    private static String shift(String day, int field, int amount) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(day.substring(0, 10)));
            calendar.add(field, amount);
            return format.format(calendar.getTime());
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(day, e);
        }
    }

    /** Header, rows sorted by the pxzd column (pxxx asc/desc) and paged, then the hidden-column row. */
    private static JsonObject table(BackendServer.Req req, List<List<String>> rows, String... header) {
        final int column = Arrays.asList(header).indexOf(req.get("pxzd", ""));
        if (column >= 0) {
            Comparator<List<String>> order = Comparator.comparing(row -> sortKey(row.get(column)));
            rows.sort("desc".equals(req.get("pxxx")) ? order.reversed() : order);
        }
        int size = Integer.parseInt(req.get("pageSize", "1000"));
        int from = Math.min(rows.size(), (Integer.parseInt(req.get("pageNo", "1")) - 1) * size);
        List<List<String>> out = new ArrayList<>();
        out.add(Arrays.asList(header));
        out.addAll(rows.subList(from, Math.min(rows.size(), from + size)));
        out.add(row(header[0]));
        JsonObject answer = BackendServer.ok();
        answer.add("rows", array(out));
        return answer;
    }

    private static String sortKey(String value) {
        try {
            return String.format(Locale.ROOT, "%020.4f", Double.parseDouble(value) + 1e9);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    private static JsonArray array(List<List<String>> rows) {
        JsonArray array = new JsonArray();
        for (List<String> row : rows) {
            JsonArray line = new JsonArray();
            for (String cell : row) {
                line.add(cell);
            }
            array.add(line);
        }
        return array;
    }

    private static List<String> row(String... cells) {
        return new ArrayList<>(Arrays.asList(cells));
    }

    private static JsonObject pair(String k1, String v1, String k2, String v2) {
        JsonObject o = new JsonObject();
        o.addProperty(k1, v1);
        o.addProperty(k2, v2);
        return o;
    }

    private static String s(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static String pad(String month) {
        return month != null && month.length() == 1 ? "0" + month : month;
    }

    private static String num(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
