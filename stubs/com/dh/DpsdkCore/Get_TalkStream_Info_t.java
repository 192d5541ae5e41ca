/* Stand-in for the Dahua DPSDK's Get_TalkStream_Info_t (not served by any registry): voice-talk request. */
package com.dh.DpsdkCore;

public class Get_TalkStream_Info_t {
    public byte[] szCameraId = new byte[64];
    public int nAudioType;
    public int nBitsType;
    public int nSampleType;
    public int nTalkType;
    public int nTransType;
}
