/*
 * Test screen for Baidu location. It starts a LocationOption whose listener logs the address
 * fields, copies them into a Bundle and sends that Bundle to a Handler, which writes them into the
 * TextView. Passing the data through the Handler moves the UI update onto the main thread,
 * whatever thread delivers the location. Location updates stop in onDestroy.
 */
package cn.veldavo.cx_waterplatform.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.utils.LocationOption;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class TestBaiduLocationActivity extends AppCompatActivity {

    private LocationOption mLocationOption;
    private TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_baidu_location);
        tv = (TextView) findViewById(R.id.tv);
        // The listener receives each location fix, and startLocation below begins delivery.
        mLocationOption = new LocationOption(this, new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                Log.i("fdksfdks", "addrStr=" + bdLocation.getAddrStr() + "=city=" + bdLocation.getCity());
                Log.i("fdksfdks", "=city=" + bdLocation.getCity() + "=cityCode=" + bdLocation.getCityCode());
                Log.i("fdksfdks", "=district=" + bdLocation.getDistrict());

                Log.i("fdksfdks", "=street=" + bdLocation.getStreet() + "=streetNumber=" + bdLocation.getStreetNumber());

                // Only the data Bundle is set on the pooled message, so handleMessage reads the
                // fields back by the same keys used here.
                Message msg = Message.obtain();


                Bundle bundle = new Bundle();

                bundle.putString("addrStr", bdLocation.getAddrStr());
                bundle.putString("city", bdLocation.getCity());
                bundle.putString("cityCode", bdLocation.getCityCode());
                bundle.putString("district", bdLocation.getDistrict());
                bundle.putString("street", bdLocation.getStreet());
                bundle.putString("streetNumber", bdLocation.getStreetNumber());
                msg.setData(bundle);


                handler.sendMessage(msg);
            }

            // Hotspot messages are ignored.
            @Override
            public void onConnectHotSpotMessage(String strMsg, int iState) {

            }
        });
        mLocationOption.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocationOption.stopLocation();
    }


    /**
     * Created as a field while the activity is constructed on the main thread, so it is bound to
     * the main looper and handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String addr = bundle.getString("addrStr");
            String city = bundle.getString("city");
            String cityCode = bundle.getString("cityCode");
            String district = bundle.getString("district");
            String street = bundle.getString("street");
            String streetNumber = bundle.getString("streetNumber");

            // A missing key reads as null, and string concatenation shows it as the text "null".
            tv.setText("addrStr=" + addr + "\n=city=" + city + "=cityCode=" + cityCode + "\n=district=" + district + "\n=street=" + street + "=streetNumber=" + streetNumber);

        }
    };
}
