/*
 * Static lookups that turn a map point's type code into a marker icon, a readable label or another
 * code. The icon and label switches share most of their string codes, and each falls back to a
 * default for codes it does not list. getTextBitmap renders a text label into a marker bitmap. A
 * null code passed to any of the String switches throws NullPointerException, because a String
 * switch calls hashCode.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;

public class SelectMapIconUtils {
    /**
     * Unknown codes fall back to the same icon as "01". "81", "82" and "81082" share one icon.
     */
    public static BitmapDescriptor switchImgType(String declaredtpcd) {
        BitmapDescriptor bitmap = null;
        switch (declaredtpcd) {
            case "01":
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.hl);
                break;
            case "02":
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.sk);
                break;
            case "83":
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.yq);
                break;
            case "12":
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.bz);
                break;
            case "23":
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.pwk);
                break;
            case "21":
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.qsk);
                break;
            case "09":
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.sz);
                break;
            case "81":
            case "82":
            case "81082":
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.syd);
                break;
            case "04":
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.df);
                break;
            case "61":
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.sc);
                break;
            case "15":
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.jdj);
                break;
            case "24":
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.dy);
                break;
            case "6465":
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.spz);
                break;
            default:
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.hl);
                break;
        }
        return bitmap;

    }


    /**
     * The default is created up front, so "0" and any unlisted code give the same bitmap; the "0"
     * case simply creates it again.
     */
    public static BitmapDescriptor switchMessageImage(String markerType) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_point_wenzi);
        switch (markerType) {
            case "0":
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_point_wenzi);
                break;
            case "1":
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_point_picture);
                break;
            case "2":
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_point_video);
                break;
            case "3":
                bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.map_point_yuyin);
                break;
            default:
                break;
        }
        return bitmap;
    }
    public static BitmapDescriptor getTextBitmap(String text,Context context) {
        // Inflating with no parent discards the root's layout params; fromView then renders the
        // view as laid out on its own.
        View inflate = LayoutInflater.from(context).inflate(R.layout.map_text_layout, null);
        TextView view= (TextView) inflate.findViewById(R.id.text);
        view.setText(text);
        return BitmapDescriptorFactory.fromView(inflate);
    }
    /**
     * Shares codes with switchImgType, but "04" and "61" have icons there and get "其他" here, as do
     * unlisted codes.
     */
    public static String switchTextType(String type) {
        String typeName = "";
        switch (type) {
            case "01":
                typeName = "河流";
                break;
            case "02":
                typeName = "水库";
                break;
            case "83":
                typeName = "雨情站";
                break;
            case "12":
                typeName = "泵站";
                break;
            case "23":
                typeName = "排污口";
                break;
            case "21":
                typeName = "取水口";
                break;
            case "09":
                typeName = "水闸";
                break;
            case "81":
            case "82":
            case "81082":
                typeName = "水情站";
                break;
            case "15":
                typeName = "机电井";
                break;
            case "24":
                typeName = "堤垸";
                break;
            case "6465":
                typeName = "视频点";
                break;
            default:
                typeName = "其他";
                break;
        }
        return typeName;
    }
    /**
     * Takes an int, so a string code such as "01" arrives as 1 and maps to "8". Most cases return
     * another numeric code, for example 21 returns "16". The 6465, 81/82/81082 and 83 cases return
     * the same Chinese labels as switchTextType, and 22 appears only in this switch.
     */
    public static String switchFileType(int type) {
        String typeName="";
        switch (type) {
            case 1:
                typeName = "8";
                break;
            case 2:
                typeName = "7";
                break;
            case 4:
                typeName = "9";
                break;
            case 24:
                typeName = "18";
                break;
            case 21:
                typeName = "16";
                break;
            case 9:
                typeName = "11";
                break;
            case 15:
                typeName = "10";
                break;
            case 12:
                typeName = "13";
                break;
            case 22:
                typeName = "12";
                break;
            case 23:
                typeName = "15";
                break;
            case 6465:
                typeName = "视频点";
                break;
            case 81:
            case 82:
            case 81082:
                typeName = "水情站";
                break;
            case 83:
                typeName = "雨情站";
                break;
            default:
                typeName = "其他";
                break;
        }
        return typeName;
    }

}
