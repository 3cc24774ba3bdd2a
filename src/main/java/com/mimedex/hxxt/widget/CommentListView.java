/*
 * Builds one row per chat line: setData clears the old rows and then adds one TextView for each
 * entry that is not null. The text of each row comes from buildLine, which calls appendName to
 * colour the sender's name and, for a reply, the receiver's name. Everything else in the row keeps
 * the default text colour.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.IProgressChat;

import java.util.List;

/**
 * The chat lines under a progress state or a transfer, one row each: "sender: text", or
 * "sender 回复 receiver: text" when the line answers someone.
 */
public class CommentListView extends LinearLayout {

    /**
     * Used only by appendName, so only the names are blue. The reply word, the colon and the
     * message take TEXT_COLOR from the row.
     */
    private static final int NAME_COLOR = Color.parseColor("#4a90e2");
    private static final int TEXT_COLOR = Color.parseColor("#3e3a39");

    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the rows with one per chat line; null or empty shows none.
     */
    public void setData(List<IProgressChat> chats) {
        // Clearing first means repeated calls replace the rows instead of adding to them. An empty
        // list leaves no rows, because the loop never runs.
        removeAllViews();
        if (chats == null) {
            return;
        }
        // 3 dp is converted to pixels once per call and used as each row's top and bottom padding,
        // about 6 dp between rows.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        for (IProgressChat chat : chats) {
            if (chat == null) {
                // A null entry is skipped and leaves no blank row behind.
                continue;
            }
            TextView row = new TextView(getContext());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            row.setTextColor(TEXT_COLOR);
            row.setPadding(0, padding, 0, padding);
            row.setText(buildLine(chat));
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * For sender "A", receiver "B" and message "hi", the line is "A", then the reply string, then
     * "B", then "：hi", with both names coloured. With no receiver it is "A：hi". A null message
     * leaves the line ending at the colon.
     */
    private CharSequence buildLine(IProgressChat chat) {
        SpannableStringBuilder line = new SpannableStringBuilder();
        appendName(line, chat.sendUserName);
        if (!TextUtils.isEmpty(chat.receiveUserName)) {
            line.append(getResources().getString(R.string.comment_list_reply));
            appendName(line, chat.receiveUserName);
        }
        line.append("：");
        if (chat.chatMsg != null) {
            line.append(chat.chatMsg);
        }
        return line;
    }

    private void appendName(SpannableStringBuilder line, String name) {
        int start = line.length();
        line.append(name == null ? "" : name);
        // The span covers only the characters just appended. EXCLUSIVE_EXCLUSIVE keeps text
        // appended after the name from growing into the coloured span.
        line.setSpan(new ForegroundColorSpan(NAME_COLOR), start, line.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
