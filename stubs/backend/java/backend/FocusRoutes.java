/*
 * Part of the backend stand-in: the endpoints of the Focus screens. Topics ("topics"), the topics
 * each user follows with the time of the last read ("follows"), the messages of each topic
 * ("focusmessages"), and the water-level table the water-regime topic and the assistant read
 * ("waterlevels"). Answers are tables: a header row, then one row of column strings per record.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class FocusRoutes {
    /** Columns of the water-level tables per type: header titles, then the record field of each ("a-b": a minus b). */
    private static final String[][] RIVER = {
            {"测站编码", "站名", "河名", "所在区域", "水位(m)", "警戒水位(m)", "距警戒(m)", "保证水位(m)", "流量(m³/s)", "水势", "时间"},
            {"stcd", "stnm", "rvnm", "addvnm", "z", "wrz", "z-wrz", "grz", "q", "wptn", "tm"}};
    private static final String[][] RESERVOIR = {
            {"测站编码", "站名", "所在区域", "水库类型", "库水位(m)", "蓄水量(万m³)", "汛限水位(m)", "距汛限(m)", "入库流量(m³/s)", "时间"},
            {"stcd", "stnm", "addvnm", "sttp", "rz", "w", "fsltdz", "rz-fsltdz", "inq", "tm"}};

    private FocusRoutes() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;
        String base = LoginRoutes.BASE + "/api/gzgl";
        server.route(base + "/findConcernByUid.do", req -> {
            JsonArray data = table("编号", "名称", "未读", "最新消息", "时间");
            for (JsonObject topic : store.all("topics")) {
                JsonObject follow = follow(store, req.get("uid", ""), topic.get("cid").getAsString());
                if (follow == null) {
                    continue;
                }
                String cid = topic.get("cid").getAsString();
                int unread = 0;
                JsonObject latest = null;
                for (JsonObject message : store.all("focusmessages")) {
                    if (message.get("cid").getAsString().equals(cid)) {
                        if (message.get("time").getAsString().compareTo(follow.get("readtime").getAsString()) > 0) {
                            unread++;
                        }
                        if (latest == null || message.get("time").getAsString().compareTo(latest.get("time").getAsString()) > 0) {
                            latest = message;
                        }
                    }
                }
                data.add(row(cid, topic.get("name").getAsString(), String.valueOf(unread),
                        latest == null ? "" : latest.get("title").getAsString(), latest == null ? "" : latest.get("time").getAsString()));
            }
            return answer(data);
        });
        server.route(base + "/findConcernAll.do", req -> {
            JsonArray data = table("编号", "名称", "已关注");
            for (JsonObject topic : store.all("topics")) {
                String cid = topic.get("cid").getAsString();
                data.add(row(cid, topic.get("name").getAsString(), follow(store, req.get("uid", ""), cid) == null ? "0" : "1"));
            }
            return answer(data);
        });
        server.route(base + "/setgzgl.do", req -> {
            String uid = req.get("uid", "");
            String cid = req.get("cid", "");
            if (store.find("users", "userid", uid) == null || store.find("topics", "cid", cid) == null) {
                return BackendServer.fail("该关注项已不存在");
            }
            JsonObject follow = follow(store, uid, cid);
            if ("1".equals(req.get("iscon")) && follow == null) {
                follow = new JsonObject();
                follow.addProperty("uid", uid);
                follow.addProperty("cid", cid);
                follow.addProperty("readtime", "");
                store.all("follows").add(follow);
            } else if ("0".equals(req.get("iscon")) && follow != null) {
                store.all("follows").remove(follow);
            }
            return BackendServer.ok();
        });
        // The stream of one topic, newest first; reading it marks the topic read for the user.
        server.route(base + "/findConcernByuid.do", req -> {
            List<JsonObject> messages = new ArrayList<>();
            for (JsonObject message : store.all("focusmessages")) {
                if (message.get("cid").getAsString().equals(req.get("contype"))) {
                    messages.add(message);
                }
            }
            messages.sort(Comparator.comparing((JsonObject m) -> m.get("time").getAsString()).reversed());
            JsonArray data = table("编号", "标题", "时间", "链接");
            for (JsonObject message : messages) {
                data.add(row(message.get("mid").getAsString(), message.get("title").getAsString(),
                        message.get("time").getAsString(), message.get("url").getAsString()));
            }
            JsonObject follow = follow(store, req.get("uid", ""), req.get("contype", ""));
            if (follow != null) {
                follow.addProperty("readtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
            return answer(data);
        });
        server.route(LoginRoutes.BASE + "/api/sqxx/sqxx.do", req -> waterTable(store, req));
    }

    /**
     * A water-level table (type hdsssw: rivers, sksssw: reservoirs): the records of that type whose
     * station name holds stnm and whose river, area and station type match, sorted by the column
     * titled pxzd (pxxx asc or desc), one page; the header first and the hidden columns last.
     */
    private static JsonObject waterTable(Store store, BackendServer.Req req) {
        String[][] columns = "sksssw".equals(req.get("type")) ? RESERVOIR : RIVER;
        List<String[]> rows = new ArrayList<>();
        for (JsonObject record : store.all("waterlevels")) {
            if (record.get("type").getAsString().equals(req.get("type"))
                    && record.get("stnm").getAsString().contains(req.get("stnm", ""))
                    && text(record, "rvnm").contains(req.get("rvnm", ""))
                    && text(record, "addvcd").startsWith(req.get("addvcd", ""))
                    && text(record, "sttp").startsWith(req.get("sttp", ""))) {
                String[] row = new String[columns[1].length];
                for (int i = 0; i < row.length; i++) {
                    String[] minus = columns[1][i].split("-");
                    row[i] = minus.length == 2
                            ? new BigDecimal(text(record, minus[0])).subtract(new BigDecimal(text(record, minus[1]))).toPlainString()
                            : text(record, columns[1][i]);
                }
                rows.add(row);
            }
        }
        final int sortColumn = Arrays.asList(columns[0]).indexOf(req.get("pxzd", ""));
        if (sortColumn >= 0) {
            Comparator<String[]> order = (a, b) -> a[sortColumn].matches("-?[0-9.]+") && b[sortColumn].matches("-?[0-9.]+")
                    ? new BigDecimal(a[sortColumn]).compareTo(new BigDecimal(b[sortColumn])) : a[sortColumn].compareTo(b[sortColumn]);
            rows.sort("desc".equals(req.get("pxxx")) ? order.reversed() : order);
        }
        int size = Integer.parseInt(req.get("pageSize", "20"));
        int from = Math.min(rows.size(), (Integer.parseInt(req.get("pageNo", "1")) - 1) * size);
        JsonArray table = table(columns[0]);
        for (String[] row : rows.subList(from, Math.min(rows.size(), from + size))) {
            table.add(row(row));
        }
        table.add(row(columns[0][0]));
        JsonObject answer = BackendServer.ok();
        answer.add("rows", table);
        return answer;
    }

    private static JsonObject follow(Store store, String uid, String cid) {
        for (JsonObject follow : store.all("follows")) {
            if (follow.get("uid").getAsString().equals(uid) && follow.get("cid").getAsString().equals(cid)) {
                return follow;
            }
        }
        return null;
    }

    static String text(JsonObject record, String field) {
        return record.has(field) ? record.get(field).getAsString() : "";
    }

    static JsonArray table(String... header) {
        JsonArray table = new JsonArray();
        table.add(row(header));
        return table;
    }

    static JsonArray row(String... cells) {
        JsonArray row = new JsonArray();
        for (String cell : cells) {
            row.add(cell);
        }
        return row;
    }

    private static JsonObject answer(JsonArray data) {
        JsonObject answer = BackendServer.ok();
        answer.add("data", data);
        return answer;
    }
}
