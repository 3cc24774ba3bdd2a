/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry here): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A title that wraps another title and may show a badge view over it. The badge is placed by the
 * x and y rules from the inner title's text edges (from its own edges when the inner title is not
 * a SimplePagerTitleView). With auto-cancel on, selecting the title removes its badge.
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    /**
     * Auto-cancel starts off in this stub, unlike MagicIndicator, where it is on by default, so
     * the badge is removed on the first selection unless it is turned off.
     */
    private boolean autoCancelBadge;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView == innerPagerTitleView) {
            return;
        }
        if (this.innerPagerTitleView instanceof View) {
            removeView((View) this.innerPagerTitleView);
        }
        this.innerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View) {
            View view = (View) innerPagerTitleView;
            detach(view);
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Shows the given view as the badge, replacing the previous one; null removes the badge. */
    public void setBadgeView(View badgeView) {
        if (this.badgeView == badgeView) {
            return;
        }
        if (this.badgeView != null) {
            removeView(this.badgeView);
        }
        this.badgeView = badgeView;
        if (badgeView != null) {
            detach(badgeView);
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setXBadgeRule(BadgeRule badgeRule) {
        xBadgeRule = badgeRule;
        requestLayout();
    }

    public void setYBadgeRule(BadgeRule badgeRule) {
        yBadgeRule = badgeRule;
        requestLayout();
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onSelected(index, totalCount);
        }
        if (autoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    private int anchorPosition(BadgeAnchor anchor, View inner) {
        if (inner instanceof SimplePagerTitleView) {
            SimplePagerTitleView title = (SimplePagerTitleView) inner;
            switch (anchor) {
                case CONTENT_LEFT:
                    return title.getContentLeft();
                case CONTENT_TOP:
                    return title.getContentTop();
                case CONTENT_RIGHT:
                    return title.getContentRight();
                default:
                    return title.getContentBottom();
            }
        }
        switch (anchor) {
            case CONTENT_LEFT:
                return inner.getLeft();
            case CONTENT_TOP:
                return inner.getTop();
            case CONTENT_RIGHT:
                return inner.getRight();
            default:
                return inner.getBottom();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (badgeView == null || !(innerPagerTitleView instanceof View)) {
            return;
        }
        View inner = (View) innerPagerTitleView;
        if (xBadgeRule != null) {
            int x = anchorPosition(xBadgeRule.getAnchor(), inner) + xBadgeRule.getOffset();
            badgeView.offsetLeftAndRight(x - badgeView.getLeft());
        }
        if (yBadgeRule != null) {
            int y = anchorPosition(yBadgeRule.getAnchor(), inner) + yBadgeRule.getOffset();
            badgeView.offsetTopAndBottom(y - badgeView.getTop());
        }
    }
}
