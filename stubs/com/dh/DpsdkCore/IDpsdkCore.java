/* Stand-in for the Dahua DPSDK core, com.dh.DpsdkCore.IDpsdkCore (not served by any registry).
 * The video platform is asked over HTTP at the address and port that DPSDK_Login is given (here the
 * JVM proxy setting points that address at the backend stand-in, which answers from its
 * "videoservers" and "cameras" records). DPSDK_Create hands out a handle. DPSDK_Login sends the
 * account to /dpsdk/login and keeps the session it gets: ERR_LOGIN_REFUSED when the platform
 * refuses the account, ERR_SERVER_UNREACHABLE when it can't be reached, ERR_INVALID_PARAM without
 * an address. DPSDK_LoadDGroupInfo reads the platform's device list (/dpsdk/devices: each
 * channel's id, name, status, device type and preset points); device type, channel status, channel
 * name, NVR channel status and presets answer from it, and so do streams, PTZ and preset calls,
 * which answer 0 for a listed channel. There is no camera: DPSDK_GetRealStream hands out a
 * sequence number and delivers no media, and no device talks (talk and audio calls answer
 * ERR_TALK_UNSUPPORTED). Before a login and after DPSDK_Logout, platform calls answer
 * ERR_NOT_LOGGED_IN; an id that is not listed gives ERR_INVALID_PARAM; a handle that DPSDK_Create
 * did not give (0 included) gives ERR_INVALID_HANDLE. DPSDK_GetDevIdByChnId computes the device
 * id from the channel id ("<device>$<unit>$<type>$<channel>"). All codes are 0 on success. */
package com.dh.DpsdkCore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class IDpsdkCore {
    public static final int ERR_INVALID_HANDLE = 1001;
    public static final int ERR_NOT_LOGGED_IN = 1002;
    public static final int ERR_SERVER_UNREACHABLE = 1003;
    public static final int ERR_INVALID_PARAM = 1004;
    public static final int ERR_LOGIN_REFUSED = 1005;
    public static final int ERR_TALK_UNSUPPORTED = 1006;

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Set<Integer> handles = new HashSet<>();
    private static final Map<Integer, Platform> logins = new HashMap<>();
    private static final Map<Integer, fDPSDKNVRChnlStatusCallback> nvrCallbacks = new HashMap<>();
    private static int nextHandle = 1;
    private static int nextSeq = 1;

    /** A logged-in platform: its address, the session and the channels of its device list by id. */
    private static class Platform {
        final String address;
        final String session;
        final Map<String, JSONObject> channels = new LinkedHashMap<>();
        final Set<Integer> streams = new HashSet<>();

        Platform(String address, String session) {
            this.address = address;
            this.session = session;
        }
    }

    private static synchronized boolean known(int handle) {
        return handles.contains(handle);
    }

    /** 0 for a known handle that is logged in, else the error code. */
    private static synchronized int loggedIn(int handle) {
        return !known(handle) ? ERR_INVALID_HANDLE : logins.containsKey(handle) ? 0 : ERR_NOT_LOGGED_IN;
    }

    /** The listed channel of that id, or null. */
    private static synchronized JSONObject channel(int handle, byte[] id) {
        Platform platform = logins.get(handle);
        return platform == null ? null : platform.channels.get(text(id));
    }

    /** A call on one channel: the handle must be logged in and the channel listed. */
    private static int channelCall(int handle, byte[] id) {
        int error = loggedIn(handle);
        return error != 0 ? error : channel(handle, id) != null ? 0 : ERR_INVALID_PARAM;
    }

    /** A local call: only the handle must be known. */
    private static int localCall(int handle) {
        return known(handle) ? 0 : ERR_INVALID_HANDLE;
    }

    private static String text(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, UTF8).trim();
    }

    private static void copy(String text, byte[] target) {
        byte[] bytes = text.getBytes(UTF8);
        int n = Math.min(bytes.length, target.length - 1);
        System.arraycopy(bytes, 0, target, 0, n);
        for (int i = n; i < target.length; i++) {
            target[i] = 0;
        }
    }

    /** Posts the form to the platform and reads its JSON answer. */
    private static JSONObject ask(String url, String form, int timeout) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        try {
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes(UTF8));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new JSONObject(new String(body.toByteArray(), UTF8));
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String text) throws IOException {
        return URLEncoder.encode(text, "UTF-8");
    }

    public static synchronized int DPSDK_Create(int nType, Return_Value_Info_t ret) {
        int handle = nextHandle++;
        handles.add(handle);
        ret.nReturnValue = handle;
        return 0;
    }

    public static synchronized int DPSDK_Destroy(int handle) {
        logins.remove(handle);
        nvrCallbacks.remove(handle);
        return handles.remove(handle) ? 0 : ERR_INVALID_HANDLE;
    }

    public static int DPSDK_Login(int handle, Login_Info_t info, int timeout) {
        if (!known(handle)) {
            return ERR_INVALID_HANDLE;
        }
        if (info == null || text(info.szIp).isEmpty() || info.nPort <= 0) {
            return ERR_INVALID_PARAM;
        }
        String address = "http://" + text(info.szIp) + ":" + info.nPort;
        try {
            JSONObject answer = ask(address + "/dpsdk/login", "user=" + encode(text(info.szUsername))
                    + "&password=" + encode(text(info.szPassword)), timeout);
            if (!answer.has("session")) {
                return ERR_LOGIN_REFUSED;
            }
            synchronized (IDpsdkCore.class) {
                logins.put(handle, new Platform(address, answer.getString("session")));
            }
            return 0;
        } catch (IOException | JSONException e) {
            return ERR_SERVER_UNREACHABLE;
        }
    }

    public static synchronized int DPSDK_Logout(int handle, int timeout) {
        int error = loggedIn(handle);
        logins.remove(handle);
        return error;
    }

    public static int DPSDK_SetDPSDKStatusCallback(int handle, fDPSDKStatusCallback callback) {
        return localCall(handle);
    }

    public static int DPSDK_SetRingCallback(int handle, fDPSDKRingInfoCallBack callback) {
        return localCall(handle);
    }

    public static int DPSDK_SetVtCallInviteCallback(int handle, fDPSDKInviteVtCallParamCallBack callback) {
        return localCall(handle);
    }

    public static synchronized int DPSDK_SetDPSDKNVRChnlStatusCallback(int handle, fDPSDKNVRChnlStatusCallback callback) {
        nvrCallbacks.put(handle, callback);
        return localCall(handle);
    }

    public static int DPSDK_SetDPSDKTalkParamCallback(int handle, fDPSDKTalkParamCallback callback) {
        return localCall(handle);
    }

    public static int DPSDK_LoadDGroupInfo(int handle, Return_Value_Info_t ret, int timeout) {
        int error = loggedIn(handle);
        if (error != 0) {
            return error;
        }
        Platform platform;
        synchronized (IDpsdkCore.class) {
            platform = logins.get(handle);
        }
        try {
            JSONObject answer = ask(platform.address + "/dpsdk/devices", "session=" + encode(platform.session), timeout);
            if (!answer.has("channels")) {
                return ERR_NOT_LOGGED_IN;
            }
            JSONArray channels = answer.getJSONArray("channels");
            synchronized (IDpsdkCore.class) {
                platform.channels.clear();
                for (int i = 0; i < channels.length(); i++) {
                    platform.channels.put(channels.getJSONObject(i).getString("id"), channels.getJSONObject(i));
                }
            }
            ret.nReturnValue = channels.length();
            return 0;
        } catch (IOException | JSONException e) {
            return ERR_SERVER_UNREACHABLE;
        }
    }

    public static int DPSDK_GetChannelInfoById(int handle, byte[] szCameraId, Enc_Channel_Info_Ex_t info) {
        int error = channelCall(handle, szCameraId);
        if (error == 0) {
            copy(channel(handle, szCameraId).optString("name"), info.szName);
        }
        return error;
    }

    public static int DPSDK_GetDevIdByChnId(int handle, byte[] szChnId, byte[] szDevId) {
        if (!known(handle)) {
            return ERR_INVALID_HANDLE;
        }
        String chnId = text(szChnId);
        int cut = chnId.indexOf('$');
        if (cut <= 0) {
            return ERR_INVALID_PARAM;
        }
        copy(chnId.substring(0, cut), szDevId);
        return 0;
    }

    /** The listed channels of one device, whose ids start with "<device>$". */
    private static synchronized Map<String, JSONObject> deviceChannels(int handle, byte[] szDevId) {
        Map<String, JSONObject> out = new LinkedHashMap<>();
        String prefix = text(szDevId) + "$";
        for (Map.Entry<String, JSONObject> channel : logins.get(handle).channels.entrySet()) {
            if (channel.getKey().startsWith(prefix)) {
                out.put(channel.getKey(), channel.getValue());
            }
        }
        return out;
    }

    public static int DPSDK_GetDeviceTypeByDevId(int handle, byte[] szDevId, Return_Value_Info_t ret) {
        int error = loggedIn(handle);
        if (error != 0) {
            return error;
        }
        Map<String, JSONObject> channels = deviceChannels(handle, szDevId);
        if (channels.isEmpty()) {
            return ERR_INVALID_PARAM;
        }
        ret.nReturnValue = channels.values().iterator().next().optInt("devtype");
        return 0;
    }

    public static int DPSDK_QueryNVRChnlStatus(int handle, byte[] szDevId, int timeout) {
        int error = loggedIn(handle);
        if (error != 0) {
            return error;
        }
        Map<String, JSONObject> channels = deviceChannels(handle, szDevId);
        if (channels.isEmpty()) {
            return ERR_INVALID_PARAM;
        }
        fDPSDKNVRChnlStatusCallback callback;
        synchronized (IDpsdkCore.class) {
            callback = nvrCallbacks.get(handle);
        }
        for (Map.Entry<String, JSONObject> channel : channels.entrySet()) {
            if (callback != null) {
                callback.invoke(handle, channel.getKey().getBytes(UTF8), channel.getValue().optInt("status"));
            }
        }
        return 0;
    }

    public static int DPSDK_GetChannelStatus(int handle, byte[] szChnId, Return_Value_Info_t ret) {
        int error = channelCall(handle, szChnId);
        if (error == 0) {
            ret.nReturnValue = channel(handle, szChnId).optInt("status");
        }
        return error;
    }

    public static int DPSDK_GetRealStream(int handle, Return_Value_Info_t ret, Get_RealStream_Info_t info,
                                          fMediaDataCallback callback, int timeout) {
        int error = channelCall(handle, info.szCameraId);
        if (error == 0) {
            synchronized (IDpsdkCore.class) {
                ret.nReturnValue = nextSeq++;
                logins.get(handle).streams.add(ret.nReturnValue);
            }
        }
        return error;
    }

    public static synchronized int DPSDK_CloseRealStreamBySeq(int handle, int nSeq, int timeout) {
        int error = loggedIn(handle);
        return error != 0 ? error : logins.get(handle).streams.remove(nSeq) ? 0 : ERR_INVALID_PARAM;
    }

    public static int DPSDK_PtzCameraOperation(int handle, Ptz_Operation_Info_t info, int timeout) {
        return channelCall(handle, info.szCameraId);
    }

    public static int DPSDK_PtzDirection(int handle, Ptz_Direct_Info_t info, int timeout) {
        return channelCall(handle, info.szCameraId);
    }

    public static int DPSDK_PtzPrePointOperation(int handle, Ptz_Prepoint_Operation_Info_t info, int timeout) {
        return channelCall(handle, info.szCameraId);
    }

    public static int DPSDK_QueryPrePoint(int handle, Ptz_Prepoint_Info_t info, int timeout) {
        int error = channelCall(handle, info.szCameraId);
        if (error == 0) {
            JSONArray presets = channel(handle, info.szCameraId).optJSONArray("presets");
            info.nCount = 0;
            for (int i = 0; presets != null && i < presets.length() && i < info.pPoints.length; i++) {
                JSONObject preset = presets.optJSONObject(i);
                info.pPoints[i].nCode = preset.optInt("code");
                copy(preset.optString("name"), info.pPoints[i].szName);
                info.nCount++;
            }
        }
        return error;
    }

    /** Talk and audio: no device here talks. */
    private static int talkCall(int handle) {
        int error = loggedIn(handle);
        return error != 0 ? error : ERR_TALK_UNSUPPORTED;
    }

    public static int DPSDK_SendAudioData(int handle, Send_Audio_Data_Info_t info) {
        return talkCall(handle);
    }

    public static int DPSDK_GetTalkStream(int handle, Return_Value_Info_t ret, Get_TalkStream_Info_t info,
                                          fMediaDataCallback callback, int timeout) {
        return talkCall(handle);
    }

    public static int DPSDK_GetSdkAudioCallbackInfo(int handle, Audio_Fun_Info_t info) {
        return talkCall(handle);
    }

    public static int DPSDK_CloseTalkStreamByCameralId(int handle, byte[] szCameraId, int timeout) {
        return talkCall(handle);
    }
}
