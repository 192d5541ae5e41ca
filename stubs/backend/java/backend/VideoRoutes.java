/*
 * Part of the backend stand-in: the endpoints of the Video screens. Video types ("videotypes"),
 * video sites ("videostations"), their cameras ("cameras", each naming its site, the users who may
 * steer it, the flood station whose last level it shows and its preset points), the video platform
 * ("videoservers"), which also answers as the Dahua platform that the DPSDK stand-in logs in to; PTZ
 * and preset commands sent to Hikvision cameras are kept in "ptzcommands".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class VideoRoutes {
    private static final String[] SITE_COLUMNS = {"编号", "站点名称", "所在乡镇", "视频类型", "摄像头数"};
    private static final String[] CAMERA_COLUMNS = {"编号", "权限", "名称", "站点", "所在乡镇", "经度", "纬度", "安装位置",
            "品牌", "状态", "通道名称", "通道编码", "设备编码", "实时水位", "排序", "设备类别", "监控点编码"};

    private VideoRoutes() {
    }

    static void register(BackendServer server) {
        final Store store = server.store;
        String base = LoginRoutes.BASE + "/api/spxx";
        server.route(base + "/spxxType.do", req -> {
            JsonArray rows = FocusRoutes.table("编号", "类型");
            for (JsonObject type : store.all("videotypes")) {
                rows.add(FocusRoutes.row(type.get("id").getAsString(), type.get("name").getAsString()));
            }
            return answer(rows);
        });
        // Sites of a type in an area (szxz: area code prefix), by name part or station, one page.
        server.route(base + "/spxx.do", req -> {
            List<JsonObject> sites = new ArrayList<>();
            for (JsonObject site : server.matching("videostations", req, "szxz", "vname")) {
                if (site.get("szxz").getAsString().startsWith(req.get("szxz", ""))
                        && site.get("vname").getAsString().contains(req.get("vname", ""))) {
                    sites.add(site);
                }
            }
            int size = Integer.parseInt(req.get("rows", "20"));
            int from = Math.min(sites.size(), (Integer.parseInt(req.get("page", "1")) - 1) * size);
            JsonArray rows = FocusRoutes.table(SITE_COLUMNS);
            for (JsonObject site : sites.subList(from, Math.min(sites.size(), from + size))) {
                JsonObject type = store.find("videotypes", "id", site.get("type").getAsString());
                rows.add(FocusRoutes.row(site.get("id").getAsString(), site.get("vname").getAsString(), site.get("xzmc").getAsString(),
                        type == null ? "" : type.get("name").getAsString(), String.valueOf(cameras(store, site.get("id").getAsString()).size())));
            }
            rows.add(FocusRoutes.row(SITE_COLUMNS[0]));
            JsonObject answer = answer(rows);
            JsonObject platform = store.all("videoservers").get(0);
            JsonObject login = new JsonObject();
            for (String field : new String[]{"ip", "port", "user", "password"}) {
                login.add(field, platform.get(field));
            }
            answer.add("server", login);
            return answer;
        });
        // The cameras of one site (type = site id); spqx "0" lets the user steer the camera, "1" only watch.
        server.route(base + "/spxxByType.do", req -> {
            JsonArray rows = FocusRoutes.table(CAMERA_COLUMNS);
            JsonObject site = store.find("videostations", "id", req.get("type", ""));
            for (JsonObject camera : cameras(store, req.get("type", ""))) {
                String level = FloodRoutes.latestLevel(store, FocusRoutes.text(camera, "stcd"));
                String water = level == null ? "-1" : level;
                boolean steers = camera.getAsJsonArray("control").contains(new JsonPrimitive(req.get("userid", "")));
                rows.add(FocusRoutes.row(camera.get("id").getAsString(), steers ? "0" : "1", camera.get("vname").getAsString(),
                        site.get("vname").getAsString(), site.get("xzmc").getAsString(), FocusRoutes.text(camera, "lgtd"), FocusRoutes.text(camera, "lttd"),
                        FocusRoutes.text(camera, "place"), FocusRoutes.text(camera, "brand"), "", site.get("vname").getAsString() + ":" + camera.get("vname").getAsString(),
                        camera.get("chnid").getAsString(), camera.get("chnid").getAsString().split("\\$")[0], water,
                        String.valueOf(rows.size()), camera.get("sblb").getAsString(), FocusRoutes.text(camera, "indexcode")));
            }
            rows.add(FocusRoutes.row(CAMERA_COLUMNS[0], CAMERA_COLUMNS[1]));
            return answer(rows);
        });
        server.route(base + "/presets.do", req -> {
            JsonObject camera = hikCamera(store, req);
            if (camera == null) {
                return hikFail();
            }
            JsonObject data = new JsonObject();
            data.add("list", camera.getAsJsonArray("presets"));
            data.addProperty("total", camera.getAsJsonArray("presets").size());
            return hikOk(data);
        });
        server.route(base + "/rtsp.do", req -> streamUrl(store, req, "/openUrl/"));
        server.route(base + "/talk.do", req -> streamUrl(store, req, "/talkUrl/"));
        server.route(base + "/ctl.do", req -> {
            if (hikCamera(store, req) == null) {
                return hikFail();
            }
            JsonObject command = new JsonObject();
            for (String field : new String[]{"cameraIndexCode", "action", "command", "speed", "presetIndex"}) {
                command.addProperty(field, req.get(field, ""));
            }
            command.addProperty("userid", store.find("users", "sid", req.headers.getOrDefault("sid", "")) == null ? ""
                    : store.find("users", "sid", req.headers.get("sid")).get("userid").getAsString());
            store.all("ptzcommands").add(command);
            return hikOk(null);
        });
        // The Dahua video platform (DPSDK): a login at the address and port of the "videoservers"
        // record with its account opens a session, and a session reads the device list: one
        // channel per stored camera, online (1) unless the camera says "online": false, of device
        // type 1 unless it gives "devtype", with its preset points.
        final Set<String> sessions = ConcurrentHashMap.newKeySet();
        server.route("/dpsdk/login", req -> {
            JsonObject platform = store.all("videoservers").get(0);
            JsonObject answer = new JsonObject();
            if ((FocusRoutes.text(platform, "ip") + ":" + FocusRoutes.text(platform, "port")).equals(req.headers.get("host"))
                    && FocusRoutes.text(platform, "user").equals(req.get("user"))
                    && FocusRoutes.text(platform, "password").equals(req.get("password"))) {
                String session = store.newId();
                sessions.add(session);
                answer.addProperty("session", session);
            }
            return answer;
        });
        server.route("/dpsdk/devices", req -> {
            JsonObject answer = new JsonObject();
            if (!sessions.contains(req.get("session", ""))) {
                return answer;
            }
            JsonArray channels = new JsonArray();
            for (JsonObject camera : store.all("cameras")) {
                JsonObject channel = new JsonObject();
                channel.add("id", camera.get("chnid"));
                channel.add("name", camera.get("vname"));
                channel.addProperty("status", camera.has("online") && !camera.get("online").getAsBoolean() ? 0 : 1);
                channel.addProperty("devtype", camera.has("devtype") ? camera.get("devtype").getAsInt() : 1);
                JsonArray presets = new JsonArray();
                for (JsonElement stored : camera.has("presets") ? camera.getAsJsonArray("presets") : new JsonArray()) {
                    JsonObject preset = new JsonObject();
                    preset.add("code", stored.getAsJsonObject().get("presetPointIndex"));
                    preset.add("name", stored.getAsJsonObject().get("presetPointName"));
                    presets.add(preset);
                }
                channel.add("presets", presets);
                channels.add(channel);
            }
            answer.add("channels", channels);
            return answer;
        });
    }

    private static List<JsonObject> cameras(Store store, String site) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject camera : store.all("cameras")) {
            if (camera.get("site").getAsString().equals(site)) {
                out.add(camera);
            }
        }
        return out;
    }

    private static JsonObject hikCamera(Store store, BackendServer.Req req) {
        JsonObject camera = store.find("cameras", "indexcode", req.get("cameraIndexCode", ""));
        return camera != null && "1".equals(camera.get("sblb").getAsString()) ? camera : null;
    }

    /** The preview or talk address of a Hikvision camera on the platform's media server. */
    private static JsonObject streamUrl(Store store, BackendServer.Req req, String path) {
        JsonObject camera = hikCamera(store, req);
        if (camera == null) {
            return hikFail();
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", "rtsp://" + store.all("videoservers").get(0).get("media").getAsString() + path + camera.get("indexcode").getAsString());
        return hikOk(data);
    }

    /** The answer shape of the Hikvision platform: code "0" and the data. */
    private static JsonObject hikOk(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("msg", "success");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject hikFail() {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0x02b00001");
        answer.addProperty("msg", "监控点不存在");
        return answer;
    }

    private static JsonObject answer(JsonArray rows) {
        JsonObject answer = BackendServer.ok();
        answer.add("rows", rows);
        return answer;
    }
}
