/*
 * Part of the backend stand-in: the endpoints of the Focus screens. Topics ("topics"), the topics
 * each user follows with the time of the last read ("follows"), the messages of each topic
 * ("focusmessages"). Answers are tables: a header row, then one row of column strings per record.
 * The water-regime topic reads the river table of FloodRoutes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class FocusRoutes {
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
