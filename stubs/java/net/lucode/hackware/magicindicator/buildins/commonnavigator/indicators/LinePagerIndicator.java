/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry here): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line along the bottom edge under the selected title, as wide as the title. While the pager
 * scrolls, its left end moves to the next title by the start interpolator and its right end by
 * the end interpolator; with several colours, page i uses colour i modulo their number and the
 * colour blends between pages.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final float lineHeight;
    private List<Integer> colors = new ArrayList<>();
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private List<Rect> positions = new ArrayList<>();
    private int selectedIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lineLeft;
    private float lineRight;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        placeAt(selectedIndex, 0f);
    }

    public void setStartInterpolator(Interpolator interpolator) {
        startInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        endInterpolator = interpolator == null ? new LinearInterpolator() : interpolator;
    }

    private int colorAt(int index) {
        return colors.get(Math.abs(index) % colors.size());
    }

    private void placeAt(int position, float offset) {
        if (positions.isEmpty()) {
            return;
        }
        int last = positions.size() - 1;
        // Positions outside the list are clamped to the first or last title in this stub;
        // MagicIndicator instead extrapolates a title beyond that end.
        Rect current = positions.get(Math.min(Math.max(position, 0), last));
        Rect next = positions.get(Math.min(Math.max(position + 1, 0), last));
        lineLeft = current.left + (next.left - current.left) * startInterpolator.getInterpolation(offset);
        lineRight = current.right + (next.right - current.right) * endInterpolator.getInterpolation(offset);
        if (!colors.isEmpty()) {
            paint.setColor((Integer) argbEvaluator.evaluate(offset, colorAt(position), colorAt(position + 1)));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lineRight > lineLeft) {
            canvas.drawRect(lineLeft, getHeight() - lineHeight, lineRight, getHeight(), paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        placeAt(position, positionOffset);
    }

    /**
     * Moves the line when the pager is idle, and onPageScrollStateChanged does the same on
     * reaching idle; MagicIndicator's LinePagerIndicator leaves both methods empty and moves the
     * line only from onPageScrolled.
     */
    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            placeAt(position, 0f);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            placeAt(selectedIndex, 0f);
        }
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        positions = new ArrayList<>(titleBounds);
        placeAt(selectedIndex, 0f);
    }
}
