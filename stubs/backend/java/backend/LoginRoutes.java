/*
 * Part of the backend stand-in: login by password or SMS code, the version check, the module
 * menus per user and the uploaded files.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class LoginRoutes {
    static final String BASE = "/csxswms";
    /** SMS codes sent, by mobile. */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    private LoginRoutes() {
    }

    static void register(final BackendServer server) {
        final Store store = server.store;
        server.route(BASE + "/login.do", req -> {
            JsonObject user = store.find("users", "mobile", req.get("userid", ""));
            if (user == null) {
                return BackendServer.fail("用户不存在");
            }
            if (!user.get("password").getAsString().equals(req.get("password"))) {
                return BackendServer.fail("密码错误");
            }
            return loggedIn(store, user);
        });
        server.route(BASE + "/sms/sendCode.do", req -> {
            JsonObject answer = new JsonObject();
            if (store.find("users", "mobile", req.get("mobile", "")) == null) {
                answer.addProperty("result", -1);
                answer.addProperty("msg", "该手机号未注册");
                return answer;
            }
            codes.put(req.get("mobile"), String.format("%06d", random.nextInt(1000000)));
            answer.addProperty("result", 1);
            answer.addProperty("msg", "发送成功");
            return answer;
        });
        server.route(BASE + "/login/loginIn2.do", req -> {
            JsonObject user = store.find("users", "mobile", req.get("mobile", ""));
            String code = codes.get(req.get("mobile", ""));
            if (user == null || code == null || !code.equals(req.get("code"))) {
                return BackendServer.fail("验证码错误");
            }
            codes.remove(req.get("mobile"));
            return loggedIn(store, user);
        });
        server.route(BASE + "/updateMessage.do", req -> {
            JsonObject version = store.find("versions", "vtype", req.get("vtype", "1"));
            JsonObject answer = BackendServer.ok();
            for (Map.Entry<String, JsonElement> field : version.entrySet()) {
                answer.add(field.getKey(), field.getValue());
            }
            return answer;
        });
        server.route(BASE + "/api/appmenu.do", req -> {
            JsonObject user = store.find("users", "userid", req.get("userid", ""));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject menu : store.all("menus")) {
                if (user != null && menu.get("sjmk").getAsString().equals(req.get("sjmk"))
                        && (user.getAsJsonArray("menus").contains(menu.get("mkbh"))
                        || menu.has("users") && menu.getAsJsonArray("users").contains(user.get("userid")))) {
                    rows.add(menu);
                }
            }
            return BackendServer.rows(rows);
        });
        server.route(BASE + "/upload/*", req -> {
            byte[] file = store.uploads.get(req.path.substring((BASE + "/upload/").length()));
            return file != null ? file : BackendServer.fail("文件不存在");
        });
    }

    /** The user's fields with a new sid, as both login answers give them. */
    private static JsonObject loggedIn(Store store, JsonObject user) {
        user.addProperty("sid", store.newId());
        JsonObject answer = BackendServer.ok();
        for (Map.Entry<String, JsonElement> field : user.entrySet()) {
            if (!field.getKey().equals("menus")) {
                answer.add(field.getKey(), field.getValue());
            }
        }
        return answer;
    }
}
