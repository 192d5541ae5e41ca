/*
 * Shows the signed-in user's private-message conversations and a contacts list, switched by two
 * bottom-bar tabs. init wires every listener once ButterKnife has bound the views, then loads the
 * conversation list. Both lists come from POST requests whose callbacks fill messageList or rows.
 * The click, swipe-delete and side-bar handlers index into those same lists, so they act on the
 * last response. Opening a conversation or a contact pushes a MessageChatFM for that user.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.me.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.ChatInfoBean;
import cn.veldavo.cx_waterplatform.bean.MessageUserListBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.callback.JsonCallback;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.adapter.ChatInfoAdapter;
import cn.veldavo.cx_waterplatform.ui.fragment.me.child.adapter.FriendListAdapter;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.SideBar;
import cn.veldavo.cx_waterplatform.view.TitleBar;
import cn.veldavo.cx_waterplatform.view.tabbar.BottomBar;
import cn.veldavo.cx_waterplatform.view.tabbar.BottomBarTab;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import okhttp3.Request;
import okhttp3.Response;

public class MyMessageFM extends SwipeBackFragment {

    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.bottom_bar)
    BottomBar bottomBar;
    /**
     * Created on the first conversation response and reused afterwards; init reattaches it to the
     * new list view when the fragment's view is recreated.
     */
    ChatInfoAdapter chatInfoAdapter;
    @Bind(R.id.pullListView)
    SwipeMenuListView pullListView;
    @Bind(R.id.friendListView)
    ListView friendListView;
    @Bind(R.id.friendListViewLayout)
    View friendListViewLayout;
    /**
     * Set only by updataUserList; while it is null, selecting the contacts tab requests the list.
     */
    FriendListAdapter friendListAdapter;
    @Bind(R.id.sideBar)
    SideBar sideBar;
    @Bind(R.id.showText)
    TextView showText;
    UserBean userBean;
    BottomBarTab txlBar;
    BottomBarTab siXinBar;

    String handImage;
    /**
     * Conversation rows of the latest chatinfo response; positions from the conversation list and
     * from the swipe menu index it directly.
     */
    List<ChatInfoBean.ChatInfo> messageList;
    /**
     * Maps each lowercase letter a to z to the index of its header row in rows, so the side bar
     * can jump to it.
     */
    Map<String,Integer> fristMap;
    /**
     * Flattened contact list: for each letter, a header row carrying only the letter, followed by
     * that letter's users.
     */
    List<MessageUserListBean.Rows> rows;
    /**
     * Stores the image string under HAND_IMAGE; onCreate reads it back with the same key.
     */
    public static MyMessageFM newInstance(String handImage) {
        Bundle args = new Bundle();
        MyMessageFM fragment = new MyMessageFM();
        args.putString("HAND_IMAGE",handImage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            handImage = args.getString("HAND_IMAGE");
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_my_message, container, false);
        // bind must run before init, which dereferences the bound views.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle("私信");
        siXinBar = new BottomBarTab(getContext(), R.mipmap.sxin_pre, R.mipmap.sxin, "私信");
        txlBar = new BottomBarTab(getContext(), R.mipmap.sxin_txl_pre, R.mipmap.sxin_txl, "通讯录");
        bottomBar.addItem(siXinBar);
        bottomBar.addItem(txlBar);
        // userBean is read from stored preferences; the chat, delete and unread requests send its
        // userid, so it must be set before they run.
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Position 0 is the first tab added (siXinBar) and position 1 the second (txlBar),
                // following the addItem order above.
                switch (position) {
                    case 0:
                        // Conversations are refetched each time the first tab is selected, so
                        // unread counts and new chats are refreshed.
                        getAllChatInfo();
                        pullListView.setVisibility(View.VISIBLE);
                        friendListViewLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        // Contacts are fetched with empty deptid and personnm filters only while
                        // no adapter exists; after that, the cached list is simply shown.
                        if (friendListAdapter == null) {
                            getUserList("", "");
                        }
                        pullListView.setVisibility(View.GONE);
                        friendListViewLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Before any conversation response, messageList is null and clicks are ignored. A
                // click clears the row's unread count locally and redraws before opening the chat;
                // no request is sent for that.
                if(messageList!=null){
                    messageList.get(position).setUnread_count("0");
                    chatInfoAdapter.notifyDataSetChanged();
                    start(MessageChatFM.newInstance(messageList.get(position).getChatuser(),messageList.get(position).getRealname(),messageList.get(position).getCharthead()));
                }
            }
        });

        friendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows built in updataUserList carry no userid, so tapping a letter header
                // does nothing; only user rows open a chat.
                if(!TextUtils.isEmpty(rows.get(position).getUserid())){
                    start(MessageChatFM.newInstance(rows.get(position).getUserid(),rows.get(position).getRealname(),rows.get(position).getHead()));
                }
            }
        });

        sideBar.setTextView(showText);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The # entry, and touches before the contact list has loaded, are ignored. Other
                // letters are lowercased to match the fristMap keys; for example, touching B
                // selects the header row stored under b.
                if(!s.equals("#") && fristMap!=null){
                    friendListView.setSelection(fristMap.get(s.toLowerCase()));
                }
            }
        });

        swipeMenuCreate();
        // Adapters survive in fields when the view is recreated, so they are reattached to the new
        // list views before fresh data arrives.
        if(chatInfoAdapter!=null){
            pullListView.setAdapter(chatInfoAdapter);
        }
        if(friendListAdapter!=null){
            friendListView.setAdapter(friendListAdapter);
        }
        // The conversation list is loaded on every view creation, whichever tab is selected.
        getAllChatInfo();
    }

    public void swipeMenuCreate(){
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Each swipe menu gets exactly one item, a 72dp delete button, which is why index
                // 0 in the click listener means delete.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getContext());
                deleteItem.setBackground(R.color.line_color1);
                deleteItem.setWidth(CommonMethod.dip2px(72));
                deleteItem.setIcon(R.mipmap.delete);
                menu.addMenuItem(deleteItem);
            }
        };
        pullListView.setMenuCreator(creator);
        pullListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        deleteMessage(position);
                        break;
                }
                // Returning false lets the swipe list close the menu after the click.
                return false;
            }
        });
    }
    /**
     * Asks the server for the user's unread count and shows the response total as the badge on the
     * first tab.
     */
    public void getUnreadMsg(){
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/myself/countUnreadMssg.do")
                .params("userid",userBean.getUserid())
                .execute(new JsonCallback<BaseBean>(BaseBean.class) {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                        siXinBar.setUnreadCount(baseBean.getTotal());
                    }
                });
    }
    /**
     * Deletes the conversation with the chat user at position on the server. position is captured
     * when the request is sent, and the local row is removed only when the response callback runs.
     */
    public void deleteMessage(final int position){

        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/myself/delinfo.do")
                .params("userid",userBean.getUserid())
                .params("chatuserid",messageList.get(position).getChatuser())
                .execute(new DialogCallback<BaseBean>(getContext(),BaseBean.class,"删除中") {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                        messageList.remove(position);
                        chatInfoAdapter.notifyDataSetChanged();
                    }
                });
    }
    /**
     * Requests contacts filtered by department id and person name, and passes the response to
     * updataUserList.
     */
    public void getUserList(String deptid,String personnm){

        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/myself/personinfoBydept.do")
                .params("deptid",deptid)
                .params("personnm",personnm)
                .execute(new DialogCallback<MessageUserListBean>(getContext(), MessageUserListBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, MessageUserListBean messageUserListBean, Request request, @Nullable Response response) {
                        updataUserList(messageUserListBean);
                    }
                });
    }

    /**
     * Rebuilds rows and fristMap from scratch and installs a new adapter, replacing any earlier
     * contact list.
     */
    public void updataUserList(MessageUserListBean messageUserListBean){
        fristMap = new HashMap<>();
         rows = new ArrayList<>();
        List<MessageUserListBean.Rows> users = messageUserListBean.getRows();
        // one header row per letter a-z, followed by the users whose first letter matches
        for (int i =97;i<=122;i++){
            // The header's index is recorded before the header is added. For example, if a has two
            // users, a maps to 0 and b maps to 3.
            fristMap.put(String.valueOf((char)i),rows.size());
            MessageUserListBean.Rows r = new MessageUserListBean.Rows();
            r.setFirstletter(String.valueOf((char) i));
            rows.add(r);
            for (int j=0;j<users.size();j++){
                // The first character of each user's firstletter is compared exactly with the
                // lowercase code, so a user whose letter is uppercase or outside a to z gets no
                // row. All users are scanned once per letter, 26 passes in all.
                char ch = users.get(j).getFirstletter().charAt(0);
                if(ch==i){
                    rows.add(users.get(j));
                }
            }
        }
        friendListAdapter = new FriendListAdapter(getContext(), rows);
        friendListView.setAdapter(friendListAdapter);
    }
    public void getAllChatInfo(){
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/myself/chatinfo.do")
                .params("userid",userBean.getUserid())
                .execute(new DialogCallback<ChatInfoBean>(getContext(), ChatInfoBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, ChatInfoBean chatInfoBean, Request request, @Nullable Response response) {
                        // The first response creates the adapter and attaches it; later responses
                        // hand the new list to the same adapter through setList.
                        messageList = chatInfoBean.getRows();
                        if(chatInfoAdapter==null){
                            chatInfoAdapter = new ChatInfoAdapter(getContext(),messageList);
                            pullListView.setAdapter(chatInfoAdapter);
                        }else{
                            chatInfoAdapter.setList(messageList);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        ButterKnife.unbind(this);
    }
}
