package com.mimedex.hxxt.im.presentation.view;

import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.List;

/**
 * 收 FriendshipManagerPresenter 查到的待回复单聊.
 */
public interface FriendshipMessageListener {

    /** 最新的一条和待回复的条数. */
    void onGetFriendshipLastMessage(TIMFriendFutureItem message, long type);

    /** 全部待回复的单聊, 新的在前 (要整张列表时). */
    void onGetFriendshipMessage(List<TIMFriendFutureItem> messageList);
}
