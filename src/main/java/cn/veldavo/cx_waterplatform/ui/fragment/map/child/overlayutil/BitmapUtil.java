package cn.veldavo.cx_waterplatform.ui.fragment.map.child.overlayutil;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

import cn.veldavo.cx_waterplatform.R;

/**
 * Start and end icons of a drawn track, made once by init().
 */
public class BitmapUtil {

    public static BitmapDescriptor bmStart;
    public static BitmapDescriptor bmEnd;

    public static void init() {
        bmStart = BitmapDescriptorFactory.fromResource(R.mipmap.map_start);
        bmEnd = BitmapDescriptorFactory.fromResource(R.mipmap.map_end);
    }
}
