/*
 * Shows a list of OA file records for the stored user, filtered by a viewed-state tab, a search
 * text and a month range that starts three months before the current month. init sets up the views
 * and the default filters and makes the first request. Each filter change runs requsetOptData
 * again, which clears the shared section list, posts the filters and rebuilds the adapter from the
 * JSON reply as header rows, each followed by its file rows. Tapping a file row opens a local copy
 * if one exists, and otherwise starts an OkDownload task whose DesListener refreshes the list when
 * it ends. onDestroyView releases the pending requests and the download listeners.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.oawm;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.OaFileRecieveAdapter;
import cn.veldavo.cx_waterplatform.bean.OaFileBean;
import cn.veldavo.cx_waterplatform.bean.OaFileSection;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.selecttime.TimePickerView;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.DownLoadFile;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.OpenFileClass;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.utils.WPUtils;
import cn.veldavo.cx_waterplatform.view.SearchEditText;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WaitingOkgoDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import org.json.JSONObject;

/**
 * 描述：   OA文件收件页面
 */

public class OaFileFM extends SwipeBackFragment {


    /**
     * The bound views are set by ButterKnife.bind in onCreateView and set back to null by unbind
     * in onDestroyView.
     */
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.tab_opt)
    TabLayout tab_opt;
    @Bind(R.id.opt_startTime)
    TextView opt_startTime;
    @Bind(R.id.opt_endTime)
    TextView opt_endTime;
    @Bind(R.id.pv_oa_file)
    RecyclerView pvOaFile;
    @Bind(R.id.reservoir_et)
    SearchEditText reservoir_et;
    /**
     * Stays null until the first reply arrives, and each later reply replaces it with a new
     * adapter.
     */
    private OaFileRecieveAdapter oaFileAdapter;
    private UserBean userBean;
    protected WaitingOkgoDialog mWaitingDialog;
    /**
     * One list is shared by the adapter and the click handler, so a tapped adapter position
     * indexes this list directly.
     */
    private List<OaFileSection> oaFileSections;
    /**
     * Created lazily by addDisposable and cleared in onDestroyView.
     */
    private CompositeDisposable compositeDisposable;
    private String[] tabName = new String[]{"全部", "已查看", "未查看"};
    String type;//tabname 名称
    /**
     * task is the last download started, and tasks holds every download started, so all their
     * listeners can be removed.
     */
    private DownloadTask task;
    private List<DownloadTask> tasks = new ArrayList<>();
    String title;//title
    String gwmc;
    /**
     * Stays null until a tab is first selected, so the request from init sends it unset.
     */
    String sfck;//已查看：1，未查看：0,全部：""
    /**
     * The *String values fill the labels, and tm1/tm2 are the values sent as date1/date2. Each
     * pair is set together.
     */
    String startTimeString, endTimeString, tm1, tm2;
    SimpleDateFormat monthFormat;
    TimePickerView timePickerView;
    /**
     * Both start at the current time and change only when a month is picked, so the start picker
     * first shows the current month.
     */
    Date startDate = new Date(), endDate = new Date();

    public OaFileFM() {

    }

    /**
     * Puts the title in the arguments under "TITLE", which onCreate reads back, so the title
     * survives the fragment being recreated from its arguments.
     */
    public static OaFileFM newInstance(String title) {
        Bundle args = new Bundle();
        OaFileFM fragment = new OaFileFM();
        args.putString("TITLE", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the no-arg constructor is used directly, and then title stays
        // null.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("TITLE");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.c_fm_oa_file, container, false);
        // Binding has to happen before init, because init uses every bound view.
        ButterKnife.bind(this, inflate);
        init();
        return inflate;

    }

    public void init() {
        titleBar.setTitle(title);
        mWaitingDialog = new WaitingOkgoDialog(getActivity());
        // The pattern gives year and month only, so the filters are whole months. Calendar.add
        // rolls the year, so from a January date, going back 3 months gives October of the year
        // before.
        monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        Calendar cll = Calendar.getInstance();
        cll.setTime(new Date());
        cll.add(Calendar.MONTH, -3);//默认查近三个月的信息
        Date dBefore = cll.getTime();
        startTimeString = monthFormat.format(dBefore);

        endTimeString = monthFormat.format(new Date());
        tm1 = startTimeString;
        tm2 = endTimeString;
        opt_endTime.setText(endTimeString);
        opt_startTime.setText(startTimeString);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        pvOaFile.setLayoutManager(layoutManager);
        // Tabs are added before the selection listener is set, so adding them fires no request.
        // The explicit requsetOptData at the end of init makes the first load.
        for (int i = 0; i < tabName.length; i++) {
            tab_opt.addTab(tab_opt.newTab().setText(tabName[i]));
        }

        // The default tab is the first one, 全部, which matches the empty sfck filter.
        type = tabName[0];
        // Every request reads sid and userid from this object, so a "USER" entry must be stored
        // before this page opens.
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);

        mWaitingDialog = new WaitingOkgoDialog(getActivity());

        //搜索框设置值，
        reservoir_et.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // The search text is stored in gwmc and sent as is. An empty box sends an empty
                // string.
                gwmc = reservoir_et.getText().toString();
                requsetOptData();

            }
        });

        tab_opt.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i("dskfjkds", "position==" + tab.getPosition() + "==" + tab.getText());
                type = tab.getText().toString();
                // Maps the tab text to sfck: 已查看 gives "1", 未查看 gives "0", and anything else gives
                // "".
                if ("已查看".equals(type)) {
                    sfck = "1";
                } else if ("未查看".equals(type)) {
                    sfck = "0";
                } else {
                    sfck = "";
                }
                requsetOptData();


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //下载目录，最多同时下载3个文件
        oaFileSections = new ArrayList<>();
        // The click handler builds the same external-storage "/oafiles" path to find existing
        // copies, so the two paths must change together.
        OkDownload.getInstance().setFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/oafiles/");
        // Limits OkDownload's pool to 3 core threads, so at most three downloads run at once.
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        requsetOptData();


    }

    private OaFileBean oaFileBean;

    /**
     * Reloads the list from the current gwmc, sfck, tm1 and tm2. It empties the shared sections at
     * once, posts the filters, and on the main thread flattens each reply row into a header
     * section followed by its file sections. It then binds a new adapter and tap handler.
     */
    private void requsetOptData() {

        // Clearing and notifying at once removes the old rows while the new request is in flight.
        if (oaFileSections.size() != 0) {
            oaFileSections.clear();
            if (oaFileAdapter != null) oaFileAdapter.notifyDataSetChanged();
        }


        // OkGo builds a form post with the sid header, and adapt makes it an Observable that sends
        // nothing until it is subscribed.
        Observable<Response<String>> observable =
                OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/myself/oasw.do")
                        .headers("sid", userBean.getSid())
                        .params("userid", userBean.getUserid())
                        .params("gwmc", gwmc)
                        .params("sfck", sfck)
                        .params("date1", tm1)
                        .params("date2", tm2)
                        .converter(new StringConvert())
                        .adapt(new ObservableResponse<String>());
        // The network call runs on the io scheduler. The dialog shows when the chain is
        // subscribed, and observeOn moves onNext, onError and onComplete to the main thread so
        // they can touch views.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {

                        mWaitingDialog.showInfo("正在加载...");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering the disposable lets onDestroyView cancel this request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Response<String> response) {
                        Log.i("jfdjfldk", response.body());
                        Gson gson = new Gson();
                        oaFileBean = gson.fromJson(response.body(), OaFileBean.class);
                        Map<String, Integer> downloadProgressOa = DownLoadFile.downloadProgressOa;

                        List<OaFileBean.RowsBean> rows = oaFileBean.getRows();

                        int size = rows.size();
                        // The priority is drawn once per reply, so every download started from
                        // this list shares one value in 0 to 99.
                        int priority = new Random().nextInt(100);
                        for (int i = 0; i < size; i++) {
                            OaFileBean.RowsBean rowsBean = rows.get(i);
                            List<OaFileBean.RowsBean.FilelistBean> rowsBeans = rowsBean.getFilelist();
                            String gwmc = rowsBean.getGwmc();
                            String sfck = rowsBean.getSfck();
                            String zhmc = rowsBean.getZhmc();
                            String fwsj = rowsBean.getFwsj();
                            String fwid = rowsBean.getFwid(); //附件记为fid，更新查看状态时传它

                            Log.i("klfdkfld", "===============" + fwid);
                            // The header section carries the row's own fields, and the row's files
                            // are added straight after it in order.
                            OaFileSection oaFileSection = new OaFileSection(true, gwmc, sfck, zhmc, fwsj, fwid);
                            oaFileSections.add(oaFileSection);


                            int filelistSize = rowsBeans.size();


                            for (int j = 0; j < filelistSize; j++) {
                                OaFileBean.RowsBean.FilelistBean filelistBean = rowsBeans.get(j);
                                // The first and last flags mark the ends of each row's group. With
                                // 3 files, j=0 is first, j=2 is last and j=1 is neither. A single
                                // file is both first and last.
                                if (j == 0) {
                                    filelistBean.setFirstFiles(true);
                                } else {
                                    filelistBean.setFirstFiles(false);

                                }

                                if (j == (filelistSize - 1)) {
                                    filelistBean.setLostFiles(true);
                                } else {
                                    filelistBean.setLostFiles(false);

                                }
                                // Copying the row's fwid and sfck onto each file lets the tap
                                // handler read them from the file section alone.
                                filelistBean.setFid(fwid);
                                filelistBean.setSfck(sfck);
                                OaFileSection oaFileSectionSub = new OaFileSection(filelistBean);
                                oaFileSections.add(oaFileSectionSub);


                            }


                        }

                        // The adapter is rebuilt with the item and appendix layouts on every
                        // reply, so the tap listener is attached again each time.
                        oaFileAdapter = new OaFileRecieveAdapter(R.layout.oa_file_item_appendix, R.layout.oa_file_item, oaFileSections);
                        pvOaFile.setAdapter(oaFileAdapter);


                        oaFileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                mPosition = position;

                                OaFileSection oaFileSection = oaFileSections.get(position);

                                // Taps on header sections are ignored, and only file sections open
                                // or download.
                                if (!oaFileSection.isHeader) {

                                    OaFileBean.RowsBean.FilelistBean rowsBean = oaFileSection.t;
                                    String uploadpathApi = oaFileSection.t.getUploadpath();
                                    String fwid = rowsBean.getFid();
                                    // The local path is the oafiles folder plus the last segment
                                    // of uploadpath, including its slash. For example,
                                    // "/a/b/doc.pdf" becomes ".../oafiles/doc.pdf". An uploadpath
                                    // with no slash makes substring throw
                                    // StringIndexOutOfBoundsException.
                                    String download_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oafiles" + uploadpathApi.substring(uploadpathApi.lastIndexOf("/"));
                                    Log.i("ghghg", "===============" + fwid + "=============" + rowsBean.getSfck());
                                    // A copy that already exists is opened rather than downloaded
                                    // again, and the return skips the download path.
                                    if (WPUtils.fileIsExists(download_path)) {
                                        File file = new File(download_path);
                                        // When the file's sfck equals 未查看, a status update
                                        // carrying fwid is posted before the file is opened.
                                        // Otherwise the file opens at once.
                                        if ("未查看".equals(rowsBean.getSfck())) {
                                            Observable<Response<String>> observable =
                                                    OkGo.<String>post("http://203.0.113.10:9016/csxswms/api/myself/updateStatus.do")
                                                            .headers("sid", userBean.getSid())
                                                            .params("userid", userBean.getUserid())
                                                            .params("fwid", fwid)
                                                            .converter(new StringConvert())
                                                            .adapt(new ObservableResponse<String>());
                                            observable.subscribeOn(Schedulers.io())
                                                    .doOnSubscribe(new Consumer<Disposable>() {
                                                        @Override
                                                        public void accept(@NonNull Disposable disposable) throws Exception {

                                                            mWaitingDialog.showInfo("文件下载中...");
                                                        }
                                                    })
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Observer<Response<String>>() {
                                                        @Override
                                                        public void onSubscribe(@NonNull Disposable d) {
                                                            addDisposable(d);
                                                        }

                                                        @Override
                                                        public void onNext(@NonNull Response<String> response) {

                                                            Log.i("gfdffdsd", response.body());
                                                            try {
                                                                // The reply is read as JSON with result and msg, and
                                                                // msg is shown only when result is 1. A parse
                                                                // failure is swallowed and does not stop the file
                                                                // from opening in onComplete.
                                                                JSONObject jsonObject = new JSONObject(response.body());
                                                                int result = jsonObject.getInt("result");
                                                                String msg = jsonObject.getString("msg");
                                                                if (1 == result) {
                                                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                                                }
                                                            } catch (Exception e) {

                                                            }


                                                        }

                                                        // The file is opened on both error and completion,
                                                        // so a failed status update still lets the user view
                                                        // it.
                                                        @Override
                                                        public void onError(@NonNull Throwable e) {
                                                            e.printStackTrace();
                                                            mWaitingDialog.dismiss();
                                                            OpenFileClass.openFile(getActivity(), file);
                                                        }

                                                        @Override
                                                        public void onComplete() {
                                                            mWaitingDialog.dismiss();
                                                            OpenFileClass.openFile(getActivity(), file);
                                                        }
                                                    });
                                        } else {
                                            OpenFileClass.openFile(getActivity(), file);
                                        }
                                        return;
                                    }
                                    //下载地址：服务器地址 + uploadpath
                                    String approve_url = "http://203.0.113.10:9016" + uploadpathApi;
                                    Log.i("kdlskdlskd", approve_url);
                                    //一个下载任务
                                    GetRequest<File> request = OkGo.<File>get(approve_url).headers("sid", userBean.getSid());
                                    // The URL also serves as the task's tag. extra1 attaches the
                                    // file bean, save stores the task with OkDownload, and the
                                    // listener is registered under the tag "DesListener" that
                                    // onDestroyView removes.
                                    task = OkDownload
                                            .request(approve_url, request)
                                            .priority(priority)
                                            .extra1(rowsBean)
                                            .save()
                                            .register(new DesListener("DesListener"));
                                    // Every task is kept so that its listener can be unregistered,
                                    // not only the last one started.
                                    tasks.add(task);
                                    task.start();


                                }
                            }
                        });


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // The dialog is dismissed on both error and completion, because
                        // doOnSubscribe always shows it.
                        mWaitingDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        mWaitingDialog.dismiss();

                    }
                });


    }


    private int mPosition;

    /**
     * Only the start label has a case. Picking a start month opens the end picker 500 ms later,
     * and only picking an end month reloads the list. A tap on the end label matches no case and
     * does nothing.
     */
    @OnClick({R.id.opt_startTime, R.id.opt_endTime})
    public void clicks(View view) {
        switch (view.getId()) {
            case R.id.opt_startTime:
                timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);
                timePickerView.show();
                timePickerView.setTime(startDate);
                timePickerView.setTitle("请选择开始时间");
                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // startDate, its label and tm1 change at once, so if the end picker is
                        // then dismissed, the next reload still uses the new start.
                        startDate = date;
                        startTimeString = monthFormat.format(startDate);
                        tm1 = startTimeString;
                        opt_startTime.setText(startTimeString);
                        //下面开启另一个时间选择器
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH);
                                timePickerView.show();
                                timePickerView.setTime(endDate);
                                timePickerView.setTitle("请选择结束时间");
                                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                                    @Override
                                    public void onTimeSelect(Date date) {
                                        endDate = date;
                                        endTimeString = monthFormat.format(endDate);
                                        tm2 = endTimeString;
                                        opt_endTime.setText(endTimeString);
                                        //重新刷新请求数据
                                        requsetOptData();
                                    }

                                    @Override
                                    public void onTimeSelect(String time) {

                                    }
                                });

                            }
                        }, 500);
                    }

                    @Override
                    public void onTimeSelect(String time) {

                    }
                });
                break;
        }
    }


    /**
     * Creates the composite on first use. onDestroyView uses clear rather than dispose, so the
     * same composite stays usable for later requests.
     */
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, so code after this point must not touch them.
        ButterKnife.unbind(this);

        // Removes this fragment's listener from each download by tag, so a download that is still
        // running cannot call the dialog or adapter later. The tasks themselves keep running.
        if (task != null) task.unRegister("DesListener");
        for (DownloadTask t : tasks) {
            t.unRegister("DesListener");
        }
        tasks.clear();
        // Disposing the pending requests stops their callbacks from reaching the cleared views.
        if (compositeDisposable != null) compositeDisposable.clear();
    }

    /**
     * Each task gets its own instance, all under the tag "DesListener". It shows the waiting
     * dialog while a download runs and refreshes the list when the download ends.
     */
    private class DesListener extends DownloadListener {

        DesListener(String tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
            mWaitingDialog.show();
        }

        @Override
        public void onProgress(Progress progress) {

        }

        @Override
        public void onFinish(File file, Progress progress) {
            // notifyDataSetChanged rebinds every row, so the adapter can reflect the newly saved
            // file.
            oaFileAdapter.notifyDataSetChanged();
            mWaitingDialog.dismiss();
        }

        @Override
        public void onError(Progress progress) {
            Log.i("DesListener", "onError: " + progress);
            // progress.exception can be null, so it is checked before printing. The dialog is
            // dismissed either way.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
            mWaitingDialog.dismiss();
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }
}
