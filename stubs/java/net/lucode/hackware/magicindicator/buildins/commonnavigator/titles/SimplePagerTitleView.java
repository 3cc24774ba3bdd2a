/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry here): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/** A one-line centred text title drawn in the normal colour, or the selected colour while its page is selected. */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mNormalColor;
    protected int mSelectedColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    /**
     * Both setters here also recolour the text at once, going by the View's selected flag, which
     * onSelected and onDeselected never set; MagicIndicator's setters only store the colour, which
     * shows from the next onSelected or onDeselected.
     */
    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        if (!isSelected()) {
            setTextColor(normalColor);
        }
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
        if (isSelected()) {
            setTextColor(selectedColor);
        }
    }

    private float textWidth() {
        CharSequence text = getText();
        return text == null ? 0f : getPaint().measureText(text, 0, text.length());
    }

    private float textHeight() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    /** Left edge of the drawn text, in the parent's coordinates. */
    public int getContentLeft() {
        return getLeft() + (int) ((getWidth() - textWidth()) / 2);
    }

    /** Right edge of the drawn text, in the parent's coordinates. */
    public int getContentRight() {
        return getLeft() + (int) ((getWidth() + textWidth()) / 2);
    }

    /** Top edge of the drawn text, in the parent's coordinates. */
    public int getContentTop() {
        return getTop() + (int) ((getHeight() - textHeight()) / 2);
    }

    /** Bottom edge of the drawn text, in the parent's coordinates. */
    public int getContentBottom() {
        return getTop() + (int) ((getHeight() + textHeight()) / 2);
    }
}
