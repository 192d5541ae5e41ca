/*
 * Bridges the DPSDK NVR channel-status callback to an app-level listener. setDpSdk_NvrCallback
 * stores the listener, wraps it in an SDK callback held in a static field, and registers that
 * callback with WPApp.instance's SDK handle, so WPApp must be set up before the call.
 */
package cn.veldavo.cx_waterplatform.utils;

import cn.veldavo.cx_waterplatform.WPApp;

import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.fDPSDKNVRChnlStatusCallback;

public class ValidateVideo {

	public static DpSdk_NvrCallBack callbackVideo;

	public interface DpSdk_NvrCallBack{
		void callBack(int nPDLLHandle,byte[] szChnlId,int nStatus);

	}

	public static void setDpSdk_NvrCallback(DpSdk_NvrCallBack callback){
		callbackVideo =callback;
		fNvrChnlStatusCallback = new fDPSDKNVRChnlStatusCallback(){
			@Override
			public void invoke(int nPDLLHandle, byte[] szChnlId, int nStatus) {
				callback.callBack(nPDLLHandle,szChnlId,nStatus);
			}
		};
		IDpsdkCore.DPSDK_SetDPSDKNVRChnlStatusCallback(WPApp.instance.getDpsdkCreatHandle(),fNvrChnlStatusCallback);
	}

	private static fDPSDKNVRChnlStatusCallback fNvrChnlStatusCallback = null;

}
