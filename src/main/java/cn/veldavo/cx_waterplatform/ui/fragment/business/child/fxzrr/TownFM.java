/*
 * Lists towns from the server as radio buttons. For the checked town, it shows one text value plus
 * two lists, built by splitting the row's getFzr and getJsy strings. onLazyInitView registers the
 * check listener and posts the request. The callback fills the group and checks the first button,
 * which fires onCheckedChanged to populate the views. The height string passed to newInstance
 * travels through the arguments bundle into both adapters. onDestroyView cancels the request
 * tagged with this fragment before unbinding.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxzrr;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.TownAdapteBean;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.TownAdapte;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.TownAdapteHead;
import cn.veldavo.cx_waterplatform.view.loading.PullListView;

import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class TownFM extends SwipeBackFragment implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.personRadioGroup)
    RadioGroup personRadioGroup;

    List<TownAdapteBean.RowsBean> addressBean;
    @Bind(R.id.pullListViewhead)
    PullListView pullListViewhead;
    @Bind(R.id.tv_text)
    TextView tv_text;
    String adcd;


    private TownAdapte townAdapte;
    private TownAdapteHead townAdapteHead;
    @Bind(R.id.pullListView)
    PullListView pullListView;

    /**
     * Read from the arguments in onCreate. It stays null if newInstance was not used, and is
     * handed unchanged to both adapters.
     */
    private String height;

    public TownFM() {
    }

    /**
     * Stores height under the TITLE key so it survives fragment recreation, which rebuilds the
     * fragment through the no-argument constructor and restores its arguments.
     */
    public static TownFM newInstance(String height) {
        Bundle args = new Bundle();
        TownFM fragment = new TownFM();
        args.putString("TITLE", height);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            height = bundle.getString("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.town_fm, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        initDate();
    }

    public void initDate() {
        personRadioGroup.setOnCheckedChangeListener(this);
        requestDate();
    }

    public void requestDate() {
        // Tagged with this fragment instance so onDestroyView can cancel exactly this request.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/wczrz/getzrqfj.do")
                .tag(this)
                .execute(new JsonCallback<TownAdapteBean>(TownAdapteBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, TownAdapteBean townAdapteBean, Request request, @Nullable Response response) {
                        if (townAdapteBean.getRows() == null || personRadioGroup == null) {
                            return;
                        }
                        // Unlike in ResponsibilityFm, addressBean is left unchanged on an empty
                        // result, and no button is checked.
                        if (townAdapteBean.getRows().size() == 0) {
                            return;
                        }
                        addressBean = townAdapteBean.getRows();
                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        // one radio button per town, its id is the row index
                        for (int i = 0; i < townAdapteBean.getRows().size(); i++) {
                            RadioButton rb = (RadioButton) inflater.inflate(
                                    R.layout.radio_btn_liable, personRadioGroup, false);
                            rb.setText(townAdapteBean.getRows().get(i).getJz());
                            rb.setId(i);
                            personRadioGroup.addView(rb);
                        }
                        ((RadioButton) personRadioGroup.findViewById(0)).setChecked(true);
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId doubles as the row index, since the callback gave each button its index as id.
        tv_text.setText(addressBean.get(checkedId).getDysk());
        String fzr = addressBean.get(checkedId).getFzr();
        // Each full-width semicolon separates one entry. For example, "a；b；c" yields three entries
        // for the header list, and a string without one yields a single entry.
        String[] splitfzr = fzr.split("；");
        adcd = addressBean.get(checkedId).getJz();
        townAdapteHead = new TownAdapteHead(splitfzr, getContext(), height);
        pullListViewhead.setAdapter(townAdapteHead);


        String jsy = addressBean.get(checkedId).getJsy();
        // Split the same way, feeding the main list below the header.
        String[] splitjsy = jsy.split("；");
        townAdapte = new TownAdapte(splitjsy, getContext(), height);
        pullListView.setAdapter(townAdapte);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbinding means the callback either never runs or sees a null group
        // and returns.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
