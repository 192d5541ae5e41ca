/*
 * Shows a titled list of mountain-flood village rows, loaded once each time the view is created.
 * The title comes from the arguments that newInstance sets. The rows come from a single POST to
 * GET_SHYFQ; they are trimmed and then handed to MoutainFloodAdapte. The request is tagged with
 * this fragment so that onDestroyView can cancel it if the view goes before the reply arrives.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxzrr;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.MoutainFloodAdapte;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.utils.Urls;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 山洪村组: the mountain-flood villages with their responsible people (GET_SHYFQ); a name dials its number.
 */
public class MoutainFloodFM extends SwipeBackFragment {
    private ListView list;
    private String title;

    public static MoutainFloodFM newInstance(String title) {
        Bundle args = new Bundle();
        MoutainFloodFM fragment = new MoutainFloodFM();
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is assumed to be non-null, which holds when the fragment is built through
        // newInstance.
        title = getArguments().getString("TITLE");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moutain_flood_fm, container, false);
        ((TitleBar) view.findViewById(R.id.titlebar)).setTitle(title);
        list = (ListView) view.findViewById(R.id.list);
        OkHttpUtils.post(Urls.GET_SHYFQ)
                .tag(this)
                .execute(new JsonCallback<ShuiQinBean>(ShuiQinBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean bean, Request request, @Nullable Response response) {
                        // Drops the last row and then the first, each only if rows remain. Five
                        // rows leave the middle three, two rows leave none, one row leaves none,
                        // and an empty list stays as it is.
                        if (!bean.getRows().isEmpty()) bean.getRows().remove(bean.getRows().size() - 1);
                        if (!bean.getRows().isEmpty()) bean.getRows().remove(0);
                        list.setAdapter(new MoutainFloodAdapte(bean.getRows(), getContext(), "0"));
                    }
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any request still carrying this fragment's tag, which is the one started in
        // onCreateView.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
