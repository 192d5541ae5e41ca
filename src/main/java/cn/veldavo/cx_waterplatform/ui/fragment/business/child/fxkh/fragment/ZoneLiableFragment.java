/*
 * Builds a row of area radio buttons from one server request and, whenever an area is checked,
 * requests and shows a table for that area's code. onCreate reads the newInstance arguments and
 * onCreateView binds the views, but the first request starts only from onLazyInitView. The
 * area-list response creates the buttons, giving each one its row index as id, and then checks id
 * 0. That fires onCheckedChanged and so the table request. addressBean and adcd are shared between
 * these callbacks. onDestroyView cancels requests carrying the shared tag and unbinds the views.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.LiableTitleBean;
import cn.veldavo.cx_waterplatform.bean.QYXLKBean;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHLiableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHLiableTableView;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 作用：区域责任人
 */

public class ZoneLiableFragment extends SwipeBackFragment implements RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.personRadioGroup)
    RadioGroup personRadioGroup;
    @Bind(R.id.vhTableView)
    VHLiableTableView vhTableView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.content)
    TextView content;
    /**
     * Column titles and row cells for the table; the same two lists are reused for every area and
     * handed to VHTableView.updataTable before being shown.
     */
    private List<String> titleData = new ArrayList<>();
    private List<List<String>> contentData = new ArrayList<>();
    /**
     * Code of the area currently checked, sent as the adcd parameter; first set from row 0 of the
     * area list, then from addressBean on every check.
     */
    String adcd;
    /**
     * Area rows from the last area-list response; a radio button's id is its index into this list.
     */
    List<QYXLKBean.QyxlkBean> addressBean;
    /**
     * When true, every area gets a button; when false, only the first area is offered.
     */
    boolean isFirstEnter;

    /**
     * Stores the header bean under "TITLE" and the flag under "isFirstEnter", the keys onCreate
     * reads back.
     */
    public static ZoneLiableFragment newInstance(LiableTitleBean liableTitleBean,boolean isFirstEnter) {
        Bundle args = new Bundle();
        ZoneLiableFragment fragment = new ZoneLiableFragment();
        args.putSerializable("TITLE",liableTitleBean);
        args.putBoolean("isFirstEnter",isFirstEnter);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Header text for the screen; stays null without arguments, in which case requestDate leaves
     * title and content untouched.
     */
    LiableTitleBean liableTitleBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            liableTitleBean= (LiableTitleBean) args.getSerializable("TITLE");
            isFirstEnter=args.getBoolean("isFirstEnter");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zone_liable_fm, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Data loading starts from the library's lazy-init hook rather than from onCreateView.
        initDate();
    }


    public void initDate() {
        vhTableView.setFirstColumnIsMove(true);
        // Registered before the request, so checking button 0 in the response fires
        // onCheckedChanged and loads the first table.
        personRadioGroup.setOnCheckedChangeListener(this);
        requestDate();
    }

    public void requestDate() {
        // 取行政区划行
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/fxkh/getzrzAdcd.do")
                .tag("http://203.0.113.10:9016/csxswms/api/fxkh/getZrzArea.do")
                .execute(new JsonCallback<QYXLKBean>(QYXLKBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, QYXLKBean qyxlkBean, Request request, @Nullable Response response) {
                        // personRadioGroup is null once onDestroyView has unbound the views, so a
                        // late response is dropped.
                        if (qyxlkBean.getRows()==null||personRadioGroup==null){
                            return;
                        }
                        addressBean=qyxlkBean.getRows();
                        // adcd starts as the first area's code; onCheckedChanged overwrites it
                        // again when button 0 is checked below.
                        adcd=qyxlkBean.getRows().get(0).getAdcd();
                        LayoutInflater layoutInflater=LayoutInflater.from(getContext());
                        if (isFirstEnter){
                            for (int i = 0; i <qyxlkBean.getRows().size() ; i++) {
                                RadioButton view = (RadioButton) layoutInflater.inflate(R.layout.radio_btn_liable,personRadioGroup, false);
                                view.setText(qyxlkBean.getRows().get(i).getAdnm());
                                Log.i("mdkjvdmf",qyxlkBean.getRows().get(i).getAdnm());
                                // The id equals the row index, which onCheckedChanged uses to find
                                // the area in addressBean.
                                view.setId(i);
                                personRadioGroup.addView(view);
                            }
                        }else{
                            RadioButton view = (RadioButton) layoutInflater.inflate(R.layout.radio_btn_liable,personRadioGroup, false);
                            view.setText(qyxlkBean.getRows().get(0).getAdnm());
                            view.setId(0);
                            personRadioGroup.addView(view);
                        }
                        // Checking id 0 calls onCheckedChanged with 0 and requests the first
                        // area's table; for example, three areas give buttons 0 to 2, and area 0
                        // loads.
                        RadioButton firstRadio= (RadioButton) personRadioGroup.findViewById(0);
                        firstRadio.setChecked(true);
                    }
                });
        // The header text is filled at once, without waiting for the area response.
        if (liableTitleBean!=null){
            if (liableTitleBean.getData()!=null){
                title.setText(liableTitleBean.getData().getTittle1());
                content.setText(liableTitleBean.getData().getContent1());
            }
        }


    }

    /**
     * 刷新视图
     */
    private void notifyTable(List<String> titleData, List<List<String>> contentData) {
        // Returns when the views were unbound before the response came back.
        if (vhTableView == null) {
            return;
        }
        // An adapter is built only when there are both titles and rows; otherwise the old list is
        // removed and a no-data toast is shown.
        if (titleData.size() > 0 && contentData.size() > 0) {
            VHLiableAdapter tableAdapter = new VHLiableAdapter(getActivity(), titleData, contentData);
            vhTableView.setAdapter(tableAdapter);
        } else {
            vhTableView.removeListView();
            Toast.makeText(getActivity(), "当前筛选条件无数据", Toast.LENGTH_SHORT).show();
        }
    }

    public void requestListData() {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/fxkh/getZrzArea.do")
                .tag("http://203.0.113.10:9016/csxswms/api/fxkh/getZrzArea.do")
                .params("adcd", adcd)
                .execute(new JsonCallback<ShuiQinBean>(ShuiQinBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean shuiQinBean, Request request, @Nullable Response response) {
                        // titleData and contentData are fields reused across areas; updataTable
                        // receives them with the new rows before notifyTable shows them.
                        VHTableView.updataTable(shuiQinBean.getRows(), titleData, contentData, 0);
                        notifyTable(titleData, contentData);
                        // These removals run after the table has been filled from the rows. They
                        // are skipped when the response has fewer than two rows.
                        if (shuiQinBean.getRows().size() >= 2) {
                            shuiQinBean.getRows().remove(shuiQinBean.getRows().size() - 1);
                            shuiQinBean.getRows().remove(0);
                        }
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // i is the checked button's id, which equals its row index in addressBean.
        adcd=addressBean.get(i).getAdcd();
        requestListData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both requests carry this tag, so cancelling it first keeps any in-flight area or table
        // callback from running after the views are unbound.
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/fxkh/getZrzArea.do");
        ButterKnife.unbind(this);
    }
}
