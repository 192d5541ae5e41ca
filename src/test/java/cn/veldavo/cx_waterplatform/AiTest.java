/*
 * Robolectric tests of the assistant fragment, covering typed and spoken questions. The tests
 * check the chat rows, the spoken answer, the move to a station's details page, and that a
 * question it does not understand sends no water-level query. Speech input and output are driven
 * through AIUIAgent.setNextSpeech and SpeechSynthesizer.getLastSpokenText. Each test logs in,
 * opens the assistant from the home screen and reads the chat back through the list's adapter.
 */
package cn.veldavo.cx_waterplatform;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.aiui.AIUIAgent;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.AIFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.DetailsSiteFM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The assistant answers typed and spoken questions, and looks water levels up. */
@RunWith(RobolectricTestRunner.class)
public class AiTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend is kept so tests can store readings and inspect the requests it received.
        backend = BackendServer.fresh();
    }


    private AIFragment assistant(MainActivity main) {
        AppFlow.openModule(main, "智能助手");
        FocusTabTest.waitFor(main, AIFragment.class);
        return FocusTabTest.fragment(main, AIFragment.class);
    }

    /** Switches to the keyboard, types the text and presses send. */
    private static void type(AIFragment ai, String text) {
        AppFlow.onMain(() -> {
            ai.getView().findViewById(R.id.emotion_voice).performClick();
            ((TextView) ai.getView().findViewById(R.id.edit_text)).setText(text);
            ai.getView().findViewById(R.id.emotion_send).performClick();
        });
        AppFlow.settle();
    }

    /** The texts of the chat rows, as the list's adapter shows them. */
    private static List<String> chat(AIFragment ai) {
        return AppFlow.onMain(() -> {
            RecyclerView list = (RecyclerView) ai.getView().findViewById(R.id.chat_list);
            List<String> out = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // Each position is bound into a newly created holder instead of reading on-screen
                // children, so rows that are not laid out still count.
                RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
                list.getAdapter().bindViewHolder(holder, i);
                out.add(((TextView) holder.itemView.findViewById(R.id.text)).getText().toString());
            }
            return out;
        });
    }

    @Test
    public void typedReservoirQuestionListsItsStoredLevelSpeaksItAndOpensTheStation() throws Exception {
        MainActivity main = AppFlow.startAndLogin("13800000001", "123456");
        AIFragment ai = assistant(main);
        type(ai, "黄材水库现在的水位是多少");
        // Two rows are expected: the question as sent and the answer.
        AppFlow.waitUntil("answer listed", () -> chat(ai).size() == 2);
        List<String> chat = chat(ai);
        assertEquals("黄材水库现在的水位是多少", chat.get(0));
        String answer = "为您查询到:\n黄材水库,宁乡市,大型水库,当前水位: 160.40,蓄水量: 11600,汛限水位: 160.00,距汛限水位: 0.40,报送时间: 2026-06-20 20:00:00";
        assertEquals(answer, chat.get(1));
        // Speaking may finish after the list updates, so the test polls for the spoken text rather
        // than asserting it at once.
        AppFlow.waitUntil("answer spoken", () -> answer.equals(SpeechSynthesizer.getLastSpokenText()));

        // The goto button is looked up in the answer's own row, through the parent of the view
        // that shows the answer text.
        AppFlow.onMain(() -> ((View) AppFlow.withText(ai.getView(), answer).getParent()).findViewById(R.id.gotoBtn).performClick());
        FocusTabTest.waitFor(main, DetailsSiteFM.class);
        // The details fragment gets the station code of the reservoir under the ZDBH argument.
        assertEquals("61301000", AppFlow.onMain(() -> FocusTabTest.fragment(main, DetailsSiteFM.class).getArguments().getString("ZDBH")));
    }

    @Test
    public void spokenRiverQuestionListsTheRiverStation() throws Exception {
        AIFragment ai = assistant(AppFlow.startAndLogin("13800000001", "123456"));
        // Stores a current reading of 33.71 for the river station; against the warning level of
        // 33.50 this gives the 0.21 in the expected answer.
        FloodRegimeTest.reading(backend, "61206000", new Date(), 0, "z", "33.71");
        AIUIAgent.setNextSpeech("捞刀河水位");
        AppFlow.onMain(() -> {
            View voice = ai.getView().findViewById(R.id.voice_text);
            long now = SystemClock.uptimeMillis();
            // A touch down and a touch up 800 ms later make one press of the voice button, and the
            // recognised text is the one set by setNextSpeech.
            voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
            voice.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_UP, 0, 0, 0));
        });
        AppFlow.waitUntil("answer listed", () -> chat(ai).size() == 2);
        assertEquals("捞刀河水位", chat(ai).get(0));
        // Only the start of the answer is compared, because its tail depends on the reading time
        // taken from new Date().
        assertTrue(chat(ai).get(1).startsWith("为您查询到:\n长沙县,捞刀河,捞刀河,当前水位: 33.71,警戒水位: 33.50,距警戒水位: 0.21,"));
    }

    @Test
    public void otherQuestionShowsTheAnswerTextWithoutAQuery() throws Exception {
        AIFragment ai = assistant(AppFlow.startAndLogin("13800000001", "123456"));
        type(ai, "明天会下雨吗");
        AppFlow.waitUntil("answer listed", () -> chat(ai).size() == 2);
        assertEquals("抱歉，我没有理解您的问题：明天会下雨吗", chat(ai).get(1));
        // An unrecognised question is answered in the chat without any request to the water-level
        // endpoint.
        assertFalse(backend.requests().contains("/csxswms/api/sqxx/sqxx.do"));
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        AIFragment ai = assistant(AppFlow.startAndLogin("13800000001", "123456"));
        type(ai, "");
        AppFlow.settle();
        // Sending empty text adds no chat row and leaves the input field empty.
        assertTrue(chat(ai).isEmpty());
        assertTrue(AppFlow.onMain(() -> ((TextView) ai.getView().findViewById(R.id.edit_text)).getText().length() == 0));
    }
}
