/*
 * Part of the backend stand-in: the endpoints of the Me screens (profile, avatar, password code
 * and change) and of the private chat (conversations, contacts, messages per pair of users, chat
 * settings).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class MeRoutes {
    private static final String API = LoginRoutes.BASE + "/api/myself/";
    private static final Random random = new Random();

    private MeRoutes() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store;
        server.route(API + "personinfo.do", req -> {
            JsonObject user = store.find("users", "userid", req.get("userid", ""));
            if (user == null) {
                return BackendServer.fail("用户不存在");
            }
            JsonObject row = new JsonObject();
            row.add("deptnm", user.get("deptnm"));
            row.addProperty("head", address(req, user.get("headimg").getAsString()));
            List<JsonObject> rows = new ArrayList<>();
            rows.add(row);
            return BackendServer.rows(rows);
        });
        server.route(API + "upuserinfo.do", req -> {
            JsonObject user = store.find("users", "userid", req.get("userid", ""));
            if (user == null) {
                return BackendServer.fail("用户不存在");
            }
            if (!req.get("username", "").isEmpty()) {
                user.addProperty("realname", req.get("username"));
            }
            if (!req.get("mobile", "").isEmpty()) {
                user.addProperty("mobile", req.get("mobile"));
                user.addProperty("phone", req.get("mobile"));
            }
            return BackendServer.ok();
        });
        server.route(API + "upuserimg.do", req -> {
            JsonObject user = store.find("users", "userid", req.get("userid", ""));
            if (user == null || !req.files.containsKey("files")) {
                return BackendServer.fail("上传失败");
            }
            String name = keep(store, req, "head_" + user.get("userid").getAsString() + "_");
            user.addProperty("headimg", "/upload/" + name);
            JsonObject answer = BackendServer.ok();
            answer.addProperty("data", address(req, "/upload/" + name));
            return answer;
        });
        server.route(API + "getVerycord.do", req -> {
            JsonObject user = store.find("users", "sid", req.get("sid", ""));
            if (user == null) {
                return BackendServer.fail("请重新登录");
            }
            String userid = user.get("userid").getAsString();
            store.remove("verycords", "userid", userid);
            JsonObject code = new JsonObject();
            code.addProperty("userid", userid);
            code.addProperty("code", String.format("%06d", random.nextInt(1000000)));
            code.addProperty("verified", false);
            store.add("verycords", "userid", code);
            return message("发送成功");
        });
        server.route(API + "configVerycord.do", req -> {
            JsonObject user = store.find("users", "sid", req.get("sid", ""));
            JsonObject code = user == null ? null : store.find("verycords", "userid", user.get("userid").getAsString());
            if (code == null || !code.get("code").getAsString().equals(req.get("verycord"))) {
                return BackendServer.fail("验证码错误");
            }
            code.addProperty("verified", true);
            return message("验证成功");
        });
        server.route(API + "uppwd.do", req -> {
            JsonObject user = store.find("users", "userid", req.get("userid", ""));
            JsonObject code = store.find("verycords", "userid", req.get("userid", ""));
            if (user == null || code == null || !code.get("verified").getAsBoolean()) {
                return BackendServer.fail("请先验证验证码");
            }
            String stored = user.get("password").getAsString();
            String old = req.get("opwd", "");
            if (!stored.equals(old) && !stored.equals(md5(old))) {
                return BackendServer.fail("原密码错误");
            }
            user.addProperty("password", req.get("npwd", ""));
            store.remove("verycords", "userid", req.get("userid"));
            return message("修改成功");
        });

        server.route(API + "chatinfo.do", req -> {
            String me = req.get("userid", "");
            Map<String, JsonObject> byUser = new LinkedHashMap<>();
            for (JsonObject chat : visible(store, me, null)) {
                String other = other(chat, me);
                JsonObject row = byUser.get(other);
                if (row == null) {
                    JsonObject user = store.find("users", "userid", other);
                    row = new JsonObject();
                    row.addProperty("chatuser", other);
                    row.add("realname", user.get("realname"));
                    row.addProperty("charthead", address(req, user.get("headimg").getAsString()));
                    row.addProperty("unread_count", "0");
                    byUser.put(other, row);
                }
                row.add("content", chat.get("content"));
                row.add("sendtime", chat.get("sendtime"));
                row.addProperty("tips", summary(chat));
                if (chat.get("touser").getAsString().equals(me) && !chat.get("read").getAsBoolean()) {
                    row.addProperty("unread_count", String.valueOf(Integer.parseInt(row.get("unread_count").getAsString()) + 1));
                }
            }
            List<JsonObject> rows = new ArrayList<>(byUser.values());
            rows.sort((a, b) -> b.get("sendtime").getAsString().compareTo(a.get("sendtime").getAsString()));
            return BackendServer.rows(rows);
        });
        server.route(API + "personinfoBydept.do", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject user : store.all("users")) {
                if (!req.get("deptid", "").isEmpty() && !req.get("deptid").equals(user.get("dwid").getAsString())
                        || !user.get("realname").getAsString().contains(req.get("personnm", ""))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.add("userid", user.get("userid"));
                row.add("realname", user.get("realname"));
                row.add("firstletter", user.get("firstletter"));
                row.addProperty("head", address(req, user.get("headimg").getAsString()));
                rows.add(row);
            }
            return BackendServer.rows(rows);
        });
        server.route(API + "chatinfoByuserid.do", req -> {
            List<JsonObject> rows = visible(store, req.get("userid", ""), req.get("chatuser", ""));
            for (JsonObject chat : rows) {
                if (chat.get("touser").getAsString().equals(req.get("userid"))) {
                    chat.addProperty("read", true);
                }
            }
            return BackendServer.rows(rows);
        });
        server.route(API + "insertContent.do", req -> send(server, req, "0", req.get("content", "")));
        server.route(API + "insertFile.do", req -> {
            if (!req.files.containsKey("files")) {
                return BackendServer.fail("上传失败");
            }
            return send(server, req, req.get("mtype", "1"), address(req, "/upload/" + keep(store, req, "chat_")));
        });
        server.route(API + "cancleordelinfo.do", req -> {
            JsonObject chat = store.find("chats", "id", req.get("id", ""));
            if (chat == null || !"2".equals(req.get("type")) || !chat.get("fromuser").getAsString().equals(req.get("userid"))) {
                return BackendServer.fail("删除失败");
            }
            store.remove("chats", "id", req.get("id"));
            return BackendServer.ok();
        });
        server.route(API + "delinfo.do", req -> hide(store, req));
        server.route(API + "clearinfo.do", req -> hide(store, req));
        server.route(API + "getToChatInfo.do", req -> {
            JsonObject answer = BackendServer.ok();
            answer.add("data", setting(store, req.get("userid", ""), req.get("chatuserid", "")));
            return answer;
        });
        server.route(API + "kqorgbxxtx.do", req -> {
            setting(store, req.get("userid", ""), req.get("chatuserid", "")).addProperty("sfgbxxtx", req.get("flag", "0"));
            return BackendServer.ok();
        });
        server.route(API + "pborqxpb.do", req -> {
            setting(store, req.get("userid", ""), req.get("chatuserid", "")).addProperty("sfpbgyh", req.get("flag", "0"));
            return BackendServer.ok();
        });
    }

    /** Stores a new message from userid to chatuser, unless chatuser has blocked the sender. */
    private static JsonObject send(BackendServer server, BackendServer.Req req, String mtype, String content) {
        String from = req.get("userid", "");
        String to = req.get("chatuser", "");
        if (server.store.find("users", "userid", to) == null) {
            return BackendServer.fail("用户不存在");
        }
        if ("1".equals(setting(server.store, to, from).get("sfpbgyh").getAsString())) {
            return BackendServer.fail("对方已屏蔽你的消息");
        }
        JsonObject chat = new JsonObject();
        chat.addProperty("fromuser", from);
        chat.addProperty("touser", to);
        chat.addProperty("mtype", mtype);
        chat.addProperty("content", content);
        chat.addProperty("sendtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        chat.addProperty("read", false);
        chat.add("hidden", new JsonArray());
        List<JsonObject> rows = new ArrayList<>();
        rows.add(server.store.add("chats", "id", chat));
        return BackendServer.rows(rows);
    }

    /** The messages of userid (with chatuser alone when given) that userid has not cleared, oldest first. */
    private static List<JsonObject> visible(Store store, String userid, String chatuser) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject chat : store.all("chats")) {
            String other = other(chat, userid);
            if (other != null && (chatuser == null || chatuser.equals(other))
                    && !chat.getAsJsonArray("hidden").contains(new JsonPrimitive(userid))) {
                out.add(chat);
            }
        }
        out.sort((a, b) -> a.get("sendtime").getAsString().compareTo(b.get("sendtime").getAsString()));
        return out;
    }

    /** The other user of a message userid sent or received, or null. */
    private static String other(JsonObject chat, String userid) {
        if (chat.get("fromuser").getAsString().equals(userid)) {
            return chat.get("touser").getAsString();
        }
        return chat.get("touser").getAsString().equals(userid) ? chat.get("fromuser").getAsString() : null;
    }

    /** Clears the conversation with chatuserid from userid's view; the other side keeps it. */
    private static JsonObject hide(Store store, BackendServer.Req req) {
        for (JsonObject chat : visible(store, req.get("userid", ""), req.get("chatuserid", ""))) {
            chat.getAsJsonArray("hidden").add(req.get("userid"));
        }
        return BackendServer.ok();
    }

    /** userid's settings for the chat with chatuserid, made with both off at the first use. */
    private static JsonObject setting(Store store, String userid, String chatuserid) {
        for (JsonObject set : store.all("chatsets")) {
            if (set.get("userid").getAsString().equals(userid) && set.get("chatuserid").getAsString().equals(chatuserid)) {
                return set;
            }
        }
        JsonObject set = new JsonObject();
        set.addProperty("userid", userid);
        set.addProperty("chatuserid", chatuserid);
        set.addProperty("sfgbxxtx", "0");
        set.addProperty("sfpbgyh", "0");
        return store.add("chatsets", "id", set);
    }

    private static String summary(JsonObject chat) {
        switch (chat.get("mtype").getAsString()) {
            case "1":
                return "[图片]";
            case "2":
                return "[视频]";
            case "3":
                return "[语音]";
            default:
                return chat.get("content").getAsString();
        }
    }

    /** Keeps the uploaded "files" part under a new name with the file's extension; returns the name. */
    private static String keep(Store store, BackendServer.Req req, String prefix) {
        String original = req.fileNames.get("files");
        String name = prefix + store.newId() + (original.contains(".") ? original.substring(original.lastIndexOf('.')) : "");
        store.uploads.put(name, req.files.get("files"));
        return name;
    }

    /** The full address of a path below /csxswms on the host the request was sent to. */
    private static String address(BackendServer.Req req, String path) {
        return "http://" + req.headers.get("host") + LoginRoutes.BASE + path;
    }

    private static JsonObject message(String text) {
        JsonObject answer = BackendServer.ok();
        answer.addProperty("msg", text);
        return answer;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
