/*
 * onSizeChanged works out the six corners and a clip path from the view's size. onDraw stretches
 * the drawable over the whole view and clips it to that path. onTouchEvent tests touch points
 * against the same corners, so the drawn shape and the clickable shape always match. Clicks go
 * through an internal click listener to the OnHexagonClickListener. Before the first size change
 * there are no corners and no path.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mimedex.hxxt.util.PolygonHitTester;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture cut to a regular hexagon (pointed top and bottom) that fits the view. Only taps inside
 * the hexagon count as clicks, so neighbouring hexagons can overlap their corners. The picture
 * comes from android:src or {@link #setSrc}.
 */
public class HexagonView extends View {

    private Drawable src;
    private final Path hexagonPath = new Path();
    private final List<PointF> corners = new ArrayList<>(6);
    private OnHexagonClickListener onHexagonClickListener;

    public HexagonView(Context context) {
        super(context);
        init();
    }

    public HexagonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HexagonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the three-argument constructor reads android:src. The one-argument constructor
        // leaves src null until setSrc is called.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        src = a.getDrawable(0);
        a.recycle();
        init();
    }

    private void init() {
        // Clicks, whether from a touch inside the hexagon or from performClick, reach the
        // hexagon listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onHexagonClickListener != null) {
                    onHexagonClickListener.onClick(v);
                }
            }
        });
    }

    public void setSrc(Drawable drawable) {
        this.src = drawable;
        invalidate();
    }

    public void setOnHexagonClickListener(OnHexagonClickListener listener) {
        this.onHexagonClickListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        corners.clear();
        hexagonPath.reset();
        float cx = w / 2f;
        float cy = h / 2f;
        // The largest hexagon that fits: its width is sqrt(3) times its radius.
        float radius = Math.min(h / 2f, (float) (w / Math.sqrt(3)));
        for (int i = 0; i < 6; i++) {
            // Starting at -90 degrees puts the first corner straight above the centre, with the
            // others every 60 degrees clockwise. That gives the pointed top and bottom.
            double angle = Math.toRadians(60 * i - 90);
            PointF corner = new PointF((float) (cx + radius * Math.cos(angle)), (float) (cy + radius * Math.sin(angle)));
            corners.add(corner);
            if (i == 0) {
                hexagonPath.moveTo(corner.x, corner.y);
            } else {
                hexagonPath.lineTo(corner.x, corner.y);
            }
        }
        hexagonPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (src == null) {
            return;
        }
        canvas.save();
        canvas.clipPath(hexagonPath);
        // The drawable fills the full view rectangle, so the corners outside the hexagon are cut
        // off by the clip, not by the bounds.
        src.setBounds(0, 0, getWidth(), getHeight());
        src.draw(canvas);
        canvas.restore();
    }

    private boolean isInHexagon(float x, float y) {
        PolygonHitTester tester = PolygonHitTester.getInstance();
        // The polygon is set again on every test because the tester comes from getInstance rather
        // than being held by this view, so the corners must be in place before contains is called.
        tester.setPolygon(corners);
        return tester.contains(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Returning false on DOWN means the rest of that gesture is not sent to this view at all.
        if (action == MotionEvent.ACTION_DOWN && !isInHexagon(event.getX(), event.getY())) {
            // A touch that starts outside the hexagon is left to the views below.
            return false;
        }
        if (action == MotionEvent.ACTION_UP && !isInHexagon(event.getX(), event.getY())) {
            // Lifting outside the hexagon ends the touch without a click.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            // The copy keeps the event's coordinates and timing but is passed on as a cancel, so
            // the pressed state is cleared without a click. The copy is recycled after use because
            // obtain made it.
            boolean handled = super.onTouchEvent(cancel);
            cancel.recycle();
            return handled;
        }
        return super.onTouchEvent(event);
    }

    public interface OnHexagonClickListener {
        void onClick(View v);
    }
}
