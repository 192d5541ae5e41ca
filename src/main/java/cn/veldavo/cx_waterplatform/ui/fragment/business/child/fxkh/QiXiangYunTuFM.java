/*
 * Shows a timed series of images fetched as JSON, letting the user step through them, pick a time
 * on a wheel, or play them as a slideshow. init requests the list, and on success initView starts
 * a background thread that pre-decodes each image into bitmaps and wires up the wheel. The wheel,
 * the image and the up, down and play buttons all move or read the shared poisition index, and
 * setBtnBg redraws the buttons and time text to match. Playback uses a Timer whose task advances
 * poisition off the main thread and posts messages to handler for view updates. onDestroy cancels
 * the request, the timer and the loader thread.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.QiXiangYunTuBean;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.LookImageActivity;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.WheelView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Function : 气象云图
 */
public class QiXiangYunTuFM extends SwipeBackFragment {  //左滑返回
    private String title;
    @Bind(R.id.titlebar)
    TitleBar titlebar;
    @Bind(R.id.qxyt_img)
    ImageView qxytImg;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.wheelView)
    WheelView wheelView;
    @Bind(R.id.play_img)
    TextView playImg;
    @Bind(R.id.up_img)
    TextView upImg;
    @Bind(R.id.down_img)
    TextView downImg;
    /**
     * Non-null while a slideshow timer exists; stop paths cancel, purge and null it, and the play
     * task compares against it to detect that it was replaced.
     */
    Timer timer;
    private List<String> timeList;
    private List<String> iconList;
    /**
     * Index into timeList, iconList and bitmaps of the frame on screen; the step buttons keep it
     * within 0 to size-1.
     */
    private int poisition = 0;//第几张图片


    int windowWidth;
    int viewHeight;
    /**
     * One decoded bitmap per iconList entry; a null slot means not yet loaded or failed, and
     * callers then load the URL with Glide instead.
     */
    Bitmap bitmaps[];

    //加载bitmap的线程
    Thread downloadBitmapThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // Sized from iconList, so this thread must start only after the list is filled in
            // onAfter.
            bitmaps = new Bitmap[iconList.size()];
            for (int i = 0; i < iconList.size(); i++) {
                try {
                    // get() blocks until Glide has decoded the image scaled to fit screen width by
                    // 200dp, which is why this runs off the main thread; frames load in list
                    // order.
                    bitmaps[i] = Glide.with(_mActivity).load(iconList.get(i))
                            .asBitmap().fitCenter()
                            .into(windowWidth, viewHeight)
                            .get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Interruption from onDestroy ends the whole loop, leaving the remaining slots
                    // null.
                    return;
                } catch (ExecutionException e) {
                    // A failed load leaves this slot null and the loop moves on to the next image.
                    e.printStackTrace();
                }
            }
        }
    });

    /**
     * Bound to the looper of the thread that constructs the fragment, so the Timer task posts here
     * to touch views; what 1 shows the frame at poisition, what 2 resets the play label after
     * playback ends.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can still arrive after onDestroy has unbound the views, so they are
            // dropped.
            if (isDestroyView) return;
            switch (msg.what) {
                case 1://下一张图片
                    // Falls back to loading the URL directly when the loader thread has not
                    // produced this bitmap yet.
                    if (bitmaps[poisition] == null) {
                        Glide.with(getActivity())
                                .load(iconList.get(poisition))
                                .dontAnimate()
                                .error(R.mipmap.pic_logo)
                                .into(qxytImg);
                    } else {
                        qxytImg.setImageBitmap(bitmaps[poisition]);
                    }
                    wheelView.setSeletion(poisition);
                    setBtnBg();
                    break;
                case 2:
                    playImg.setText("播放");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set in onDestroy; handler and the wheel listener check it before touching views.
     */
    boolean isDestroyView = false;

    /**
     * The title travels in the arguments under TITLE so onCreate can read it back when the
     * fragment is recreated.
     */
    public static QiXiangYunTuFM newInstance(String title) {
        Bundle args = new Bundle();
        QiXiangYunTuFM fragment = new QiXiangYunTuFM();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_qxyt, container, false);
        // Binding must come before init, which uses the bound title bar, image and text views.
        ButterKnife.bind(this, view);
        init();

        return view;
    }

    private void init() {
        titlebar.setTitle(title);
        titlebar.setActionTextColor(ContextCompat.getColor(_mActivity, R.color.white));

        // The loader thread decodes to these sizes, so they are set before the request whose
        // success starts it.
        windowWidth = CommonMethod.getWidthPixels(_mActivity);//得到屏幕宽度
        viewHeight = CommonMethod.dip2px(200f);

        //点击图片，显示大图
        qxytImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //停止播放
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                    playImg.setText("播放");
                }
                // Before the list has loaded there is no URL to show, so the click only stops
                // playback.
                if (iconList == null) return;
                Intent intent = new Intent(getActivity(), LookImageActivity.class);
                // LookImageActivity receives the URL of the frame on screen under image_uri.
                intent.putExtra("image_uri", iconList.get(poisition));
                startActivity(intent);
            }
        });

        // Tagged with this fragment so onDestroy can cancel it by tag.
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/qxyt/qxytxx.do")
                .tag(this)
                .execute(new JsonCallback<QiXiangYunTuBean>(QiXiangYunTuBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, QiXiangYunTuBean qxytBean, Request request, @Nullable Response response) {

                    }

                    @Override
                    public void onAfter(boolean isFromCache, @Nullable QiXiangYunTuBean qxytBean, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onAfter(isFromCache, qxytBean, call, response, e);
                        // Needs at least two rows because row 0 is skipped; each later row gives a
                        // time at column 0 and an image URL at column 1, so 4 rows yield frames 0
                        // to 2.
                        if (qxytBean != null && qxytBean.getData() != null && qxytBean.getData().size() > 1) {
                            timeList = new ArrayList<>();
                            iconList = new ArrayList<>();
                            for (int i = 1; i < qxytBean.getData().size(); i++) {
                                timeList.add(qxytBean.getData().get(i).get(0));
                                iconList.add(qxytBean.getData().get(i).get(1));
                            }
                            initView();
                        }
                    }
                });
    }

    public void initView() {
        //加载bitmap线程启动
        downloadBitmapThread.start();
        Glide.with(getActivity())
                .load(iconList.get(0))
                .placeholder(R.mipmap.pic_logo)


                .error(R.mipmap.pic_logo)
                .into(qxytImg);
        titlebar.addAction(new TitleBar.TextAction("雷达图") {
            @Override
            public void performAction(View view) {
                startWithPop(LeiDaTuFM.newInstance("雷达图"));
            }
        });

        tvTime.setText("时间: " + timeList.get(0));
        wheelView.setOffset(2);
        wheelView.setItems(timeList);
        // Scrolling sets poisition directly and redraws like a step button, without going through
        // setonclicks.
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (isDestroyView) {
                    return;
                } else {
                    poisition = selectedIndex;
                    tvTime.setText("时间: " + timeList.get(poisition));
                    if (bitmaps[poisition] == null) {
                        Glide.with(getActivity())
                                .load(iconList.get(poisition))
                                .dontAnimate()
                                .error(R.mipmap.pic_logo)
                                .into(qxytImg);
                    } else {
                        qxytImg.setImageBitmap(bitmaps[poisition]);
                    }
                    setBtnBg();
                }
            }
        });
        // A finger down on the wheel stops playback so the timer does not move the frame under the
        // user; returning false lets the wheel still handle the touch.
        wheelView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (timer != null) {
                        timer.purge();
                        timer.cancel();
                        timer = null;
                        playImg.setText("播放");
                    }
                }
                return false;
            }
        });

        wheelView.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.up_img, R.id.down_img, R.id.play_img})
    synchronized void setonclicks(View view) {
        if (iconList == null) return;
        switch (view.getId()) {
            case R.id.up_img:// 上一张
                if (timer != null) {
                    timer.purge();
                    timer.cancel();
                    timer = null;
                    playImg.setText("播放");
                }
                // Clamped at 0, so up on the first frame just reshows it.
                if (poisition > 0) poisition--;
                // bitmaps stays null until the loader thread has begun running.
                if (bitmaps == null || bitmaps[poisition] == null) {
                    Glide.with(getActivity())
                            .load(iconList.get(poisition))
                            .dontAnimate()
                            .error(R.mipmap.pic_logo)
                            .into(qxytImg);
                } else {
                    qxytImg.setImageBitmap(bitmaps[poisition]);
                }
                break;
            case R.id.down_img://下一张
                if (timer != null) {
                    timer.purge();
                    timer.cancel();
                    timer = null;
                    playImg.setText("播放");
                }
                // Clamped at the last index; with 3 frames poisition stops at 2.
                if (poisition < iconList.size() - 1) poisition++;
                if (bitmaps == null || bitmaps[poisition] == null) {
                    Glide.with(getActivity())
                            .load(iconList.get(poisition))
                            .dontAnimate()
                            .error(R.mipmap.pic_logo)
                            .into(qxytImg);
                } else {
                    qxytImg.setImageBitmap(bitmaps[poisition]);
                }
                break;
            case R.id.play_img://播放

                // With 3 frames and poisition 2, play jumps to 0 and the task then shows 1 and 2.
                if (poisition >= iconList.size() - 1) {//悬挂在最后一张，则让它从第一张开始循环播放
                    poisition = 0;
                    wheelView.setSeletion(poisition);
                }

                // The label doubles as state: a live timer showing 暂停 means playing, so this press
                // pauses; otherwise a new timer starts.
                if (timer != null && "暂停".equals(playImg.getText())) {
                    timer.purge();
                    timer.cancel();
                    timer = null;
                    playImg.setText("播放");
                    return;
                } else {//如果为null或者为播放
                    playImg.setText("暂停");
                }
                // playTimer records this timer so a task of a stopped or replaced timer can tell
                // it is stale.
                final Timer playTimer = timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (QiXiangYunTuFM.this) {
                            // Exits when timer was nulled or replaced after scheduling, so an old
                            // task never advances the frame.
                            if (timer != playTimer) {
                                return;
                            }
                            // The task thread only changes poisition; views are updated on the
                            // handler's thread.
                            if (poisition < iconList.size() - 1) {
                                poisition++;
                                handler.sendEmptyMessage(1);
                            } else {
                                // At the last frame the timer cancels itself and message 2 resets
                                // the label, so the next play press sees 播放 and starts a fresh
                                // timer from frame 0.
                                playTimer.purge();
                                playTimer.cancel();
                                handler.sendEmptyMessage(2);
                            }
                        }
                    }
                };
                // First advance after 500 ms, then one frame per second.
                timer.schedule(task, 500, 1000);
                break;
            default:
                break;
        }
        // Every branch that does not return ends here, keeping the wheel and buttons in step with
        // poisition; for play this shows the start frame before the first tick.
        wheelView.setSeletion(poisition);
        setBtnBg();
    }

    /**
     * Disables up at index 0 and down at the last index, enables both in between, and refreshes
     * the time text; handler and the wheel listener both call it.
     */
    public void setBtnBg() {
        if (poisition == 0) {
            upImg.setBackgroundResource(R.drawable.et_gray_bg);
            upImg.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_119));
            upImg.setEnabled(false);
            downImg.setBackgroundResource(R.drawable.bg_stork_shape_blue);
            downImg.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            downImg.setEnabled(true);
        } else if (poisition == iconList.size() - 1) {
            downImg.setBackgroundResource(R.drawable.et_gray_bg);
            downImg.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color_119));
            downImg.setEnabled(false);
            upImg.setBackgroundResource(R.drawable.bg_stork_shape_blue);
            upImg.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            upImg.setEnabled(true);
        } else {
            downImg.setBackgroundResource(R.drawable.bg_stork_shape_blue);
            downImg.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            downImg.setEnabled(true);
            upImg.setBackgroundResource(R.drawable.bg_stork_shape_blue);
            upImg.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            upImg.setEnabled(true);
        }
        tvTime.setText("时间: " + timeList.get(poisition));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set first so handler messages and wheel callbacks that arrive later leave the unbound
        // views alone.
        isDestroyView = true;
        // Cancels the list request tagged in init.
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // The interrupt makes the blocking get() in the loader throw InterruptedException, which
        // ends its loop.
        if (downloadBitmapThread.isAlive()) {
            downloadBitmapThread.interrupt();
        }
    }
}
