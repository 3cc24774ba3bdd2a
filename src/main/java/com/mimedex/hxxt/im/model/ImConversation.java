package com.mimedex.hxxt.im.model;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res137051;
import com.mimedex.hxxt.im.ChatActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个聊天会话 (团队群聊或单聊). 群聊的团队 id 和名称按群号记在进程里, 查到一次后各处共用.
 */
public class ImConversation extends ConversationItem {

    private static final Map<String, Long> TEAM_IDS = new HashMap<>();
    private static final Map<String, String> TEAM_NAMES = new HashMap<>();

    private final TIMConversation conversation;
    private ImMessage lastMessage;

    public ImConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** 记下群号对应的团队. */
    public static synchronized void rememberTeam(String groupId, long teamId, String teamName) {
        if (groupId == null) {
            return;
        }
        TEAM_IDS.put(groupId, teamId);
        if (teamName != null) {
            TEAM_NAMES.put(groupId, teamName);
        }
    }

    /** 群号对应的团队名称; 还不知道时为 null. */
    public static synchronized String getTeamName(String groupId) {
        return TEAM_NAMES.get(groupId);
    }

    /** 群号对应的团队 id; 还不知道时为 null. */
    public static synchronized Long getTeamId(String groupId) {
        return TEAM_IDS.get(groupId);
    }

    public TIMConversationType getType() {
        return conversation.getType();
    }

    @Override
    public String getPeer() {
        return conversation.getPeer();
    }

    public void setLastMessage(ImMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public String getName() {
        if (getType() == TIMConversationType.Group) {
            String name = getTeamName(getPeer());
            if (name != null) {
                return name;
            }
        }
        return getPeer();
    }

    @Override
    public int getAvatar() {
        return getType() == TIMConversationType.Group ? R.mipmap.team_default_head : R.mipmap.user_default_head;
    }

    @Override
    public String getLastMessageSummary() {
        return lastMessage == null ? "" : lastMessage.getSummary();
    }

    @Override
    public long getLastMessageTime() {
        return lastMessage == null ? 0 : lastMessage.getTimestamp();
    }

    @Override
    public long getUnreadNum() {
        return conversation.getUnreadMessageNum();
    }

    /**
     * 打开聊天页面. 群聊要带团队 id 和名称, 还不知道时先按群号向服务器查询.
     */
    @Override
    public void open(final Context context) {
        final String peer = getPeer();
        if (getType() != TIMConversationType.Group) {
            ChatActivity.startChatActivity(context, peer, getType(), 0, peer, true);
            return;
        }
        Long teamId = getTeamId(peer);
        if (teamId != null) {
            ChatActivity.startChatActivity(context, peer, TIMConversationType.Group, teamId, getName(), true);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("groupId", peer);
        HttpRequester.getInstance().request(AppConfig.GET_TEAM_ID_URL, Res137051.class, params, new ResponseListener<Res137051>() {
            @Override
            public void onResponse(Res137051 response) {
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                if ("0".equals(response.code) && response.data != null) {
                    rememberTeam(peer, response.data.id, response.data.name);
                    ChatActivity.startChatActivity(context, peer, TIMConversationType.Group, response.data.id, response.data.name, true);
                } else {
                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** 同一会话 (类型和对象都相同) 的两行相等. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImConversation)) {
            return false;
        }
        ImConversation other = (ImConversation) o;
        return getType() == other.getType() && getPeer().equals(other.getPeer());
    }

    @Override
    public int hashCode() {
        return getType().hashCode() * 31 + getPeer().hashCode();
    }
}
