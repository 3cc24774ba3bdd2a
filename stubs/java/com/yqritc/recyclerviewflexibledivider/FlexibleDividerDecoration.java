/* Stand-in for RecyclerView-FlexibleDivider (com.yqritc:recyclerview-flexibledivider, not served by any registry here): only the members this app calls. */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws one divider after each item of a RecyclerView, in a colour and size that may vary by
 * position. The last item gets no divider unless the builder asked for it, and a position that the
 * visibility provider hides gets neither a divider nor the space for one.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /** Size in pixels when the builder names none. */
    private static final int DEFAULT_SIZE = 2;

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    protected final VisibilityProvider mVisibilityProvider;
    protected final ColorProvider mColorProvider;
    protected final SizeProvider mSizeProvider;
    protected final boolean mShowLastDivider;
    /** The theme's list divider, drawn when the builder names no colour; may be null. */
    private final Drawable mDefaultDrawable;
    private final Paint mPaint = new Paint();

    protected FlexibleDividerDecoration(Builder<?> builder) {
        mVisibilityProvider = builder.mVisibilityProvider;
        mColorProvider = builder.mColorProvider;
        mShowLastDivider = builder.mShowLastDivider;
        if (mColorProvider == null) {
            TypedArray a = builder.mContext.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            mDefaultDrawable = a.getDrawable(0);
            a.recycle();
        } else {
            mDefaultDrawable = null;
        }
        if (builder.mSizeProvider != null) {
            mSizeProvider = builder.mSizeProvider;
        } else {
            final int size;
            if (mDefaultDrawable != null && mDefaultDrawable.getIntrinsicHeight() > 0) {
                size = mDefaultDrawable.getIntrinsicHeight();
            } else {
                size = DEFAULT_SIZE;
            }
            mSizeProvider = new SizeProvider() {
                @Override
                public int dividerSize(int position, RecyclerView parent) {
                    return size;
                }
            };
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(false);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isDividerHidden(position, parent)) {
                continue;
            }
            Rect bounds = getDividerBound(position, parent, child);
            if (bounds.isEmpty()) {
                continue;
            }
            if (mColorProvider != null) {
                mPaint.setColor(mColorProvider.dividerColor(position, parent));
                c.drawRect(bounds, mPaint);
            } else if (mDefaultDrawable != null) {
                mDefaultDrawable.setBounds(bounds);
                mDefaultDrawable.draw(c);
            } else {
                mPaint.setColor(Color.LTGRAY);
                c.drawRect(bounds, mPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || isDividerHidden(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect, position, parent);
    }

    /**
     * True when the item at this adapter position gets no divider: it is the last item and the
     * builder did not ask for a last divider, or the visibility provider hides it.
     */
    protected boolean isDividerHidden(int position, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter == null ? 0 : adapter.getItemCount();
        // Only the final position counts as last in this stub, unlike the library, which under a
        // GridLayoutManager leaves the whole last row without dividers.
        if (!mShowLastDivider && position >= itemCount - 1) {
            return true;
        }
        return mVisibilityProvider != null && mVisibilityProvider.shouldHideDivider(position, parent);
    }

    protected int dividerSize(int position, RecyclerView parent) {
        return Math.max(0, mSizeProvider.dividerSize(position, parent));
    }

    /** The rectangle the divider after {@code child} fills. */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    /** The space kept free after the item for its divider. */
    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    /**
     * Settings shared by the horizontal and vertical builders. Each setter returns the concrete
     * builder so calls chain.
     */
    public static class Builder<T extends Builder<T>> {
        protected final Context mContext;
        protected final Resources mResources;
        private VisibilityProvider mVisibilityProvider;
        private ColorProvider mColorProvider;
        private SizeProvider mSizeProvider;
        private boolean mShowLastDivider;

        public Builder(Context context) {
            mContext = context;
            mResources = context.getResources();
        }

        @SuppressWarnings("unchecked")
        protected T self() {
            return (T) this;
        }

        public T color(final int color) {
            return colorProvider(new ColorProvider() {
                @Override
                public int dividerColor(int position, RecyclerView parent) {
                    return color;
                }
            });
        }

        public T colorResId(int colorId) {
            return color(ContextCompat.getColor(mContext, colorId));
        }

        public T colorProvider(ColorProvider provider) {
            mColorProvider = provider;
            return self();
        }

        public T size(final int size) {
            return sizeProvider(new SizeProvider() {
                @Override
                public int dividerSize(int position, RecyclerView parent) {
                    return size;
                }
            });
        }

        public T sizeResId(int sizeId) {
            return size(mResources.getDimensionPixelSize(sizeId));
        }

        public T sizeProvider(SizeProvider provider) {
            mSizeProvider = provider;
            return self();
        }

        public T visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return self();
        }

        public T showLastDivider() {
            mShowLastDivider = true;
            return self();
        }
    }
}
