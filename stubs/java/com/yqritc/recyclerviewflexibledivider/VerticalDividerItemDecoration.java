/* Stand-in for RecyclerView-FlexibleDivider (com.yqritc:recyclerview-flexibledivider, not served by any registry here): only the members this app calls. */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider to the right of each item of a horizontal list, running the list's height less the top
 * and bottom margins.
 */
public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    public interface MarginProvider {
        int dividerTopMargin(int position, RecyclerView parent);

        int dividerBottomMargin(int position, RecyclerView parent);
    }

    private final MarginProvider mMarginProvider;

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
        mMarginProvider = builder.mMarginProvider;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        int transX = (int) child.getTranslationX();
        int transY = (int) child.getTranslationY();
        Rect bounds = new Rect();
        bounds.top = parent.getPaddingTop() + mMarginProvider.dividerTopMargin(position, parent) + transY;
        bounds.bottom = parent.getHeight() - parent.getPaddingBottom()
                - mMarginProvider.dividerBottomMargin(position, parent) + transY;
        bounds.left = child.getRight() + params.rightMargin + transX;
        bounds.right = bounds.left + dividerSize(position, parent);
        return bounds;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        outRect.set(0, 0, dividerSize(position, parent), 0);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private MarginProvider mMarginProvider = new FixedMargins(0, 0);

        public Builder(Context context) {
            super(context);
        }

        public Builder margin(int topMargin, int bottomMargin) {
            return marginProvider(new FixedMargins(topMargin, bottomMargin));
        }

        public Builder margin(int verticalMargin) {
            return margin(verticalMargin, verticalMargin);
        }

        public Builder marginResId(int topMarginId, int bottomMarginId) {
            return margin(mResources.getDimensionPixelSize(topMarginId),
                    mResources.getDimensionPixelSize(bottomMarginId));
        }

        public Builder marginResId(int verticalMarginId) {
            return marginResId(verticalMarginId, verticalMarginId);
        }

        public Builder marginProvider(MarginProvider provider) {
            mMarginProvider = provider;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }

    private static final class FixedMargins implements MarginProvider {
        private final int top;
        private final int bottom;

        FixedMargins(int top, int bottom) {
            this.top = top;
            this.bottom = bottom;
        }

        @Override
        public int dividerTopMargin(int position, RecyclerView parent) {
            return top;
        }

        @Override
        public int dividerBottomMargin(int position, RecyclerView parent) {
            return bottom;
        }
    }
}
