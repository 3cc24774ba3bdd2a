/*
 * A ListView that creates and installs its own EaseConversationAdapter and measures itself to the
 * full height of its content.
 */
package com.mimedex.hxxt.easeui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;

import java.util.List;

/**
 * 消息页面顶部的列表: 六个消息分类, 之后是群聊会话. 它放在另一个列表的头部, 所以按全部行的高度排开, 自己不滚动.
 */
public class EaseConversationList extends ListView {

    private EaseConversationAdapter adapter;

    public EaseConversationList(Context context) {
        super(context);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseConversationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 用这些会话建适配器并装上. */
    public EaseConversationAdapter init(List<EMConversation> conversations) {
        // Each call replaces the adapter; getItem uses whichever one was set last.
        adapter = new EaseConversationAdapter(getContext(), conversations);
        setAdapter(adapter);
        return adapter;
    }

    /** position 行的会话; 分类行或还没 init 时为 null. */
    public EMConversation getItem(int position) {
        // Delegates to the adapter, which offsets past the category rows.
        return adapter == null ? null : adapter.getConversation(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size the spec's size bits can hold, and AT_MOST
        // lets ListView measure every row and report their summed height.
        int expanded = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expanded);
    }
}
