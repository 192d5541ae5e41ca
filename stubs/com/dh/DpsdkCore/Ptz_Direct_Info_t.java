/* Stand-in for the Dahua DPSDK's Ptz_Direct_Info_t (not served by any registry): pan/tilt direction command. */
package com.dh.DpsdkCore;

public class Ptz_Direct_Info_t {
    public byte[] szCameraId = new byte[64];
    public boolean bStop;
    public int nDirect;
    public int nStep;
}
