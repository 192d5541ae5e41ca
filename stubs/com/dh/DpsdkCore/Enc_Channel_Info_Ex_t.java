/* Stand-in for the Dahua DPSDK's Enc_Channel_Info_Ex_t (not served by any registry): channel info out-structure; the app reads no field of it. */
package com.dh.DpsdkCore;

public class Enc_Channel_Info_Ex_t {
}
