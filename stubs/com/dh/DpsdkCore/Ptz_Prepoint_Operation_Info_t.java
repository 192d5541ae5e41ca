/* Stand-in for the Dahua DPSDK's Ptz_Prepoint_Operation_Info_t (not served by any registry): go-to/set preset command. */
package com.dh.DpsdkCore;

public class Ptz_Prepoint_Operation_Info_t {
    public byte[] szCameraId = new byte[64];
    public int nCmd;
    public Ptz_Single_Prepoint_Info_t pPoints = new Ptz_Single_Prepoint_Info_t();
}
