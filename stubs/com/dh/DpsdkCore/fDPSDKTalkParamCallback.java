/* Stand-in for the Dahua DPSDK's talk parameter callback (not served by any registry). */
package com.dh.DpsdkCore;

public interface fDPSDKTalkParamCallback {
    void invoke(int nPDLLHandle, int nAudioType, int nTransType, int nTalkBits, int nSampleRate, int nParam);
}
