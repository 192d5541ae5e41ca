/* Stand-in for the Dahua DPSDK's ring (incoming call) callback (not served by any registry). */
package com.dh.DpsdkCore;

public interface fDPSDKRingInfoCallBack {
    void invoke(int nPDLLHandle, RingInfo_t info);
}
