/* Stand-in for the Dahua DPSDK's RingInfo_t (not served by any registry): a call from the platform to the app. */
package com.dh.DpsdkCore;

public class RingInfo_t {
    public int callId;
}
