/*
 * Flips visibility between a list and its placeholder from a single hasData flag, setting the
 * placeholder's text only when it becomes visible.
 */
package com.mimedex.hxxt.util;

import android.view.View;
import android.widget.TextView;

/**
 * Switches a list screen between its list and its empty view.
 */
public class EmptyViewUtils {

    /**
     * With hasData the list shows and the empty view hides; otherwise the list hides and the empty
     * view shows emptyText.
     */
    public static void toggleEmptyView(boolean hasData, View listView, View emptyView, TextView emptyTextView,
                                       String emptyText) {
        // listView and emptyView must be non-null; GONE rather than INVISIBLE lets the shown view
        // take the hidden one's space.
        listView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(hasData ? View.GONE : View.VISIBLE);
        // Only the text view may be null; when data is present its old text is kept.
        if (!hasData && emptyTextView != null) {
            emptyTextView.setText(emptyText);
        }
    }

    public static void updateEmptyView(boolean hasData, View listView, View emptyView, TextView emptyTextView,
                                       String emptyText) {
        toggleEmptyView(hasData, listView, emptyView, emptyTextView, emptyText);
    }

    public static void setEmptyState(boolean hasData, View listView, View emptyView, TextView emptyTextView,
                                     String emptyText) {
        toggleEmptyView(hasData, listView, emptyView, emptyTextView, emptyText);
    }
}
