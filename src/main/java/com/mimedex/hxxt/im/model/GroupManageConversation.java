package com.mimedex.hxxt.im.model;

import android.content.Context;
import android.content.Intent;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.TeamMsgActivity;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

/**
 * 消息页面里的"入队申请"一行: 显示最新的一条申请和待处理的条数, 点开是处理申请的团队消息页面.
 */
public class GroupManageConversation extends ConversationItem {

    private TIMGroupPendencyItem pendency;
    private long unreadNum;

    public GroupManageConversation(TIMGroupPendencyItem pendency) {
        this.pendency = pendency;
    }

    /** 换成最新的一条申请. */
    public void setPendency(TIMGroupPendencyItem pendency) {
        this.pendency = pendency;
    }

    /** 待处理的申请条数. */
    public void setUnreadNum(long unreadNum) {
        this.unreadNum = unreadNum;
    }

    /** 这一行不属于某个会话. */
    @Override
    public String getPeer() {
        return null;
    }

    @Override
    public String getName() {
        return "入队申请";
    }

    @Override
    public int getAvatar() {
        return R.mipmap.team_news;
    }

    @Override
    public String getLastMessageSummary() {
        return pendency == null || pendency.getRequestMsg() == null ? "" : pendency.getRequestMsg();
    }

    @Override
    public long getLastMessageTime() {
        return pendency == null ? 0 : pendency.getAddTime();
    }

    @Override
    public long getUnreadNum() {
        return unreadNum;
    }

    @Override
    public void open(Context context) {
        context.startActivity(new Intent(context, TeamMsgActivity.class));
    }
}
