/*
 * Shows one IM conversation, group or one-to-one, and sends text in it. The static starters pack
 * peer, type, team and locate data into extras. readExtras decodes them once for the toolbar setup
 * and the content setup, whichever runs first. loadMessages reads pages of messages, newest first,
 * and adds them to the front as the user scrolls to the top. addMessage appends new messages from
 * the SDK listener, and both paths mark the conversation read. In groups, typing "@" opens the
 * member picker, atMembers tracks the inserted names, and after a send each name still in the text
 * gets a server reminder through notifyAt.
 */
package com.mimedex.hxxt.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.ProcessTeamMemberAtActivity;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTeamMember;
import com.mimedex.hxxt.bean.req.Req137049;
import com.mimedex.hxxt.bean.res.Res137013;
import com.mimedex.hxxt.im.adapter.ChatAdapter;
import com.mimedex.hxxt.im.model.ImConversation;
import com.mimedex.hxxt.im.model.ImMessage;
import com.mimedex.hxxt.im.model.MessageConverter;
import com.mimedex.hxxt.im.model.SystemConversation;
import com.mimedex.hxxt.im.presentation.presenter.ChatPresenter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.activity.TeamNewsActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天页面 (团队群聊, 也能单聊): 消息列表, 滑到顶读更早的消息, 输入框和发送. 群聊里输入 "@" 打开团队成员
 * 选择, 发出的消息提到谁就通知服务器提醒谁. 从 @ 提醒打开时定位到那条消息.
 */
public class ChatActivity extends ToolBarActivity implements TIMMessageListener {

    /** 正在显示的聊天页面; 退出团队的页面用它关掉聊天. */
    public static ChatActivity activityInstance;

    /** 会话对象: 群号或对方账号. */
    private static final String EXTRA_PEER = "userId";
    /** 会话类型: {@link #CHAT_TYPE_SINGLE} 或 {@link #CHAT_TYPE_GROUP}. */
    private static final String EXTRA_CHAT_TYPE = "chatType";
    private static final String EXTRA_TEAM_ID = "id";
    private static final String EXTRA_TEAM_NAME = "name";
    private static final String EXTRA_SHOW_TEAM = "showTeam";
    private static final String EXTRA_LOCATE = "locate";
    /**
     * Read only when the locate extra is true.
     */
    private static final String EXTRA_MESSAGE_ID = "em_message_id";

    /**
     * Codes written into the type extra; readExtras maps any other value to a system conversation.
     */
    public static final int CHAT_TYPE_SINGLE = 1;
    public static final int CHAT_TYPE_GROUP = 2;

    /**
     * Messages read per page; a shorter page means no older messages remain.
     */
    private static final int PAGE_SIZE = 20;
    /** 定位消息时最多往前读的页数. */
    private static final int MAX_LOCATE_PAGES = 10;
    /**
     * Request code for the member picker opened on "@".
     */
    private static final int REQUEST_AT = 1;
    /** 成员选择里"全体成员"一项的 level. */
    private static final int LEVEL_AT_ALL = -1;
    /** 提醒的类型: 提醒一个成员, 提醒全体成员. */
    private static final int AT_TYPE_MEMBER = 1;
    private static final int AT_TYPE_ALL = 2;

    /**
     * Never null after readExtras, which turns a missing extra into an empty string.
     */
    private String peer;
    /**
     * Null until readExtras runs; readExtras uses that null to run only once.
     */
    private TIMConversationType type;
    private long teamId;
    private String teamName;
    private boolean showTeamEntry;
    /** 要定位的消息标识; 定位完或放弃后为 null. */
    private String locateId;
    /**
     * Extra pages read so far while searching for locateId.
     */
    private int locatePages;

    private TIMConversation conversation;
    /**
     * Oldest first. The adapter shows this same list, so each change is followed by
     * notifyDataSetChanged.
     */
    private final List<ImMessage> messages = new ArrayList<>();
    private ChatAdapter adapter;
    private ListView listView;
    private EditText input;
    /**
     * True while a page read is in flight, so scrolling cannot start a second read.
     */
    private boolean loading;
    /**
     * Cleared when a page comes back short.
     */
    private boolean hasMore = true;
    /**
     * True between onResume and onPause; incoming messages are marked read only during that time.
     */
    private boolean resumed;
    /** 本次输入里选过的 @ 成员. */
    private final List<VolunteerTeamMember> atMembers = new ArrayList<>();
    /**
     * True while a picked name is being inserted, so the text watcher cannot take it as a new "@".
     */
    private boolean insertingAt;

    public static void startChatActivity(Context context, String peer, TIMConversationType type, long teamId, String teamName) {
        // Opens without the team entry in the toolbar and without locating a message.
        startChatActivity(context, peer, type, teamId, teamName, false);
    }

    /** showTeamEntry: 标题栏是否有进入团队页面的入口 (从团队页面进来时不需要). */
    public static void startChatActivity(Context context, String peer, TIMConversationType type, long teamId, String teamName,
                                         boolean showTeamEntry) {
        startChatActivity(context, peer, type, teamId, teamName, showTeamEntry, false, null);
    }

    /** locate 为 true 时打开后定位到标识为 messageId 的消息 (从 @ 提醒打开). */
    public static void startChatActivity(Context context, String peer, TIMConversationType type, long teamId, String teamName,
                                         boolean showTeamEntry, boolean locate, String messageId) {
        // Group chats remember the team name by group id, so a later open of the same group
        // without a name can still show it in readExtras.
        if (type == TIMConversationType.Group && teamId > 0) {
            ImConversation.rememberTeam(peer, teamId, teamName);
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_PEER, peer);
        // Group becomes 2, C2C becomes 1 and any other type becomes 0, which readExtras turns into
        // System.
        intent.putExtra(EXTRA_CHAT_TYPE, type == TIMConversationType.Group ? CHAT_TYPE_GROUP
                : type == TIMConversationType.C2C ? CHAT_TYPE_SINGLE : 0);
        intent.putExtra(EXTRA_TEAM_ID, teamId);
        intent.putExtra(EXTRA_TEAM_NAME, teamName);
        intent.putExtra(EXTRA_SHOW_TEAM, showTeamEntry);
        intent.putExtra(EXTRA_LOCATE, locate);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        // A context that is not an Activity needs a new task to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void readExtras() {
        if (type != null) {
            return;
        }
        Intent intent = getIntent();
        peer = intent.getStringExtra(EXTRA_PEER);
        if (peer == null) {
            peer = "";
        }
        // A missing type extra means a group chat.
        int chatType = intent.getIntExtra(EXTRA_CHAT_TYPE, CHAT_TYPE_GROUP);
        type = chatType == CHAT_TYPE_GROUP ? TIMConversationType.Group
                : chatType == CHAT_TYPE_SINGLE ? TIMConversationType.C2C : TIMConversationType.System;
        teamId = intent.getLongExtra(EXTRA_TEAM_ID, 0);
        teamName = intent.getStringExtra(EXTRA_TEAM_NAME);
        // The title falls back to the name remembered for the group, then to the peer id itself.
        if (TextUtils.isEmpty(teamName)) {
            teamName = type == TIMConversationType.Group ? ImConversation.getTeamName(peer) : null;
        }
        if (TextUtils.isEmpty(teamName)) {
            teamName = peer;
        }
        showTeamEntry = intent.getBooleanExtra(EXTRA_SHOW_TEAM, false);
        // The message id is ignored unless the caller asked for locating.
        if (intent.getBooleanExtra(EXTRA_LOCATE, false)) {
            locateId = intent.getStringExtra(EXTRA_MESSAGE_ID);
        }
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // readExtras is called here and in prepareContentView; whichever runs first decodes the
        // extras.
        readExtras();
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        TextView team = (TextView) toolbar.findViewById(R.id.bar_right_text);
        title.setText(teamName);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The entry needs a group chat with a real team id; a group opened with teamId 0 shows
        // none.
        if (showTeamEntry && type == TIMConversationType.Group && teamId > 0) {
            team.setText("团队");
            team.setVisibility(View.VISIBLE);
            team.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeamNewsActivity.startTeamNewsActivity(ChatActivity.this, teamId, peer);
                }
            });
        } else {
            team.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void prepareContentView() {
        readExtras();
        // Exposed for the exit-team page; onDestroy clears it only if it still points at this
        // instance.
        activityInstance = this;
        // Must exist before the listener is registered, because onNewMessages and markRead use it.
        conversation = TIMManager.getInstance().getConversation(type, peer);
        listView = (ListView) findViewById(R.id.chat_message_list);
        input = (EditText) findViewById(R.id.chat_input);
        View send = findViewById(R.id.chat_send);
        adapter = new ChatAdapter(this, messages);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 滑到最上面时读更早的一页.
                if (firstVisibleItem == 0 && visibleItemCount > 0 && !loading && hasMore && !messages.isEmpty()) {
                    // The oldest loaded message is the anchor, so the next page ends just before
                    // it.
                    loadMessages(messages.get(0).getMessage());
                }
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 群聊里刚输入一个 "@" 时选要提醒的成员.
                if (type == TIMConversationType.Group && count == 1 && !insertingAt && s.charAt(start) == '@') {
                    // count == 1 means exactly one character was typed, so pasted text that
                    // contains "@" does not open the picker.
                    openAtPicker();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Registered here and removed in onDestroy, so the listener lives as long as the page.
        TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    public void prepareContentData() {
        // A null anchor reads the latest page.
        loadMessages(null);
        if (type == TIMConversationType.Group) {
            loadMemberNames();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Opening or returning to the page clears the unread state.
        markRead();
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        TIMManager.getInstance().removeMessageListener(this);
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }

    /** 读 before 之前的一页消息 (before 为 null 时读最新的一页), 放到列表前面. */
    private void loadMessages(final TIMMessage before) {
        loading = true;
        conversation.getMessage(PAGE_SIZE, before, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                loading = false;
                LogUtils.log("imchat", "读取聊天消息失败. code: " + code + " errmsg: " + desc);
                showToast("读取消息失败");
            }

            @Override
            public void onSuccess(List<TIMMessage> page) {
                loading = false;
                // A full page of 20 means older messages may remain; a page of 13 means the start
                // was reached.
                hasMore = page.size() == PAGE_SIZE;
                int added = 0;
                // page 是新的在前, 逐条插到最前面后列表仍按时间先后.
                for (TIMMessage message : page) {
                    ImMessage item = MessageConverter.convert(message);
                    // System items are left out of the list but still count toward the page size
                    // above.
                    if (!(item instanceof SystemConversation)) {
                        messages.add(0, item);
                        added++;
                    }
                }
                adapter.notifyDataSetChanged();
                // The first page jumps to the newest message. An older page selects the first row
                // that was already shown: after 20 are added, row 20, so the view stays where it
                // was.
                listView.setSelection(before == null ? messages.size() - 1 : added);
                markRead();
                if (locateId != null) {
                    // Each page read while locating searches again, and that search may read one
                    // more page.
                    locate();
                }
            }
        });
    }

    /** 找要定位的消息; 没读到就再往前读, 最多 {@link #MAX_LOCATE_PAGES} 页. */
    private void locate() {
        for (int i = 0; i < messages.size(); i++) {
            if (locateId.equals(messages.get(i).getId())) {
                // The adapter marks the found message so it stands out once the list jumps to it.
                adapter.setHighlightId(locateId);
                listView.setSelection(i);
                locateId = null;
                return;
            }
        }
        // The search stops after 10 extra pages (at most 200 more messages) or when no older
        // messages remain.
        if (hasMore && !messages.isEmpty() && locatePages < MAX_LOCATE_PAGES) {
            locatePages++;
            loadMessages(messages.get(0).getMessage());
        } else {
            locateId = null;
            showToast("没有找到这条消息");
        }
    }

    /** 这个会话的新消息 (包括自己发出的) 加到列表末尾. */
    @Override
    public boolean onNewMessages(List<TIMMessage> newMessages) {
        boolean added = false;
        for (TIMMessage message : newMessages) {
            // The listener receives messages from every conversation; only those for this one are
            // kept.
            if (conversation.equals(message.getConversation())) {
                // With |= one added message is enough, and every message is still tried.
                added |= addMessage(message);
            }
        }
        if (added && resumed) {
            markRead();
        }
        // Returning false lets other registered message listeners receive the same messages too.
        return false;
    }

    private boolean addMessage(TIMMessage message) {
        for (ImMessage item : messages) {
            // Messages are compared by object, so one message object that arrives twice, from the
            // send callback and the listener, is shown once.
            if (item.getMessage() == message) {
                return false;
            }
        }
        ImMessage item = MessageConverter.convert(message);
        if (item instanceof SystemConversation) {
            return false;
        }
        messages.add(item);
        adapter.notifyDataSetChanged();
        listView.setSelection(messages.size() - 1);
        return true;
    }

    private void markRead() {
        // Null until prepareContentView has created it.
        if (conversation == null) {
            return;
        }
        conversation.setReadMessage();
        // The shared presenter is refreshed after the read mark.
        ChatPresenter.getInstance().refresh();
    }

    private void sendText() {
        final String text = input.getText().toString();
        // Text that is only whitespace is refused, but accepted text is sent untrimmed.
        if (text.trim().length() == 0) {
            showToast("不能发送空消息");
            return;
        }
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // Worked out before sending, from the text as sent, so the reminders match the message
        // that went out.
        final List<VolunteerTeamMember> mentioned = membersMentionedIn(text);
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.log("imchat", "发送消息失败. code: " + code + " errmsg: " + desc);
                showToast("发送失败: " + desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                // Input and picked members are cleared only on success, so a failed send keeps the
                // text for another try.
                input.setText("");
                atMembers.clear();
                addMessage(sent);
                // The reminder names the message by the id ImMessage gives it, the same kind of id
                // that locate compares.
                String messageId = new ImMessage(sent).getId();
                for (VolunteerTeamMember member : mentioned) {
                    notifyAt(member, messageId);
                }
            }
        });
    }

    /** 选过的成员里, 文字中还留着 "@名字" 的那些 (每人一次). */
    private List<VolunteerTeamMember> membersMentionedIn(String text) {
        List<VolunteerTeamMember> result = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (VolunteerTeamMember member : atMembers) {
            // A member whose "@name" was removed before sending is skipped. Two picked members
            // with the same name get one reminder, for the one picked first.
            if (text.contains("@" + member.fullName) && !names.contains(member.fullName)) {
                names.add(member.fullName);
                result.add(member);
            }
        }
        return result;
    }

    private void openAtPicker() {
        Intent intent = new Intent(this, ProcessTeamMemberAtActivity.class);
        // -1 stands for a chat with no known team id.
        intent.putExtra("id", teamId > 0 ? teamId : -1L);
        intent.putExtra("userId", peer);
        startActivityForResult(intent, REQUEST_AT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_AT || resultCode != RESULT_OK || data == null) {
            return;
        }
        VolunteerTeamMember member = data.getParcelableExtra("volunteerTeamMember");
        if (member == null || TextUtils.isEmpty(member.fullName)) {
            return;
        }
        // 名字接在刚输入的 "@" 后面.
        int cursor = Math.max(input.getSelectionStart(), 0);
        insertingAt = true;
        input.getText().insert(cursor, member.fullName + " ");
        insertingAt = false;
        // The same member can be added twice here; membersMentionedIn keeps one per name.
        atMembers.add(member);
    }

    /** 请服务器提醒 member (或全体成员) 看标识为 messageId 的消息. */
    private void notifyAt(VolunteerTeamMember member, String messageId) {
        Req137049 req = new Req137049();
        req.groupId = teamId;
        req.groupName = teamName;
        req.emMessageId = messageId;
        req.receiverId = member.fundId;
        // The picker's all-members entry has level -1 and gives type 2; any other member gives
        // type 1.
        req.type = member.level == LEVEL_AT_ALL ? AT_TYPE_ALL : AT_TYPE_MEMBER;
        HttpRequester.getInstance().request(AppConfig.AIT_MEMBER_URL, req, BaseResponse.class, new ResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                // Only a non-zero code is shown to the user; network errors are only logged.
                if (!"0".equals(response.code)) {
                    LogUtils.log("imchat", "提醒成员失败: " + response.message);
                    showToast(response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.log("imchat", "提醒成员失败: " + error);
            }
        });
    }

    /** 读团队成员, 发送者显示成员名字. */
    private void loadMemberNames() {
        Map<String, String> params = new HashMap<>();
        // Members are requested by team id when it is known, otherwise by group id.
        if (teamId > 0) {
            params.put("id", String.valueOf(teamId));
        } else {
            params.put("groupId", peer);
        }
        params.put("page", "0");
        params.put("pageSize", "0");
        HttpRequester.getInstance().request(AppConfig.VOLUNTEER_TEAM_MEMBER_URL, Res137013.class, params, new ResponseListener<Res137013>() {
            @Override
            public void onResponse(Res137013 response) {
                // isDestroyed stops the adapter from being updated after the page has closed.
                if (!"0".equals(response.code) || response.data == null || isDestroyed()) {
                    return;
                }
                Map<String, String> names = new HashMap<>();
                for (VolunteerTeamMember member : response.data) {
                    if (!TextUtils.isEmpty(member.fullName)) {
                        // Keyed by fundId as a string; members without a name are left out.
                        names.put(String.valueOf(member.fundId), member.fullName);
                    }
                }
                adapter.setMemberNames(names);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.log("imchat", "读取团队成员失败: " + error);
            }
        });
    }
}
