/* Stand-in for the Dahua DPSDK's Audio_Fun_Info_t (not served by any registry): the core's audio sink (opaque callback and user value). */
package com.dh.DpsdkCore;

public class Audio_Fun_Info_t {
    public long pCallBackFun;
    public long pUserParam;
}
