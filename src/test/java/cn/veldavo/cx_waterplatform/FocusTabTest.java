/*
 * Robolectric tests of the Focus tab log in, open the tab, and check the followed topics,
 * following and unfollowing in the all-topics list, a topic's message stream, and the river table
 * of the water-regime topic. Helpers search the activity's fragment tree for a fragment of a given
 * class, wait until it is visible, and press title bar actions. To find or act on a list row, a
 * helper builds that row again from the list's adapter. Each test checks both the screen and the
 * follows collection of the BackendServer, which is reset before every test.
 */
package cn.veldavo.cx_waterplatform;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import cn.veldavo.cx_waterplatform.ui.activity.MainActivity;
import cn.veldavo.cx_waterplatform.ui.fragment.focus.FocusFragment;
import cn.veldavo.cx_waterplatform.ui.fragment.focus.child.AllFocusFm;
import cn.veldavo.cx_waterplatform.ui.fragment.focus.child.FocusDetailsFM;
import cn.veldavo.cx_waterplatform.ui.fragment.focus.child.FocusDetailsFM2;
import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.DetailsSiteRunwayFM;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.Html5FM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Focus tab, following and unfollowing topics, a topic's message stream. */
@RunWith(RobolectricTestRunner.class)
public class FocusTabTest {
    /**
     * Reset by setUp; follows reads its follows collection directly to check what the server
     * stored.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.fresh();
    }

    /** The first fragment of this class anywhere in the activity's fragment tree. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return AppFlow.onMain(() -> (T) find(activity.getSupportFragmentManager(), type));
    }

    /**
     * Searches depth-first, checking a manager's own fragments before their children, and returns
     * the first instance of the type, or null.
     */
    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
            Fragment inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static void waitFor(FragmentActivity activity, Class<? extends Fragment> type) {
        AppFlow.waitUntil(type.getSimpleName() + " shown", () -> {
            Fragment fragment = find(activity.getSupportFragmentManager(), type);
            // isVisible also needs the fragment to be added and not hidden, so a fragment left
            // behind on the back stack does not count as shown.
            return fragment != null && fragment.getView() != null && fragment.isVisible();
        });
        AppFlow.settle();
    }

    /** Presses the title bar action of the fragment shown with this text or, with null, its image action. */
    static void titleAction(Fragment fragment, String text) {
        AppFlow.onMain(() -> {
            View action = action(fragment.getView().findViewById(R.id.titlebar), text);
            assertNotNull("no title action " + text, action);
            action.performClick();
        });
        AppFlow.settle();
    }

    private static View action(View view, String text) {
        // With text null the first clickable ImageView matches; otherwise a clickable TextView
        // must show exactly that text, and the search is depth-first.
        if (view.hasOnClickListeners() && (text == null ? view instanceof ImageView
                : view instanceof TextView && text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = action(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private MainActivity focusTab(String mobile, String password) throws Exception {
        // Logs in with the given account, then switches to the Focus tab and waits for its
        // fragment.
        MainActivity main = AppFlow.startAndLogin(mobile, password);
        AppFlow.click(main, "关注");
        waitFor(main, FocusFragment.class);
        return main;
    }

    private AllFocusFm allTopics(MainActivity main) {
        // The image action of the Focus title bar opens the list of all topics.
        titleAction(fragment(main, FocusFragment.class), null);
        waitFor(main, AllFocusFm.class);
        AllFocusFm all = fragment(main, AllFocusFm.class);
        // The topics arrive asynchronously, so this waits until a known topic row is present.
        AppFlow.waitUntil("topics listed", () -> position(all, R.id.listView, "值班动态") >= 0);
        return all;
    }

    /** The position of the row that shows this text in a list of this fragment, or -1 (call on the main thread). */
    private static int position(Fragment fragment, int list, String text) {
        ListView listView = (ListView) fragment.getView().findViewById(list);
        // Returns -1 while the list has no adapter; each row is built again from the adapter, so
        // rows scrolled off screen are searched too.
        for (int i = 0; listView.getAdapter() != null && i < listView.getAdapter().getCount(); i++) {
            if (AppFlow.withText(listView.getAdapter().getView(i, null, listView), text) != null) {
                return i;
            }
        }
        return -1;
    }

    private static View row(Fragment fragment, int list, String text) {
        ListView listView = (ListView) fragment.getView().findViewById(list);
        // Builds a new row view for the matching position rather than returning the one on screen,
        // and needs the text to be listed.
        return listView.getAdapter().getView(position(fragment, list, text), null, listView);
    }

    private static boolean listed(Fragment fragment, int list, String text) {
        return AppFlow.onMain(() -> position(fragment, list, text) >= 0);
    }

    /** Taps the row showing this text, as a finger on the list does. */
    private static void tap(Fragment fragment, int list, String text) {
        AppFlow.onMain(() -> {
            ListView listView = (ListView) fragment.getView().findViewById(list);
            int position = position(fragment, list, text);
            View row = listView.getAdapter().getView(position, null, listView);
            // Rows with their own listener are clicked directly; other rows go through the list's
            // item click handler, with the position also used as the id.
            if (row.hasOnClickListeners()) {
                row.performClick();
            } else {
                listView.performItemClick(row, position, position);
            }
        });
        AppFlow.settle();
    }

    /** Presses the follow (or unfollow) button in the row of this topic. */
    private static void press(Fragment fragment, String topic, int button) {
        // The button belongs to a freshly built row, so its listener acts on the adapter's data
        // for that topic.
        AppFlow.onMain(() -> row(fragment, R.id.listView, topic).findViewById(button).performClick());
        AppFlow.settle();
    }

    private static boolean shown(Fragment fragment, String topic, int button) {
        return AppFlow.onMain(() -> row(fragment, R.id.listView, topic).findViewById(button).getVisibility() == View.VISIBLE);
    }

    private boolean follows(String uid, String cid) {
        // Matches the user and topic ids as strings; a single matching record is enough.
        return backend.store.all("follows").stream().anyMatch(f -> f.get("uid").getAsString().equals(uid) && f.get("cid").getAsString().equals(cid));
    }

    @Test
    public void tabListsTheFollowedTopicsWithUnreadCounts() throws Exception {
        MainActivity main = focusTab("13800000001", "123456");
        FocusFragment focus = fragment(main, FocusFragment.class);
        AppFlow.waitUntil("followed topics", () -> position(focus, R.id.focusListView, "天气预报") >= 0);
        assertTrue(listed(focus, R.id.focusListView, "通知公告"));
        assertTrue(listed(focus, R.id.focusListView, "河道水情"));
        assertFalse(listed(focus, R.id.focusListView, "值班动态"));
        View weather = AppFlow.onMain(() -> row(focus, R.id.focusListView, "天气预报"));
        // The followed weather topic shows one unread message, and its latest message text appears
        // in the same row.
        assertEquals("1", AppFlow.onMain(() -> ((TextView) weather.findViewById(R.id.messageCount)).getText().toString()));
        assertNotNull(AppFlow.withText(weather, "12月16日长沙市天气：阴转小雨，4～9℃"));
    }

    @Test
    public void followingATopicMakesItAppearInTheTab() throws Exception {
        MainActivity main = focusTab("13800000001", "123456");
        AllFocusFm all = allTopics(main);
        assertTrue(shown(all, "天气预报", R.id.notFocus));
        press(all, "值班动态", R.id.focus);
        // The row's button turns to unfollow once the follow succeeds, after which the store holds
        // the follow for topic 4.
        AppFlow.waitUntil("button turns to unfollow", () -> shown(all, "值班动态", R.id.notFocus));
        assertTrue(follows("u001", "4"));
        // Going back returns to the Focus tab, which must now list the newly followed topic.
        AppFlow.onMain(() -> main.onBackPressed());
        FocusFragment focus = fragment(main, FocusFragment.class);
        AppFlow.waitUntil("followed topic listed", () -> position(focus, R.id.focusListView, "值班动态") >= 0);
        assertTrue(listed(focus, R.id.focusListView, "12月16日值班：张伟、李娜"));
    }

    @Test
    public void unfollowingATopicRemovesItFromTheTab() throws Exception {
        MainActivity main = focusTab("13800000001", "123456");
        AllFocusFm all = allTopics(main);
        press(all, "天气预报", R.id.notFocus);
        AppFlow.waitUntil("button turns to follow", () -> shown(all, "天气预报", R.id.focus));
        assertFalse(follows("u001", "0"));
        AppFlow.onMain(() -> main.onBackPressed());
        FocusFragment focus = fragment(main, FocusFragment.class);
        // After unfollowing, the topic leaves the tab while the other followed topics stay.
        AppFlow.waitUntil("topic gone", () -> position(focus, R.id.focusListView, "天气预报") < 0);
        assertTrue(listed(focus, R.id.focusListView, "通知公告"));
    }

    @Test
    public void followingATopicTheServerNoLongerHasShowsItsError() throws Exception {
        MainActivity main = focusTab("13800000001", "123456");
        AllFocusFm all = allTopics(main);
        // Deleting the topic on the server after the list is shown makes the follow request fail
        // with an error toast.
        backend.store.remove("topics", "cid", "4");
        press(all, "值班动态", R.id.focus);
        AppFlow.waitUntil("error shown", () -> "该关注项已不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the button still offers to follow, and no follow is stored.
        assertTrue(shown(all, "值班动态", R.id.focus));
        assertFalse(follows("u001", "4"));
    }

    @Test
    public void topicStreamListsItsMessagesNewestFirstAndUnfollows() throws Exception {
        MainActivity main = focusTab("13800000001", "123456");
        FocusFragment focus = fragment(main, FocusFragment.class);
        AppFlow.waitUntil("followed topics", () -> position(focus, R.id.focusListView, "天气预报") >= 0);
        tap(focus, R.id.focusListView, "天气预报");
        waitFor(main, FocusDetailsFM.class);
        FocusDetailsFM details = fragment(main, FocusDetailsFM.class);
        AppFlow.waitUntil("messages listed", () -> position(details, R.id.pullListView, "12月14日长沙市天气：晴，2～12℃") >= 0);
        // A smaller position means nearer the top, so the later message must come before the
        // earlier one.
        assertTrue(AppFlow.onMain(() -> position(details, R.id.pullListView, "12月16日长沙市天气：阴转小雨，4～9℃")
                < position(details, R.id.pullListView, "12月15日长沙市天气：多云，3～11℃")));
        // A message of another topic must not appear in this topic's stream.
        assertFalse(listed(details, R.id.pullListView, "关于做好冬季水利工程安全检查的通知"));

        // Tapping a message opens it in the web page fragment, and going back returns to the
        // stream.
        tap(details, R.id.pullListView, "12月15日长沙市天气：多云，3～11℃");
        waitFor(main, Html5FM.class);
        AppFlow.onMain(() -> main.onBackPressed());
        waitFor(main, FocusDetailsFM.class);

        // The text action of the stream's title bar unfollows the topic and returns to the tab,
        // where the topic then disappears.
        titleAction(details, "取消关注");
        AppFlow.waitUntil("unfollowed", () -> !follows("u001", "0"));
        waitFor(main, FocusFragment.class);
        AppFlow.waitUntil("topic gone", () -> position(focus, R.id.focusListView, "天气预报") < 0);
    }

    @Test
    public void waterRegimeTopicShowsTheRiverTableSortedByAColumnAndOpensAStation() throws Exception {
        MainActivity main = focusTab("13800000001", "123456");
        FocusFragment focus = fragment(main, FocusFragment.class);
        AppFlow.waitUntil("followed topics", () -> position(focus, R.id.focusListView, "河道水情") >= 0);
        tap(focus, R.id.focusListView, "河道水情");
        waitFor(main, FocusDetailsFM2.class);
        FocusDetailsFM2 table = fragment(main, FocusDetailsFM2.class);
        AppFlow.waitUntil("stations listed", () -> AppFlow.withText(table.getView(), "湘潭") != null);
        assertTrue(AppFlow.withText(table.getView(), "35.40") != null);

        // Clicking the header sorts by level, highest first, and adds an arrow to the header.
        AppFlow.click(main, "水位(m)");
        AppFlow.waitUntil("sorted by level, highest first", () -> AppFlow.withText(table.getView(), "水位(m)↓") != null);
        List<String> texts = AppFlow.texts(main);
        // Indexes in the list of texts follow screen order, so 39.80 before 38.00 before 36.90
        // shows the descending sort.
        assertTrue(texts.indexOf("39.80") >= 0 && texts.indexOf("39.80") < texts.indexOf("38.00"));
        assertTrue(texts.indexOf("38.00") < texts.indexOf("36.90"));

        AppFlow.click(main, "宁乡(沩)");
        waitFor(main, DetailsSiteRunwayFM.class);
        // The station row opens its detail with the station code passed as the ZDBH argument.
        assertEquals("61204000", AppFlow.onMain(() -> fragment(main, DetailsSiteRunwayFM.class).getArguments().getString("ZDBH")));
    }
}
