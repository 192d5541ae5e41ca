/* Stand-in for the Dahua DPSDK's Get_RealStream_Info_t (not served by any registry): real-time stream request. */
package com.dh.DpsdkCore;

public class Get_RealStream_Info_t {
    public byte[] szCameraId = new byte[64];
    public int nMediaType;
    public int nRight;
    public int nStreamType;
    public int nTransType;
}
