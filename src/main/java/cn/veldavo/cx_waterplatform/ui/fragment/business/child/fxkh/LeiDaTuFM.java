/*
 * Shows a series of radar images for a type the user picks, with a time wheel, previous and next
 * buttons, and timed playback. On view creation it fetches the list of types, fills the type wheel
 * and requests frames for the first type. requestLeida turns the reply into parallel time and
 * image-URL lists, then initView resets to frame 0, prefetches bitmaps on a background thread and
 * wires the time wheel. The wheel, the buttons, the timer task and the handler all read and write
 * the shared frame index poisition. Any manual step stops playback. onDestroyView sets a flag that
 * late callbacks check, then cancels requests, the timer and the prefetch thread.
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
import cn.veldavo.cx_waterplatform.bean.LDYtypeBean;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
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

public class LeiDaTuFM extends SwipeBackFragment {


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
    TextView upImg;//上一个
    @Bind(R.id.down_img)
    TextView downImg;//下一个

    /**
     * Read from the arguments in onCreate and shown as the title bar text in init.
     */
    private String title;

    /**
     * Together with viewHeight, sets the size the prefetch thread decodes each bitmap to: screen
     * width by 200dp.
     */
    int windowWidth;

    int viewHeight;

    /**
     * Kept parallel to iconList: index i of both comes from the same response row. Both stay null
     * until the first usable frame reply, and click handlers return early while iconList is null.
     */
    private List<String> timeList;

    private List<String> iconList;

    @Bind(R.id.wheelViewType)
    WheelView wheelViewType;

    /**
     * Index of the frame on screen, kept between 0 and iconList.size() - 1 by every step below.
     */
    private int poisition = 0;

    /**
     * Stores the title under "TITLE", the key onCreate reads back.
     */
    public static LeiDaTuFM newInstance(String title) {
        Bundle args = new Bundle();
        LeiDaTuFM fragment = new LeiDaTuFM();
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
        View view = inflater.inflate(R.layout.c_fm_ldyt, container, false);
        // Binding must come before init, which uses the bound views right away.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        titlebar.setTitle(title);
        titlebar.setActionTextColor(ContextCompat.getColor(_mActivity, R.color.white));
        windowWidth = CommonMethod.getWidthPixels(_mActivity);
        viewHeight = CommonMethod.dip2px(200.0F);
        //气象云图
        titlebar.addAction(new TitleBar.TextAction("气象云图") {
            @Override
            public void performAction(View view) {
                // startWithPop opens the cloud image screen in place of this fragment.
                startWithPop(QiXiangYunTuFM.newInstance("气象云图"));
            }
        });
        qxytImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any running playback before opening the current frame's URL in the full
                // image screen.
                if (iconList == null) {
                    return;
                }
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                    playImg.setText("播放");
                }
                Intent intent = new Intent(getActivity(), LookImageActivity.class);
                intent.putExtra("image_uri", iconList.get(poisition));
                startActivity(intent);
            }
        });
        // Requests with tag(this) are cancelled together in onDestroyView.
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/syq/ldzdtype.do").tag(this)
                .execute(new DialogCallback<LDYtypeBean>(getActivity(), LDYtypeBean.class, "加载中") {

                    @Override
                    public void onResponse(boolean isFromCache, LDYtypeBean bean, Request request, @Nullable Response response) {
                        typeBean = bean;
                        typeList = new ArrayList<>();
                        // The type wheel lists the types in row order, so a selected wheel index
                        // is also an index into typeBean's rows.
                        for (LDYtypeBean.Type type : bean.getRows()) {
                            typeList.add(type.getVal());
                        }
                        wheelViewType.setOffset(2);
                        wheelViewType.setItems(typeList);
                        wheelViewType.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                            @Override
                            public void onSelected(int selectedIndex, String item) {
                                if (isDestroyView) {
                                    return;
                                }
                                // Issues a new frame request only when the selected key differs
                                // from the last one chosen on the wheel.
                                if (!typeBean.getRows().get(selectedIndex).getKey().equals(typeKey)) {
                                    typeKey = typeBean.getRows().get(selectedIndex).getKey();
                                    requestLeida(typeKey);
                                }

                            }
                        });
                        // Loads frames for the first type as soon as the types arrive.
                        requestLeida(bean.getRows().get(0).getKey());
                    }
                });


    }

    /**
     * The parsing is done in onAfter, which receives the bean as possibly null. A missing bean or
     * fewer than two rows leaves the previous frame lists in place.
     */
    public void requestLeida(String type) {
        OkHttpUtils.get("http://203.0.113.10:9016/csxswms/api/qxyt/ldtxx.do").tag(this)
                .params("type", type)
                .execute(new JsonCallback<ShuiQinBean>(ShuiQinBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ShuiQinBean qxytBean, Request request, @Nullable Response response) {
                    }

                    @Override
                    public void onAfter(boolean isFromCache, @Nullable ShuiQinBean qxytBean, Call call, @Nullable Response response, @Nullable Exception e) {
                        if (qxytBean == null || qxytBean.getRows() == null || qxytBean.getRows().size() < 2) {
                            return;
                        }
                        timeList = new ArrayList<>();
                        iconList = new ArrayList<>();
                        // Row 0 is skipped and each later row gives a time in column 0 and an
                        // image URL in column 1. For example, 4 rows give 3 frames, indexed 0 to
                        // 2.
                        for (int i = 1; i < qxytBean.getRows().size(); i++) {
                            timeList.add(qxytBean.getRows().get(i).get(0));
                            iconList.add(qxytBean.getRows().get(i).get(1));
                        }
                        initView();
                    }
                });
    }

    /**
     * Allocates a fresh array sized to iconList, then blocks on each Glide load in turn, which is
     * why it runs off the main thread. A load that throws leaves its slot null, and the display
     * code then loads that URL directly instead.
     */
    Runnable downloadBitmapTask = new Runnable() {
        @Override
        public void run() {
            bitmaps = new Bitmap[iconList.size()];
            for (int i = 0; i < iconList.size(); i++) {
                try {
                    bitmaps[i] = Glide.with(_mActivity).load(iconList.get(i)).asBitmap().fitCenter().into(windowWidth, viewHeight).get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    Thread downloadBitmapThread = new Thread(downloadBitmapTask);

    /**
     * Receives messages from the timer thread so the view changes happen on this handler's thread:
     * what 1 shows the frame at poisition, what 2 resets the play label once playback reaches the
     * last frame.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestroyView) {
                return;
            }
            switch (msg.what) {
                case 1:
                    if (bitmaps[poisition] == null) {
                        Glide.with(getActivity()).load(iconList.get(poisition)).dontAnimate().error(R.mipmap.pic_logo).into(qxytImg);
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

    public void initView() {
        // 线程只能启动一次，切换类型时换一个新线程
        if (downloadBitmapThread.getState() != Thread.State.NEW) {
            downloadBitmapThread.interrupt();
            downloadBitmapThread = new Thread(downloadBitmapTask);
        }
        // Prefetching starts before the first frame is shown, so early steps may find null slots
        // and load the URL directly.
        downloadBitmapThread.start();
        // 设置默认值
        Glide.with(getActivity()).load(iconList.get(0)).placeholder(R.mipmap.pic_logo).error(R.mipmap.pic_logo).into(qxytImg);
        tvTime.setText("时间: " + timeList.get(0));
        wheelView.setOffset(2);
        wheelView.setItems(timeList);
        wheelView.setVisibility(View.VISIBLE);
        wheelView.setSeletion(0);
        // Set after setSeletion(0) so the index matches the wheel before the listener is attached.
        poisition = 0;
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                if (isDestroyView) {
                    return;
                }
                poisition = selectedIndex;
                tvTime.setText("时间: " + timeList.get(poisition));
                if (bitmaps[poisition] == null) {
                    Glide.with(getActivity()).load(iconList.get(poisition)).dontAnimate().error(R.mipmap.pic_logo).into(qxytImg);
                } else {
                    qxytImg.setImageBitmap(bitmaps[poisition]);
                }
                setBtnBg();
            }
        });
        wheelView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the wheel stops playback. Returning false lets the wheel still handle
                // the touch and scroll.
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
    }

    /**
     * Non-null only from the play press until pause, a manual step or view teardown. The timer
     * task cancels itself at the last frame without clearing this field.
     */
    Timer timer;

    Bitmap[] bitmaps;

    @OnClick({R.id.play_img, R.id.up_img, R.id.down_img})
    synchronized void setonclicks(View view) {
        if (iconList == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.play_img:
                // 已在最后一张时从头开始播放
                if (poisition >= iconList.size() - 1) {
                    poisition = 0;
                    wheelView.setSeletion(poisition);
                }
                // Starts a new timer unless one exists and the label shows the pause text, in
                // which case the press pauses. After the end-of-playback message resets the label,
                // the next press starts a new timer even though the field is still set.
                if (timer == null || !"暂停".equals(playImg.getText())) {
                    playImg.setText("暂停");
                    timer = new Timer();
                    // The task keeps its own timer and exits once the field points elsewhere, so
                    // ticks from a replaced or cleared timer do nothing.
                    final Timer playTimer = timer;
                    TimerTask task = new TimerTask() {
                        public void run() {
                            synchronized (LeiDaTuFM.this) {
                                if (timer != playTimer) {
                                    return;
                                }
                                // With 5 frames and poisition 3, one tick moves to 4 and posts
                                // message 1. The next tick, at 4, cancels the timer and posts
                                // message 2.
                                if (poisition < iconList.size() - 1) {
                                    poisition++;
                                    handler.sendEmptyMessage(1);
                                } else {
                                    playTimer.purge();
                                    playTimer.cancel();
                                    handler.sendEmptyMessage(2);
                                }
                            }
                        }
                    };
                    // First step after 500 ms, then one step per second.
                    timer.schedule(task, 500, 1000);

                } else {
                    timer.purge();
                    timer.cancel();
                    timer = null;
                    playImg.setText("播放");
                    return;
                }
                break;
            case R.id.up_img:
                if (timer != null) {
                    timer.purge();
                    timer.cancel();
                    timer = null;
                    playImg.setText("播放");
                }

                if (poisition > 0)
                    poisition--;
                // bitmaps is checked for null because the prefetch thread may not have allocated
                // it yet.
                if (bitmaps == null || bitmaps[poisition] == null) {
                    Glide.with(getActivity()).load(iconList.get(poisition)).dontAnimate().error(R.mipmap.pic_logo).into(qxytImg);
                } else {
                    qxytImg.setImageBitmap(bitmaps[poisition]);
                }
                break;
            case R.id.down_img:
                if (timer != null) {
                    timer.purge();
                    timer.cancel();
                    timer = null;
                    playImg.setText("播放");
                }
                if (poisition < iconList.size() - 1)
                    poisition++;
                if (bitmaps == null || bitmaps[poisition] == null) {
                    Glide.with(getActivity()).load(iconList.get(poisition)).dontAnimate().error(R.mipmap.pic_logo).into(qxytImg);
                } else {
                    qxytImg.setImageBitmap(bitmaps[poisition]);
                }
                break;
            default:
                break;
        }
        // Runs after every case except pause, which returns early, and keeps the wheel and button
        // states in step with the new index.
        wheelView.setSeletion(poisition);
        setBtnBg();
    }

    /**
     * Greys out and disables the previous button on the first frame and the next button on the
     * last, and enables both in between. With a single frame, index 0 takes the first branch. Also
     * refreshes the time label.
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

    /**
     * Kept so the type wheel listener can map a selected index back to a row key.
     */
    LDYtypeBean typeBean;

    List<String> typeList;

    /**
     * Checked by the wheel listeners and the handler, because their callbacks can arrive after the
     * views are unbound.
     */
    boolean isDestroyView = false;

    String typeKey;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is set before unbinding so callbacks arriving during teardown return before
        // they touch views.
        isDestroyView = true;
        OkHttpUtils.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (downloadBitmapThread.isAlive()) {
            downloadBitmapThread.interrupt();
        }
    }
}
