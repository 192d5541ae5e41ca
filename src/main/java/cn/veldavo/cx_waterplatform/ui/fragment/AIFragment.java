/*
 * Runs a chat screen in which the user speaks or types a question to an AIUI agent, and turns the
 * agent's understanding results into chat bubbles, reservoir or river water-level lookups, and
 * spoken answers. onCreateView binds the views and calls init, which creates the agent and speech
 * synthesizer and then wires the hold-to-talk text, the voice/keyboard toggle, the send button and
 * the RecyclerView over the shared message list. Commands go out through sendMessage, which first
 * wakes the agent unless it is working. Results come back on mAIUIListener: an answer is shown
 * directly, while a query_reservoir intent leads to HTTP lookups whose replies are added to the
 * list and read aloud.
 */
package cn.veldavo.cx_waterplatform.ui.fragment;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.archerlee.okhttputils.request.PostRequest;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.adapter.AiReportAdapter;
import cn.veldavo.cx_waterplatform.bean.AiMessageBean;
import cn.veldavo.cx_waterplatform.bean.ShuiQinBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.DetailsSiteFM;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.DetailsSiteRunwayFM;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import com.iflytek.aiui.AIUIAgent;
import com.iflytek.aiui.AIUIConstant;
import com.iflytek.aiui.AIUIEvent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AIFragment extends SwipeBackFragment {
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.chat_list)
    RecyclerView chatList;
    @Bind(R.id.emotion_voice)
    ImageView emotionVoice;
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.voice_text)
    TextView voiceText;
    @Bind(R.id.emotion_send)
    Button emotionSend;
    @Bind(R.id.reply_bar)
    LinearLayout replyBar;
    @Bind(R.id.bottom_bar)
    FrameLayout bottomBar;

    /**
     * Created in initAiUi from the config text returned by getAIUIParams; every command goes
     * through it via sendMessage, and it is destroyed in onDestroyView.
     */
    AIUIAgent mAgent;
    // 1 为空闲状态
    private int mAIUIState = AIUIConstant.STATE_IDLE;
    String title;
    /**
     * Renders list; it is built in init after the views are bound and before any result can
     * arrive.
     */
    AiReportAdapter adapter;
    /**
     * True while the hold-to-talk text is showing; each tap on emotionVoice flips it after
     * swapping which input is visible.
     */
    boolean isVoice = true;
    /**
     * Shared message list: the adapter renders it, the result listener and HTTP callbacks append
     * to it, and the item click handler indexes into it by position. Types used here are "1" for
     * the user's utterance, "4" for a direct answer, "2" for a river result and "3" for a
     * reservoir result.
     */
    List<AiMessageBean> list = new ArrayList<>();

    /**
     * The title is stored under "TITLE" in the arguments bundle, which onCreate reads back;
     * arguments are kept when the system re-creates the fragment.
     */
    public static AIFragment newInstance(String title) {
        Bundle args = new Bundle();
        AIFragment fragment = new AIFragment();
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
        View view = inflater.inflate(R.layout.c_fm_ai_rebort, container, false);
        // Binding has to come before init, which touches every bound view.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * 初始化
     */
    private void init() {
        // The agent and synthesizer exist before any listener below can send a command or speak.
        initAiUi();
        // Press starts recording and release stops it; returning true consumes the gesture, so the
        // view keeps receiving events up to the release.
        voiceText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    //按住说话
                    case MotionEvent.ACTION_DOWN:
                        voiceText.setText("松开结束");
                        startRecordAudio();
                        break;
                    //松开结束
                    case MotionEvent.ACTION_UP:
                        voiceText.setText("按住说话");
                        stopRecordAudio();
                        break;
                }
                return true;
            }
        });
        // The adapter receives onClickListener so item views route taps back here, where the
        // view's tag supplies the item position.
        adapter = new AiReportAdapter(list, getContext(),onClickListener);
        chatList.setLayoutManager(new LinearLayoutManager(getContext()));
        chatList.setAdapter(adapter);
        emotionVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked example starting with isVoice true: the first tap shows the text field,
                // hides the hold-to-talk text and sets the voice icon, then isVoice becomes false;
                // the next tap reverses all three.
                if (isVoice) {
                    editText.setVisibility(View.VISIBLE);
                    voiceText.setVisibility(View.GONE);
                    emotionVoice.setBackgroundResource(R.mipmap.icon_chat_voice);
                } else {
                    editText.setVisibility(View.GONE);
                    voiceText.setVisibility(View.VISIBLE);
                    emotionVoice.setBackgroundResource(R.mipmap.icon_keyboard);
                }
                isVoice = !isVoice;
            }
        });
        emotionSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is sent as a text command and the field is cleared at once,
                // without waiting for a result.
                writeText(editText.getText().toString());
                editText.setText("");
            }
        });
    }

    private void initAiUi() {
        // If reading the config asset fails, getAIUIParams returns an empty string and the agent
        // is created with that.
        mAgent = AIUIAgent.createAgent(getContext(), getAIUIParams(), mAIUIListener);
        mTts = SpeechSynthesizer.createSynthesizer(getContext(), mTtsInitListener);
    }

    /**
     * Only result events whose content carries a cnt_id and whose params have sub "nlp" are
     * processed. Any JSON, decoding or missing-key failure inside lands in the catch below, which
     * prints the trace and drops the event.
     */
    AIUIListener mAIUIListener = new AIUIListener() {
        @Override
        public void onEvent(AIUIEvent event) {
            switch (event.eventType) {
                // 结果事件
                case AIUIConstant.EVENT_RESULT: {
                    try {
                        JSONObject bizParamJson = new JSONObject(event.info);
                        // event.info describes the result: its first data entry holds params and
                        // the first content entry, whose cnt_id is the key of the payload bytes in
                        // event.data.
                        JSONObject data = bizParamJson.getJSONArray("data").getJSONObject(0);
                        JSONObject params = data.getJSONObject("params");
                        JSONObject content = data.getJSONArray("content").getJSONObject(0);

                        if (content.has("cnt_id")) {
                            String cnt_id = content.getString("cnt_id");
                            // The payload bytes are decoded as UTF-8 JSON.
                            JSONObject cntJson = new JSONObject(new String(event.data.getByteArray(cnt_id), "utf-8"));
                            String sub = params.optString("sub");
                            if ("nlp".equals(sub)) {
                                JSONObject semanticResult = cntJson.getJSONObject("intent");
                                if (semanticResult != null && semanticResult.length() != 0) {
                                    Log.e("TAT", semanticResult.toString());
                                    // The recognised utterance is added first as a type "1"
                                    // bubble, so it shows even when no answer or lookup follows.
                                    String text = semanticResult.getString("text");
                                    AiMessageBean msgBean = new AiMessageBean();
                                    msgBean.setText(text);
                                    msgBean.setType("1");
                                    list.add(msgBean);
                                    refreshAdapter();
                                    // Only when rc equals "0" does the code go on to an answer or
                                    // a lookup.
                                    if ("0".equals(semanticResult.getString("rc"))) {
                                        // A present answer object becomes a type "4" bubble with
                                        // id "0". Otherwise the first semantic entry is checked,
                                        // and only the query_reservoir intent starts a lookup.
                                        if (!semanticResult.isNull("answer")) {
                                            JSONObject answer = semanticResult.getJSONObject("answer");
                                            AiMessageBean messageBean = new AiMessageBean();
                                            messageBean.setText(answer.getString("text"));
                                            messageBean.setId("0");
                                            messageBean.setType("4");
                                            list.add(messageBean);
                                            refreshAdapter();
                                        } else {
                                            JSONObject semantic = semanticResult.getJSONArray("semantic").getJSONObject(0);
                                            if ("query_reservoir".equals(semantic.getString("intent"))) {
                                                queryWater(semantic);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
                }

                // 出错事件
                case AIUIConstant.EVENT_ERROR: {
                    Log.e("TAT", event.info + "," + event.arg1 + "," + event.arg2);
                    break;
                }

                // 状态事件
                case AIUIConstant.EVENT_STATE: {
                    // 当前AIUI Agent状态
                    mAIUIState = event.arg1;
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Allocates a buffer of available() bytes, does a single read into it and decodes it with the
     * platform default charset; an IOException leaves params empty.
     */
    private String getAIUIParams() {
        String params = "";
        AssetManager assetManager = getResources().getAssets();
        try {
            InputStream ins = assetManager.open("cfg/aiui_phone.cfg");
            byte[] buffer = new byte[ins.available()];
            ins.read(buffer);
            ins.close();
            params = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 发送消息
     */
    private void sendMessage(AIUIMessage mesage) {
        // Commands are dropped if the agent was never created.
        if (null != mAgent) {
            // 不在工作状态（3）时先唤醒（7）
            if (AIUIConstant.STATE_WORKING != this.mAIUIState) {
                mAgent.sendMessage(new AIUIMessage(AIUIConstant.CMD_WAKEUP, 0, 0, "", null));
            }
            // The caller's message always goes after any wakeup, so the agent receives them in
            // that order.
            mAgent.sendMessage(mesage);
        }
    }

    /**
     * 停止录音
     */
    private void stopRecordAudio() {
        // Stop uses the same audio parameters as startRecordAudio, 16000 Hz samples.
        String params = "data_type=audio,sample_rate=16000";
        sendMessage(new AIUIMessage(AIUIConstant.CMD_STOP_RECORD, 0, 0, params, null));

    }

    /**
     * 开始录音
     */
    private void startRecordAudio() {
        String params = "data_type=audio,sample_rate=16000";
        sendMessage(new AIUIMessage(AIUIConstant.CMD_START_RECORD, 0, 0, params, null));
    }

    /**
     * 查询
     */
    private void queryWater(JSONObject result) {
        // Only the first slot is used. A "reservoir" slot queries reservoirs, "runway" queries
        // rivers, and "water" runs both with the same value, which can add up to two result
        // bubbles. Any other slot name does nothing.
        try {
            JSONArray array = result.getJSONArray("slots");
            JSONObject object = array.getJSONObject(0);
            String name = object.getString("name");
            String value = object.getString("value");
            switch (name) {
                case "reservoir":
                    queryReservior(value);
                    break;
                case "water":
                    queryReservior(value);
                    queryRunway(value);
                    break;
                case "runway":
                    queryRunway(value);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据河道名查询
     */
    public void queryRunway(String name) {
        // Posts a river query (type "hdsssw") matching the station name, first page of 10 rows. It
        // is tagged with this fragment so onDestroyView can cancel it.
        PostRequest request = OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .tag(this)
                .params("type", "hdsssw")
                .params("stnm", name)
                .params("rvnm", "")
                .params("addvcd", "")
                .params("pxzd", "")
                .params("pxxx", "")
                .params("pageNo", "1")
                .params("pageSize", "10")
                .params("hdtype", "");
        request.execute(new DialogCallback<ShuiQinBean>(_mActivity, ShuiQinBean.class, "正在为你查询") {
            @Override
            public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {
                // Each row is a list of column strings, and only row index 1 is read, provided
                // there are more than two rows. Column 0 becomes the bubble id, which the click
                // handler later passes to DetailsSiteRunwayFM. Columns 3, 1, 2, 4 to 6 and 10 form
                // the text, which is both shown as a type "2" bubble and spoken.
                if (s.getRows().size() > 2) {
                    List<String> strs = s.getRows().get(1);
                    AiMessageBean messageBean = new AiMessageBean();
                    String str = "为您查询到:\n" + strs.get(3) + "," + strs.get(1) + "," + strs.get(2) + ",当前水位: " + strs.get(4) + ",警戒水位: " + strs.get(5) + ",距警戒水位: " + strs.get(6) + ",报送时间: " + strs.get(10);
                    messageBean.setText(str);
                    messageBean.setId(strs.get(0));
                    messageBean.setType("2");
                    list.add(messageBean);
                    refreshAdapter();
                    // The synthesizer parameters are reset and set again before each utterance.
                    setParam();
                    mTts.startSpeaking(str, mTtsListener);
                }
            }
        });
    }

    /**
     * 根据水库名查询
     */
    private void queryReservior(String text) {
        // Posts a reservoir query (type "sksssw") matching the station name, first page of 10
        // rows, tagged for cancellation in onDestroyView like queryRunway.
        PostRequest request = OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/sqxx/sqxx.do")
                .tag(this)
                .params("type", "sksssw")
                .params("stnm", text)
                .params("sttp", "")
                .params("addvcd", "")
                .params("pxzd", "")
                .params("pxxx", "")
                .params("pageNo", "1")
                .params("pageSize", "10");
        request.execute(new DialogCallback<ShuiQinBean>(_mActivity, ShuiQinBean.class, "正在为你查询") {
            @Override
            public void onResponse(boolean isFromCache, ShuiQinBean s, Request request, @Nullable Response response) {
                // Same row handling as queryRunway, except that columns 1 to 7 and 9 fill the
                // text, the bubble type is "3", and its id later opens DetailsSiteFM.
                if (s.getRows().size() > 2) {
                    List<String> strs = s.getRows().get(1);
                    AiMessageBean messageBean = new AiMessageBean();
                    String str = "为您查询到:\n" + strs.get(1) + "," + strs.get(2) + "," + strs.get(3) + ",当前水位: " + strs.get(4) + ",蓄水量: " + strs.get(5) + ",汛限水位: " + strs.get(6) + ",距汛限水位: " + strs.get(7) + ",报送时间: " + strs.get(9);
                    messageBean.setText(str);
                    messageBean.setId(strs.get(0));
                    messageBean.setType("3");
                    list.add(messageBean);
                    refreshAdapter();
                    setParam();
                    mTts.startSpeaking(str, mTtsListener);
                }
            }
        });
    }

    /**
     * Redraws the whole list and scrolls to the newest item. Every caller appends to list just
     * before calling, so getItemCount() - 1 is at least 0; after the first message, for example,
     * it scrolls to position 0.
     */
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
        chatList.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must hold an Integer position, which the cast unboxes. Only type "2" and "3"
            // bubbles navigate, opening the river or reservoir detail page with the station id
            // stored in the bubble.
            int position = (int) v.getTag();
            switch (list.get(position).getType()) {
                case "2":
                    start(DetailsSiteRunwayFM.newInstance(list.get(position).getId()));
                    break;
                case "3":
                    start(DetailsSiteFM.newInstance(list.get(position).getId()));
                    break;
            }
        }
    };

    /**
     * Sends the string, encoded with the platform default charset, as a text write command; its
     * results arrive on mAIUIListener just like spoken ones.
     */
    public void writeText(String text) {
        String params = "data_type=text,pers_param={\"appid\":\"\",\"uid\":\"\"}";
        sendMessage(new AIUIMessage(AIUIConstant.CMD_WRITE, 0, 0, params, text.getBytes()));
    }

    @Override
    public void onDestroyView() {
        // Teardown first stops and destroys the synthesizer, then cancels requests tagged with
        // this fragment so their callbacks no longer reach the list views. After that it destroys
        // the agent and finally unbinds the views.
        super.onDestroyView();
        if (mTts != null) {
            mTts.stopSpeaking();
            // 退出时释放连接
            mTts.destroy();
        }
        OkHttpUtils.getInstance().cancelTag(this);
        mAgent.destroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    //-----------------------------------------------语音----------------------------------------------------

    // 语音合成对象
    private SpeechSynthesizer mTts;
    //初始化监听。
    private InitListener mTtsInitListener = new InitListener() {
        // Runs when the synthesizer created in initAiUi finishes initialising; only a failure
        // reaches the user, as a toast carrying the error code.
        @Override
        public void onInit(int code) {
            Log.d("TAT", "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                Toast.makeText(_mActivity, "初始化失败,错误码：" + code, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Passed to every startSpeaking call; it shows toasts when speech starts, pauses, resumes and
     * completes, and shows the error's description when synthesis fails.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            Toast.makeText(_mActivity, "開始播放", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSpeakPaused() {
            Toast.makeText(_mActivity, "暂停播放", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSpeakResumed() {
            Toast.makeText(_mActivity, "继续播放", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
        }

        @Override
        public void onCompleted(SpeechError error) {
            if (error == null) {
                Toast.makeText(_mActivity, "播放完成", Toast.LENGTH_SHORT).show();
            } else if (error != null) {
                Toast.makeText(_mActivity, error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            //当设置tts_data_notify为1时，抛出buf数据
            if (21001 == eventType) {
                byte[] buf = obj.getByteArray("buffer");
                Log.e("MscSpeechLog", "buf is =" + buf);
            }
        }
    };

    /**
     * Setting "params" to null first clears any earlier parameters. The method then selects cloud
     * synthesis and a voice, sets speed, pitch and volume to 50 each, sets stream type 3 and asks
     * for audio focus. Setting tts_data_notify to 1 is what lets onEvent receive the buffer
     * events. The method must run before startSpeaking for these settings to apply.
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        mTts.setParameter("engine_type", "cloud");
        // 开启合成音频数据回调
        mTts.setParameter("tts_data_notify", "1");
        // 设置在线合成发音人
        mTts.setParameter("voice_name", "xiaoyan");
        // 设置合成语速
        mTts.setParameter("speed", "50");
        // 设置合成音调
        mTts.setParameter("pitch", "50");
        // 设置合成音量
        mTts.setParameter("volume", "50");
        // 设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");
    }
}
