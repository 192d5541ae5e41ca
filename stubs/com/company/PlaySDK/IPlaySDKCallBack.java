/* Stand-in for the Dahua PlaySDK's callback holder, com.company.PlaySDK.IPlaySDKCallBack (not served by any registry). */
package com.company.PlaySDK;

public interface IPlaySDKCallBack {

    /** Receives captured audio buffers from PLAYOpenAudioRecord. */
    interface pCallFunction {
        void invoke(byte[] data, int length, long stamp);
    }
}
