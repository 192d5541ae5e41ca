/*
 * Shows a weather table that is fetched over HTTP for one sqlid, as a header plus five selectable
 * list rows. newInstance puts the id into the arguments, onCreate reads it back, and onCreateView
 * inflates the layout, binds the views and starts the request. The response callback fills the
 * header and every row from data row 1, picks a background, keeps the bean, and then calls tab to
 * select row 3. Later taps on a row container go through setClicks and tab into switchContent.
 * switchContent redraws the header, the highlight and the background from the kept bean, using
 * selectImg for icons and setWeatherImg for backgrounds. onDestroyView cancels the tagged request
 * and then unbinds the views.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.request.GetRequest;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.WeatherBean;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.utils.WPUtils;

import com.bumptech.glide.Glide;

import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class WeatherFM extends SwipeBackFragment {
    /**
     * Argument key under which newInstance stores the id. Despite its name it carries the value
     * sent as sqlid, not a title.
     */
    private static final String TITLE = "TITLE";
    /**
     * Sent as the sqlid parameter in getWeather. It is also compared with "903" in switchContent
     * and setWeatherContent to choose which column fills weatherContentTv. It stays "903" only
     * when the fragment has no arguments. If arguments exist without the key, getString returns
     * null and the comparisons take the non-"903" branch.
     */
    private String id = "903";



    /**
     * These fields are filled by WeatherFM$$ViewBinder during ButterKnife.bind in onCreateView and
     * nulled in onDestroyView. They are package-private so that the binder can assign them.
     */
    @Bind(R.id.weather_content_tv)
    TextView weatherContentTv;
    @Bind(R.id.weather_content_img)
    ImageView weatherContentImg;
    @Bind(R.id.weather_content_type)
    TextView weatherContentType;



    @Bind(R.id.weather_content_wind)
    TextView weatherContentWind;
    @Bind(R.id.weather_content_address)
    TextView weatherContentAddress;
    @Bind(R.id.weather_content_time)
    TextView weatherContentTime;
    @Bind(R.id.weather_bg)
    ImageView weatherBg;
    /**
     * Each list row has an icon, a wind text, an address text and a clickable container. Data rows
     * map to the groups in this order: 1 to cs, 2 to ly, 3 to nx, 4 to wc, 5 to csx, both when the
     * rows are filled and when tab selects one.
     */
    @Bind(R.id.weather_content_ly_cs_img)
    ImageView weatherContentLyCsImg;
    @Bind(R.id.weather_content_ly_cs_wind)
    TextView weatherContentLyCsWind;
    @Bind(R.id.weather_content_ly_cs_address)
    TextView weatherContentLyCsAddress;
    @Bind(R.id.weather_content_ly_cs)
    LinearLayout weatherContentLyCs;
    @Bind(R.id.weather_content_ly_ly_img)
    ImageView weatherContentLyLyImg;
    @Bind(R.id.weather_content_ly_ly_wind)
    TextView weatherContentLyLyWind;
    @Bind(R.id.weather_content_ly_ly_address)
    TextView weatherContentLyLyAddress;
    @Bind(R.id.weather_content_ly_ly)
    LinearLayout weatherContentLyLy;
    @Bind(R.id.weather_content_ly_nx_img)
    ImageView weatherContentLyNxImg;
    @Bind(R.id.weather_content_ly_nx_wind)
    TextView weatherContentLyNxWind;
    @Bind(R.id.weather_content_ly_nx_address)
    TextView weatherContentLyNxAddress;
    @Bind(R.id.weather_content_ly_nx)
    LinearLayout weatherContentLyNx;
    @Bind(R.id.weather_content_ly_wc_img)
    ImageView weatherContentLyWcImg;
    @Bind(R.id.weather_content_ly_wc_wind)
    TextView weatherContentLyWcWind;
    @Bind(R.id.weather_content_ly_wc_address)
    TextView weatherContentLyWcAddress;
    @Bind(R.id.weather_content_ly_wc)
    LinearLayout weatherContentLyWc;
    @Bind(R.id.weather_content_ly_csx_img)
    ImageView weatherContentLyCsxImg;
    @Bind(R.id.weather_content_ly_csx_wind)
    TextView weatherContentLyCsxWind;
    @Bind(R.id.weather_content_ly_csx_address)
    TextView weatherContentLyCsxAddress;
    @Bind(R.id.weather_content_ly_csx)
    LinearLayout weatherContentLyCsx;




    /**
     * Response kept for later taps. It stays null until the first response arrives, and every tab
     * call passes it to switchContent.
     */
    private WeatherBean bean;


    /**
     * The id goes into the arguments Bundle rather than a field, so Android restores it when it
     * recreates the fragment. onCreate copies it back into id.
     */
    public static WeatherFM newInstance(String id) {
        Bundle args = new Bundle();
        WeatherFM fragment = new WeatherFM();
        args.putString(TITLE, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was created without arguments, and then the
        // default "903" is kept.
        Bundle args = getArguments();
        if (null != args) {
            id = args.getString(TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.c_fm_weather, container, false);
        // Binding must come before init, because the request callback writes into the bound
        // fields. bind fails if any of the 27 ids is missing from c_fm_weather.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Only starts the request, so every view shows its layout default until the response
        // arrives.
        getWeather();
    }

    /*请求数据*/
    private void getWeather() {
        // The request is tagged with this fragment so that onDestroyView can cancel it by the same
        // tag, and the current id travels as the sqlid query parameter.
        GetRequest request = OkHttpUtils.get("http://203.0.113.10:9016/csxswms/cxxx/api/excute.do").tag(this)
                .params("sqlid", id);
        // JsonCallback is constructed with WeatherBean.class, and onResponse receives a
        // WeatherBean for the reply.
        request.execute(new JsonCallback<WeatherBean>(WeatherBean.class) {
            @Override
            public void onResponse(boolean isFromCache, WeatherBean weatherBean, Request request, @Nullable Response response) {

                // setWeatherContent fills the header and all five rows from the response.
                // setWeatherBg then chooses the background from row 1.
                setWeatherContent(weatherBean);
                setWeatherBg(weatherBean);

                // bean must be assigned before tab runs. tab passes this field, not the callback
                // parameter, to switchContent, and a still-null field would throw at
                // bean.getData().
                bean = weatherBean;

                // Row 3 is the initial selection. This call overwrites the header text, header
                // icon and background that were just set from row 1, and it colours the nx pair as
                // selected.
                tab(R.id.weather_content_ly_nx);

            }
        });
    }

    /*天气切换的点击事件*/
    @OnClick({R.id.weather_content_ly_cs, R.id.weather_content_ly_csx, R.id.weather_content_ly_ly,
            R.id.weather_content_ly_nx, R.id.weather_content_ly_wc})
    void setClicks(View view) {

        // view is one of the five containers in the @OnClick list, so its id matches one of tab's
        // cases.
        tab(view.getId());
    }

    /**
     * The parameter id is a view id, and inside this method it hides the sqlid field of the same
     * name. Each case shows one data row through switchContent, which paints that row's wind and
     * address views with text_color_12. The case then resets the other four pairs to
     * text_color_34, so only one row looks selected. An id that matches no case changes nothing.
     */
    public void tab(int id) {
        switch (id) {
            case R.id.weather_content_ly_cs:
                switchContent(bean, 1, weatherContentLyCsWind, weatherContentLyCsAddress);

                weatherContentLyLyWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyNxWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyWcWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyCsxWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyLyAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyNxAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyWcAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyCsxAddress.setTextColor(getResources().getColor(R.color.text_color_34));

                break;

            case R.id.weather_content_ly_ly:
                switchContent(bean, 2, weatherContentLyLyWind, weatherContentLyLyAddress);

                weatherContentLyCsWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyNxWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyWcWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyCsxWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyCsAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyNxAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyWcAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyCsxAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                break;
            case R.id.weather_content_ly_nx:
                switchContent(bean, 3, weatherContentLyNxWind, weatherContentLyNxAddress);

                weatherContentLyLyWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyCsWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyWcWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyCsxWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyLyAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyCsAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyWcAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyCsxAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                break;
            case R.id.weather_content_ly_wc:
                switchContent(bean, 4, weatherContentLyWcWind, weatherContentLyWcAddress);
                weatherContentLyLyWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyNxWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyCsWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyCsxWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyLyAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyNxAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyCsAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyCsxAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                break;
            case R.id.weather_content_ly_csx:
                switchContent(bean, 5, weatherContentLyCsxWind, weatherContentLyCsxAddress);
                weatherContentLyLyWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyNxWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyWcWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyCsWind.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyLyAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyNxAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyCsAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                weatherContentLyWcAddress.setTextColor(getResources().getColor(R.color.text_color_34));
                break;
        }


    }

    /*点击切换不同时间的气象数据*/
    private void switchContent(WeatherBean bean, int row, TextView... textviews) {
        // row is the row index, 1 to 5 as passed by tab, and the row must have at least six
        // columns. textviews[0] and textviews[1] are the pair to highlight, so fewer than two
        // views throws ArrayIndexOutOfBoundsException.
        List<List<String>> list = bean.getData();
        // When id is "903", the header text comes from column 5, the same column parsed below as a
        // temperature. Otherwise it comes from column 0, the value that setWeatherContent shows in
        // the row's wind view.
        if ("903".equals(id)) {
            weatherContentTv.setText(list.get(row).get(5));
        } else {
            weatherContentTv.setText(list.get(row).get(0));
        }
        weatherContentType.setText(list.get(row).get(1));
        // Column 1 is the weather description, and selectImg with type 1 picks the large header
        // icon for it.
        selectImg(list.get(row).get(1), weatherContentImg, 1);
        weatherContentWind.setText(list.get(row).get(2));
        weatherContentAddress.setText(list.get(row).get(3));
        weatherContentTime.setText(list.get(row).get(4));

        // The highlight is applied here while tab resets the other pairs. Callers must therefore
        // pass the selected row's own wind and address views, in that order.
        textviews[0].setTextColor(getResources().getColor(R.color.text_color_12));
        textviews[1].setTextColor(getResources().getColor(R.color.text_color_12));

        // Same row as list.get(row) above, fetched again for the background logic.
        List<String> list2 = bean.getData().get(row);

        // The text before the first ℃ is taken as the temperature. For example, "32℃" gives "32",
        // which parses to 32.
        String temperatureText = list2.get(5).toString().split("℃")[0];
        Log.i("lfdkd", list2.get(row));
        // A "-" placeholder leaves temperature at 0. Any other text that is not a plain integer,
        // such as "28.5", makes Integer.valueOf throw NumberFormatException.
        int temperature=0;
        if (!"-".equals(temperatureText)){
          temperature = Integer.valueOf(temperatureText);
        }

        // The high-temperature image can apply only when isCurrentInTimeScope(6, 0, 20, 0) returns
        // true. At 32 degrees, 32 - 30 = 2 >= 0, so gaowen_bg is set. At 29 degrees the
        // description decides through setWeatherImg with isDaytime true. Outside that scope the
        // temperature plays no part, and the night branch of setWeatherImg is used.
        if (WPUtils.isCurrentInTimeScope(6, 0, 20, 0)) {
            if (temperature- 30 >= 0) {
                weatherBg.setBackgroundResource(R.mipmap.gaowen_bg);
            } else {
                setWeatherImg(list2.get(1), true, weatherBg);
            }

        } else {
            setWeatherImg(list2.get(1), false, weatherBg);
        }
    }


    /**
     * 设置温度背景
     */
    private void setWeatherBg(WeatherBean weatherBean) {
        // Reads row 1, using column 1 for the description and column 5 for the temperature. The
        // response therefore needs at least two rows and six columns in row 1.
        List<String> list = weatherBean.getData().get(1);

        String temperatureText = list.get(5).toString().split("℃")[0];
        int temperature=0;
        if (!"-".equals(temperatureText)){
            temperature = Integer.valueOf(temperatureText);
        }
        // Same rule as in switchContent: "-" counts as 0, and 30 or more inside the time scope
        // selects gaowen_bg instead of a description image.
        if (WPUtils.isCurrentInTimeScope(6, 0, 20, 0)) {
            Log.i("jfdgjfd", "wind==" + temperature);
            if (temperature -30>= 0) {
                weatherBg.setBackgroundResource(R.mipmap.gaowen_bg);
            } else {
                setWeatherImg(list.get(1), true, weatherBg);
            }

        } else {
            setWeatherImg(list.get(1), false, weatherBg);
        }
    }

    /*设置图片,true：白天，false：夜间**/
    private void setWeatherImg(String weatherType, boolean isDaytime, ImageView imageView) {
        // The loop takes the first entry that weatherType contains, but an image loads only if
        // that entry has a case in the chosen branch. An entry without a case lets the loop move
        // on to later entries. If no contained entry has a case, imageView is left as it was.
        String[] weatherTypes = {"晴", "多云", "阴", "阴转阵雨", "雨", "阵雨", "雷阵雨", "雪",
                "雾", "冻雨", "沙尘暴", "浮尘", "扬沙", "霾"};
        if (isDaytime) {//白天

            // Daytime example: "小雪" contains none of the first seven entries but does contain "雪",
            // so xue_bg is loaded.
            for (int i = 0; i < weatherTypes.length; i++) {
                if (weatherType.contains(weatherTypes[i])) {

                    switch (weatherTypes[i]) {
                        case "晴":
                            // Glide loads the drawable into imageView with a 1500 ms cross-fade
                            // and shows pic_logo if loading fails. The return ends the search at
                            // the first handled match.
                            Glide.with(getActivity())
                                    .load(R.mipmap.qing_bg)
                                    .crossFade(1500)
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);

                            return;
                        case "多云":
                            Glide.with(getActivity())
                                    .load(R.mipmap.duoyun_bg)
                                    .crossFade(1500)
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "阴":
                            Glide.with(getActivity())
                                    .load(R.mipmap.yin_bg)
                                    .crossFade(1500)
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "雨":
                            Glide.with(getActivity())
                                    .load(R.mipmap.yu_bg)
                                    .crossFade(1500)
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "阵雨":
                            Glide.with(getActivity())
                                    .load(R.mipmap.yu_bg)
                                    .crossFade(1500)
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "阴转阵雨":
                            Glide.with(getActivity())
                                    .load(R.mipmap.yin_bg)
                                    .crossFade(1500)
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "雷阵雨":
                            Glide.with(getActivity())
                                    .load(R.mipmap.leiyu_bg)
                                    .crossFade(1500)
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "雪":
                            Glide.with(getActivity())
                                    .load(R.mipmap.xue_bg)
                                    .crossFade(1500)
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;


                    }
                }

            }
        } else {//夜间

            // At night, "晴", "多云" and "阴" share wan_bg, and the fog, dust and haze entries share
            // wanwu_bg. For example, "霾" reaches the last entry and loads wanwu_bg.
            for (int i = 0; i < weatherTypes.length; i++) {
                if (weatherType.contains(weatherTypes[i])) {
                    switch (weatherTypes[i]) {
                        case "晴":
                            // Only the night cases for "晴", "多云", "阴", "雨" and "阵雨" request
                            // centerCrop; the other cases load without it.
                            Glide.with(getActivity())
                                    .load(R.mipmap.wan_bg)
                                    .crossFade(1500)
                                    .centerCrop()
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "多云":
                            Glide.with(getActivity())
                                    .load(R.mipmap.wan_bg)
                                    .crossFade(1500)
                                    .centerCrop()
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "阴":
                            Glide.with(getActivity())
                                    .load(R.mipmap.wan_bg)
                                    .crossFade(1500)
                                    .centerCrop()
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "雨":
                            Glide.with(getActivity())
                                    .load(R.mipmap.wanyu_bg)
                                    .crossFade(1500)
                                    .centerCrop()
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "阵雨":
                            Glide.with(getActivity())
                                    .load(R.mipmap.wanyu_bg)
                                    .crossFade(1500)
                                    .centerCrop()
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "雷阵雨":
                            Glide.with(getActivity())
                                    .load(R.mipmap.wanleiyu_bg)
                                    .crossFade(1500)
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "雪":
                            Glide.with(getActivity())
                                    .load(R.mipmap.wanxue_bg)
                                    .crossFade(1500)
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "雾":
                            Glide.with(getActivity())
                                    .load(R.mipmap.wanwu_bg)
                                    .crossFade(1500)
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "沙尘暴":
                            Glide.with(getActivity())
                                    .load(R.mipmap.wanwu_bg)
                                    .crossFade(1500)
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "浮尘":
                            Glide.with(getActivity())
                                    .load(R.mipmap.wanwu_bg)
                                    .crossFade(1500)
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "扬沙":
                            Glide.with(getActivity())
                                    .load(R.mipmap.wanwu_bg)
                                    .crossFade(1500)
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "强沙尘暴":
                            Glide.with(getActivity())
                                    .load(R.mipmap.wanwu_bg)
                                    .crossFade(1500)
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                        case "霾":
                            Glide.with(getActivity())
                                    .load(R.mipmap.wanwu_bg)
                                    .crossFade(1500)
                                    .error(R.mipmap.pic_logo)
                                    .into(imageView);
                            return;
                    }
                }
            }
        }
    }


    /*设置天气内容*/
    private void setWeatherContent(WeatherBean weatherBean) {
        Log.i("fkjgfk", weatherBean.toString());
        List<List<String>> list = weatherBean.getData();
        // Rows 1 to 5 are read below, so at least six rows are required. With no data or five rows
        // or fewer, nothing is written and the views keep their layout defaults; row 0 is never
        // read.
        if (null == list || list.size()<=5){
            return;
        }
        if ("903".equals(id)) {
            weatherContentTv.setText(list.get(1).get(5));
        } else {
            weatherContentTv.setText(list.get(1).get(0));
        }

        // The header icon and texts come from row 1. The tab call that follows in the callback
        // replaces them with the selected row.
        selectImg(list.get(1).get(1), weatherContentImg, 1);
        weatherContentType.setText(list.get(1).get(1));
        weatherContentWind.setText(list.get(1).get(2));
        weatherContentAddress.setText(list.get(1).get(3));
        weatherContentTime.setText(list.get(1).get(4));

        // Each list row shows column 0 in its wind view and column 3 in its address view. Its
        // small icon comes from column 1 through selectImg type 2.
        selectImg(list.get(1).get(1), weatherContentLyCsImg, 2);
        weatherContentLyCsWind.setText(list.get(1).get(0));
        weatherContentLyCsAddress.setText(list.get(1).get(3));

        selectImg(list.get(2).get(1), weatherContentLyLyImg, 2);
        weatherContentLyLyWind.setText(list.get(2).get(0));
        weatherContentLyLyAddress.setText(list.get(2).get(3));

        selectImg(list.get(3).get(1), weatherContentLyNxImg, 2);
        weatherContentLyNxWind.setText(list.get(3).get(0));
        weatherContentLyNxAddress.setText(list.get(3).get(3));

        selectImg(list.get(4).get(1), weatherContentLyWcImg, 2);
        weatherContentLyWcWind.setText(list.get(4).get(0));
        weatherContentLyWcAddress.setText(list.get(4).get(3));

        selectImg(list.get(5).get(1), weatherContentLyCsxImg, 2);
        weatherContentLyCsxWind.setText(list.get(5).get(0));
        weatherContentLyCsxAddress.setText(list.get(5).get(3));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests that carry this fragment's tag, the one set in getWeather, before
        // unbind nulls the fields that the callback writes.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }

    /*按天气描述中第一个匹配的类型设置图标，type 1：主图标，type 2：列表图标*/
    public void selectImg(String weatherType, ImageView imageView, int type) {
        // The loop tests entries from the start, and the first one contained in weatherType
        // decides. For example, "小雨转中雨" contains none of the first nine entries but does contain
        // "小雨", so type 1 gets t_xy.
        String[] weatherTypes = {"晴", "多云", "多云转晴", "多云转阴", "阴", "阵雨", "雷阵雨", "雷阵雨伴有冰雹",
                "雨夹雪", "小雨", "中雨", "大雨", "暴雨", "大暴雨", "特大暴雨", "阵雪", "小雪", "中雪", "大雪", "暴雪", "雾",
                "冻雨", "沙尘暴", "小雨转中雨", "中雨转大雨", "大雨转暴雨", "暴雨转大暴雨", "大暴雨转特大暴雨", "小雪转中雪"
                , "中雪转大雪", "大雪转暴雪", "浮尘", "扬沙", "强沙尘暴", "霾"};

        // weatherType must not be null, because contains is called on it. A description that
        // contains no entry leaves the view's previous background in place.
        for (int i = 0; i < weatherTypes.length; i++) {
            if (weatherType.contains(weatherTypes[i])) {
                // Every array entry has a case in both branches, so the first matching entry ends
                // the method when type is 1 or 2. Any other type skips both branches, and nothing
                // is set.
                if (type == 1) {
                    switch (weatherTypes[i]) {
                        case "晴":
                            // Type 1 uses the t_ drawables for the header icon and sets them as
                            // the view's background rather than its image.
                            imageView.setBackgroundResource(R.drawable.t_q);
                            return;
                        case "多云":
                            imageView.setBackgroundResource(R.drawable.t_duoy);
                            return;
                        case "多云转晴":
                            imageView.setBackgroundResource(R.drawable.t_duoy);
                            return;
                        case "多云转阴":
                            imageView.setBackgroundResource(R.drawable.t_duoy);
                            return;
                        case "阴":
                            imageView.setBackgroundResource(R.drawable.t_ying);
                            return;
                        case "阵雨":
                            imageView.setBackgroundResource(R.drawable.t_zyu);
                            return;
                        case "雷阵雨":
                            imageView.setBackgroundResource(R.drawable.t_lzy);
                            return;
                        case "雷阵雨伴有冰雹":
                            imageView.setBackgroundResource(R.drawable.t_yjb);
                            return;
                        case "雨夹雪":
                            imageView.setBackgroundResource(R.drawable.t_yjx);
                            return;
                        case "小雨":
                            imageView.setBackgroundResource(R.drawable.t_xy);
                            return;
                        case "中雨":
                            imageView.setBackgroundResource(R.drawable.t_zy);
                            return;
                        case "小雨转中雨":
                            imageView.setBackgroundResource(R.drawable.t_xy);
                            return;
                        case "大雨":
                            imageView.setBackgroundResource(R.drawable.t_dy);
                            return;
                        case "中雨转大雨":
                            imageView.setBackgroundResource(R.drawable.t_zy);
                            return;
                        case "暴雨":
                            imageView.setBackgroundResource(R.drawable.t_by);
                            return;
                        case "大雨转暴雨":
                            imageView.setBackgroundResource(R.drawable.t_dy);
                            return;
                        case "大暴雨":
                            imageView.setBackgroundResource(R.drawable.t_dby);
                            return;
                        case "暴雨转大暴雨":
                            imageView.setBackgroundResource(R.drawable.t_by);
                            return;
                        case "特大暴雨":
                            imageView.setBackgroundResource(R.drawable.t_tdby);
                            return;
                        case "大暴雨转特大暴雨":
                            imageView.setBackgroundResource(R.drawable.t_dby);
                            return;
                        case "阵雪":
                            imageView.setBackgroundResource(R.drawable.t_zhenxue);
                            return;
                        case "小雪":
                            imageView.setBackgroundResource(R.drawable.t_xx);
                            return;
                        case "中雪":
                            imageView.setBackgroundResource(R.drawable.t_zx);
                            return;
                        case "小雪转中雪":
                            imageView.setBackgroundResource(R.drawable.t_xx);
                            return;
                        case "大雪":
                            imageView.setBackgroundResource(R.drawable.t_daxue);
                            return;
                        case "中雪转大雪":
                            imageView.setBackgroundResource(R.drawable.t_zx);
                            return;
                        case "暴雪":
                            imageView.setBackgroundResource(R.drawable.t_baoxue);
                            return;
                        case "大雪转暴雪":
                            imageView.setBackgroundResource(R.drawable.t_daxue);
                            return;
                        case "雾":
                            imageView.setBackgroundResource(R.drawable.t_wumai);
                            return;
                        case "冻雨":
                            imageView.setBackgroundResource(R.drawable.t_dongy);
                            return;
                        case "沙尘暴":
                            imageView.setBackgroundResource(R.drawable.t_shachenbao);
                            return;
                        case "浮尘":
                            imageView.setBackgroundResource(R.drawable.t_scb_yc);

                            return;
                        case "扬沙":
                            imageView.setBackgroundResource(R.drawable.t_scb_yc);

                            return;

                        case "霾":
                            imageView.setBackgroundResource(R.drawable.t_wumai);

                            return;
                        case "强沙尘暴":
                            imageView.setBackgroundResource(R.drawable.t_qscb);

                            return;
                        default:
                            return;
                    }
                } else if (type == 2) {
                    switch (weatherTypes[i]) {
                        // Type 2 uses the x_ drawables for the five list-row icons, with the same
                        // first-match order as type 1.
                        case "晴":
                            imageView.setBackgroundResource(R.drawable.x_qing);
                            return;
                        case "多云":
                            imageView.setBackgroundResource(R.drawable.x_duoyun);
                            return;
                        case "多云转晴":
                            imageView.setBackgroundResource(R.drawable.x_duoyun);
                            return;
                        case "多云转阴":
                            imageView.setBackgroundResource(R.drawable.x_duoyun);
                            return;
                        case "阴":
                            imageView.setBackgroundResource(R.drawable.x_yin);
                            return;
                        case "阵雨":
                            imageView.setBackgroundResource(R.drawable.x_zhenyu);
                            return;
                        case "雷阵雨":
                            imageView.setBackgroundResource(R.drawable.x_leizhenyu);
                            return;
                        case "雷阵雨伴有冰雹":
                            imageView.setBackgroundResource(R.drawable.x_leizhenyubanyoubingbao);
                            return;
                        case "雨夹雪":
                            imageView.setBackgroundResource(R.drawable.x_yujiaxue);
                            return;
                        case "小雨":
                            imageView.setBackgroundResource(R.drawable.x_xiaoyu);
                            return;
                        case "中雨":
                            imageView.setBackgroundResource(R.drawable.x_zhongyu);
                            return;
                        case "小雨转中雨":
                            imageView.setBackgroundResource(R.drawable.x_xiaoyu);
                            return;
                        case "大雨":
                            imageView.setBackgroundResource(R.drawable.x_dayu);
                            return;
                        case "中雨转大雨":
                            imageView.setBackgroundResource(R.drawable.x_zhongyu);
                            return;
                        case "暴雨":
                            imageView.setBackgroundResource(R.drawable.x_baoyu);
                            return;
                        case "大雨转暴雨":
                            imageView.setBackgroundResource(R.drawable.x_dayu);
                            return;
                        case "大暴雨":
                            imageView.setBackgroundResource(R.drawable.x_dabaoyu);
                            return;
                        case "暴雨转大暴雨":
                            imageView.setBackgroundResource(R.drawable.x_baoyu);
                            return;
                        case "特大暴雨":
                            imageView.setBackgroundResource(R.drawable.x_tedabaoyu);
                            return;
                        case "大暴雨转特大暴雨":
                            imageView.setBackgroundResource(R.drawable.x_dabaoyu);
                            return;
                        case "阵雪":
                            imageView.setBackgroundResource(R.drawable.x_zhenxue);
                            return;
                        case "小雪":
                            imageView.setBackgroundResource(R.drawable.x_xiaoxue);
                            return;
                        case "中雪":
                            imageView.setBackgroundResource(R.drawable.x_zhongxue);
                            return;
                        case "小雪转中雪":
                            imageView.setBackgroundResource(R.drawable.x_xiaoxue);
                            return;
                        case "大雪":
                            imageView.setBackgroundResource(R.drawable.x_daxue);
                            return;
                        case "中雪转大雪":
                            imageView.setBackgroundResource(R.drawable.x_zhongxue);
                            return;
                        case "暴雪":
                            imageView.setBackgroundResource(R.drawable.x_baoxue);
                            return;
                        case "大雪转暴雪":
                            imageView.setBackgroundResource(R.drawable.x_daxue);
                            return;
                        case "雾":
                            imageView.setBackgroundResource(R.drawable.x_wumai);
                            return;
                        case "冻雨":
                            imageView.setBackgroundResource(R.drawable.x_dongyu);
                            return;
                        case "沙尘暴":
                            imageView.setBackgroundResource(R.drawable.x_shachenbao);
                            return;

                        case "浮尘":
                            imageView.setBackgroundResource(R.drawable.x_yangsha);

                            return;

                        case "扬沙":
                            imageView.setBackgroundResource(R.drawable.x_yangsha);

                            return;

                        case "霾":
                            imageView.setBackgroundResource(R.drawable.x_wumai);

                            return;
                        case "强沙尘暴":
                            imageView.setBackgroundResource(R.drawable.x_qiangshachenbao);

                            return;
                        default:
                            return;
                    }
                }
            }

        }
    }
}
