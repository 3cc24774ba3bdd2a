package com.mimedex.hxxt.im.presentation.view;

import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.List;

/**
 * 收 GroupManagerPresenter 查到的入队申请.
 */
public interface GroupMessageListener {

    /** 最新的一条申请和待处理的条数. */
    void onGetGroupManageLastMessage(TIMGroupPendencyItem message, long type);

    /** 全部申请, 新的在前 (要整张列表时). */
    void onGetGroupManageMessage(List<TIMGroupPendencyItem> messageList);
}
