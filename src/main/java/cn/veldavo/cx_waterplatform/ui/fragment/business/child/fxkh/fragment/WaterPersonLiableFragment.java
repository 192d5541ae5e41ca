/*
 * Shows responsible persons in a main table, with a header block above it that has two levels of
 * column titles. onLazyInitView calls initData, which builds the header view and sends the list
 * request. That response fills titleData and contentData, sets vhTable's adapter, and only then
 * sends the header request. The header response fills headContentData and lets notifyHeadTable
 * build the header and attach it to vhTable. Both requests post type "0" and share one tag, which
 * onDestroyView cancels before unbinding the views.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.LiableTitleBean;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHButtomTableAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHLiableTableView;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTwoTitleAdapter;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTwoTitleTableView;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class WaterPersonLiableFragment extends SwipeBackFragment {


    /**
     * Header view inflated in initData and added to vhTable in notifyHeadTable. The local of the
     * same name in onCreateView is the fragment root, not this.
     */
    View view;
    VHTwoTitleTableView vhTwoTitleTableView;

    LinearLayout headLinearLayout;

    @Bind(R.id.vhTable)
    VHLiableTableView vhTable;
    LiableTitleBean liableTitleBean;

    @Bind(R.id.title)
    TextView title;



    /**
     * Title row of the main table; after a list response it is also row 0 of contentData.
     */
    public List<String> titleData = new ArrayList<>();
    public List<String> headTitleData = new ArrayList<>();
    public List<List<String>> headContentData = new ArrayList<List<String>>();

    public List<List<String>> contentData = new ArrayList<List<String>>();

    public List<String> headOneTitleData = new ArrayList<>();

    /**
     * Text for the header's left column: one fixed label, then the first cell taken from each
     * header row.
     */
    public List<String> headOneColum = new ArrayList<>();

    /**
     * The bean is stored under "TITLE" and read back in onCreate. Here it only supplies the text
     * of the title view.
     */
    public static WaterPersonLiableFragment newInstance(LiableTitleBean liableTitleBean) {
        Bundle args = new Bundle();
        WaterPersonLiableFragment fragment = new WaterPersonLiableFragment();
        args.putSerializable("TITLE", liableTitleBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, liableTitleBean stays null and initData leaves the title text
        // unchanged.
        if (args != null) {
            liableTitleBean = (LiableTitleBean) args.getSerializable("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.water_person_liable_fm, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initData();
    }

    public void initData() {
        // Inflated with no parent so that notifyHeadTable can later add it to vhTable as a header.
        view = LayoutInflater.from(getContext()).inflate(R.layout.liable_person_headerview, null);
        vhTwoTitleTableView = (VHTwoTitleTableView) view.findViewById(R.id.twoTitleView);
        headLinearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        vhTwoTitleTableView.setFirstColumnIsMove(true);
        if (liableTitleBean != null && liableTitleBean.getData() != null)
            title.setText(liableTitleBean.getData().getTittle3());
        vhTable.setShowTitle(false);
        requestDate();
    }

    public void requestDate() {
        OkHttpUtils.post("http://203.0.113.1:9016/csxswms/api/fxkh/getZrzQxrymd.do")
                .tag("http://203.0.113.1:9016/csxswms/api/fxkh/getZrzRymd.do")
                .params("type", "0").execute(new JsonCallback<ShuiQinBean>(ShuiQinBean.class) {
            @Override
            public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {
                // An empty list response builds no table and sends no header request, since
                // requestHeadDate is only called from here.
                if (s.getRows() == null || s.getRows().isEmpty()) {
                    return;
                }
                VHTableView.updataTable(s.getRows(), titleData, contentData, 0);
                // Row 0 of the main table is the titleData list object itself.
                contentData.add(0, titleData);
                notifyDate();
                // Drops the first and last response rows once the table is built: with 4 rows,
                // rows 1 and 2 are left. The size check stops the second remove from running on an
                // empty list when only 1 row came back.
                if (s.getRows().size() > 1) {
                    s.getRows().remove(s.getRows().size() - 1);
                    s.getRows().remove(0);
                }
                requestHeadDate();
            }
        });

    }

    public void requestHeadDate() {
        OkHttpUtils.post("http://203.0.113.1:9016/csxswms/api/fxkh/getZrzRymd.do")
                .tag("http://203.0.113.1:9016/csxswms/api/fxkh/getZrzRymd.do")
                .params("type", "0").execute(new JsonCallback<ShuiQinBean>(ShuiQinBean.class) {
            @Override
            public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {
                if (s == null){
                 return;
                }

                if (s.getRows() == null) {
                    return;
                }
                // The header needs at least 3 rows; with fewer, no header is built or attached.
                if (s.getRows().size() < 3) {
                    return;
                }
                VHTableView.updataTable(s.getRows(), headTitleData, headContentData, 0);
                notifyHeadTable();
                s.getRows().remove(s.getRows().size() - 1);
                s.getRows().remove(0);
            }
        });

    }

    public void notifyHeadTable() {
        // vhTwoTitleTableView is set in initData; without it, nothing is built.
        if (vhTwoTitleTableView == null) {
            return;
        }
        // Whatever updataTable put in headTitleData is replaced by six fixed labels, the same
        // three twice. They sit alongside the two top-level labels added to headOneTitleData.
        headTitleData.clear();
        headTitleData.add("姓名");
        headTitleData.add("单位");
        headTitleData.add("职务");
        headTitleData.add("姓名");
        headTitleData.add("单位");
        headTitleData.add("职务");

        headOneTitleData.add("行政责任人");
        headOneTitleData.add("技术责任人");

        headOneColum.add("重点水库");


        // Moves each row's first cell into the left column, so every row needs at least one cell.
        // A row [A, b, c] adds A to headOneColum and keeps [b, c].
        for (List<String> strings : headContentData) {
            headOneColum.add(strings.get(0));
            strings.remove(0);
        }

        VHTwoTitleAdapter vhTwoTitleAdapter = new VHTwoTitleAdapter(getContext(), headOneTitleData, headTitleData, this.headContentData);

        vhTwoTitleTableView.setAdapter(vhTwoTitleAdapter);

        for (int i = 0; i < headOneColum.size(); i++) {
            TextView textView;
            // Entry 0 reuses the adapter's title view at 77x34 dp. Every later entry is a new
            // TextView at 77x54 dp, limited to two lines and ellipsized at the end.
            if (i == 0) {
                textView = (TextView) vhTwoTitleAdapter.getTitleView(0, headLinearLayout);
                textView.setLayoutParams(new LinearLayout.LayoutParams(CommonMethod.dip2px(77), CommonMethod.dip2px(34)));
            } else {
                textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_aaaa));
                textView.setBackgroundResource(R.drawable.f4_color_bg);
                textView.setMaxLines(2);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setLayoutParams(new LinearLayout.LayoutParams(CommonMethod.dip2px(77), CommonMethod.dip2px(54)));
            }
            textView.setText(headOneColum.get(i));
            headLinearLayout.addView(textView);
        }
        // vhTable is null after unbind, so a late response skips attaching the header.
        if (vhTable == null) {
            return;
        }
        vhTable.addHeaderView(view);
    }


    private void notifyDate() {
        // ButterKnife.unbind sets vhTable to null, so a response arriving after unbind sets no
        // adapter.
        if (vhTable == null) {
            return;
        }
        VHButtomTableAdapter vhTwoTitleAdapter = new VHButtomTableAdapter(getContext(), titleData, this.contentData);
        vhTable.setAdapter(vhTwoTitleAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both requests carry this tag string, so this one call cancels whichever request is still
        // pending when the view goes away.
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.1:9016/csxswms/api/fxkh/getZrzRymd.do");
        ButterKnife.unbind(this);

    }
}
