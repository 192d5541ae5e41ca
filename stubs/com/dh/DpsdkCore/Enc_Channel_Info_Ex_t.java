/* Stand-in for the Dahua DPSDK's Enc_Channel_Info_Ex_t (not served by any registry): channel info out-structure (the channel's UTF-8 name). */
package com.dh.DpsdkCore;

public class Enc_Channel_Info_Ex_t {
    public byte[] szName = new byte[64];
}
