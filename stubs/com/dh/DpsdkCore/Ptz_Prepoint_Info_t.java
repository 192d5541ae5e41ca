/* Stand-in for the Dahua DPSDK's Ptz_Prepoint_Info_t (not served by any registry): preset list of a camera, filled by DPSDK_QueryPrePoint. */
package com.dh.DpsdkCore;

public class Ptz_Prepoint_Info_t {
    public static final int MAX_POINTS = 256;

    public byte[] szCameraId = new byte[64];
    public int nCount;
    public Ptz_Single_Prepoint_Info_t[] pPoints = new Ptz_Single_Prepoint_Info_t[MAX_POINTS];

    public Ptz_Prepoint_Info_t() {
        for (int i = 0; i < pPoints.length; i++) {
            pPoints[i] = new Ptz_Single_Prepoint_Info_t();
        }
    }
}
