/* Stand-in for truizlop SectionedRecyclerView (renamed in this app, not served by any registry here): only the members this app calls. */
package com.truizlop.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/** The row of a section header: a layout holding a TextView for the section's title. */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;

    /**
     * @param titleTextId id of the TextView inside itemView (or of itemView itself) that shows the
     *                    title
     */
    public HeaderViewHolder(View itemView, int titleTextId) {
        super(itemView);
        View title = itemView.findViewById(titleTextId);
        if (!(title instanceof TextView)) {
            throw new IllegalArgumentException("section header layout has no TextView with id 0x"
                    + Integer.toHexString(titleTextId));
        }
        titleView = (TextView) title;
    }

    public void render(String title) {
        titleView.setText(title);
    }
}
