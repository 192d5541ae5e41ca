/* Stand-in for the Dahua DPSDK's platform status callback (not served by any registry). */
package com.dh.DpsdkCore;

public interface fDPSDKStatusCallback {
    void invoke(int nPDLLHandle, int nStatus);
}
