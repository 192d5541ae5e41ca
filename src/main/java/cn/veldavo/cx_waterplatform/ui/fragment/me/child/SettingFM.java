/*
 * Settings page with a title bar and three rows. clicks chooses by view id whether to open the
 * password page on top of this fragment, clear downloaded files, or clear the app cache. The click
 * wiring comes from the paired view binder, so the layout ids, the @OnClick ids and the switch
 * cases must stay in step.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.DownLoadFile;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public class SettingFM extends SwipeBackFragment {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.updataPassword)
    View updataPassword;

    @Bind(R.id.cleanDownloadFile)
    View cleanDownloadFile;
    @Bind(R.id.cleanCacheFile)
    View cleanCacheFile;

    public static SettingFM newInstance() {
        Bundle args = new Bundle();

        SettingFM fragment = new SettingFM();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_setting, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle("设置");
    }


    @OnClick({R.id.updataPassword, R.id.cleanDownloadFile, R.id.cleanCacheFile})
    public void clicks(View view) {
        switch (view.getId()) {
            case R.id.updataPassword:
                // start pushes the password fragment onto the fragment stack, so going back
                // returns to this page.
                start(UpdataPasswordFM.newInstance());
                break;
            case R.id.cleanDownloadFile:
                //清除下载的文件
                boolean b= DownLoadFile.cleanDownloadFile();
                if(b){
                    DownLoadFile.clearMaps();
                    Toast.makeText(_mActivity,"清除成功",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(_mActivity,"当前没有下载文件可清除",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cleanCacheFile:
                //清除应用的cache文件
                DownLoadFile.cleanInternalCache(getContext());
                Toast.makeText(_mActivity,"清除成功",Toast.LENGTH_SHORT).show();
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
