/* Stand-in for the Dahua DPSDK's Ptz_Operation_Info_t (not served by any registry): zoom/focus/iris command. */
package com.dh.DpsdkCore;

public class Ptz_Operation_Info_t {
    public byte[] szCameraId = new byte[64];
    public boolean bStop;
    public int nOperation;
    public int nStep;
}
