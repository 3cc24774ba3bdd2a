package com.mimedex.hxxt.im.presentation.presenter;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.bean.res.Res137051;
import com.mimedex.hxxt.im.model.ImConversation;
import com.mimedex.hxxt.im.presentation.view.MessageView;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.LogUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 会话列表: 读当前用户的会话和各自最后一条消息, 把新消息交给页面, 查出群对应的团队名称.
 * 页面是 Activity 时, 它销毁后不再收新消息.
 */
public class ConversationPresenter implements TIMMessageListener {

    private final MessageView view;
    /** 正在查询团队名称的群号. */
    private final Set<String> pendingGroups = new HashSet<>();

    public ConversationPresenter(MessageView view) {
        this.view = view;
        TIMManager.getInstance().addMessageListener(this);
    }

    /** 读全部会话交给页面, 再逐个读最后一条消息. */
    public void loadData() {
        List<TIMConversation> list = TIMManager.getInstance().getConversationList();
        view.initView(list);
        for (TIMConversation conversation : list) {
            if (conversation.getType() == TIMConversationType.Group) {
                loadGroupInfo(conversation.getPeer());
            }
            conversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.log("imchat", "读取最后一条消息失败. code: " + code + " desc: " + desc);
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    if (!messages.isEmpty() && isViewAlive()) {
                        view.updateMessage(messages.get(0));
                    }
                }
            });
        }
    }

    /** 删除当前用户的一个会话; 删除了就告诉页面. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        boolean deleted = TIMManager.getInstance().deleteConversation(type, peer);
        if (deleted) {
            view.removeConversation(peer);
        }
        return deleted;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        if (!isViewAlive()) {
            TIMManager.getInstance().removeMessageListener(this);
            return false;
        }
        for (TIMMessage message : messages) {
            view.updateMessage(message);
            TIMConversation conversation = message.getConversation();
            if (conversation == null) {
                continue;
            }
            if (conversation.getType() == TIMConversationType.Group) {
                loadGroupInfo(conversation.getPeer());
            } else if (conversation.getType() == TIMConversationType.C2C && !message.isSelf()) {
                view.updateFriendshipMessage();
            }
        }
        return false;
    }

    /** 群的团队名称还不知道时, 按群号向服务器查询, 查到后告诉页面. */
    private void loadGroupInfo(final String groupId) {
        if (ImConversation.getTeamName(groupId) != null || !pendingGroups.add(groupId)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        HttpRequester.getInstance().request(AppConfig.GET_TEAM_ID_URL, Res137051.class, params, new ResponseListener<Res137051>() {
            @Override
            public void onResponse(Res137051 response) {
                pendingGroups.remove(groupId);
                if ("0".equals(response.code) && response.data != null) {
                    ImConversation.rememberTeam(groupId, response.data.id, response.data.name);
                    if (isViewAlive()) {
                        view.updateGroupInfo(new TIMGroupCacheInfo(new TIMGroupDetailInfo(groupId, response.data.name)));
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                pendingGroups.remove(groupId);
            }
        });
    }

    private boolean isViewAlive() {
        return !(view instanceof Activity) || !((Activity) view).isDestroyed();
    }
}
