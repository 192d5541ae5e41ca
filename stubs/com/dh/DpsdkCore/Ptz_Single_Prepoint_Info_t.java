/* Stand-in for the Dahua DPSDK's Ptz_Single_Prepoint_Info_t (not served by any registry): one preset point (code and UTF-8 name). */
package com.dh.DpsdkCore;

public class Ptz_Single_Prepoint_Info_t {
    public int nCode;
    public byte[] szName = new byte[64];
}
