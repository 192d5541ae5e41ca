/*
 * Shows the signed-in user's profile page. Name and phone come from the locally stored user
 * object, while department and avatar arrive from a personinfo request. ButterKnife binds the
 * views in onCreateView, onLazyInitView then fills them, registers for EventBus events and shows
 * the app version, and onDestroyView unbinds and unregisters. Every tap goes to clicks, which
 * either starts a child page on the parent MainFragment or, for logout, clears the stored login
 * data and finishes the activity. An Integer event of 3 reloads the profile.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseFragment;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.bean.UserInfoBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.MainFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.LookImageActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.AgreementFM;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.MyMessageFM;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.MyOnDutyFM;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.PrivateFM;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.SettingFM;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.UpdataUserMsgFM;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.ZxingCodeFM;
import cn.veldavo.cx_waterplatform.utils.Installation;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment {

    @Bind(R.id.headImageView)
    CircleImageView headImageView;
    @Bind(R.id.userPhone)
    TextView userPhone;

    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.userType)
    TextView userType;
    @Bind(R.id.version)
    TextView version;
    @Bind(R.id.banBen)
    LinearLayout banBen;
    @Bind(R.id.touSu)
    LinearLayout touSu;
    @Bind(R.id.yinsi)
    LinearLayout yinsi;
    UserBean userBean;
    /**
     * Filled from the first row of the profile response and null until a response arrives, which
     * is why clicks checks it before reading the department and head.
     */
    UserInfoBean.Rows userinfo;
    /**
     * Avatar URL from the same response, passed to the message page; it is null until the response
     * has loaded.
     */
    String handImage;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_me, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {

        initData();
        // Registered here and unregistered in onDestroyView, so refreshData receives events only
        // while the view exists.
        EventBus.getDefault().register(this);
        try {
            // versionName is shown with a "v" prefix, so 2.3 becomes "v2.3". The literal below is
            // shown only when the package lookup fails.
            PackageInfo pi = getActivity().getPackageManager().
                    getPackageInfo(getActivity().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            version.setText("v" + pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            version.setText("v1.0.0");
        }
    }

    public void initData() {
        requestData();
    }

    public void requestData() {
        // Expects a UserBean saved under the "USER" key. Name and phone are filled from it at
        // once, before the network call returns.
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        userName.setText(userBean.getRealname());
        userPhone.setText(userBean.getMobile());

        // Posts the stored user id. The callback receives the body as a UserInfoBean and fills in
        // the department and avatar.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/myself/personinfo.do")//
                .params("userid", userBean.getUserid())//

                .execute(new DialogCallback<UserInfoBean>(getContext(), UserInfoBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, final UserInfoBean userInfoBean, Request request, @Nullable Response response) {
                        // The views may already be unbound when the response arrives
                        if (userType == null || headImageView == null) {
                            return;
                        }
                        // Only the first row is read, so the response is expected to carry at
                        // least one row.
                        userinfo = userInfoBean.getRows().get(0);
                        userType.setText(userInfoBean.getRows().get(0).getDeptnm());
                        handImage = userInfoBean.getRows().get(0).getHead();
                        final String imageUrl = userInfoBean.getRows().get(0).getHead();
                        // If the avatar URL fails to load, Glide shows the local user drawable
                        // instead.
                        Glide.with(getContext())
                                .load(imageUrl)
                                .error(R.drawable.user)
                                .into(headImageView);

                        // Tapping the avatar opens LookImageActivity with this response's URL
                        // under the "image_uri" extra. The listener is attached only after a
                        // response arrives.
                        headImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), LookImageActivity.class);
                                intent.putExtra("image_uri", imageUrl);
                                startActivity(intent);

                            }
                        });
                    }
                });
    }

    @OnClick({R.id.touSu, R.id.yinsi, R.id.myZhiBan, R.id.mySiXin, R.id.sheZhi, R.id.banBen, R.id.updataUser, R.id.outbtn})
    public void clicks(View view) {

        // Every branch except logout casts the parent to MainFragment and pushes a new page onto
        // it, so this fragment must be hosted inside a MainFragment.
        switch (view.getId()) {
            case R.id.updataUser:
                ((MainFragment) getParentFragment()).
                        start(UpdataUserMsgFM.newInstance(userinfo == null ? null : userinfo.getDeptnm(), userinfo == null ? null : userinfo.getHead()));
                break;
            case R.id.banBen:
                ((MainFragment) getParentFragment()).start(ZxingCodeFM.newInstance());
                break;
            case R.id.mySiXin:
                ((MainFragment) getParentFragment()).start(MyMessageFM.newInstance(handImage));
                break;
            case R.id.myZhiBan:
                ((MainFragment) getParentFragment()).start(MyOnDutyFM.newInstance("我的值班"));
                break;
            case R.id.touSu:
                ((MainFragment) getParentFragment()).start(AgreementFM.newInstance());
                break;
            case R.id.yinsi:
                ((MainFragment) getParentFragment()).start(PrivateFM.newInstance());
                break;
            case R.id.sheZhi:
                ((MainFragment) getParentFragment()).start(SettingFM.newInstance());
                break;

            case R.id.outbtn:
                // Logout clears the stored user and the installation file before finishing the
                // host activity, so a later requestData finds no user to read.
                SharedPreferencesUtils.setObject("USER", null);
                Installation.clearInstallationFile(getContext());
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    //刷新Me
    @Subscribe
    public void refreshData(Integer type) {
        // Unboxes the event and ignores any Integer other than 3. Integer events posted for other
        // screens also reach this method.
        if (type == 3) {
            requestData();
        }
    }

    @Override
    public void onDestroyView() {
        // unbind nulls the view fields; after that, a late response is stopped by the guard in
        // onResponse.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
