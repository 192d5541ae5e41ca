/*
 * Shows and edits the stored user's profile: avatar, name, phone and a type line. The USER object
 * read through SharedPreferencesUtils supplies the user id for the load and the upload. The avatar
 * row drives a chain of two activities whose final file path is uploaded. The name row opens
 * UpdataUserPhoneFM for a result. Both requests are tagged with this fragment so onDestroyView can
 * cancel them before the views go away.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.SelectImageBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.bean.UserInfoBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.SelectPictrueActivity;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.cutimage.HeadCutOutActivity;
import cn.veldavo.cx_waterplatform.view.cutimage.PictureUtil;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Profile edit screen. It shows the avatar, name and phone, plus the type text passed in as
 * deptName. The avatar flows pick, then crop, then upload.
 */
public class UpdataUserMsgFM extends SwipeBackFragment {
    /**
     * onActivityResult tells the picker's result from the cropper's by these codes, so the two
     * must stay distinct.
     */
    private final int SELECT_PICTURE = 11;
    private final int CROP_IMAGE = 12;
    String deptName;
    String headUrl;
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.headImageView)
    CircleImageView headImageView;
    @Bind(R.id.imageLayout)
    View imageLayout;
    @Bind(R.id.typeLayout)
    View typeLayout;
    @Bind(R.id.type)
    TextView type;
    @Bind(R.id.phoneLayout)
    View phoneLayout;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.nameLayout)
    View nameLayout;
    @Bind(R.id.name)
    TextView name;
    /**
     * The user id in this object is sent with every request, so it is reread before use wherever
     * the stored copy may have changed.
     */
    UserBean userBean;
    /**
     * Carries the cropped file path from onActivityResult to the upload callback, which builds the
     * thumbnail from it.
     */
    String bitmapUri;

    /**
     * deptName goes under TITLE and headUrl under HEAD_URL. onCreate reads the same keys back, so
     * both sides must use matching names.
     */
    public static UpdataUserMsgFM newInstance(String deptName,String headUrl){
        Bundle bundle=new Bundle();
        UpdataUserMsgFM fm=new UpdataUserMsgFM();
        bundle.putString("TITLE",deptName);
        bundle.putString("HEAD_URL",headUrl);
        fm.setArguments(bundle);
        return fm;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        // With no arguments set, deptName and headUrl stay null.
        if (null!=bundle){
            deptName=bundle.getString("TITLE");
            headUrl=bundle.getString("HEAD_URL");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.c_fm_updata_user_msg,container,false);
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    public void init(){
        titleBar.setTitle("编辑");
        titleBar.setLeftTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the Integer 3 on the default EventBus before going back, whether or not
                // anything was edited.
                EventBus.getDefault().post(3);

                ((SupportActivity)getActivity()).onBackPressedSupport();
            }
        });
        userBean=SharedPreferencesUtils.getObject("USER",UserBean.class);
        type.setText(deptName);
    }

    @OnClick({R.id.imageLayout,R.id.nameLayout,
            R.id.typeLayout,R.id.phoneLayout})
    public void clicks(View view){
        switch (view.getId()){
            case R.id.imageLayout:
                Intent selectImage=new Intent(getActivity(), SelectPictrueActivity.class);
                // Asks for one picture. onActivityResult reads only the first entry of the
                // returned list.
                selectImage.putExtra("picture_select_num",1);
                startActivityForResult(selectImage,SELECT_PICTURE);
                break;
            case R.id.nameLayout:
                // Passing the name title (姓名) puts UpdataUserPhoneFM into name mode.
                // onFragmentResult reacts to the result code, not to this request code 0.
                startForResult(UpdataUserPhoneFM.newInstance("姓名"),0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择图片
        if (requestCode==SELECT_PICTURE&&data!=null){
            // A picker result is handled whenever data is present, whatever resultCode says. The
            // first image's uri goes to the cropper under image_uri.
            List<SelectImageBean> imageList=(List<SelectImageBean>) data.getSerializableExtra("picture_result");
            Intent cutIntent=new Intent(getActivity(), HeadCutOutActivity.class);
            cutIntent.putExtra("image_uri",imageList.get(0).uri);
            startActivityForResult(cutIntent,CROP_IMAGE);
        }
        //裁剪图片
        else if (requestCode==CROP_IMAGE&&resultCode==Activity.RESULT_OK&&data!=null){
            // The cropper returns a file path under result. It is kept in the field because the
            // upload callback runs after this method has returned.
            bitmapUri=data.getStringExtra("result");
            updataHandImage(bitmapUri);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here reloads the profile on every resume, including the first display right
        // after onCreateView.
        requestData();

    }

    public void requestData(){
        // Only the avatar URL comes from the response, taken from its first row; name and phone
        // are filled from the stored user.
        userBean=SharedPreferencesUtils.getObject("USER",UserBean.class);
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/myself/personinfo.do")
                .tag(this)
                .params("userid",userBean.getUserid())
                .execute(new DialogCallback<UserInfoBean>(getContext(), UserInfoBean.class,"加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, UserInfoBean bean, Request request, @Nullable Response response) {
                        name.setText(userBean.getRealname());
                        phone.setText(userBean.getMobile());
                        Glide.with(getContext()).load(bean.getRows().get(0).getHead()).into(headImageView);
                    }
                });
    }

    public void updataHandImage(String imageUrl){
        // Sends the file at imageUrl as the files part along with userid. The callback then shows
        // the local crop as a thumbnail rather than reloading the avatar from the server.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/myself/upuserimg.do")
                .tag(this)
                .params("userid",userBean.getUserid())
                .params("files",new File(imageUrl))
                .execute(new DialogCallback<BaseBean>(getActivity(),BaseBean.class,"保存中") {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request
                            request, @Nullable Response response) {
                        try {
                            //设置压缩质量，如果图片比较大 则用此种方式显示图片，压缩
                            Bitmap bitmap= PictureUtil.getThumbnail(getActivity(),bitmapUri,80);
                            headImageView.setImageBitmap(bitmap);
                            Toast.makeText(getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // UpdataUserPhoneFM writes the updated USER object back before setting result code 0, so
        // rereading it here shows the new name or phone. The Integer 3 event then goes out as it
        // does from the back button.
        if (resultCode==0){
            userBean=SharedPreferencesUtils.getObject("USER",UserBean.class);
            name.setText(userBean.getRealname());
            phone.setText(userBean.getMobile());
            EventBus.getDefault().post(3);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the tagged requests first keeps their callbacks from touching views that
        // unbind is about to null.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
