/*
 * SeekBar that passes state changes, state jumps and drawing on to a ug helper built in the
 * constructor, so the helper's Drawable field M stays in step with the bar.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

public class TintSeekBar extends SeekBar {
    //--Members--------------=--------------------------------------=

    public final ug tintHelper;

    //--Constructors---------=--------------------------------------=

    public TintSeekBar(Context context, AttributeSet set, int style) {
        super(context, set, style);
        yy5.a(getContext(), this);
        // Created after super and yy5.a, so the helper gets a fully constructed view before A
        // receives the attribute set and style.
        tintHelper = new ug(this);
        tintHelper.A(set, style);
    }

    //--Visual Overrides-----=--------------------------------------=

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        ug helper = this.tintHelper;
        View view = helper.L;
        Drawable drawable = helper.M;
        // Push the new state into the helper's drawable and redraw it if that changed anything
        if (drawable != null && drawable.isStateful() && drawable.setState(view.getDrawableState())) {
            view.invalidateDrawable(drawable);
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = tintHelper.M;
        if (drawable != null) {
            // Ends any running state animation on the helper's drawable, as super just did for the
            // bar's own drawables.
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after super.onDraw, so whatever the helper paints lands over the standard track and
        // thumb.
        tintHelper.L(canvas);
    }
}
