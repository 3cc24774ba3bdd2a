/* Stand-in for the app's Fresco variant of JiaoZiVideoPlayer's standard player (not served by any registry here): only the members this app calls. */
package cn.jzvd;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The standard player with its thumbnail shown by a Fresco {@link SimpleDraweeView}, so a
 * thumbnail can be loaded from a URL with {@code thumbImageView.setImageURI(url)}, and with a
 * listener told when playback reaches the end.
 */
public class JZVideoPlayerStandardFresco extends JZVideoPlayerStandard {

    /** The thumbnail view; the same view as the standard player's thumbImageView. */
    public SimpleDraweeView thumbImageView;

    private OnProgressListener onProgressListener;

    public JZVideoPlayerStandardFresco(Context context) {
        super(context);
    }

    public JZVideoPlayerStandardFresco(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Builds the standard player, then puts a drawee view in place of its thumbnail ImageView. */
    @Override
    public void init(Context context) {
        super.init(context);
        ImageView standardThumb = super.thumbImageView;
        SimpleDraweeView drawee = new SimpleDraweeView(context);
        if (standardThumb != null && standardThumb.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) standardThumb.getParent();
            int index = parent.indexOfChild(standardThumb);
            ViewGroup.LayoutParams params = standardThumb.getLayoutParams();
            Drawable background = standardThumb.getBackground();
            drawee.setId(standardThumb.getId());
            drawee.setVisibility(standardThumb.getVisibility());
            drawee.getHierarchy().setActualImageScaleType(scaleTypeOf(standardThumb.getScaleType()));
            parent.removeViewAt(index);
            standardThumb.setBackground(null);
            drawee.setBackground(background);
            parent.addView(drawee, index, params);
        }
        drawee.setOnClickListener(this);
        super.thumbImageView = drawee;
        thumbImageView = drawee;
    }

    private static ScalingUtils.ScaleType scaleTypeOf(ImageView.ScaleType scaleType) {
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            return ScalingUtils.ScaleType.CENTER_CROP;
        }
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            return ScalingUtils.ScaleType.FIT_XY;
        }
        if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            return ScalingUtils.ScaleType.CENTER_INSIDE;
        }
        return ScalingUtils.ScaleType.FIT_CENTER;
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    /** Playback reached the end: the standard player shows its end state, then the listener is told. */
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (onProgressListener != null) {
            onProgressListener.onComplete();
        }
    }

    /** Told when the video has played to its end. */
    public interface OnProgressListener {

        void onComplete();
    }
}
