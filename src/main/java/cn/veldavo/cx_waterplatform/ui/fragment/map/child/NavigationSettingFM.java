/*
 * A swipe-back settings screen for the Baidu navigation SDK. Each of the three radio groups passes
 * its choice to BNaviSettingManager as soon as the checked button changes. The two switches are
 * read only when the title bar's confirm action runs, and that action then goes back. The view
 * fields are filled by the view binder during onCreateView, so initData runs only after that
 * binding.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.map.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import com.baidu.navisdk.adapter.BNaviSettingManager;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * 导航设置
 */

public class NavigationSettingFM extends SwipeBackFragment {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.boBaoMoShi)
    RadioGroup boBaoMoShi;
    @Bind(R.id.riYeMoShi)
    RadioGroup riYeMoShi;
    @Bind(R.id.shengDianMoShi)
    RadioGroup shengDianMoShi;
    @Bind(R.id.luKuangSwitch)
    SwitchCompat luKuangSwitch;
    @Bind(R.id.switchs2)
    SwitchCompat switchs2;
    @Bind(R.id.dianZiYan)
    CheckBox dianZiYan;
    @Bind(R.id.xianSu)
    CheckBox xianSu;
    @Bind(R.id.anQuan)
    CheckBox anQuan;
    @Bind(R.id.luKuang)
    CheckBox luKuang;
    @Bind(R.id.zhiXin)
    CheckBox zhiXin;

    /**
     * The arguments Bundle is empty, so a new instance carries no input state.
     */
    public static NavigationSettingFM newInstance() {

        Bundle args = new Bundle();
        NavigationSettingFM fragment = new NavigationSettingFM();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.c_fm_navigation_setting, container, false);
        // Binding has to come before initData, which calls methods on titleBar and the radio
        // groups and would hit null fields otherwise.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * Sets up the title bar and registers one listener on each radio group. A radio choice takes
     * effect at once, while the switch values wait for the confirm action.
     */
    public void initData() {
        titleBar.setTitle("导航设置");
        titleBar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // The confirm action is the only path that applies the two switch settings. Leaving the
        // screen by swiping or by the back key sends nothing for them.
        titleBar.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                // The settings are applied before going back, so they reach the SDK even though
                // the screen is then left.
                initSetting();
                ((SupportActivity) getActivity()).onBackPressedSupport();
            }
        });

        boBaoMoShi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids map to voice modes as follows: jinyin gives 2, xinshou gives 0 and
                // zhuanjia gives 1. Any other id leaves the current mode unchanged.
                switch (checkedId) {
                    case R.id.jinyin:
                        BNaviSettingManager.setVoiceMode(2);
                        break;
                    case R.id.xinshou:
                        BNaviSettingManager.setVoiceMode(0);
                        break;
                    case R.id.zhuanjia:
                        BNaviSettingManager.setVoiceMode(1);
                        break;
                }
            }
        });//声音设置

        riYeMoShi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // zidongriye gives day/night mode 1, baitian gives 2 and heiye gives 3. An id not
                // listed changes nothing.
                switch (checkedId) {
                    case R.id.zidongriye:
                        BNaviSettingManager.setDayNightMode(1);
                        break;
                    case R.id.baitian:
                        BNaviSettingManager.setDayNightMode(2);
                        break;
                    case R.id.heiye:
                        BNaviSettingManager.setDayNightMode(3);
                        break;
                }
            }
        });//日夜设置

        shengDianMoShi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // zidongsd gives power-save mode 0, kaiqi gives 1 and guanbi gives 2. The value is
                // passed as soon as the checked button changes.
                switch (checkedId) {
                    case R.id.zidongsd:
                        BNaviSettingManager.setPowerSaveMode(0);
                        break;
                    case R.id.kaiqi:
                        BNaviSettingManager.setPowerSaveMode(1);
                        break;
                    case R.id.guanbi:
                        BNaviSettingManager.setPowerSaveMode(2);
                        break;
                }
            }
        });//省电模式设置
    }

    /**
     * 设置导航参数
     */
    private void initSetting() {
        // Both switches are read when confirm is pressed, not as they toggle. For example, a
        // switch turned on and off again before confirming sends 0.
        if (switchs2.isChecked()) {
            BNaviSettingManager.setShowTotalRoadConditionBar(1);//打开全程路况条
        } else {
            BNaviSettingManager.setShowTotalRoadConditionBar(0);//关闭全程路况条
        }

        if (luKuangSwitch.isChecked()) {
            BNaviSettingManager.setRealRoadCondition(1);//打开路况
        } else {
            BNaviSettingManager.setRealRoadCondition(0);//关闭路况
        }
    }

}
