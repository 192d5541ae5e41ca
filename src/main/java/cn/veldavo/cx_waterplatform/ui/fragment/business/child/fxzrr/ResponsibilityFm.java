/*
 * Shows one radio button per area returned by the server and installs a list adapter for whichever
 * button is checked. The fragment library calls onLazyInitView, which registers the check listener
 * and then posts the request. The response callback fills the radio group and checks the first
 * button, which in turn drives onCheckedChanged. addressBean carries the rows from the callback to
 * the listener. onDestroyView cancels the pending request and unbinds the views.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxzrr;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.ResponsibilityAdapte;
import cn.veldavo.cx_waterplatform.bean.ResponsibilityBean;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;

import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class ResponsibilityFm extends SwipeBackFragment implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.personRadioGroup)
    RadioGroup personRadioGroup;
    @Bind(R.id.pullListView)
    PullListView pullListView;


    /**
     * Rows from the last response; button ids index into this list, so it is set before any button
     * can be checked.
     */
    List<ResponsibilityBean.RowsBean> addressBean;
    /**
     * Holds the getZrq value of the checked row, written in onCheckedChanged.
     */
    String adcd;
    private ResponsibilityAdapte adapte;

    public static ResponsibilityFm newInstance() {

        return new ResponsibilityFm();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.responsibility_fm, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        initDate();
    }

    public void initDate() {
        // Registered before the request so that checking button 0 in the callback already reaches
        // onCheckedChanged and fills the list.
        personRadioGroup.setOnCheckedChangeListener(this);
        requestDate();
    }

    public void requestDate() {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/wczrz/getWcZrq.do")
                .tag("http://203.0.113.10:9016/csxswms/api/wczrz/getWcZrq.do")
                .execute(new JsonCallback<ResponsibilityBean>(ResponsibilityBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ResponsibilityBean responsibilityBean, Request request, @Nullable Response response) {
                        // A null group means onDestroyView has already unbound the views, so a
                        // late response is dropped instead of touching them.
                        if (responsibilityBean.getRows() == null || personRadioGroup == null) {
                            return;
                        }
                        addressBean = responsibilityBean.getRows();
                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        int length = responsibilityBean.getRows().size();
                        // Returns with addressBean set to the empty list but no buttons added, so
                        // onCheckedChanged is not triggered.
                        if (length == 0) {
                            return;
                        }
                        // one radio button per area, its id is the row index
                        for (int i = 0; i < responsibilityBean.getRows().size(); i++) {
                            RadioButton rb = (RadioButton) inflater.inflate(
                                    R.layout.radio_btn_liable, personRadioGroup, false);
                            rb.setText(responsibilityBean.getRows().get(i).getZrq());
                            rb.setId(i);
                            personRadioGroup.addView(rb);
                        }
                        ((RadioButton) personRadioGroup.findViewById(0)).setChecked(true);
                    }
                });
    }

    public void requestListData() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is the row index assigned in the callback; for rows [A, B, C], checking the
        // second button gives id 1 and selects B.
        adcd = addressBean.get(checkedId).getZrq();
        adapte = new ResponsibilityAdapte(addressBean.get(checkedId), getContext());
        pullListView.setAdapter(adapte);

        requestListData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels by the same URL string that requestDate used as its tag, so the request still in
        // flight is cancelled.
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/wczrz/getWcZrq.do");
        // Nulls the view fields, which the null check in the callback relies on to skip late
        // responses.
        ButterKnife.unbind(this);
    }
}
