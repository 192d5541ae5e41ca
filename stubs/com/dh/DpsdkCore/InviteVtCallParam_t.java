/* Stand-in for the Dahua DPSDK's InviteVtCallParam_t (not served by any registry): a video-talk invitation; the app reads no field of it. */
package com.dh.DpsdkCore;

public class InviteVtCallParam_t {
}
