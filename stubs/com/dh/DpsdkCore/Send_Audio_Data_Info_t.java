/* Stand-in for the Dahua DPSDK's Send_Audio_Data_Info_t (not served by any registry): one captured audio buffer for voice talk. */
package com.dh.DpsdkCore;

public class Send_Audio_Data_Info_t {
    public byte[] pData;
    public int nLen;
    public int nAudioType;
    public int nTalkBits;
    public int nSampleRate;
    public long pCallBackFun;
    public long pUserParam;

    public Send_Audio_Data_Info_t(int len) {
        pData = new byte[len];
        nLen = len;
    }
}
