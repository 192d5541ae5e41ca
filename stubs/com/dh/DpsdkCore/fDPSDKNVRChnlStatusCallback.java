/* Stand-in for the Dahua DPSDK's NVR channel status callback (not served by any registry). */
package com.dh.DpsdkCore;

public interface fDPSDKNVRChnlStatusCallback {
    void invoke(int nPDLLHandle, byte[] szChnlId, int nStatus);
}
