/*
 * Shows a messages screen as one ListView: a header view holding an EaseConversationList of fixed
 * message groups and Easemob group conversations, followed by Tencent IM conversation rows backed
 * by conversationList. prepareContentView wires the header, click handlers and three presenters,
 * then starts the conversation load. The presenters are handed this activity, whose MessageView,
 * FriendshipMessageListener and GroupMessageListener methods rebuild, reorder or patch
 * conversationList and then call refresh to re-sort it, redraw it and recount unread messages. The
 * header's group summary is fetched over HTTP in prepareContentData, and fetched again whenever
 * the update dispatcher reports result code 1. Header group rows resolve their team name and team
 * id by IM group id through the same getTeamId request, and the shared mLoadingDialog is dismissed
 * in each request's response and error paths.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res130024;
import com.mimedex.hxxt.bean.res.Res137051;
import com.mimedex.hxxt.easeui.EaseConversationAdapter;
import com.mimedex.hxxt.easeui.EaseConversationList;
import com.mimedex.hxxt.event.UpdateDispatcher;
import com.mimedex.hxxt.event.listener.Updatable;
import com.mimedex.hxxt.im.ChatActivity;
import com.mimedex.hxxt.im.adapter.ConversationAdapter;
import com.mimedex.hxxt.im.model.ConversationItem;
import com.mimedex.hxxt.im.model.GroupManageConversation;
import com.mimedex.hxxt.im.model.ImConversation;
import com.mimedex.hxxt.im.model.MessageConverter;
import com.mimedex.hxxt.im.model.SystemConversation;
import com.mimedex.hxxt.im.presentation.presenter.ConversationPresenter;
import com.mimedex.hxxt.im.presentation.presenter.FriendshipManagerPresenter;
import com.mimedex.hxxt.im.presentation.presenter.GroupManagerPresenter;
import com.mimedex.hxxt.im.presentation.view.FriendshipMessageListener;
import com.mimedex.hxxt.im.presentation.view.GroupMessageListener;
import com.mimedex.hxxt.im.presentation.view.MessageView;
import com.mimedex.hxxt.im.utils.ImInitializer;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 消息
 */
public class MessageNewActivity extends ToolBarActivity implements MessageView, FriendshipMessageListener, GroupMessageListener {

    /**
     * Holds the inflated header at list position 0, with the conversationList rows after it, so
     * every list position is one more than its conversationList index.
     */
    private ListView mListView;
    /**
     * Backing list handed to adapterMsg. It is only ever cleared, added to, removed from and
     * sorted in place, never reassigned, so the adapter keeps seeing the same instance.
     */
    private List<ConversationItem> conversationList = new LinkedList<>();
    private ConversationAdapter adapterMsg;

    private ConversationPresenter presenter;
    private FriendshipManagerPresenter friendshipManagerPresenter;
    private GroupManagerPresenter groupManagerPresenter;

    /**
     * The single pending-group-management row, created on the first onGetGroupManageLastMessage
     * and updated in place on later calls rather than added again.
     */
    private GroupManageConversation groupManageConversation;
    /**
     * Peers of the C2C and group conversations gathered in initView, replaced with a fresh list on
     * each call.
     */
    private List<String> groupList;

    private EaseConversationList mConversationListView;
    private View                 mHeader;
    private EaseConversationAdapter adapterHeader;
    /**
     * Kept so that onDestroy can remove the exact listener instance that prepareContentView
     * registered.
     */
    private Updatable updatable;

    /**
     * Inflates the back-arrow toolbar layout into the given toolbar, sets the message title and
     * makes the back icon finish this activity.
     */
    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView barBack   = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView             barTitle  = (TextView) toolbar.findViewById(R.id.text_title);

        barTitle.setText(getString(R.string.title_message));

        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageNewActivity.this.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_conversation;
    }

    @Override
    public void prepareContentView() {
        // Only result code 1 triggers a refetch of the header's message-group summary; any other
        // code is ignored.
        UpdateDispatcher.getInstance().addUpdatable(updatable = new Updatable() {
            @Override
            public void update(int resultCode) {
                if(resultCode == 1){
                    getMessageGroupList130024();
                }
            }
        });
        mListView = (ListView) findViewById(R.id.msg_listview);
        adapterMsg = new ConversationAdapter(this, R.layout.item_conversation, conversationList);
        
        /**初始化Header*/
        mListView.addHeaderView(initHeader());
        // setAdapter comes after addHeaderView, because on older Android versions adding a header
        // to a ListView that already has an adapter throws.
        mListView.setAdapter(adapterMsg);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, which handles its own row clicks through the
                // EaseConversationList listener.
                if (position == 0) {
                    return;
                }
                if(conversationList.size() > 0){
                    // The ListView has one header view at position 0, so list positions are
                    // shifted by one against conversationList; the header itself returns above.
                    conversationList.get(position - 1).open(MessageNewActivity.this);
                    if (conversationList.get(position - 1) instanceof GroupManageConversation) {
                        groupManagerPresenter.loadData();
                    }
                }else {
                    showToast("暂无消息");
                }
            }
        });

        // The friendship and group presenters are created before presenter.loadData, because
        // initView calls loadData on both of them and so they must exist before any conversation
        // load reports back.
        friendshipManagerPresenter = new FriendshipManagerPresenter(this);
        groupManagerPresenter = new GroupManagerPresenter(this);
        presenter = new ConversationPresenter(this);
        presenter.loadData();
        // Lets a long press on a row reach onCreateContextMenu, which offers delete only for
        // ImConversation rows.
        registerForContextMenu(mListView);
        adapterMsg.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same listener instance registered in prepareContentView, so the dispatcher
        // no longer reaches this activity once it is destroyed.
        UpdateDispatcher.getInstance().removeUpdatable(updatable);
    }

    /**
     * Inflates the header layout with no parent, finds its EaseConversationList and sets up its
     * adapter and listeners before the view is returned to addHeaderView.
     */
    private View initHeader(){
        mHeader = LayoutInflater.from(this).inflate(R.layout.activity_message_new, null);
        mConversationListView = (EaseConversationList) mHeader.findViewById(R.id.conversationList);

        initAdapter();
        return mHeader;
    }

    /**
     * First fetch of the header summary; the dispatcher listener repeats the same request when it
     * receives result code 1.
     */
    @Override
    public void prepareContentData() {
        getMessageGroupList130024();
    }

    /**
     * Starts the header list with an empty EMConversation list; its group rows are filled in later
     * by setMessageGroupInfo once getMessageGroupList130024 succeeds.
     */
    private void initAdapter() {
        adapterHeader = mConversationListView.init(new ArrayList<EMConversation>());
        adapterHeader.setOnMessageItemClickListener(new EaseConversationAdapter.OnMessageItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Header positions 0 to 5 each open one fixed message screen; any other position
                // does nothing here.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(MessageNewActivity.this, SystemMsgActivity.class);
                        startActivity(intent);
                        break;

                    case 1:
                        intent = new Intent(MessageNewActivity.this, AssistanceMsgActivity.class);
                        startActivity(intent);
                        break;

                    case 2:
                        intent = new Intent(MessageNewActivity.this, VolunteerMsgActivity.class);
                        startActivity(intent);
                        break;

                    case 3:
                        intent = new Intent(MessageNewActivity.this, TeamMsgActivity.class);
                        startActivity(intent);
                        break;

                    case 4:
                        intent = new Intent(MessageNewActivity.this, TeamNewsMsgActivity.class);
                        startActivity(intent);
                        break;

                    case 5:
                        intent = new Intent(MessageNewActivity.this, ReviveCardMsgActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });

        adapterHeader.setOnGetGroupNameListener(new EaseConversationAdapter.OnGetGroupNameListener() {
            @Override
            public void onGetGroupName(final TextView textView, String imGroupId) {
                // String.valueOf turns a null id into the text "null" instead of failing.
                Map<String, String> params = new HashMap<>();
                params.put("groupId", String.valueOf(imGroupId));
                // Code "0" means success. On success the team name is written into the TextView
                // the adapter passed in; any other code shows the server's message in a dialog.
                HttpRequester.getInstance().request("https://app.example/app-fund/volunteer/team/getTeamId", Res137051.class, params, new ResponseListener<Res137051>() {
                    @Override
                    public void onResponse(Res137051 response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                    }

                    public void handleResponse(Res137051 response) {
                        DialogUtils.dismissLoading(mLoadingDialog);
                        if ("0".equals(response.code)) {
                            if(response.data != null){
                                textView.setText(response.data.name);
                            }
                        } else {
                            DialogUtils.showMessage(MessageNewActivity.this, response.getMessage());
                        }
                    }
                });
            }
        });

        mConversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem may return null, and a null row is ignored.
                final EMConversation conversation = mConversationListView.getItem(position);
                if(conversation != null) {
                    final String imGroupId = conversation.conversationId();
                    // 进入群聊
                    if(imGroupId.equals(EMClient.getInstance().getCurrentUser())) {
                        showToast(R.string.Cant_chat_with_yourself);
                    }else {
                        // The loading dialog shown here is dismissed both in handleResponse and in
                        // onErrorResponse.
                        mLoadingDialog = DialogUtils.showLoading(MessageNewActivity.this, mLoadingDialog);
                        Map<String, String> params = new HashMap<>();
                        params.put("groupId", imGroupId);
                        HttpRequester.getInstance().request("https://app.example/app-fund/volunteer/team/getTeamId", Res137051.class, params, new ResponseListener<Res137051>() {
                            @Override
                            public void onResponse(Res137051 response) {
                                handleResponse(response);
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                DialogUtils.dismissLoading(mLoadingDialog);
                            }

                            public void handleResponse(Res137051 response) {
                                DialogUtils.dismissLoading(mLoadingDialog);
                                if ("0".equals(response.code)) {
                                    if (response.data != null) {
                                        // Opens a Tencent group chat for the IM group id, passing
                                        // the team id and name returned by the server; when data
                                        // is null nothing opens and no message is shown.
                                        ChatActivity.startChatActivity(MessageNewActivity.this, imGroupId, TIMConversationType.Group, response.data.id, response.data.name, true);
                                    }
                                } else {
                                    DialogUtils.showMessage(MessageNewActivity.this, response.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /** 获取系统消息列表130024 */
    private void getMessageGroupList130024() {
        // The returned dialog is stored in the shared field so that both callbacks below dismiss
        // that same instance.
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        HttpRequester.getInstance().request("https://app.example/app-fund/message/getMessageGroupList", Res130024.class, null, new ResponseListener<Res130024>() {
            @Override
            public void onResponse(Res130024 response) {
                handleResponse(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(mLoadingDialog);
            }

            public void handleResponse(Res130024 response) {
                DialogUtils.dismissLoading(mLoadingDialog);
                if ("0".equals(response.code)) {
                    // Hands the summary data to the header adapter, which fills the fixed
                    // message-group rows from it.
                    adapterHeader.setMessageGroupInfo(response.data);
                } else {
                    DialogUtils.showMessage(MessageNewActivity.this, response.message);
                }
            }
        });
    }

    /**
     * Sorts the (last chat time, conversation) pairs in sortList newest first and returns only the
     * conversations, in that order; an exception thrown while sorting is printed and the list
     * built so far is still returned.
     */
    protected List<EMConversation> loadConversationList(){
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * The comparator orders by timestamp descending, for example con1.first = 100 and con2.first =
     * 200 returns 1, so the newer con2 goes first; equal times return 0, and because
     * Collections.sort is stable their relative order is kept.
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> sortList) {
        Collections.sort(sortList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(Pair<Long, EMConversation> con1, Pair<Long, EMConversation> con2) {
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first.longValue() > con1.first.longValue()) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Replaces the IM rows with one ImConversation per C2C or Group conversation and records each
     * peer in groupList; System conversations get no row. It then asks both presenters to reload
     * their data.
     */
    @Override
    public void initView(List<TIMConversation> conversationList) {
        this.conversationList.clear();
        groupList = new ArrayList<String>();
        for (TIMConversation conversation : conversationList) {
            switch (conversation.getType()) {
                case C2C:
                case Group:
                    this.conversationList.add(new ImConversation(conversation));
                    groupList.add(conversation.getPeer());
                    break;
                case System://未处理
                    break;
            }
        }
        friendshipManagerPresenter.loadData();
        groupManagerPresenter.loadData();
    }

    @Override
    public void updateMessage(TIMMessage message) {
        // A null message carries nothing to merge, so the list is only redrawn.
        if (message == null) {
            adapterMsg.notifyDataSetChanged();
            return;
        }
        // Messages arriving in a System conversation trigger a reload of group data instead of
        // producing a row.
        if (message.getConversation().getType() == TIMConversationType.System) {
            groupManagerPresenter.loadData();
            return;
        }
        // A message that converts to a SystemConversation is not shown in this list.
        if (MessageConverter.convert(message) instanceof SystemConversation){
            return;
        }
        // Builds a fresh ImConversation for the message's conversation, then swaps in an equal
        // existing row if there is one so that row's state is kept; that row is removed here and
        // re-added below, so the conversation appears only once.
        ImConversation conversation = new ImConversation(message.getConversation());
        Iterator<ConversationItem> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            ConversationItem item = iterator.next();
            if (conversation.equals(item)) {
                conversation = (ImConversation) item;
                iterator.remove();
                break;
            }
        }
        // Whether the row is new or reused, it gets this message as its last message, is appended
        // to the list and then takes its sorted position.
        conversation.setLastMessage(MessageConverter.convert(message));
        conversationList.add(conversation);
        Collections.sort(conversationList);
        refresh();
    }

    @Override
    public void updateFriendshipMessage() {
        friendshipManagerPresenter.loadData();
    }

    @Override
    public void removeConversation(String peer) {
        // Only the first row whose peer matches is removed; rows with a null peer are skipped so
        // that equals is never called on null.
        Iterator<ConversationItem> iterator = conversationList.iterator();
        while (iterator.hasNext()) {
            ConversationItem item = iterator.next();
            if(item.getPeer() == null){
                continue;
            }
            if(item.getPeer().equals(peer)){
                iterator.remove();
                adapterMsg.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void updateGroupInfo(TIMGroupCacheInfo info) {
        // Nothing in the list changes here; the adapter is redrawn only when some row's peer
        // equals the updated group's id, and at most once.
        for (ConversationItem item : conversationList){
            if (item.getPeer() == null){
                continue;
            }
            if (!item.getPeer().equals(info.getGroupInfo().getGroupId())){
                continue;
            }
            adapterMsg.notifyDataSetChanged();
            break;
        }
    }

    @Override
    public void onGetFriendshipLastMessage(TIMFriendFutureItem message, long type) {
        refresh();
    }

    @Override
    public void onGetFriendshipMessage(List<TIMFriendFutureItem> messageList) {
        friendshipManagerPresenter.loadData();
    }

    @Override
    public void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long type) {
        // The first pendency creates the row and adds it to the list, and later pendencies update
        // that row; in both cases its unread count is set from type.
        if (groupManageConversation == null) {
            groupManageConversation = new GroupManageConversation(message);
            conversationList.add(groupManageConversation);
        } else {
            groupManageConversation.setPendency(message);
        }
        groupManageConversation.setUnreadNum(type);
        Collections.sort(conversationList);
        refresh();
    }

    @Override
    public void onGetGroupManageMessage(List<TIMGroupPendencyItem> messageList) {

    }

    @Override
    public void
    onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // For a ListView the menu info is an AdapterContextMenuInfo whose position counts the
        // header view.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // list positions include the header view
        if (info.position > 0 && conversationList.size() > info.position - 1 &&
                conversationList.get(info.position - 1) instanceof ImConversation) {
            // Item id 1 is the delete action matched in onContextItemSelected.
            menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.conversation_del));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        // Subtracts one for the header view, the same offset used by the row click handler.
        ImConversation conversation = (ImConversation) conversationList.get(menuInfo.position - 1);
        switch (item.getItemId()) {
            case 1:
                if (conversation == null) {
                    break;
                }
                // The row is removed from the list and redrawn only when the presenter reports
                // that the delete succeeded.
                if (presenter.deleteConversation(conversation.getType(), conversation.getPeer())) {
                    conversationList.remove(conversation);
                    adapterMsg.notifyDataSetChanged();
                }
                break;
        }
        // Returns the superclass result even after a delete has been handled here.
        return super.onContextItemSelected(item);
    }

    @Override
    public void refresh() {
        // Sorts by ConversationItem's own ordering, redraws, and reports whether the total unread
        // count is zero.
        Collections.sort(conversationList);
        adapterMsg.notifyDataSetChanged();
        setMsgUnread(getTotalUnreadNum() == 0);
    }

    /**
     * Adds up every row's unread count, for example rows with 2, 0 and 3 give 5, so refresh passes
     * false to setMsgUnread; an empty list gives 0.
     */
    private long getTotalUnreadNum() {
        long sum = 0;
        for (ConversationItem conversation : conversationList) {
            sum += conversation.getUnreadNum();
        }
        return sum;
    }

    public void setMsgUnread(boolean read) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-sorts and redraws on every return to the screen, then resumes the IM initializer.
        refresh();
        ImInitializer.getInstance().resume();
    }

}
