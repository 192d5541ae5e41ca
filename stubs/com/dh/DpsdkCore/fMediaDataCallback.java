/* Stand-in for the Dahua DPSDK's media data callback (not served by any registry). */
package com.dh.DpsdkCore;

public interface fMediaDataCallback {
    void invoke(int nPDLLHandle, int nSeq, int nMediaType, byte[] szNodeId, int nParamVal, byte[] szData, int nDataLen);
}
