/*
 * Shows one month of duty rosters in a list and lets the user pick the month from a right-hand
 * drawer. onCreateView binds the views, seeds searchStartTime with the current month and calls
 * init, which posts the month to the server. Its response trims the rows, rebuilds the adapter
 * through notifyData and keeps the bean, so that a list click can open OnDutyDetailsFM for that
 * row. The year-month picker writes searchStartTime and the drawer's submit button runs init again
 * with it. onDestroyView cancels any pending request by its tag and then unbinds the views.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.request.PostRequest;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.OnDutyAdapter;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class OnDutyFm extends SwipeBackFragment {

    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.dutyListView)
    ListView dutyListView;
    @Bind(R.id.reservoir_et)
    SearchEditText reservoirEt;
    @Bind(R.id.reservoir_sx)
    ImageView reservoirSx;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.time_layout)
    LinearLayout timeLayout;
    @Bind(R.id.cancel_drawer)
    TextView cancelDrawer;
    @Bind(R.id.submit_drawer)
    TextView submitDrawer;
    @Bind(R.id.right_drawer)
    LinearLayout rightDrawer;
    @Bind(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    /**
     * Last response, read by the item click listener to pick a row's details; it is null until the
     * first response arrives.
     */
    private ShuiQinBean shuiQinBean;


    String title;
    OnDutyAdapter adapter;
    private List<String> titleData = new ArrayList<>();
    /**
     * Rows shown in the list, holding the same row lists as shuiQinBean after trimming.
     */
    List<List<String>> contentData =new ArrayList<>();
    private TimePickerView timePickerView;
    /**
     * Month last chosen in the picker, used to preset the picker the next time it opens.
     */
    Date startDate=new Date();
    /**
     * Value sent as the "month" parameter: the year, a dash, then a two-digit month.
     */
    String searchStartTime;

    /**
     * Carries the title in the "TITLE" argument so that onCreate can read it back, also when the
     * fragment is re-created from its arguments.
     */
    public static OnDutyFm newInstance(String title){
        Bundle args=new Bundle();
        OnDutyFm fragment=new OnDutyFm();
        args.putString("TITLE",title);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("TITLE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_on_duty, container, false);
        // Binding must come before any use of the annotated fields below.
        ButterKnife.bind(this,view);
        titleBar.setTitle(title);

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);//获取年份
        // Calendar.MONTH counts from 0, so adding 1 gives the month number; month 3 is then padded
        // to "03" and month 11 is kept as "11".
        int month=cal.get(Calendar.MONTH)+1;//获取月份
        if (month<10){
            searchStartTime=year+"-"+"0"+month;
        }else {
            searchStartTime=year+"-"+month;
        }
        startTime.setText(searchStartTime);

        // Replaces the debouncing listener that binding put on this view, since a view keeps only
        // one click listener; tapping the field toggles the drawer instead of reaching onclick.
        reservoirEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerlayout.closeDrawer(Gravity.RIGHT);

                } else {
                    // Hides the keyboard before the drawer slides over the screen.
                    closeKeyBorder();
                    drawerlayout.openDrawer(Gravity.RIGHT);
                }
            }
        });

        // The field's search icon toggles the drawer the same way a tap on the field does.
        reservoirEt.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerlayout.closeDrawer(Gravity.RIGHT);

                } else {
                    closeKeyBorder();
                    drawerlayout.openDrawer(Gravity.RIGHT);
                }
            }
        });
        // Runs the first query with the current month.
        init();

        return view;
    }

    public void init(){
        // 按月份查询值班排班信息
        PostRequest request = OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/fxkh/getzbpbxx.do")
                .tag("http://203.0.113.10:9016/csxswms/api/fxkh/getzbpbxx.do")
                .params("month",searchStartTime);

        request.execute(new DialogCallback<ShuiQinBean>(getActivity(), ShuiQinBean.class,"加载中") {
            @Override
            public void onResponse(boolean isFromCache, ShuiQinBean shuiQinBean, Request request, @Nullable Response response) {
                contentData.clear();
                // Drops the last row and then the first, so only the rows between them reach the
                // list; the response must hold at least two rows for both removals to succeed.
                shuiQinBean.getRows().remove(shuiQinBean.getRows().size() - 1);
                shuiQinBean.getRows().remove(0);
                // An empty month still goes through notifyData, so the old rows are cleared from
                // the list as well as the toast being shown.
                if (shuiQinBean.getRows().size() == 0){
                    Toast.makeText(OnDutyFm.this.getContext(),"当前月份没有数据",Toast.LENGTH_SHORT).show();
                }
                contentData.addAll(shuiQinBean.getRows());
                    notifyData(contentData);
                // Kept so that the item click listener indexes the same trimmed rows that the list
                // shows.
                OnDutyFm.this.shuiQinBean = shuiQinBean;

            }
        });

        // Set again on every init, replacing the previous listener; position indexes the trimmed
        // rows, which match contentData one for one.
        dutyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows whose fourth column equals "2" open nothing; any other row passes its fifth
                // and fourth columns to the details screen.
                if (!"2".equals(shuiQinBean.getRows().get(position).get(3))) {
                    start(OnDutyDetailsFM.newInstance(shuiQinBean.getRows().get(position).get(4),shuiQinBean.getRows().get(position).get(3)));
                }
            }
        });
    }
    /**
     * Builds a fresh adapter on each call rather than refreshing the old one.
     */
    public void notifyData(final List<List<String>> contentData) {
        adapter = new OnDutyAdapter(getActivity(), contentData);
        dutyListView.setAdapter(adapter);
        // Today as a two-digit month and day joined by a slash, the form the row dates are
        // compared in below.
        final String today = new SimpleDateFormat("MM/dd", Locale.CHINA).format(new Date());
        // 列表加载后滚动到今天所在的行
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be destroyed and unbound during the 100 ms wait, which leaves this
                // field null.
                if (dutyListView == null) {
                    return;
                }
                for (int i = 0;  i < contentData.size(); i++) {
                    // A first-column value such as "MM-dd rest" becomes "MM/dd rest", and its text
                    // before the first space is compared with today; the first matching row is
                    // scrolled to, and with no match the list is left where it is.
                    String[] strs = contentData.get(i).get(0).replace("-","/").split(" ");
                    if (today.equals(strs[0])){
                        dutyListView.setSelection(i);
                        return;
                    }
                }
            }
        },100);


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any query still pending under the same tag that init uses, before the views are
        // unbound.
        OkHttpUtils.getInstance().cancelTag("http://203.0.113.10:9016/csxswms/api/fxkh/getzbpbxx.do");
        ButterKnife.unbind(this);
        hideSoftInput();
    }
    /**
     * time_layout and drawerlayout have no case below, so taps on them do nothing here;
     * reservoir_et has none either, and its listener is replaced in onCreateView anyway.
     */
    @OnClick({R.id.reservoir_et, R.id.cancel_drawer, R.id.submit_drawer, R.id.start_time, R.id.reservoir_sx, R.id
            .time_layout, R.id.right_drawer, R.id.drawerlayout})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.cancel_drawer:
                drawerlayout.closeDrawer(Gravity.RIGHT);
                break;

            case R.id.reservoir_sx:
                if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerlayout.closeDrawer(Gravity.RIGHT);
                } else {
                    closeKeyBorder();
                    drawerlayout.openDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.right_drawer:
                break;
            // Builds a new picker on every tap and presets it to the month last chosen.
            case R.id.start_time:
                timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);

                timePickerView.show();
                timePickerView.setTime(startDate);
                // Choosing a month only updates the stored month and the label; the list is
                // queried again only when submit_drawer is pressed.
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startDate = date;
                    }

                    @Override
                    public void onTimeSelect(String date) {
                        searchStartTime=date;
                        startTime.setText(date);
                    }
                });

                break;
            case R.id.submit_drawer:
                // Re-runs the query with whatever month the picker last set.
                init();
                drawerlayout.closeDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * Hides the soft keyboard using the window token of the activity's decor view, and does
     * nothing when the service is unavailable.
     */
    public void closeKeyBorder() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }

    }
}
