/* Stand-in for razerdp PhotoContents (razerdp.github.com.widget, not served by any registry here): only the members this app calls. */
package razerdp.github.com.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import razerdp.github.com.widget.adapter.PhotoContentsBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine image views from its adapter in a grid of square cells: three columns, two for
 * four images; a single image takes a square two cells wide. Image views that drop out are kept
 * and handed back to the adapter as convertView.
 */
public class PhotoContents extends ViewGroup {
    private static final int MAX_COUNT = 9;

    private PhotoContentsBaseAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private final List<ImageView> recycledViews = new ArrayList<>();
    private final int spacing;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public PhotoContents(Context context) {
        this(context, null);
    }

    public PhotoContents(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoContents(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(PhotoContentsBaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        rebuild();
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The screen bounds of the image drawn in each child, in child order; for a child without a
     * drawable, the child's own screen bounds.
     */
    public ArrayList<Rect> getContentViewsDrawableRects() {
        ArrayList<Rect> rects = new ArrayList<>();
        int[] location = new int[2];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getLocationOnScreen(location);
            Rect rect = new Rect(location[0], location[1],
                    location[0] + child.getWidth(), location[1] + child.getHeight());
            if (child instanceof ImageView) {
                ImageView imageView = (ImageView) child;
                Drawable drawable = imageView.getDrawable();
                if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                    RectF drawn = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    imageView.getImageMatrix().mapRect(drawn);
                    drawn.offset(location[0] + imageView.getPaddingLeft(), location[1] + imageView.getPaddingTop());
                    // a cropped image is only visible inside the view
                    if (drawn.intersect(rect.left, rect.top, rect.right, rect.bottom)) {
                        drawn.round(rect);
                    }
                }
            }
            rects.add(rect);
        }
        return rects;
    }

    private void rebuild() {
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            ImageView convertView;
            if (i < getChildCount()) {
                convertView = (ImageView) getChildAt(i);
            } else if (!recycledViews.isEmpty()) {
                convertView = recycledViews.remove(recycledViews.size() - 1);
            } else {
                convertView = null;
            }
            ImageView view = adapter.onCreateView(convertView, this, i);
            if (i < getChildCount()) {
                if (getChildAt(i) != view) {
                    recycledViews.add((ImageView) getChildAt(i));
                    removeViewAt(i);
                    addView(view, i);
                }
            } else {
                addView(view);
            }
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick((ImageView) v, position);
                    }
                }
            });
            adapter.onBindData(i, view);
        }
        while (getChildCount() > count) {
            View removed = getChildAt(count);
            removeViewAt(count);
            recycledViews.add((ImageView) removed);
        }
        requestLayout();
        invalidate();
    }

    private int columnCount(int count) {
        if (count == 1) {
            return 1;
        }
        return count == 4 ? 2 : 3;
    }

    private int cellSize(int contentWidth, int count) {
        int cell = Math.max(0, (contentWidth - 2 * spacing) / 3);
        return count == 1 ? 2 * cell + spacing : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int count = getChildCount();
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(contentWidth, count);
        int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        int height = getPaddingTop() + getPaddingBottom();
        if (count > 0) {
            int rows = (count + columnCount(count) - 1) / columnCount(count);
            height += rows * cell + (rows - 1) * spacing;
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight(), count);
        int columns = columnCount(count);
        for (int i = 0; i < count; i++) {
            int left = getPaddingLeft() + (i % columns) * (cell + spacing);
            int top = getPaddingTop() + (i / columns) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    /** Called with the tapped image view and its position. */
    public interface OnItemClickListener {

        void onItemClick(ImageView view, int position);
    }
}
