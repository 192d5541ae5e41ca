/* Stand-in for the Dahua DPSDK's Return_Value_Info_t (not served by any registry): the out-value of a core call. */
package com.dh.DpsdkCore;

public class Return_Value_Info_t {
    public int nReturnValue;
}
