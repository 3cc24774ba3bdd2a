package com.mimedex.hxxt.im.presentation.presenter;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.bean.res.Res130023;
import com.mimedex.hxxt.im.presentation.view.GroupMessageListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.DateUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 入队申请: 团队消息里的申请 (分类 10, 子类 2), 每条是一个等团队处理的入群请求.
 */
public class GroupManagerPresenter {

    /** 一次读取的团队消息条数. */
    private static final int PAGE_SIZE = 20;
    private static final long CATEGORY_TEAM = 10;
    private static final int SUB_TYPE_APPLY = 2;
    /** operationStatus 为 2 表示还没处理. */
    private static final int STATUS_NOT_PROCESSED = 2;

    private final GroupMessageListener listener;

    public GroupManagerPresenter(GroupMessageListener listener) {
        this.listener = listener;
    }

    /** 读最新一页团队消息, 有申请就把最新的一条和待处理的条数交给页面. */
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("lastTime", "");
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        HttpRequester.getInstance().request(AppConfig.TEAM_MESSAGE_LIST_URL, Res130023.class, params, new ResponseListener<Res130023>() {
            @Override
            public void onResponse(Res130023 response) {
                if (!"0".equals(response.code) || response.data == null) {
                    LogUtils.log("imchat", "读取入队申请失败: " + response.message);
                    return;
                }
                if (listener instanceof Activity && ((Activity) listener).isDestroyed()) {
                    return;
                }
                TIMGroupPendencyItem newest = null;
                long notProcessed = 0;
                for (Res130023.BltMessage message : response.data) {
                    if (message.categoryId != CATEGORY_TEAM || message.subType != SUB_TYPE_APPLY) {
                        continue;
                    }
                    String text = message.msgSummary != null ? message.msgSummary : message.msgTitle;
                    TIMGroupPendencyItem item = new TIMGroupPendencyItem(String.valueOf(message.teamId),
                            String.valueOf(message.requestId), text, toSeconds(message.createTime));
                    if (newest == null || item.getAddTime() > newest.getAddTime()) {
                        newest = item;
                    }
                    if (message.operationStatus == STATUS_NOT_PROCESSED) {
                        notProcessed++;
                    }
                }
                if (newest != null) {
                    listener.onGetGroupManageLastMessage(newest, notProcessed);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.log("imchat", "读取入队申请失败: " + error);
            }
        });
    }

    private static long toSeconds(String time) {
        if (time == null) {
            return 0;
        }
        Date date = DateUtils.parseDateTime(time);
        return date == null ? 0 : date.getTime() / 1000;
    }
}
