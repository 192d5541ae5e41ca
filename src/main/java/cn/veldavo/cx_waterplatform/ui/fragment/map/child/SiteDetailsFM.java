/*
 * Shows one water site's details: once the device location is fixed, it posts the site type, code
 * and the user's coordinates to the server and builds the page from the first row of the reply.
 * That row drives the header, the action buttons chosen by menu labels, a list of content
 * sections, and a video module whose checkboxes map by index to channel ids. Location results
 * reach the fragment through a handler that holds it weakly, and photo upload runs as a chain of
 * activity results: pick or shoot, crop, then upload. Bound views are valid only between
 * onCreateView and onDestroyView, and onDestroyView also clears both handlers and the pending
 * request.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.WPApp;
import cn.veldavo.cx_waterplatform.adapter.SiteDetailAdapter;
import cn.veldavo.cx_waterplatform.bean.PictrueBean;
import cn.veldavo.cx_waterplatform.bean.SelectImageBean;
import cn.veldavo.cx_waterplatform.bean.SiteDetailBean;
import cn.veldavo.cx_waterplatform.bean.UrlHtmlBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.event.NavigationEvent;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.DeleteDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.LookImageActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.SelectPictrueActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.Html5FM;
import cn.veldavo.cx_waterplatform.utils.LocationOption;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.utils.StartCanmerUtils;
import cn.veldavo.cx_waterplatform.video.RealPlayActivity;
import cn.veldavo.cx_waterplatform.video.VideoCoreLoginUtils;
import cn.veldavo.cx_waterplatform.view.NoScrollListview;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WaitingDialog;
import cn.veldavo.cx_waterplatform.view.cutimage.HeadCutOutActivity;

import com.allen.library.CommonTextView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.dh.DpsdkCore.IDpsdkCore;
import com.dh.DpsdkCore.Return_Value_Info_t;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 站点详情
 */
public class SiteDetailsFM extends SwipeBackFragment {

    /**
     * Receives the message posted when a location fix arrives and calls onLocated. It is set to
     * null in onDestroyView, and the location callback checks for null before posting.
     */
    Handler handler = new MyHandler(this);
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.site_icon)
    ImageView siteIcon;
    @Bind(R.id.site_title)
    TextView siteTitle;
    @Bind(R.id.site_type)
    TextView siteType;
    @Bind(R.id.site_distance)
    TextView siteDistance;
    @Bind(R.id.site_address)
    TextView siteAddress;
    @Bind(R.id.site_nav)
    LinearLayout siteNav;
    @Bind(R.id.site_location)
    LinearLayout siteLocation;
    @Bind(R.id.site_upload)
    LinearLayout siteUpload;
    @Bind(R.id.site_details)
    LinearLayout siteDetails;
    @Bind(R.id.parentLayout)
    LinearLayout parentLayout;
    /**
     * Video block of the latest reply, kept for linkVideoIp, which takes the login address and
     * credentials from its first device.
     */
    SiteDetailBean.RowsBean.VideoData videoData;
    /**
     * Latest non-empty details reply. It is set before the click listeners that read the site name
     * and coordinates from its first row are attached.
     */
    SiteDetailBean bean;
    LocationOption locationOption;
    /**
     * Last fixed position. It stays 0.0 until a GPS or network fix arrives and is sent as wd, with
     * longt sent as jd, in the details request.
     */
    double lat;
    double longt;
    /**
     * Waiting dialog shown while a new camera photo is being written; it is dismissed when the
     * file appears or in onDestroyView.
     */
    WaitingDialog dialog;
    /**
     * Address of the picture shown in siteIcon: first the site's first picture from the details
     * reply, then the uploaded file's address after an upload.
     */
    String imageUrl;
    private String title;
    private String type;
    private String ennmcd;
    /**
     * Decides how the navigate and locate buttons act. True opens a map page on top of this one;
     * false sends the coordinates back over the event bus and closes this page.
     */
    private boolean isMainMap;
    /**
     * Shared by every content list adapter. The clicked view's tag must be a UrlHtmlBean, whose
     * address and title open a web page fragment.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UrlHtmlBean bean = (UrlHtmlBean) v.getTag();
            start(Html5FM.newInstance(bean.getUrl(), bean.getTitle()));
        }
    };
    /**
     * Filled together with chennalId in setVideoLayout, so checkbox i belongs to channel id i;
     * startPlayVideo relies on this pairing.
     */
    List<CheckBox> checkBoxes;
    List<String> chennalId;
    /**
     * Toggled by the select-all button. The first press checks every box and the next clears them
     * all, whatever the boxes' states were in between.
     */
    boolean isAllChecked = false;

    /**
     * Stores the arguments under the keys onCreate reads back; ennmcd travels as CODING and
     * isMainMap as is_main_map.
     */
    public static SiteDetailsFM newInstance(String title, String type, String ennmcd, boolean isMainMap) {
        Bundle args = new Bundle();
        SiteDetailsFM fragment = new SiteDetailsFM();
        args.putString("TITLE", title);
        args.putString("TYPE", type);
        args.putString("CODING", ennmcd);
        args.putBoolean("is_main_map", isMainMap);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
            type = args.getString("TYPE");
            ennmcd = args.getString("CODING");
            isMainMap = args.getBoolean("is_main_map");
        }
        // Restores the camera output path so that a photo taken while the fragment was recreated
        // can still be found when the camera result arrives.
        if (savedInstanceState != null) {
            pictureFilePath = savedInstanceState.getString("picture_file_path");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("picture_file_path", pictureFilePath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_sitedetails, container, false);
        // Binding must come before initData, which writes the title into a bound view.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        titlebar.setTitle(title);
        // Asks for location permission with code 111 and starts locating straight away without
        // waiting for the answer. permissionSuccess and permissionFail only log, so the answer
        // does not gate initLocation.
        requestPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 111);
        initLocation();
    }

    /**
     * Runs on the main thread from MyHandler once lat and longt hold a fix, so the request carries
     * the current position.
     */
    public void onLocated() {
        getDetailsData(type, ennmcd);
    }

    /**
     * Locates once, because the listener stops location on the first result. A server error opens
     * the location help dialog. A GPS or network fix stores the coordinates and posts message 0 to
     * handler. Any other type shows a toast with the type code, and in those cases no details are
     * loaded.
     */
    public void initLocation() {
        locationOption = new LocationOption(getContext(), new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                locationOption.stopLocation();
                if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                    LocationOption.showLocationDialog(getContext());
                    return;
                } else if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || BDLocation.TypeNetWorkLocation == bdLocation.getLocType()) {
                    lat = bdLocation.getLatitude();
                    longt = bdLocation.getLongitude();
                    Log.i("bdLocation", "jd" + longt + "==wd==" + lat);
                    // handler is null after onDestroyView, so a late fix cannot trigger a request
                    // for a view that is already gone.
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                } else {
                    Toast.makeText(_mActivity, "定位失败请确认是否开启定位权限" + bdLocation.getLocType(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        });
        locationOption.startLocation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views, cancels the details request by the tag set in getDetailsData, and
        // makes both handlers drop pending messages, so neither onLocated nor the photo polling
        // runs against a destroyed view.
        ButterKnife.unbind(this);
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/dtcx/gcxx.do");
        handler.removeCallbacksAndMessages(null);
        handler = null;
        imgHandler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Posts the type, the site code, longitude as jd and latitude as wd; the request URL doubles
     * as the tag that onDestroyView cancels. An empty or missing rows list leaves the page as laid
     * out. Otherwise everything comes from the first row: header text, first picture, buttons,
     * sections and video.
     */
    public void getDetailsData(String type, String ennmcd) {
        Log.i("bdLocation", "jd" + longt + "==wd==" + lat);
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/dtcx/gcxx.do").tag("http://203.0.113.10:9016/csxswms/api/dtcx/gcxx.do").params("type", type).params("ennmcd", ennmcd).params("jd", String.valueOf(longt))
                .params("wd", String.valueOf(lat)).execute(new DialogCallback<SiteDetailBean>(getActivity(), SiteDetailBean.class, "加载中") {
            @Override
            public void onResponse(boolean isFromCache, SiteDetailBean detail, Request request, @Nullable Response response) {
                if (detail.getRows() == null || detail.getRows().size() == 0) {
                    return;
                }
                bean = detail;
                siteTitle.setText(detail.getRows().get(0).getTittle().getGcmc());
                siteAddress.setText(detail.getRows().get(0).getTittle().getGcdz());
                Log.i("kdflsklfds", detail.getRows().get(0).getTittle().getDistance());
                siteDistance.setText(detail.getRows().get(0).getTittle().getDistance());
                // The header's first picture supplies the icon. Glide shows pic_logo_d if loading
                // fails, and the full-screen viewer is attached only when an address is present.
                imageUrl = detail.getRows().get(0).getTittle().getSrc().get(0).getFilepath();
                Glide.with(getActivity()).load(imageUrl).error(R.mipmap.pic_logo_d).into(siteIcon);
                if (!TextUtils.isEmpty(imageUrl)) {
                    siteIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), LookImageActivity.class);
                            intent.putExtra("image_uri", imageUrl);
                            startActivity(intent);
                        }
                    });
                }
                SiteDetailBean.RowsBean.ContentData menu = detail.getRows().get(0).getMenu();
                showBtn(menu);
                List<SiteDetailBean.RowsBean.ContentData> oList = detail.getRows().get(0).getRows();

                // Sections go into parentLayout in reply order, and the video module goes in just
                // before the second one. With three sections the order is section 0, video,
                // section 1, section 2; with one section or none, the check after the loop appends
                // the video last.
                for (int i = 0; i < oList.size(); i++) {
                    if (i == 1) {
                        setVideoLayout(detail.getRows().get(0).getShipin());
                    }
                    final SiteDetailBean.RowsBean.ContentData contentData = oList.get(i);
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.site_details_layout, parentLayout, false);
                    CommonTextView commonText = (CommonTextView) view.findViewById(R.id.commonTextView);
                    commonText.setLeftTextString(contentData.getTittle());
                    // A section titled 水质 is inflated but never added, so it does not appear on
                    // the page. When it sits at index 1, the video module has already been placed
                    // before the skip.
                    if ("水质".equals(contentData.getTittle())) {
                        continue;
                    }
                    // A section with a link shows the link name in small text at the right, and a
                    // tap opens the link address in a web page titled with the site name; empty
                    // addresses are ignored.
                    if (contentData.getHref() != null) {
                        commonText.setRightTextString(contentData.getHref().getHref_nm());
                        commonText.setRightTextSize(10);
                        commonText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String uri = contentData.getHref().getHref_url();
                                if (!TextUtils.isEmpty(uri)) {
                                    start(Html5FM.newInstance(uri, bean.getRows().get(0).getTittle().getGcmc()));
                                }
                            }
                        });
                    } else {
                        commonText.setRightTextString("");
                    }
                    SiteDetailAdapter adapter = new SiteDetailAdapter(getContext(), contentData.getContent(), onClickListener);
                    ((NoScrollListview) view.findViewById(R.id.listView)).setAdapter(adapter);
                    parentLayout.addView(view);
                }
                if (oList.size() < 2) {
                    setVideoLayout(detail.getRows().get(0).getShipin());
                }
            }
        });
    }

    /**
     * Reads the first list of menu labels and keeps a button only when its label appears in that
     * list: 导航 navigate, 定位 locate, 上传图片 upload picture, 详细 details. Buttons whose labels are
     * missing are hidden, and each kept button gets its click action here.
     */
    public void showBtn(SiteDetailBean.RowsBean.ContentData menu) {
        if (!menu.getContent().get(0).contains("导航")) {
            siteNav.setVisibility(View.GONE);
        } else {
            siteNav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On the main map, a map page is opened with true for navigation. Elsewhere, a
                    // NavigationEvent goes to the event bus with wd as latitude and jd as
                    // longitude, and this page is closed.
                    if (isMainMap) {
                        start(SkipMapFM.newInstance(true, bean.getRows().get(0).getTittle().getWd(), bean.getRows().get(0).getTittle().getJd()));
                    } else {
                        LatLng latLng = new LatLng(Double.valueOf(bean.getRows().get(0).getTittle().getWd()), Double.valueOf(bean.getRows().get(0).getTittle().getJd()));
                        EventBus.getDefault().post(new NavigationEvent(latLng));
                        ((SupportActivity)getActivity()).onBackPressedSupport();
                    }
                }
            });
        }
        if (!menu.getContent().get(0).contains("定位")) {
            siteLocation.setVisibility(View.GONE);
        } else {
            siteLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isMainMap) {
                        start(SkipMapFM.newInstance(false, bean.getRows().get(0).getTittle().getWd(), bean.getRows().get(0).getTittle().getJd()));
                    } else {
                        LatLng latLng = new LatLng(Double.valueOf(bean.getRows().get(0).getTittle().getWd()), Double.valueOf(bean.getRows().get(0).getTittle().getJd()));
                        // Unlike navigation, this posts the bare LatLng, so subscribers tell the
                        // two actions apart by event type.
                        EventBus.getDefault().post(latLng);
                        ((SupportActivity)getActivity()).onBackPressedSupport();
                    }
                }
            });
        }
        if (!menu.getContent().get(0).contains("上传图片")) {
            siteUpload.setVisibility(View.GONE);
        } else {
            siteUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Camera permission is requested first, but the source dialog opens either
                    // way; choosing the camera checks the permission again.
                    requestPermission(new String[]{Manifest.permission.CAMERA}, 1);
                    showSelectDialog();
                }
            });
        }
        if (!menu.getContent().get(0).contains("详细")) {
            siteDetails.setVisibility(View.GONE);
        } else {
            siteDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail page address is the last entry of the menu's second list; for a
                    // second list of [a, b, url] it opens url.
                    SiteDetailBean.RowsBean.ContentData menu = bean.getRows().get(0).getMenu();
                    String uri = menu.getContent().get(1).get(menu.getContent().get(1).size() - 1);
                    if (!TextUtils.isEmpty(uri)) {
                        start(Html5FM.newInstance(uri, bean.getRows().get(0).getTittle().getGcmc()));
                    }
                }
            });
        }
    }


    /**
     * Builds one video module. For each device, each channel becomes a checkbox labelled with the
     * channel's second field, and its id joins the device id, the fixed text and the channel's
     * first field. A channel whose status query through the video SDK does not return 1 gets a
     * disabled, greyed box. Returns early, without touching the lists, when the reply has no
     * devices.
     */
    public void setVideoLayout(SiteDetailBean.RowsBean.VideoData data) {
        if (data == null || data.getContent() == null || data.getContent().size() == 0) {
            return;
        }
        videoData = data;
        SiteDetailBean.RowsBean.VideoData.VideoValue value = data.getContent().get(0);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Fresh lists on each call, so the ids and boxes describe the module built last.
        chennalId = new ArrayList<>();
        checkBoxes = new ArrayList<>();
        View view = inflater.inflate(R.layout.video_module_layout, parentLayout, false);
        LinearLayout videoLayout = (LinearLayout) view.findViewById(R.id.videoModuleLayout);
        View videoPlay = view.findViewById(R.id.videoPlay);
        View videoAllSelect = view.findViewById(R.id.videoAllSelect);
        Log.i("kfldkfldkf", data.getContent().size() + "===============");
        int size = data.getContent().size();

        if (data.getContent() != null && size > 0) {
            for (int j = 0; j < size; j++) {
                //一个dev的内容有多个摄像头的信息
                List<List<String>> datas = data.getContent().get(j).getChannels();
                for (int i = 0; i < datas.size(); i++) {
                    String id = data.getContent().get(j).getDev_id() + "$1$0$" + datas.get(i).get(0);
                    chennalId.add(id);
                    byte[] canmerid = id.getBytes();
                    Return_Value_Info_t return_Value_Info_t = new Return_Value_Info_t();
                    IDpsdkCore.DPSDK_GetChannelStatus(WPApp.instance.getDpsdkCreatHandle(), canmerid, return_Value_Info_t);
                    CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.checkbox_module_layout, videoLayout, false);
                    checkBox.setText(datas.get(i).get(1));
                    checkBoxes.add(checkBox);
                    if (return_Value_Info_t.nReturnValue != 1) {
                        checkBox.setEnabled(false);
                        checkBox.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_95));
                    }
                    videoLayout.addView(checkBox);
                }
                // Removing before adding keeps the module attached only once, although the outer
                // loop repeats for each device, and leaves it at the end of parentLayout.
                parentLayout.removeView(view);
                parentLayout.addView(view);
            }
        }
        videoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linkVideoIp();
            }
        });
        videoAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAllChecked = !isAllChecked;
                for (CheckBox checkBox : checkBoxes) {
                    checkBox.setChecked(isAllChecked);
                }
            }
        });
    }

    /**
     * Reuses the video session when the first device's address equals the current login address.
     * Otherwise it logs out, logs in with that device's port, user and password, and plays on
     * success; on failure it logs out again and only closes the waiting dialog. The port string
     * must parse as an integer.
     */
    public void linkVideoIp() {
        if (videoData == null || videoData.getContent() == null || videoData.getContent().size() == 0) {
            return;
        }
        SiteDetailBean.RowsBean.VideoData.VideoValue value = videoData.getContent().get(0);
        Log.i("kfdlkfld", "value_ip==" + value.getVip() + "==" + VideoCoreLoginUtils.loginIP);
        final WaitingDialog dialog = new WaitingDialog(getContext());
        dialog.showInfo("正在连接");
        if (value.getVip().equals(VideoCoreLoginUtils.loginIP)) {
            startPlayVideo();
            dialog.dismiss();
            return;
        }

        VideoCoreLoginUtils.logOut();

        VideoCoreLoginUtils utils = new VideoCoreLoginUtils(getContext(), new VideoCoreLoginUtils.VideoLoginListener() {
            @Override
            public void onSeccuss() {
                VideoCoreLoginUtils.initIDpsdkCore();
                startPlayVideo();
                dialog.dismiss();
            }

            @Override
            public void onFail(int result) {
                VideoCoreLoginUtils.logOut();
                dialog.dismiss();
            }
        });
        utils.login(value.getVip(), Integer.valueOf(value.getVport()), value.getVuser(), value.getVpwd());
    }

    /**
     * Collects the ids and labels of checked boxes in list order, at most four. For boxes 0 to 5
     * with 0, 2, 3, 4 and 5 checked, it takes 0, 2, 3 and 4. If nothing is checked, no playback
     * starts.
     */
    private void startPlayVideo() {
        ArrayList<String> lists = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (lists.size() >= 4) {
                break;
            }
            if (checkBoxes.get(i).isChecked()) {
                String id = chennalId.get(i);
                lists.add(id);
                titles.add(checkBoxes.get(i).getText().toString());
            }
        }
        if (lists.size() == 0) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("channelName", titles);
        intent.putExtra("channelId", lists);
        intent.putExtra("title", title);
        intent.setClass(getContext(), RealPlayActivity.class);
        startActivity(intent);
    }

    /**
     * 选择图片来源
     */
    public void showSelectDialog() {
        // The first option opens the picker for one local picture. The second takes a photo and
        // keeps its planned file path for onActivityResult.
        DeleteDialog dialog = new DeleteDialog(getContext());
        dialog.show();
        dialog.setOneViewText("选择本地图片");
        dialog.setTwoViewText("现场拍照");
        dialog.setButtonClickListener(new DeleteDialog.OnButtonClickListener() {
            @Override
            public void oneViewClick() {
                //本地图片
                Intent intent = new Intent(getActivity(), SelectPictrueActivity.class);
                intent.putExtra("picture_select_num", 1);
                startActivityForResult(intent, SELECT_PICTURE);
            }

            @Override
            public void twoViewClick() {
                // Without camera permission this only asks for it; the user must tap the option
                // again after granting.
                if (!checkPermissions(new String[]{Manifest.permission.CAMERA})) {
                    requestPermission(new String[]{Manifest.permission.CAMERA}, 1);
                    return;
                }
                StartCanmerUtils startCanmerUtils = new StartCanmerUtils();
                pictureFilePath = startCanmerUtils.startCanmer(SiteDetailsFM.this);
            }
        });
    }

    /**
     * Three-step chain. A camera result starts polling for the photo file, a picker result sends
     * the first chosen image to cropping, and a crop result uploads the cropped file. A picker
     * result without data is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == StartCanmerUtils.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            dialog = new WaitingDialog(getContext());
            dialog.showInfo("图片保存中");
            imgHandler.sendEmptyMessageDelayed(0, 100);
        } else if (requestCode == SELECT_PICTURE && data != null) {
            List<SelectImageBean> list = (List<SelectImageBean>) data.getSerializableExtra("picture_result");
            Intent intent = new Intent(getActivity(), HeadCutOutActivity.class);
            intent.putExtra("image_uri", list.get(0).uri);
            startActivityForResult(intent, CROP_IMAGE);
        } else if (requestCode == CROP_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            bitmapUri = data.getStringExtra("result");
            updataHandImage(bitmapUri);
        }
    }

    /**
     * Runs on the main thread; each message makes updataImage check the photo file once more.
     */
    Handler imgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updataImage();
        }
    };

    /**
     * Checks every 100 ms until the camera's file exists and is non-empty, then sends it to
     * cropping and closes the waiting dialog. No retry count is kept, so polling ends only on
     * success or when onDestroyView clears imgHandler.
     */
    public void updataImage() {
        File file = new File(pictureFilePath);
        if (file.exists() && file.length() > 0) {
            Intent intent = new Intent(getActivity(), HeadCutOutActivity.class);
            intent.putExtra("image_uri", pictureFilePath);
            startActivityForResult(intent, CROP_IMAGE);
            if(dialog != null){
                dialog.dismiss();
            }
        } else {
            imgHandler.sendEmptyMessageDelayed(0, 100);
        }
    }

    /**
     * 上传图片到服务器
     */
    public void updataHandImage(String uri) {
        // Uploads the cropped file with the saved user's id, the site code and a file category
        // derived from the numeric site type, so type must be an integer string. The reply's first
        // file address then replaces the icon.
        UserBean userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/dtcx/fileuploadgqtx.do")
                .params("uploaduser", userBean.getUserid())
                .params("stbcid", ennmcd)
                .params("zlfl", SelectMapIconUtils.switchFileType(Integer.valueOf(type)))
                .params("file", new File(uri))
                .execute(new DialogCallback<PictrueBean>(getActivity(), PictrueBean.class, "保存中") {
                    @Override
                    public void onResponse(boolean isFromCache, PictrueBean baseBean, Request request, @Nullable Response response) {
                        imageUrl = baseBean.getSrc().get(0).getFilepath();
                        Glide.with(getActivity()).load(imageUrl).error(R.mipmap.pic_logo_d).into(siteIcon);
                    }
                });
    }

    /**
     * Holds the fragment weakly so a pending location message does not keep a destroyed fragment
     * alive; a cleared reference drops the message.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SiteDetailsFM> mFragment;

        public MyHandler(SiteDetailsFM fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            if (mFragment.get() == null) {
                return;
            }
            mFragment.get().onLocated();
        }
    }

    /**
     * Request codes for the picker and the cropper; onActivityResult compares them alongside the
     * camera helper's code, so they must differ from each other.
     */
    private final int SELECT_PICTURE = 11;//选择本地图片
    private final int CROP_IMAGE = 12;//头像裁剪
    String pictureFilePath;//拍照图片路径
    String bitmapUri;
    /**
     * Code of the most recent permission request. A later request overwrites it, so only the
     * answer to the latest request is acted on.
     */
    private int REQUEST_CODE_PERMISSION = 0x00099;
    private final String TAG = "Permissions";

    /**
     * When every permission is already granted, success is reported at once without a system
     * dialog; otherwise only the permissions still denied or needing a rationale are requested.
     */
    public void requestPermission(String[] permission, int REQUEST_CODE) {
        this.REQUEST_CODE_PERMISSION = REQUEST_CODE;
        if (checkPermissions(permission)) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            List<String> needPermissions = getDeniedPermissions(permission);
            requestPermissions(needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * Below Android M this returns true, since permissions are granted at install; otherwise a
     * single missing permission returns false.
     */
    private boolean checkPermissions(String[] needPermissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : needPermissions) {
            int checkPermission = getActivity().checkSelfPermission(permission);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private List<String> getDeniedPermissions(String[] needRequestPermissionList) {
        List<String> needRequestPermissonList = new ArrayList<>();
        for (String permission : needRequestPermissionList) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED ||
                    shouldShowRequestPermissionRationale(permission)) {
                needRequestPermissonList.add(permission);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * Answers for other request codes are ignored; a denied answer logs the failure and offers to
     * open the app's settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (verifyPermissions(grantResults)) {
                permissionSuccess(REQUEST_CODE_PERMISSION);
            } else {
                permissionFail(REQUEST_CODE_PERMISSION);
                showTipsDialog();
            }
        }
    }


    /**
     * An empty result array counts as granted, because the loop finds nothing to reject.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void showTipsDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                }).show();
    }

    /**
     * Opens this app's system details page through its package URI, where the user can change
     * permissions.
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    /**
     * Only logs the code; no caller action depends on the outcome.
     */
    public void permissionSuccess(int REQUEST_CODE) {
        System.out.println("获取权限成功=" + REQUEST_CODE);
    }

    public void permissionFail(int REQUEST_CODE) {
        System.out.println("获取权限失败=" + REQUEST_CODE);

    }
}
