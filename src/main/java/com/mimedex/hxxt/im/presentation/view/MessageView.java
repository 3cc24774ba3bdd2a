package com.mimedex.hxxt.im.presentation.view;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.List;

/**
 * 会话列表页面, 由 ConversationPresenter 驱动.
 */
public interface MessageView {

    /** 当前用户的全部会话. */
    void initView(List<TIMConversation> conversationList);

    /** 某个会话来了新消息 (或已有的最后一条消息); null 表示只需重画. */
    void updateMessage(TIMMessage message);

    /** 单聊里有人发来消息, 待回复的单聊可能有变. */
    void updateFriendshipMessage();

    /** 会话已被删除. */
    void removeConversation(String peer);

    /** 查到了群 (团队) 的名称. */
    void updateGroupInfo(TIMGroupCacheInfo info);

    /** 重新排序并重画. */
    void refresh();
}
