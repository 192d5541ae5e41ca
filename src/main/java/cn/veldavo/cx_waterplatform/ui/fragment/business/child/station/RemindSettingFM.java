/*
 * Shows and edits a user's stored reminder setting (a start and end date-hour, a daily start and
 * end hour, a remind value and a delay value) and posts it back to a server. On view creation it
 * reads the user id from shared preferences, shows defaults from the current time and zero, and
 * requests the stored setting, which replaces them if a row comes back. The hour and remind rows
 * open list popups whose one adapter class draws whatever mData, type and selectPostion hold, so
 * clisks sets those three before each popup shows. Save checks both ranges before posting.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.MsgBean;
import cn.veldavo.cx_waterplatform.bean.RemindSettingBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RemindSettingFM extends SwipeBackFragment {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.startTime)
    TextView startTime;
    @Bind(R.id.endTime)
    TextView endTime;
    @Bind(R.id.startHour)
    TextView startHour;
    @Bind(R.id.ll_startHour)
    LinearLayout llStartHour;
    @Bind(R.id.endHour)
    TextView endHour;
    @Bind(R.id.llendHour)
    LinearLayout llendHour;
    @Bind(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @Bind(R.id.rmindiTime)
    TextView rmindiTime;
    @Bind(R.id.llrmindiTime)
    LinearLayout llrmindiTime;
    @Bind(R.id.bt_save)
    Button btSave;
    /**
     * Read from the arguments in onCreate and shown in the title bar by init; it stays null when
     * no arguments were set.
     */
    String title;
    /**
     * One tag marks both requests, so onDestroyView can cancel whichever is still pending with a
     * single call.
     */
    private final String tag="TAG";
    /**
     * Set first in init because the history request sends it; the save request sends it again.
     */
    private String mUserid;

    /**
     * The list the open popup shows. Every popup's adapter reads this field, along with type and
     * selectPostion, at draw time rather than keeping its own copy.
     */
    private List<Integer> mData;
    /**
     * Index of the highlighted row in mData. Since mHourList holds 0 to 23 in order, the index
     * equals the hour, e.g. shour 7 gives index 7; a value missing from the list gives -1, and
     * then no row is highlighted.
     */
    private int selectPostion;
    private List<Integer> mHourList;
    private List<Integer> mMinuteList;
    private List<Integer> rmindiList ;
    /**
     * Working values sent on save. They start at zero, are replaced by a stored setting, and
     * change as soon as a popup row is tapped.
     */
    private int shour=0;
    private int ehour=0;
    private int rmindi=0;
    private int delayh=0;
    /**
     * Which list popup is open: 1 for start hour, 2 for end hour, 3 for the remind value. It
     * selects the unit text the adapter appends.
     */
    private int type;
    /**
     * Date-hours in format's month, day and hour form, without a year. They are what the labels
     * show and what save posts, while startTimeDate and endTimeDate carry full dates for the range
     * check.
     */
    private String stm;
    private String etm;
    /**
     * Each is built on its first tap and reshown after, then dismissed and cleared by
     * onDestroyView.
     */
    private PopupWindow mHourPopWind;
    private PopupWindow mLlendHourPopWind;
    private PopupWindow mLldelayhPopWind;
    private PopupWindow mRMindiTimePopWind;



    /**
     * Use this rather than the constructor: the title travels in the arguments under "TITLE",
     * which onCreate reads back, so it survives the system recreating the fragment.
     */
    public static RemindSettingFM newInstance(String title) {

        Bundle args = new Bundle();
        RemindSettingFM fragment = new RemindSettingFM();
        args.putString("TITLE", title);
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
        View c_fm_remind_setting = inflater.inflate(R.layout.c_fm_remind_setting, container,false);
        // Binding has to come before init, since init writes to the bound labels and title bar.
        ButterKnife.bind(this,c_fm_remind_setting);
        init();
        return c_fm_remind_setting;
    }


    public void init() {
        // mUserid must be set before getHistoryData, which sends it as a parameter.
        mUserid = SharedPreferencesUtils.getObject("USER", UserBean.class).getUserid();
        titleBar.setTitle(title);
        // The result comes back through a callback; the defaults written at the end of this method
        // stay on screen until that response replaces them.
        getHistoryData();

       mHourList = new ArrayList<>();
        // Hours 0 to 23, so each value sits at the index equal to itself.
        for (int i = 0; i <=23 ; i++) {
            mHourList.add(i);
        }
        mMinuteList = new ArrayList<>();
        for (int i = 0; i <=59 ; i++) {
            mMinuteList.add(i);
        }
       rmindiList = new ArrayList<>();
        // The remind popup offers only the values 0 and 1.
        rmindiList.add(0);
        rmindiList.add(1);

        // The pattern keeps month, day and hour only, so at 14:35 the label ends in "14" and the
        // minutes are lost.
        startTime.setText(format.format(new Date()));
        endTime.setText(format.format(new Date()));
        stm = format.format(new Date());
        etm = format.format(new Date());
        // The labels hold bare numbers because the Cancel buttons parse them back into the working
        // values.
        startHour.setText(""+shour);
        endHour.setText(""+ehour);
        rmindiTime.setText(""+rmindi);

    }

    /**
     * Loads the user's saved setting and copies its first row into the working values and labels;
     * with no rows, the defaults from init stay.
     */
    private void getHistoryData() {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/gettxszByid.do")
                .tag(tag)
                .params("userid", mUserid)
                .execute(new DialogCallback<RemindSettingBean>(getActivity(), RemindSettingBean.class,"加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, RemindSettingBean remindSettingBean, Request request, @Nullable Response response) {
                        // Only the first row is used, even if the server returns more.
                        if(remindSettingBean.getRows().size()>0){
                            RemindSettingBean.RowsBean rowsBean = remindSettingBean.getRows().get(0);
                            stm = rowsBean.getStm();
                            etm = rowsBean.getEtm();
                            // The pickers and the range check start from the stored times. These
                            // carry no year, so they are read in this year, and an end before the
                            // start in the next one.
                            try {
                                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy MM-dd HH", Locale.CHINA);
                                int year = Calendar.getInstance().get(Calendar.YEAR);
                                startTimeDate = yearFormat.parse(year + " " + stm);
                                endTimeDate = yearFormat.parse(year + " " + etm);
                                if (endTimeDate.before(startTimeDate)) {
                                    endTimeDate = yearFormat.parse((year + 1) + " " + etm);
                                }
                            } catch (ParseException e) {
                                // Times in another form leave both on the current time.
                            }
                            // The stored hours and values arrive as strings; a non-numeric one
                            // throws NumberFormatException here, after stm, etm and both dates
                            // have already been replaced.
                            shour =Integer.parseInt(rowsBean.getShour());
                            ehour = Integer.parseInt(rowsBean.getEhour());
                            rmindi =Integer.parseInt(rowsBean.getRmindi());
                            delayh =Integer.parseInt(rowsBean.getDelayh());
                            // The labels are set last so they match the values that save will send
                            // and that Cancel restores from.
                            startTime.setText(stm);
                            endTime.setText(etm);
                            startHour.setText(""+shour);
                            endHour.setText(""+ehour);
                            rmindiTime.setText(""+rmindi);
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {

                        super.onError(isFromCache, call, response, e);

                    }
                });
    }
    /**
     * Runs two range checks and posts every working value only if both pass; a success toast also
     * pops this fragment off the stack.
     */
    private void saveSetting() {
        // Compares full dates, so an end earlier than the start fails, while an equal start and
        // end passes.
        if(startTimeDate.getTime()>endTimeDate.getTime())
        {
           Toast.makeText(_mActivity,"开始日期时间不能大于结束日期时间,请重新选择",Toast.LENGTH_SHORT).show();
            return;
        }
        // Daily hours compare as plain numbers: start 10 and end 8 is refused, 8 and 8 is allowed,
        // so a window crossing midnight cannot be saved.
        if(shour>ehour)
        {
           Toast.makeText(_mActivity,"每日时间段开始时间不能大于每日时间段结束时间,请重新选择",Toast.LENGTH_SHORT).show();
            return;
        }
        // Every value goes as a string, and stm and etm go without a year, in the form format
        // produces or the server supplied.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/zsxc/txszSave.do")
                .tag(tag)
                .params("userid", mUserid)
                .params("stm", stm)
                .params("etm", etm)
                .params("shour", shour+"")
                .params("ehour", ehour+"")
                .params("rmindi", rmindi+"")
                .params("delayh", delayh+"")
                .execute(new DialogCallback<MsgBean>(getActivity(), MsgBean.class,"加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, MsgBean msgBean, Request request, @Nullable Response response) {
                        // A result of 1 counts as success; any other value keeps the screen open
                        // so the user can try again.
                        if(msgBean.getResult()==1){
                            Toast.makeText(getContext(), "保存提醒设置成功", Toast.LENGTH_LONG).show();
                            ((SupportActivity) getActivity()).onBackPressedSupport();
                        } else {
                            Toast.makeText(getContext(), "保存提醒设置失败", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Shared by init and both pickers, so every locally made label has the month-day-hour form the
     * history parse also assumes.
     */
    SimpleDateFormat format = new SimpleDateFormat("MM-dd HH", Locale.CHINA);
    /**
     * Holds the last date picker opened, so onDestroyView can close it.
     */
    TimePickerView timePickerView;
    /**
     * Starts at now, so the pickers open on the current time and the range check has values before
     * any pick. A stored setting replaces both when it loads.
     */
    Date startTimeDate =new Date();
    Date endTimeDate =new Date();
    /**
     * Single handler for every bound tap, dispatched by view id. The two date cases build a new
     * picker on each tap, while the list popups are built once and reshown.
     */
    @OnClick({R.id.startTime, R.id.endTime, R.id.ll_startHour, R.id.llendHour, R.id.llrmindiTime,  R.id.bt_save})
    public void  clisks(View v){
        switch (v.getId()) {
            case R.id.startTime:
                timePickerView = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                timePickerView.show();
                timePickerView.setTime(startTimeDate);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        startTimeDate = date;
                        // The chosen date keeps its year in startTimeDate for the range check, but
                        // stm and the label keep only month, day and hour.
                        stm =format.format(startTimeDate);
                        startTime.setText(stm);
                    }

                    @Override
                    public void onTimeSelect(String string) {

                    }
                });
                break;


            case R.id.endTime:
                timePickerView = new TimePickerView(getContext(), TimePickerView.Type.YEAR_MONTH_DAY_HOUR);
                timePickerView.show();
                timePickerView.setTime(endTimeDate);
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        endTimeDate = date;
                        etm =format.format(endTimeDate);
                        endTime.setText(etm);
                    }

                    @Override
                    public void onTimeSelect(String string) {

                    }
                });
                break;
            case R.id.ll_startHour:
                // type, mData and selectPostion must be set before the popup shows, because its
                // adapter reads them when rows are drawn; here the current shour is highlighted.
                type = 1;
                mData = mHourList;
                selectPostion = mHourList.indexOf(shour);
                // The first tap builds and shows the popup; later taps reshow the one already
                // built.
                if (mHourPopWind == null) {
                    showstartHourPopWind();
                }else {
                    mHourPopWind.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.llendHour:
                type = 2;
                mData = mHourList;
                selectPostion = mHourList.indexOf(ehour);
                if (mLlendHourPopWind == null) {
                    showllendHourPopWind();
                }else {
                    mLlendHourPopWind.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
                break;

            case R.id.llrmindiTime:
                type = 3;
                // The remind list shows its 0 and 1 rows with the same unit text as the hour
                // lists, because type 3 takes that branch too.
                mData = rmindiList;
                selectPostion = rmindiList.indexOf(rmindi);
                if (mRMindiTimePopWind  == null) {
                    showrMindiTimePopWind();
                }else {
                    mRMindiTimePopWind.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
                break;

            case R.id.bt_save:
                saveSetting();
                break;
        }
    }


    /**
     * Adapter for the list popups. It keeps no data of its own and reads mData, type and
     * selectPostion on each call, so it counts and draws whichever list clisks chose last.
     */
    class MyBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder mViewHolder;
            if (view == null) {
                // Rows are inflated once and then recycled through the holder stored in the view's
                // tag.
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_list, null);
                mViewHolder = new ViewHolder(view);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) view.getTag();
            }
            // Types 1 to 3 all show the value with the same unit text; type 4 uses another.
            if (type == 1) {
                mViewHolder.mTv.setText(String.valueOf(mData.get(i)) + "时");
            }
            if (type == 2) {
                mViewHolder.mTv.setText(String.valueOf(mData.get(i)) + "时");
            }
            if(type == 3) {
                mViewHolder.mTv.setText(String.valueOf(mData.get(i)) + "时");
            }
            if(type == 4) {
                mViewHolder.mTv.setText(String.valueOf(mData.get(i)) + "分");
            }

            // The selected row is drawn larger and darker
            try {
                // Both branches set size and colour because a recycled row keeps whatever it had
                // at its last use.
                if (selectPostion == i) {
                    mViewHolder.mTv.setTextSize(22);
                    mViewHolder.mTv.setTextColor(Color.BLACK);
                } else {
                    mViewHolder.mTv.setTextSize(18);
                    mViewHolder.mTv.setTextColor(Color.parseColor("#757575"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }
    /**
     * Holds a row's text view; the generated binder fills it when the constructor runs.
     */
    static class ViewHolder {
        @Bind(R.id.tv)
        TextView mTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * shour changes as soon as a row is tapped. OK only copies it to the label, and Cancel
     * restores it from the label before closing the popup.
     */
    private void showstartHourPopWind() {
        // The popup fills the window and is set to ignore outside touches, so its two buttons are
        // what close it.
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.popwin_list, null);
        mHourPopWind = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mHourPopWind.setFocusable(false);
        mHourPopWind.setOutsideTouchable(false);
        ListView mLv = (ListView) popView.findViewById(R.id.listView);
        Button btCancle = (Button) popView.findViewById(R.id.bt_cancle);
        Button btSure = (Button) popView.findViewById(R.id.bt_sure);
        MyBaseAdapter myBaseAdapter = new MyBaseAdapter();
        mLv.setAdapter(myBaseAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap changes shour at once and redraws the list to move the highlight; the
                // label changes only on OK.
                selectPostion = i;
                shour=mData.get(selectPostion);
                myBaseAdapter.notifyDataSetChanged();
                mData.get(i);
            }
        });

        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label still holds the last confirmed hour, so parsing it undoes every row
                // tapped while the popup was open.
                shour = Integer.parseInt(startHour.getText().toString());
                mHourPopWind.dismiss();
            }
        });
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startHour.setText(""+shour);
                mHourPopWind.dismiss();
            }
        });
        mHourPopWind.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Same flow as the start-hour popup, applied to ehour and the end-hour label; unlike the
     * others, this popup does not call setFocusable.
     */
    private void showllendHourPopWind() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.popwin_list, null);
        mLlendHourPopWind = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mLlendHourPopWind.setOutsideTouchable(false);
        ListView mLv = (ListView) popView.findViewById(R.id.listView);
        Button btCancle = (Button) popView.findViewById(R.id.bt_cancle);
        Button btSure = (Button) popView.findViewById(R.id.bt_sure);
        MyBaseAdapter myBaseAdapter = new MyBaseAdapter();
        mLv.setAdapter(myBaseAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectPostion = i;
                ehour=mData.get(selectPostion);
                myBaseAdapter.notifyDataSetChanged();
                mData.get(i);
            }
        });

        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ehour = Integer.parseInt(endHour.getText().toString());
                mLlendHourPopWind.dismiss();
            }
        });
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endHour.setText(""+ehour);
                mLlendHourPopWind.dismiss();
            }
        });
        mLlendHourPopWind.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Builds a popup for delayh in the same shape, but Cancel and OK only close it, so a tapped
     * row stays in delayh and no label changes.
     */
    private void showlldelayhPopWind() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.popwin_list, null);
        mLldelayhPopWind = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLldelayhPopWind.setFocusable(false);
        mLldelayhPopWind.setOutsideTouchable(false);
        ListView mLv = (ListView) popView.findViewById(R.id.listView);
        Button btCancle = (Button) popView.findViewById(R.id.bt_cancle);
        Button btSure = (Button) popView.findViewById(R.id.bt_sure);
        MyBaseAdapter myBaseAdapter = new MyBaseAdapter();
        mLv.setAdapter(myBaseAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectPostion = i;
                delayh=mData.get(selectPostion);
                myBaseAdapter.notifyDataSetChanged();
                mData.get(i);
            }
        });

        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLldelayhPopWind.dismiss();
            }
        });
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLldelayhPopWind.dismiss();
            }
        });
        mLldelayhPopWind.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Same flow as the hour popups, applied to rmindi and its label.
     */
    private void showrMindiTimePopWind() {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.popwin_list, null);
        mRMindiTimePopWind = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRMindiTimePopWind.setFocusable(false);
        mRMindiTimePopWind.setOutsideTouchable(false);
        ListView mLv = (ListView) popView.findViewById(R.id.listView);
        Button btCancle = (Button) popView.findViewById(R.id.bt_cancle);
        Button btSure = (Button) popView.findViewById(R.id.bt_sure);
        MyBaseAdapter myBaseAdapter = new MyBaseAdapter();
        mLv.setAdapter(myBaseAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                selectPostion = i;
                rmindi=mData.get(selectPostion);
                myBaseAdapter.notifyDataSetChanged();
                mData.get(i);
            }
        });

        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rmindi = Integer.parseInt(rmindiTime.getText().toString());
                mRMindiTimePopWind.dismiss();
            }
        });
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rmindiTime.setText(""+rmindi);
                mRMindiTimePopWind.dismiss();
            }
        });
        mRMindiTimePopWind.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any load or save still pending, before the unbind below clears the labels its
        // response handler writes to.
        OkHttpUtils.getInstance().cancelTag(tag);
        // Dismissing keeps a popup from staying on screen after its view is gone; clearing the
        // field makes the next view build the popup again on first tap.
        if (mHourPopWind!=null){
            mHourPopWind.dismiss();
            mHourPopWind=null;
        }
        if (mLlendHourPopWind!=null){
            mLlendHourPopWind.dismiss();
            mLlendHourPopWind=null;
        }
        if (mLldelayhPopWind!=null){
            mLldelayhPopWind.dismiss();
            mLldelayhPopWind=null;
        }
        if (mRMindiTimePopWind!=null){
            mRMindiTimePopWind.dismiss();
            mRMindiTimePopWind=null;
        }
        if (timePickerView!=null){
            timePickerView.dismiss();
            timePickerView=null;
        }
        // Runs last so the steps above can still reach the bound views; it clears every bound
        // field through the generated binder.
        ButterKnife.unbind(this);
    }


}
