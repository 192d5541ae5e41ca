/*
 * The arguments are copied into fields in onCreate; onCreateView binds the views and calls init.
 * init fills the title and the editable content, loads the saved user and requests the user list.
 * The list is grouped by first letter into rows and shown through PushMessageListAdapter, which is
 * given the same userIds set that push reads. Sending is two requests in order: push.do, then,
 * only after it responds, pushResult.do, whose response closes the screen. All requests are tagged
 * with the fragment and cancelled when the view is destroyed.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.archerlee.okhttputils.OkHttpUtils;
import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.base.BaseBean;
import cn.veldavo.cx_waterplatform.bean.MessageUserListBean;
import cn.veldavo.cx_waterplatform.bean.UserBean;
import cn.veldavo.cx_waterplatform.callback.DialogCallback;
import cn.veldavo.cx_waterplatform.utils.SharedPreferencesUtils;
import cn.veldavo.cx_waterplatform.view.TitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Pushes a notice about a record (a duty day or a scene check) to colleagues picked from the user
 * list: push.do sends it, pushResult.do records who it went to.
 */
public class MessagePushFM extends SwipeBackFragment {
    TitleBar titleBar;
    TextView pushTitle;
    EditText pushContent;
    ListView pushList;
    private String extras;
    private String title;
    private String content;
    private String type;
    private UserBean userBean;
    /**
     * Header rows and users flattened in display order; the list is cleared and rebuilt on each
     * load.
     */
    private List<MessageUserListBean.Rows> rows = new ArrayList<>();
    /**
     * This class never adds to the set; it is handed to the list adapter, and push reads it to
     * choose receivers, so an untouched set blocks sending.
     */
    private Set<String> userIds = new HashSet<>();

    /**
     * @param extras  what the notice opens: a record id, or {"id":..,"type":..}
     * @param title   notice title
     * @param module  the kind of record, put before the content
     * @param content notice text
     * @param type    push type the receiving app switches on
     */
    public static MessagePushFM newInstance(String extras, String title, String module, String content, String type) {
        Bundle args = new Bundle();
        MessagePushFM fragment = new MessagePushFM();
        args.putString("EXTRAS", extras);
        args.putString("TITLE", title);
        // Module and content are joined with no separator; for example, "A: " and "text" give "A:
        // text", which becomes the starting text of the editor.
        args.putString("CONTENT", module + content);
        args.putString("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            extras = args.getString("EXTRAS");
            title = args.getString("TITLE");
            content = args.getString("CONTENT");
            type = args.getString("TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.c_fm_message_push, container, false);
        titleBar = (TitleBar) view.findViewById(R.id.titlebar);
        pushTitle = (TextView) view.findViewById(R.id.push_title);
        pushContent = (EditText) view.findViewById(R.id.push_content);
        pushList = (ListView) view.findViewById(R.id.push_list);
        // init uses the views found above, so it must run after they are bound.
        init();
        return view;
    }

    public void init() {
        titleBar.setTitle("消息推送");
        titleBar.setLeftTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });
        titleBar.addAction(new TitleBar.TextAction("发送") {
            @Override
            public void performAction(View view) {
                push();
            }
        });
        pushTitle.setText(title);
        pushContent.setText(content);
        // Read from shared preferences under the key USER. saveResult sends its user id as the
        // sender, so a user must already be saved when this screen opens.
        userBean = SharedPreferencesUtils.getObject("USER", UserBean.class);
        getUserList();
    }

    private void getUserList() {
        // Sends empty department and name parameters. DialogCallback shows 加载中 while the request
        // is waiting, and the returned rows are grouped when the response arrives.
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/myself/personinfoBydept.do")
                .tag(this)
                .params("deptid", "")
                .params("personnm", "")
                .execute(new DialogCallback<MessageUserListBean>(getContext(), MessageUserListBean.class, "加载中") {
                    @Override
                    public void onResponse(boolean isFromCache, MessageUserListBean messageUserListBean, Request request, @Nullable Response response) {
                        updataUserList(messageUserListBean.getRows());
                    }
                });
    }

    /**
     * Sorts the users under a header row for each first letter a to z that has users.
     */
    private void updataUserList(List<MessageUserListBean.Rows> users) {
        // Makes one pass over all users for each letter, 26 passes in all. A user whose
        // lower-cased first letter lies outside a to z falls into no group and is not listed.
        rows.clear();
        for (char letter = 'a'; letter <= 'z'; letter++) {
            List<MessageUserListBean.Rows> group = new ArrayList<>();
            for (MessageUserListBean.Rows user : users) {
                if (Character.toLowerCase(user.getFirstletter().charAt(0)) == letter) {
                    group.add(user);
                }
            }
            if (group.size() > 0) {
                // A header is a bare bean carrying only the letter; users with first letters "B"
                // and "b" both sit under one header "b".
                MessageUserListBean.Rows header = new MessageUserListBean.Rows();
                header.setFirstletter(String.valueOf(letter));
                rows.add(header);
                rows.addAll(group);
            }
        }
        // A new adapter is set on each load, sharing the rows list and the userIds set with this
        // fragment.
        pushList.setAdapter(new PushMessageListAdapter(getContext(), rows, userIds));
    }

    private void push() {
        // Sends the edited text rather than the content argument; the title stays as the argument.
        final String text = pushContent.getText().toString();
        // Receivers are checked before the text, so with neither one set the user sees only the
        // receiver prompt.
        if (userIds.isEmpty()) {
            Toast.makeText(getContext(), "请选择推送人员", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getContext(), "请填写推送内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // For example, ids 12 and 7 give "12,7"; the order follows the HashSet's iteration, not
        // the order in which users were picked.
        final String userid = TextUtils.join(",", userIds);
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/push/push.do")
                .tag(this)
                .params("userid", userid)
                .params("title", title)
                .params("content", text)
                .params("extras", extras)
                .params("type", type)
                .execute(new DialogCallback<BaseBean>(getContext(), BaseBean.class, "正在推送") {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                        // The record request is chained from this response, so it starts only
                        // after push.do answers, and it receives the same id string and text.
                        saveResult(userid, text);
                    }
                });
    }

    private void saveResult(String userid, String text) {
        OkHttpUtils.post("http://203.0.113.10:9016/csxswms/api/push/pushResult.do")
                .tag(this)
                .params("fromuser", userBean.getUserid())
                .params("touser", userid)
                .params("title", title)
                .params("content", text)
                .params("extras", extras)
                .params("type", type)
                .execute(new DialogCallback<BaseBean>(getContext(), BaseBean.class, "正在推送") {
                    @Override
                    public void onResponse(boolean isFromCache, BaseBean baseBean, Request request, @Nullable Response response) {
                        Toast.makeText(getContext(), "推送成功", Toast.LENGTH_SHORT).show();
                        _mActivity.onBackPressedSupport();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancels every request tagged with this fragment, so no callback runs against a destroyed
        // view.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
