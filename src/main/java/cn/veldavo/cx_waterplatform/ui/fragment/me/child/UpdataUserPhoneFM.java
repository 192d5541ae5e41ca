/*
 * Edits one field of the stored user, either name or mobile number, chosen by the title passed to
 * newInstance. The title string is both the header text and the mode. One value hides the name
 * editor, the other hides the phone editor and its label, and the save action and the response
 * handler branch on the same two strings. A successful save writes the value into the USER object,
 * sets result code 0 for the caller and goes back.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class UpdataUserPhoneFM extends SwipeBackFragment {
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    /**
     * If title matches neither mode string, both editors stay visible and the save action sends
     * nothing.
     */
    String title;
    UserBean userBean;
    @Bind(R.id.phoneEdit)
    SearchEditText phoneEdit;
    @Bind(R.id.nameEdit)
    SearchEditText nameEdit;
    @Bind(R.id.phoneText)
    TextView phoneText;

    public static UpdataUserPhoneFM newInstance(String title) {
        Bundle bundle = new Bundle();
        UpdataUserPhoneFM fm = new UpdataUserPhoneFM();
        bundle.putString("TITLE", title);
        fm.setArguments(bundle);
        return fm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            title = bundle.getString("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_updata_user_phone, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        phoneEdit.isIconLeft = true;
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        if ("手机号".equals(title)) {
            nameEdit.setVisibility(View.GONE);
        } else if ("姓名".equals(title)) {
            phoneEdit.setVisibility(View.GONE);
            phoneText.setVisibility(View.GONE);
        }
        titlebar.setTitle(title);
        titlebar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.white));
        titlebar.addAction(new TitleBar.TextAction("保存") {
            @Override
            public void performAction(View view) {
                if ("手机号".equals(title)) {
                    // Phone mode sends the phone text with an empty name.
                    requestData(phoneEdit.getText().toString(), "");
                } else if ("姓名".equals(title)) {
                    // Name checks use trimmed text. Whitespace-only input is refused, and a
                    // 21-character name is refused while a 20-character name with spaces around it
                    // passes. The untrimmed text is what gets sent.
                    if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                        Toast.makeText(getActivity(), "姓名不能为空", Toast.LENGTH_LONG).show();
                    } else if (nameEdit.getText().toString().trim().length() > 20) {
                        Toast.makeText(getActivity(), "最多只能输入20位", Toast.LENGTH_LONG).show();
                    } else {
                        requestData("", nameEdit.getText().toString());
                    }
                }
            }
        });
    }

    public void requestData(String phone, String name) {
        // Guards name mode once more before any request. The check is on the untrimmed argument,
        // so it stops only a string that is truly empty.
        if ("姓名".equals(title) && TextUtils.isEmpty(name)) {
            Toast.makeText(_mActivity, "请输入名称", Toast.LENGTH_SHORT).show();
            return;
        }
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/myself/upuserinfo.do")
                .params("userid", userBean.getUserid())
                .params("mobile", phone)
                .params("username", name)
                .execute(new DialogCallback<BaseBean>(getContext(), BaseBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                        Toast.makeText(_mActivity, "保存成功", Toast.LENGTH_SHORT).show();
                        // The stored user is read afresh rather than reusing userBean. Only the
                        // field matching the mode is replaced, using the editor text again, and
                        // the object is written back.
                        UserBean user = SharedPreferencesUtils.getObject("USER", UserBean.class);
                        if ("手机号".equals(title)) {
                            user.setMobile(phoneEdit.getText().toString());
                        } else if ("姓名".equals(title)) {
                            user.setRealname(nameEdit.getText().toString());
                        }
                        SharedPreferencesUtils.setObject("USER", user);
                        // UpdataUserMsgFM.onFragmentResult rereads USER when it sees code 0, so
                        // the write above must happen first.
                        setFragmentResult(0, null);
                        ((SupportActivity) getActivity()).onBackPressedSupport();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
