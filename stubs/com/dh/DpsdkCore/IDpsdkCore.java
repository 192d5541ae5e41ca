/* Stand-in for the Dahua DPSDK core, com.dh.DpsdkCore.IDpsdkCore (not served by any registry).
 * No video platform server and no camera exist here. DPSDK_Create hands out a handle; DPSDK_Login
 * answers ERR_SERVER_UNREACHABLE (ERR_INVALID_PARAM without an address), so nothing is ever logged
 * in: calls that need the platform (group info, device type, channel status, streams, PTZ, presets,
 * talk, audio) answer ERR_NOT_LOGGED_IN and leave their out-structures untouched, and a handle that
 * DPSDK_Create did not give (0 included) answers ERR_INVALID_HANDLE. DPSDK_GetDevIdByChnId computes
 * the device id from the channel id ("<device>$<unit>$<type>$<channel>"). All codes are 0 on success. */
package com.dh.DpsdkCore;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;

public class IDpsdkCore {
    public static final int ERR_INVALID_HANDLE = 1001;
    public static final int ERR_NOT_LOGGED_IN = 1002;
    public static final int ERR_SERVER_UNREACHABLE = 1003;
    public static final int ERR_INVALID_PARAM = 1004;

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Set<Integer> handles = new HashSet<>();
    private static int nextHandle = 1;

    private static synchronized boolean known(int handle) {
        return handles.contains(handle);
    }

    /** A platform call: the handle must be known, and no platform is ever logged in. */
    private static int platformCall(int handle) {
        return known(handle) ? ERR_NOT_LOGGED_IN : ERR_INVALID_HANDLE;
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

    public static synchronized int DPSDK_Create(int nType, Return_Value_Info_t ret) {
        int handle = nextHandle++;
        handles.add(handle);
        ret.nReturnValue = handle;
        return 0;
    }

    public static synchronized int DPSDK_Destroy(int handle) {
        return handles.remove(handle) ? 0 : ERR_INVALID_HANDLE;
    }

    public static int DPSDK_Login(int handle, Login_Info_t info, int timeout) {
        if (!known(handle)) {
            return ERR_INVALID_HANDLE;
        }
        if (info == null || text(info.szIp).isEmpty() || info.nPort <= 0) {
            return ERR_INVALID_PARAM;
        }
        return ERR_SERVER_UNREACHABLE;
    }

    public static int DPSDK_Logout(int handle, int timeout) {
        return localCall(handle);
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

    public static int DPSDK_SetDPSDKNVRChnlStatusCallback(int handle, fDPSDKNVRChnlStatusCallback callback) {
        return localCall(handle);
    }

    public static int DPSDK_SetDPSDKTalkParamCallback(int handle, fDPSDKTalkParamCallback callback) {
        return localCall(handle);
    }

    public static int DPSDK_LoadDGroupInfo(int handle, Return_Value_Info_t ret, int timeout) {
        return platformCall(handle);
    }

    public static int DPSDK_GetChannelInfoById(int handle, byte[] szCameraId, Enc_Channel_Info_Ex_t info) {
        return platformCall(handle);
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
        byte[] devId = chnId.substring(0, cut).getBytes(UTF8);
        int n = Math.min(devId.length, szDevId.length - 1);
        System.arraycopy(devId, 0, szDevId, 0, n);
        for (int i = n; i < szDevId.length; i++) {
            szDevId[i] = 0;
        }
        return 0;
    }

    public static int DPSDK_GetDeviceTypeByDevId(int handle, byte[] szDevId, Return_Value_Info_t ret) {
        return platformCall(handle);
    }

    public static int DPSDK_QueryNVRChnlStatus(int handle, byte[] szDevId, int timeout) {
        return platformCall(handle);
    }

    public static int DPSDK_GetChannelStatus(int handle, byte[] szChnId, Return_Value_Info_t ret) {
        return platformCall(handle);
    }

    public static int DPSDK_GetRealStream(int handle, Return_Value_Info_t ret, Get_RealStream_Info_t info,
                                          fMediaDataCallback callback, int timeout) {
        return platformCall(handle);
    }

    public static int DPSDK_CloseRealStreamBySeq(int handle, int nSeq, int timeout) {
        return platformCall(handle);
    }

    public static int DPSDK_PtzCameraOperation(int handle, Ptz_Operation_Info_t info, int timeout) {
        return platformCall(handle);
    }

    public static int DPSDK_PtzDirection(int handle, Ptz_Direct_Info_t info, int timeout) {
        return platformCall(handle);
    }

    public static int DPSDK_PtzPrePointOperation(int handle, Ptz_Prepoint_Operation_Info_t info, int timeout) {
        return platformCall(handle);
    }

    public static int DPSDK_QueryPrePoint(int handle, Ptz_Prepoint_Info_t info, int timeout) {
        return platformCall(handle);
    }

    public static int DPSDK_SendAudioData(int handle, Send_Audio_Data_Info_t info) {
        return platformCall(handle);
    }

    public static int DPSDK_GetTalkStream(int handle, Return_Value_Info_t ret, Get_TalkStream_Info_t info,
                                          fMediaDataCallback callback, int timeout) {
        return platformCall(handle);
    }

    public static int DPSDK_GetSdkAudioCallbackInfo(int handle, Audio_Fun_Info_t info) {
        return platformCall(handle);
    }

    public static int DPSDK_CloseTalkStreamByCameralId(int handle, byte[] szCameraId, int timeout) {
        return platformCall(handle);
    }
}
