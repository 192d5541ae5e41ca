/*
 * Shows the details of one map site. After a single location fix, it posts the site type, code and
 * device coordinates to the details endpoint, fills the header from the first returned row and
 * inflates one card per content section. showBtn hides or wires the navigate, locate, upload and
 * detail buttons from the menu labels. Image upload runs picker or camera, then crop, then a
 * multipart POST whose returned path replaces the icon. A small runtime-permission helper requests
 * the camera permission and offers the settings page on denial.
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
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.request.PostRequest;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.SiteDetailAdapter;
import cn.veldavo.cx_waterplatform.bean.PictrueBean;
import cn.veldavo.cx_waterplatform.bean.SelectImageBean;
import cn.veldavo.cx_waterplatform.bean.SzDetailBean;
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
import cn.veldavo.cx_waterplatform.view.NoScrollListview;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WaitingDialog;
import cn.veldavo.cx_waterplatform.view.cutimage.HeadCutOutActivity;

import com.allen.library.CommonTextView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;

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
 * 类描述：     详情界面
 */
public class SzDetailsFM extends SwipeBackFragment {
    /**
     * Receives the one message sent after a good fix and calls onLocated. It is nulled in
     * onDestroyView, which is why the location callback checks it for null.
     */
    Handler handler = new MyHandler(SzDetailsFM.this);
    LocationOption locationOption;
    /**
     * Shown while a camera photo is being written. It is dismissed by updataImage once the file
     * exists, or in onDestroy.
     */
    WaitingDialog dialog;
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
     * Last non-empty details response. The click handlers read its first row, and they are
     * attached only after it is assigned.
     */
    SzDetailBean bean; //工程信息详情
    /**
     * Both coordinates are strings taken straight from the fix and sent as wd (latitude) and jd
     * (longitude). They stay null until a GPS or network fix arrives.
     */
    String lat;//纬度
    String longt;//经度
    String imageUrl;
    /**
     * Camera output path from StartCanmerUtils. It is saved in onSaveInstanceState and restored in
     * onCreate, so updataImage can still find the photo if the fragment is recreated while the
     * camera is open.
     */
    String pictureFilePath;
    String bitmapUri;
    private String title;//标题
    private String type;//点位类型
    private String ennmcd;//编码

    private boolean isMainMap;//是否是主界面跳转过来的

    /**
     * The arguments are stored under fixed keys that onCreate reads back; ennmcd goes under
     * CODING. isMainMap decides whether the navigate and locate buttons open SkipMapFM or post an
     * event and go back.
     */
    public static SzDetailsFM newInstance(String title, String type, String ennmcd, boolean isMainMap) {
        Bundle args = new Bundle();
        SzDetailsFM fragment = new SzDetailsFM();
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
        // Without arguments, title, type and ennmcd stay null and isMainMap stays false.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
            type = args.getString("TYPE");
            ennmcd = args.getString("CODING");
            isMainMap = args.getBoolean("is_main_map");
        }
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
        View view = inflater.inflate(R.layout.fm_sz_details, container, false);
        // Binding must run before initData, because initData writes to titlebar.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        titlebar.setTitle(title);
        // The details request is not made here. It waits for the location fix, so that jd and wd
        // are filled when it is sent.
        initLocation();
    }

    public void onLocated() {
        getDetailsData(type, ennmcd);
    }

    /**
     * 初始化定位相关代码
     */
    public void initLocation() {
        locationOption = new LocationOption(getContext(), new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Updates stop on the first callback whatever its outcome, so each view creation
                // takes at most one fix.
                locationOption.stopLocation();
                // A server error shows the location dialog, and any type other than GPS or network
                // only shows a toast with the numeric type. In both of those cases no details are
                // loaded.
                if (bdLocation.getLocType() == BDLocation.TypeServerError) {
                    LocationOption.showLocationDialog(getContext());
                } else if (bdLocation.getLocType() == BDLocation.TypeGpsLocation || BDLocation.TypeNetWorkLocation == bdLocation.getLocType()) {
                    lat = String.valueOf(bdLocation.getLatitude());
                    longt = String.valueOf(bdLocation.getLongitude());
                    Log.i("fdkjfld", longt + "==" + lat);
                    // After onDestroyView the handler is null, so a late fix is dropped instead of
                    // requesting details for a destroyed view.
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
        ButterKnife.unbind(this);
        // The pending details request is cancelled by its tag, which is the request URL itself, as
        // set in getDetailsData.
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/dtcx/gcxx.do");
        // Queued messages are removed before the handler is nulled, so an already delivered fix
        // cannot call onLocated after the view is gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing imgHandler stops the 100 ms polling loop started after a camera shot.
        imgHandler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 获取详情
     *
     * @param type   点位类型
     * @param ennmcd 设施编码id
     */
    public void getDetailsData(String type, String ennmcd) {
        // The tag equals the URL, matching the cancelTag call in onDestroyView. The longitude goes
        // as jd and the latitude as wd.
        PostRequest request = OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/dtcx/gcxx.do").tag("http://203.0.113.10:9016/csxswms/api/dtcx/gcxx.do")
                .params("type", type)
                .params("ennmcd", ennmcd)
                .params("jd", longt)
                .params("wd", lat);
        request.execute(new DialogCallback<SzDetailBean>(getActivity(), SzDetailBean.class, "加载中") {
            @Override
            public void onResponse(boolean isFromCache, final SzDetailBean result, Request request, @Nullable Response response) {
                // An empty or missing rows list leaves the views untouched. Every later read uses
                // only the first row.
                if (result.getRows() == null || result.getRows().size() == 0) {
                    return;
                }
                bean = result;
                Log.i("fdkjfld", bean.getRows().get(0).getTittle().getWd() + "==" + bean.getRows().get(0).getTittle().getJd());
                siteTitle.setText(result.getRows().get(0).getTittle().getGcmc());
                siteAddress.setText(result.getRows().get(0).getTittle().getGcdz());
                Log.i("kdflsklfds", result.getRows().get(0).getTittle().getDistance());
                siteDistance.setText(result.getRows().get(0).getTittle().getDistance());
                // The icon URL is the first source file path of the title block. Glide shows the
                // default logo if loading fails.
                imageUrl = result.getRows().get(0).getTittle().getSrc().get(0).getFilepath();
                Glide.with(getActivity()).load(imageUrl).error(R.mipmap.pic_logo_d).into(siteIcon);

                final SzDetailBean.RowsBean.ContentData menu = result.getRows().get(0).getMenu();

                // The full-screen viewer is attached only when a URL exists. It reads imageUrl at
                // click time, so a later upload changes what it shows.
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

                showBtn(menu);
                List<SzDetailBean.RowsBean.ContentData> oList = result.getRows().get(0).getRows();
                // Each section in the first row's rows list becomes one inflated card, appended to
                // parentLayout in server order. Cards are added and never removed, so a second
                // successful response would append a second set.
                for (int i = 0; i < oList.size(); i++) {
                    final SzDetailBean.RowsBean.ContentData contentData = oList.get(i);
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.site_details_layout, parentLayout, false);
                    CommonTextView commonText = (CommonTextView) view.findViewById(R.id.commonTextView);
                    commonText.setLeftTextString(contentData.getTittle());

                    // With a link name, the card shows it in small right-side text and opens its
                    // URL in Html5FM, titled with the project name. Without one, the right text is
                    // blank and the card has no click handler.
                    if (contentData.getHref() == null || contentData.getHref().getHref_nm() == null) {
                        commonText.setRightTextString("");
                    } else {
                        commonText.setRightTextString(contentData.getHref().getHref_nm());
                        commonText.setRightTextSize(10);
                        commonText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String uri = contentData.getHref().getHref_url();
                                if (!TextUtils.isEmpty(uri))
                                    start(Html5FM.newInstance(uri, bean.getRows().get(0).getTittle().getGcmc()));
                            }
                        });
                    }

                    // Every item list shares onClickListener, which expects the clicked view's tag
                    // to be a UrlHtmlBean.
                    SiteDetailAdapter adapter = new SiteDetailAdapter(getContext(), contentData.getContent(), onClickListener);
                    NoScrollListview listView = (NoScrollListview) view.findViewById(R.id.listView);
                    listView.setAdapter(adapter);
                    parentLayout.addView(view);
                }
            }
        });
    }

    /**
     * 控制按钮是否显示
     *
     * @param menu
     */
    public void showBtn(SzDetailBean.RowsBean.ContentData menu) {
        // Only the first menu list is checked, and List.contains needs an exact label match, not a
        // substring. Each button is hidden unless its label is present; otherwise it gets a
        // listener. With no menu or content, all four buttons keep their layout defaults.
        if (menu == null || menu.getContent() == null) {
            return;
        }
        //导航按钮
        if (!menu.getContent().get(0).contains("导航")) {
            siteNav.setVisibility(View.GONE);
        } else {
            siteNav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From the main map, SkipMapFM opens with true. Otherwise a NavigationEvent
                    // with the site position is posted and this fragment is popped.
                    if (isMainMap) {
                        start(SkipMapFM.newInstance(true, bean.getRows().get(0).getTittle().getWd(), bean.getRows().get(0).getTittle().getJd()));
                    } else {
                        // wd is used as latitude and jd as longitude. Double.valueOf throws
                        // NumberFormatException on a non-numeric value.
                        LatLng latLng = new LatLng(Double.valueOf(bean.getRows().get(0).getTittle().getWd()),
                                Double.valueOf(bean.getRows().get(0).getTittle().getJd()));
                        EventBus.getDefault().post(new NavigationEvent(latLng));
                        ((SupportActivity) getActivity()).onBackPressedSupport();
                    }
                }
            });
        }

        //定位按钮
        if (!menu.getContent().get(0).contains("定位")) {
            siteLocation.setVisibility(View.GONE);
        } else {
            siteLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isMainMap) {
                        // Same flow as navigation, but SkipMapFM gets false and the bare LatLng is
                        // posted, so the two actions differ by the posted object's type.
                        start(SkipMapFM.newInstance(false, bean.getRows().get(0).getTittle().getWd(), bean.getRows().get(0).getTittle().getJd()));
                    } else {
                        LatLng latLng = new LatLng(Double.valueOf(bean.getRows().get(0).getTittle().getWd()),
                                Double.valueOf(bean.getRows().get(0).getTittle().getJd()));
                        EventBus.getDefault().post(latLng);
                        ((SupportActivity) getActivity()).onBackPressedSupport();
                    }
                }
            });
        }

        //图片上传按钮
        if (!menu.getContent().get(0).contains("上传图片")) {
            siteUpload.setVisibility(View.GONE);
        } else {
            siteUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 1 is stored in REQUEST_CODE_PERMISSION so that
                    // onRequestPermissionsResult recognises the answer.
                    requestPermission(new String[]{Manifest.permission.CAMERA}, 1);
                    showSelectDialog();
                }
            });
        }

        //详细按钮
        if (!menu.getContent().get(0).contains("详细")) {
            siteDetails.setVisibility(View.GONE);
        } else {
            siteDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SzDetailBean.RowsBean.ContentData menu = bean.getRows().get(0).getMenu();
                    // The detail page URL is the last entry of the menu's second list.
                    String uri = menu.getContent().get(1).get(menu.getContent().get(1).size() - 1);
                    if (!TextUtils.isEmpty(uri))
                        start(Html5FM.newInstance(uri, bean.getRows().get(0).getTittle().getGcmc()));
                }
            });
        }
    }

    /**
     * Option one opens the picker for a single image under SELECT_PICTURE. Option two launches the
     * camera and keeps the returned output path for polling.
     */
    public void showSelectDialog() {
        DeleteDialog dialog = new DeleteDialog(getContext());
        dialog.show();
        dialog.setOneViewText("选择本地图片");
        dialog.setTwoViewText("现场拍照");
        dialog.setButtonClickListener(new DeleteDialog.OnButtonClickListener() {
            @Override
            public void oneViewClick() {
                Intent intent = new Intent(getActivity(), SelectPictrueActivity.class);
                intent.putExtra("picture_select_num", 1);
                startActivityForResult(intent, SELECT_PICTURE);
            }

            @Override
            public void twoViewClick() {
                StartCanmerUtils startCanmerUtils = new StartCanmerUtils();
                pictureFilePath = startCanmerUtils.startCanmer(SzDetailsFM.this);
            }
        });
    }

    /**
     * onActivityResult tests the camera code first, so if StartCanmerUtils.REQUEST_CODE equalled
     * one of these, the camera branch would win.
     */
    private final int SELECT_PICTURE = 11;
    private final int CROP_IMAGE = 12;
    /**
     * Each message runs updataImage, which posts the next message 100 ms later until the camera
     * file exists and is non-empty.
     */
    Handler imgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updataImage();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On StartCanmerUtils.REQUEST_CODE with RESULT_OK, a waiting dialog is shown and
        // pictureFilePath is polled every 100 ms.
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
            // The crop screen returns the cropped file path in the result extra, and it is
            // uploaded at once.
            bitmapUri = data.getStringExtra("result");
            updataHandImage(bitmapUri);
        }
    }

    public void updataImage() {
        // pictureFilePath comes from the camera launch or from saved state. A zero-length file
        // counts as not yet written, so polling continues.
        File file = new File(pictureFilePath);
        if (file.exists() && file.length() > 0) {
            Intent intent = new Intent(getActivity(), HeadCutOutActivity.class);
            intent.putExtra("image_uri", pictureFilePath);
            startActivityForResult(intent, CROP_IMAGE);
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            imgHandler.sendEmptyMessageDelayed(0, 100);
        }
    }

    /**
     * 更换图像请求
     *
     * @param uri
     */
    public void updataHandImage(String uri) {
        // Reads the user saved under USER. type is parsed with Integer.valueOf for switchFileType,
        // which throws if type is not numeric.
        UserBean userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        PostRequest postRequest = OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/dtcx/fileuploadgqtx.do")
                .params("uploaduser", userBean.getUserid())
                .params("stbcid", ennmcd)
                .params("zlfl", SelectMapIconUtils.switchFileType(Integer.valueOf(type)))
                .params("file", new File(uri));
        postRequest.execute(new DialogCallback<PictrueBean>(getActivity(), PictrueBean.class, "保存中") {

            @Override
            public void onResponse(boolean isFromCache, PictrueBean baseBean, Request request, @Nullable Response response) {
                // The first returned file path replaces imageUrl and the icon, so the viewer, if
                // it was attached, opens the new picture.
                imageUrl = baseBean.getSrc().get(0).getFilepath();
                Glide.with(getActivity()).load(imageUrl).error(R.mipmap.pic_logo_d).into(siteIcon);
            }
        });
    }

    /**
     * Holds the request code of the latest requestPermission call. Answers carrying any other code
     * are ignored.
     */
    private int REQUEST_CODE_PERMISSION = 0x00099;
    private final String TAG = "Permissions";

    /**
     * If everything is already granted, the success hook runs at once and no system dialog
     * appears.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        this.REQUEST_CODE_PERMISSION = requestCode;
        if (checkPermissions(permissions)) {
            permissionSuccess(REQUEST_CODE_PERMISSION);
        } else {
            List<String> needPermissions = getDeniedPermissions(permissions);
            requestPermissions(needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * 检测是否说有的权限都已经授权
     *
     * @param permissions
     * @return
     */
    private boolean checkPermissions(String[] permissions) {
        // Before Android 6.0, permissions are granted at install time, so the check always passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取权限集中需要申请权限的列表
     *
     * @param permissions
     * @return
     */
    @TargetApi(Build.VERSION_CODES.M)
    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<String>();
        for (String permission : permissions) {
            // A permission is also listed when the system reports that a rationale should be
            // shown.
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED ||
                    shouldShowRequestPermissionRationale(permission)) {
                needRequestPermissionList.add(permission);
            }
        }
        return needRequestPermissionList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On any denial, the fail hook runs and a dialog offers to open the app's settings page.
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
     * 确认所有的权限是否都已经授权
     *
     * @param grantResults
     * @return
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty grantResults array passes as fully granted.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示提示对话框
     */
    private void showTipsDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮" + "前往设置中心进行权限授权。")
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
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the settings screen at this app's own details page.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    /**
     * 获取权限成功
     *
     * @param requestCode
     */
    public void permissionSuccess(int requestCode) {
        // Both hooks only print the request code.
        System.out.println("获取权限成功=" + requestCode);
    }

    /**
     * 获取权限失败
     *
     * @param requestCode
     */
    public void permissionFail(int requestCode) {
        System.out.println("获取权限失败=" + requestCode);
    }

    /**
     * 图标详情点击跳转
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked item's tag must be a UrlHtmlBean. Its URL and title open Html5FM.
            UrlHtmlBean bean = (UrlHtmlBean) v.getTag();
            start(Html5FM.newInstance(bean.getUrl(), bean.getTitle()));
        }
    };


    /**
     * Being static, the handler holds no implicit reference to the fragment. The WeakReference
     * lets the fragment be collected while a message is queued, and once it is cleared the message
     * does nothing.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SzDetailsFM> mFragment;

        public MyHandler(SzDetailsFM fragment) {
            mFragment = new WeakReference<SzDetailsFM>(fragment);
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
}
