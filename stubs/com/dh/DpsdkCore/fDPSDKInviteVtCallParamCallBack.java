/* Stand-in for the Dahua DPSDK's video-talk invitation callback (not served by any registry). */
package com.dh.DpsdkCore;

public interface fDPSDKInviteVtCallParamCallBack {
    void invoke(int nPDLLHandle, InviteVtCallParam_t info);
}
