/*
 * Turns an HTTP response body into a T for request callbacks and shows toast messages on failure.
 * parseNetworkResponse reads the body as JSON and checks its integer result field. Only when
 * result is 1 does it return either the raw text or a Gson mapping of the whole body; every other
 * outcome throws, using the data field as the message when result is 0. onError then decides what
 * to tell the user from the HTTP status, the exception text or the network state.
 */
package cn.veldavo.cx_waterplatform.callback;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import cn.archerlee.networkstate.NetWorkUtil;
import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.utils.OkLogger;
import cn.archerlee.okhttputils.utils.OkToast;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class JsonCallback<T> extends EncryptCallback<T> {

    /**
     * Only one of clazz and type is set, depending on which constructor ran. type allows generic
     * targets such as a parameterized list, which a Class cannot express.
     */
    private Class<T> clazz;
    private Type type;

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    /**
     * 解析网络返回的 response 对象，生成回调中需要的数据对象
     */
    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        // An OkHttp body can be read only once, so the string is kept and reused for both the
        // status check and the mapping.
        String responseData = response.body().string();
        // An empty body returns null instead of failing in the JSONObject parse.
        if (TextUtils.isEmpty(responseData)) return null;

        JSONObject jsonObject = new JSONObject(responseData);
        String msg = jsonObject.optString("data", "");
        // A missing result field defaults to 0, so it is treated as a failure and its data text
        // becomes the exception message.
        int code = jsonObject.optInt("result", 0); //返回状态码
        Log.i("dskdsk",msg+"====="+code);
        switch (code) {
            case 0:
                throw new IllegalStateException(msg);
            case 1:
                // Gson maps the whole body, not just the data field, so T must model the top-level
                // JSON object. Requesting String returns the raw body unchanged.
                if (clazz == String.class) return (T) responseData;
                else if (clazz != null) return new Gson().fromJson(responseData, clazz);
                else if (type != null) return new Gson().fromJson(responseData, type);
                else return null;
            // Only shows a toast, then breaks out to the generic throw below, so parsing still
            // ends with an exception.
            case 2://登录信息校验失败
                Log.i("hfgffdg","登录信息校验失败！");
                OkToast.showShort("登录信息校验失败！");
                break;
            default:
                break;
        }
        throw new IllegalStateException("不知道什么乱七八糟的错误");
    }

    @Override
    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
        super.onError(isFromCache, call, response, e);

        // A non-null response means the server answered. A non-200 status shows the HTTP code and
        // message, while 200 shows the exception text, such as the data message thrown for result
        // 0.
        if (response != null) {
            if (response.code() != 200)
                OkToast.showShort("HTTP " + response.code() + "  " + response.message());
            else
                OkToast.showShort(e.getMessage());
        } else if (NetWorkUtil.isNetworkAvailable(OkHttpUtils.getContext())) {
            // With no response but a working network, the failure is only logged, not shown to the
            // user.
            OkLogger.e("请求超时，或者用户取消了该次请求");
        } else {
            OkToast.showShort(NetWorkUtil.getNetWorkName(OkHttpUtils.getContext()));
        }
    }
}
