/*
 * Shows a table of warning-broadcast stations, filtered by a district picked from a menu overlay
 * or by a search term, and lets the user dial or text a station, text several at once, or open a
 * station's details. init runs once the views are bound: it wires every listener, then requests
 * the district menu and loads the table, both asynchronously and tagged by URL so onDestroyView
 * can cancel them. Every table load goes through updataMessage. It fills the shared titleData and
 * contentData lists that the call and text actions read, and keeps the response in shuiQinBean,
 * from which the detail id is taken. Checkbox mode is entered from the long-press dialog and left
 * through sureBtn or centerBtn.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.bean.YJGBMenuBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.MenuListViewAdapter;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.PhoneClickDialog;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.VHTableBroadAdapter;
import cn.veldavo.cx_waterplatform.view.HorizontalMenuView;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableCheckBoxView;
import cn.veldavo.cx_waterplatform.view.vhtableview.VHTableView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 预警广播
 */
public class WarnBroadcastFM extends SwipeBackFragment {


    @Bind(R.id.titlebar)
    TitleBar titleBar;

    @Bind(R.id.checkTableView)
    VHTableCheckBoxView checkTableView;

    @Bind(R.id.fxkLayout)
    View fxkLayout;

    @Bind(R.id.sureBtn)
    TextView sureBtn;

    @Bind(R.id.centerBtn)
    TextView centerBtn;

    @Bind(R.id.fxTextView)
    TextView fxTextView;


    @Bind(R.id.horizontalMenuView)
    HorizontalMenuView horizontalMenuView;

    @Bind(R.id.warnListView)
    ListView warnListView;

    @Bind(R.id.warnListViewLayout)
    View warnListViewLayout;

    /**
     * Last non-empty district menu response; its rows back the warnListView adapter, so a tapped
     * list position maps to the same row's district code.
     */
    YJGBMenuBean bean;

    private String title;

    /**
     * Response of the latest first-page table load with its first and last rows removed; the
     * first-column click reads the detail id from column 0 of its rows.
     */
    private ShuiQinBean shuiQinBean;

    @Bind(R.id.reservoir_et)
    SearchEditText searchEditText;

    /**
     * The title travels in the arguments bundle under "TITLE", which onCreate reads back, so it is
     * still there when the framework recreates the fragment.
     */
    public static WarnBroadcastFM newInstance(String title) {

        Bundle args = new Bundle();
        WarnBroadcastFM fragment = new WarnBroadcastFM();
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_warn_broadcast, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private List<String> titleData = new ArrayList<>();

    /**
     * titleData and contentData are filled in place by VHTableView.updataTable and handed to the
     * table adapter; the row actions read a station's phone number from column 2 of a contentData
     * row.
     */
    List<List<String>> contentData =new ArrayList<>();

    /**
     * Chooses between building a new table (1) and appending to the existing one (above 1) in
     * updataMessage and notifyTable.
     */
    private int pageNum = 1;

    public void init()
    {
        titleBar.setTitle(title);
        searchEditText.setHint("搜索");
        checkTableView.setRefreshEnable(false);
        checkTableView.setLoadMoreEnable(false);

        checkTableView.setFirstColumnClickListener(new VHTableCheckBoxView.FirstColumnClickListener() {
            @Override
            public void onClick(int position) {
                // The clicked position indexes shuiQinBean's rows, and column 0 of that row is
                // passed as the id to the detail screen.
                start(WarnDetailsFM.newInstance(shuiQinBean.getRows().get(position).get(0)));
            }
        });

        checkTableView.setRowLongClickListener(new VHTableCheckBoxView.RowLongClickListener() {
            @Override
            public void onLongClick(final int position) {
                // The position is final so that each of the dialog's three choices can read the
                // long-pressed row's number.
                final PhoneClickDialog dialog = new PhoneClickDialog(getActivity());

                dialog.setOnPhoneClickListener(new PhoneClickDialog.OnPhoneClickListener() {
                    @Override
                    public void onHanHuaClick() {
                        //打电话
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // Column 2 of the row becomes a tel: URI; ACTION_DIAL opens the dialer
                        // with the number filled in and does not place the call itself.
                        Uri data = Uri.parse("tel:" + contentData.get(position).get(2));
                        intent.setData(data);
                        startActivity(intent);
                        dialog.dismiss();
                    }

                    @Override
                    public void onDuanXinClick() {
                        //发短信
                        sendMessage( contentData.get(position).get(2));
                        dialog.dismiss();
                    }

                    @Override
                    public void onQunFaClick() {
                        // Group texting only shows the checkbox column and the confirm bar; the
                        // selection is finished later in sureBtn's or centerBtn's handler.
                        checkTableView.showCheckBoxColumn(true);
                        fxkLayout.setVisibility(View.VISIBLE);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        centerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves checkbox mode without sending anything.
                fxkLayout.setVisibility(View.GONE);
                checkTableView.showCheckBoxColumn(false);
            }
        });

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions absent from the map or mapped to false are skipped; only positions
                // within contentData's size are checked.
                Map<Integer, Boolean> map = checkTableView.getCheckedPositionMap();

                StringBuilder str = new StringBuilder();
                for(int i = 0;i<contentData.size();i++)
                {
                    if(map.containsKey(i) && map.get(i))
                    {
                        // Each selected number is preceded by a semicolon, so rows 0 and 3 checked
                        // with numbers A and D give ";A;D" as the recipient string, and nothing
                        // checked gives an empty string.
                        str.append(";");
                        str.append(contentData.get(i).get(2));
                    }
                }

                sendMessage(str.toString());
                fxkLayout.setVisibility(View.GONE);
                checkTableView.showCheckBoxColumn(false);
            }
        });

        warnListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes bean's rows, the same list given to MenuListViewAdapter,
                // and that row's district code reloads the table with no search text.
                updataMessage("",bean.getRows().get(position).getAdcd());
            }
        });

        horizontalMenuView.setOnItemViewClickListener(new HorizontalMenuView.ItemViewClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the first menu entry calls removeItemViews(0) and reopens the district
                // list overlay; other positions do nothing here.
                if(position==0)
                {
                    horizontalMenuView.removeItemViews(position);
                    warnListViewLayout.setVisibility(View.VISIBLE);

                }
            }
        });

        horizontalMenuView.setOnOKClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK reloads the table for the menu's current district id; updataMessage already
                // hides the overlay, so this second hide repeats it.
                updataMessage("",horizontalMenuView.getCurrentId());
                warnListViewLayout.setVisibility(View.GONE);

            }
        });
        searchEditText.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // A search sends the typed text with an empty district code.
                updataMessage(searchEditText.getText().toString(),"");
            }
        });



        checkTableView.setCheckBoxChangedListener(new VHTableCheckBoxView.CheckBoxChangedListener() {
            @Override
            public void onChange(int size) {
                // size is the count the table reports, and the label is rewritten on every change.
                fxTextView.setText("已选中"+size+"项");
            }
        });

        // consume touches so the views underneath the menu overlay do not react
        warnListViewLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });



        // The two requests are not chained, so the first table load uses whatever id the menu
        // holds before the district list arrives.
        getMenuMessage();

        updataMessage("",horizontalMenuView.getCurrentId());


    }

    public void getMenuMessage()
    {
        // The URL doubles as the request tag, which onDestroyView uses to cancel it.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/getAdcd.do").tag("http://203.0.113.10:9016/csxswms/api/sqxx/getAdcd.do").execute(new JsonCallback<YJGBMenuBean>(YJGBMenuBean.class) {
            @Override
            public void onResponse(boolean isFromCache, YJGBMenuBean yjgbMenuBean, Request request, @Nullable Response response) {
                // An empty menu leaves bean unset and no adapter attached, and the table is loaded
                // again for the menu's current id.
                if(yjgbMenuBean.getRows().size()==0)
                {
                    updataMessage("",horizontalMenuView.getCurrentId());
                    return;
                }

                MenuListViewAdapter adapter = new MenuListViewAdapter(getActivity(),yjgbMenuBean.getRows());
                warnListView.setAdapter(adapter);

                bean = yjgbMenuBean;
            }
        });

    }

    /**
     * Opens the SMS composer with mobile as the "address" extra; callers pass either one number or
     * a semicolon-joined list.
     */
    public void sendMessage(String mobile){

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtra("address", mobile);
        intent.setType("vnd.android-dir/mms-sms");
        startActivity(intent);

    }



    public void updataMessage(String searchName,String adcd)
    {
        // Hiding the overlay here means every route into a table load also closes the district
        // list.
        warnListViewLayout.setVisibility(View.GONE);
        OkHttpUtils
                .post("http://203.0.113.10:9016/csxswms/api/yjgb/getYjgbzdxx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/yjgb/getYjgbzdxx.do")
                .params("stlc",searchName)
                .params("adcd",adcd)
                .execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class,"加载中")
                {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {
                        // The table lists are built from the rows as received, before the first
                        // and last rows are dropped below.
                        VHTableView.updataTable(s.getRows(),titleData,contentData,pageNum);
                        notifyTable(titleData,contentData);
                        // The last row is removed before the first so the size-1 index is still
                        // valid. Each removal is skipped when no rows remain.
                        if(s.getRows().size()>0)
                        {
                            s.getRows().remove(s.getRows().size()-1);
                        }
                        if(s.getRows().size()>0)
                        {
                            s.getRows().remove(0);
                        }
                        // On the first page the trimmed response replaces shuiQinBean; on later
                        // pages its rows are appended, and a page left empty after trimming only
                        // shows the all-loaded toast.
                        if(pageNum==1)
                        {
                            shuiQinBean =s;
                            checkTableView.refreshFinish();
                        }
                        else
                        {
                            checkTableView.loadMoreFinish();
                            if(s.getRows().size()==0)
                            {
                                Toast.makeText(getContext(), "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            shuiQinBean.getRows().addAll(s.getRows());
                        }
                    }
                });
    }


    /**
     * Replaces the table's adapter on the first page, only refreshes column widths and data on
     * later pages, and clears the table when either list is empty.
     */
    private void notifyTable(List<String> titleData,List<List<String>> contentData)
    {
        if(titleData.size()>0 && contentData.size()>0)
        {
            if(pageNum>1)
            {
                checkTableView.loadMoreFinish();
                checkTableView.updataMaxWidth(contentData,titleData);
                checkTableView.notifyDataChanged();
                return;
            }

            // The adapter is built over the shared lists themselves, so later in-place changes to
            // them can reach the table through notifyDataChanged.
            VHTableBroadAdapter tableAdapter = new VHTableBroadAdapter(getActivity(),titleData,contentData);
            checkTableView.setAdapter(tableAdapter);
        }else{
            checkTableView.cleanup();
        }

    }

    /**
     * The requests are cancelled before the views are unbound, so their callbacks cannot write to
     * null fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/yjgb/getYjgbzdxx.do");
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/sqxx/getAdcd.do");
        ButterKnife.unbind(this);
        hideSoftInput();
    }
}
