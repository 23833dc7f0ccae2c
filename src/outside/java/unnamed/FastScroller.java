/*
 * Draws vertical and horizontal fast-scroll thumbs and tracks over a RecyclerView, which it
 * decorates. The constructor sizes the drawables, wires the fade animator and registers this
 * object with the view. setState drives visibility: nonzero states fade the bars in through
 * showScrollbars, and hideRunnable, posted on the view, hides them after a delay. onDrawOver and
 * the hit tests share the thumb centers and viewport size, and scrollOffset turns a thumb drag
 * into a scroll distance.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class FastScroller extends RecyclerView.ItemDecoration
{

	/**
	 * Thumb drawable state while state is 2; EMPTY_STATE_SET restores the normal look afterwards.
	 */
	public static final int[] STATE_PRESSED_STATE_SET = { android.R.attr.state_pressed };
	public static final int[] EMPTY_STATE_SET = new int[0];
	public final int horizontalTrackHeight;
	public final HideRunnable hideRunnable;
	public float horizontalDragX;
	public float verticalDragY;
	public int horizontalThumbWidth;
	public final int verticalTrackWidth;
	public final StateListDrawable horizontalThumbDrawable;
	/**
	 * Vertical thumb center; drawing and hit tests reach half of verticalThumbHeight either way.
	 * horizontalThumbX is the horizontal counterpart.
	 */
	public int verticalThumbY;
	public RecyclerView recyclerView;
	public int viewportWidth = 0;
	public int viewportHeight = 0;
	public int horizontalThumbX;
	public boolean verticalVisible = false;
	public boolean horizontalVisible = false;
	/**
	 * Nothing is drawn while this is 0; showScrollbars sets it to 1.
	 */
	public int animationState;
	public int state;
	public final Drawable verticalTrackDrawable;
	public final Drawable horizontalTrackDrawable;
	public final int verticalThumbWidth;
	public int verticalThumbHeight;
	public int dragState = 0;
	public final int horizontalThumbHeight;
	public final int verticalMargin;
	public final int horizontalMargin;
	public final StateListDrawable verticalThumbDrawable;
	public final int[] horizontalRange;
	public final int[] verticalRange;
	public final ValueAnimator showHideAnimator;

	public FastScroller(RecyclerView recyclerView, StateListDrawable verticalThumbDrawable, Drawable verticalTrackDrawable, StateListDrawable horizontalThumbDrawable, Drawable horizontalTrackDrawable, int trackItemWidth, int margin, int horizontalMargin) {
		this.verticalRange = new int[2];
		this.horizontalRange = new int[2];
		this.showHideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
		this.state = 0;
		this.animationState = 0;
		this.hideRunnable = new HideRunnable(this, 10);
		final ScrollListener onScrollListener = new ScrollListener(this);
		this.verticalThumbDrawable = verticalThumbDrawable;
		this.verticalTrackDrawable = verticalTrackDrawable;
		this.horizontalThumbDrawable = horizontalThumbDrawable;
		this.horizontalTrackDrawable = horizontalTrackDrawable;
		// Each size is the larger of trackItemWidth and the drawable's intrinsic width, so a
		// narrow drawable still gets the minimum.
		this.verticalThumbWidth = Math.max(trackItemWidth, verticalThumbDrawable.getIntrinsicWidth());
		this.verticalTrackWidth = Math.max(trackItemWidth, verticalTrackDrawable.getIntrinsicWidth());
		this.horizontalThumbHeight = Math.max(trackItemWidth, horizontalThumbDrawable.getIntrinsicWidth());
		this.horizontalTrackHeight = Math.max(trackItemWidth, horizontalTrackDrawable.getIntrinsicWidth());
		this.verticalMargin = margin;
		this.horizontalMargin = horizontalMargin;
		verticalThumbDrawable.setAlpha(255);
		verticalTrackDrawable.setAlpha(255);
		final ValueAnimator showHideAnimator = this.showHideAnimator;
		showHideAnimator.addListener(new FadeListener(this));
		showHideAnimator.addUpdateListener(new FadeUpdateListener(this, 1));
		// attach to the given view, detaching from any previous one first
		final RecyclerView previous = this.recyclerView;
		// Passing the view already attached returns at once, so nothing is registered twice.
		if (previous == recyclerView) {
			return;
		}
		// Undoes the registrations made below and drops any pending hide on the old view.
		if (previous != null) {
			final ArrayList itemDecorations = previous.mItemDecorations;
			final RecyclerView.LayoutManager layout = previous.mLayout;
			if (layout != null) {
				layout.assertNotInLayoutOrScroll("Cannot remove item decoration during a scroll  or layout");
			}
			itemDecorations.remove(this);
			if (itemDecorations.isEmpty()) {
				// The old view skips its own draw once no decoration is left and overscroll is
				// never shown.
				previous.setWillNotDraw(previous.getOverScrollMode() == View.OVER_SCROLL_NEVER);
			}
			previous.markItemDecorInsetsDirty();
			previous.requestLayout();
			final RecyclerView current = this.recyclerView;
			current.mOnItemTouchListeners.remove(this);
			if (current.mInterceptingOnItemTouchListener == this) {
				current.mInterceptingOnItemTouchListener = null;
			}
			final ArrayList scrollListeners = this.recyclerView.mScrollListeners;
			if (scrollListeners != null) {
				scrollListeners.remove(onScrollListener);
			}
			this.recyclerView.removeCallbacks(this.hideRunnable);
		}
		this.recyclerView = recyclerView;
		recyclerView.addItemDecoration(this);
		this.recyclerView.mOnItemTouchListeners.add(this);
		this.recyclerView.addOnScrollListener(onScrollListener);
	}

	// maps a drag along the scrollbar range to a scroll distance, or 0 if it would leave the content
	public static int scrollOffset(float oldDragPos, float newDragPos, int[] range, int scrollRange, int scrollOffset, int containerLength) {
		// Range [100, 600] spans 500; scrollRange 3000 and containerLength 1000 give maxOffset
		// 2000, so a drag from 200 to 250 scrolls 50 / 500 × 2000 = 200. From scrollOffset 500 the
		// new offset 700 lies in [0, 2000) and 200 is returned; from 1900 it would be 2100, so 0
		// is returned. A zero-length range also gives 0.
		final int rangeLength = range[1] - range[0];
		if (rangeLength != 0) {
			final int maxOffset = scrollRange - containerLength;
			final int scrollBy = (int)((newDragPos - oldDragPos) / rangeLength * maxOffset);
			final int newOffset = scrollOffset + scrollBy;
			if (newOffset < maxOffset && newOffset >= 0) {
				return scrollBy;
			}
		}
		return 0;
	}

	@Override
	public final void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
		// A resize records the new size, resets to state 0 and skips drawing this frame.
		if (this.viewportWidth != this.recyclerView.getWidth() || this.viewportHeight != this.recyclerView.getHeight()) {
			this.viewportWidth = this.recyclerView.getWidth();
			this.viewportHeight = this.recyclerView.getHeight();
			this.setState(0);
			return;
		}
		if (this.animationState != 0) {
			if (this.verticalVisible) {
				final int left = this.viewportWidth - this.verticalThumbWidth;
				final int verticalThumbWidth = this.verticalThumbWidth;
				// Thumb top is its center minus half its height: center 300, height 100 gives top
				// 250.
				final int n = this.verticalThumbY - this.verticalThumbHeight / 2;
				this.verticalThumbDrawable.setBounds(0, 0, verticalThumbWidth, this.verticalThumbHeight);
				this.verticalTrackDrawable.setBounds(0, 0, this.verticalTrackWidth, this.viewportHeight);
				// In right-to-left layout the track sits at x 0 and the thumb is mirrored:
				// translating by its width and then scaling x by -1 lands it on 0 to width. Each
				// translate and scale is undone, so the canvas ends as it began.
				if (this.recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
					final Drawable verticalTrackDrawable = this.verticalTrackDrawable;
					verticalTrackDrawable.draw(canvas);
					canvas.translate((float)verticalThumbWidth, (float)n);
					canvas.scale(-1.0f, 1.0f);
					this.verticalThumbDrawable.draw(canvas);
					canvas.scale(-1.0f, 1.0f);
					canvas.translate((float)(-verticalThumbWidth), (float)(-n));
				}
				else {
					canvas.translate((float)left, 0.0f);
					final Drawable verticalTrackDrawable2 = this.verticalTrackDrawable;
					verticalTrackDrawable2.draw(canvas);
					canvas.translate(0.0f, (float)n);
					this.verticalThumbDrawable.draw(canvas);
					canvas.translate((float)(-left), (float)(-n));
				}
			}
			if (this.horizontalVisible) {
				// The horizontal bar runs along the bottom edge.
				final int n2 = this.viewportHeight - this.horizontalThumbHeight;
				final int horizontalThumbX = this.horizontalThumbX;
				final int n3 = this.horizontalThumbWidth / 2;
				final int n4 = horizontalThumbX - n3;
				this.horizontalThumbDrawable.setBounds(0, 0, this.horizontalThumbWidth, this.horizontalThumbHeight);
				this.horizontalTrackDrawable.setBounds(0, 0, this.viewportWidth, this.horizontalTrackHeight);
				canvas.translate(0.0f, (float)n2);
				this.horizontalTrackDrawable.draw(canvas);
				canvas.translate((float)n4, 0.0f);
				this.horizontalThumbDrawable.draw(canvas);
				canvas.translate((float)(-n4), (float)(-n2));
			}
		}
	}

	public final boolean isPointOnHorizontalThumb(float n, float n2) {
		return n2 >= this.viewportHeight - this.horizontalThumbHeight && n >= this.horizontalThumbX - this.horizontalThumbWidth / 2 && n <= this.horizontalThumbX + this.horizontalThumbWidth / 2;
	}

	public final boolean isPointOnVerticalThumb(float n, float n2) {
		// The vertical thumb sits at the left edge in right-to-left layout and at the right edge
		// otherwise; an x outside that strip fails before y is checked.
		if (this.recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
			if (n > this.verticalThumbWidth) {
				return false;
			}
		}
		else {
			final int n3 = this.viewportWidth - this.verticalThumbWidth;
			if (n < n3) {
				return false;
			}
		}
		return n2 >= this.verticalThumbY - this.verticalThumbHeight / 2 && n2 <= this.verticalThumbY + this.verticalThumbHeight / 2;
	}

	public final void setState(int state) {
		final HideRunnable hideRunnable = this.hideRunnable;
		final StateListDrawable verticalThumbDrawable = this.verticalThumbDrawable;
		// this.state is written last, so these tests see the previous state: entering 2 marks the
		// thumb pressed and cancels any pending hide.
		if (state == 2 && this.state != 2) {
			verticalThumbDrawable.setState(FastScroller.STATE_PRESSED_STATE_SET);
			this.recyclerView.removeCallbacks(hideRunnable);
		}
		if (state == 0) {
			this.recyclerView.invalidate();
		}
		else {
			this.showScrollbars();
		}
		// Leaving 2 schedules a hide in 1200 ms; setting 1 pushes any pending hide back to 1500 ms
		// from now.
		if (this.state == 2 && state != 2) {
			verticalThumbDrawable.setState(FastScroller.EMPTY_STATE_SET);
			this.recyclerView.removeCallbacks(hideRunnable);
			this.recyclerView.postDelayed(hideRunnable, 1200L);
		}
		else if (state == 1) {
			this.recyclerView.removeCallbacks(hideRunnable);
			this.recyclerView.postDelayed(hideRunnable, 1500L);
		}
		this.state = state;
	}

	public final void showScrollbars() {
		final int animationState = this.animationState;
		final ValueAnimator showHideAnimator = this.showHideAnimator;
		// Only animation states 0 and 3 start a fade-in, 3 after cancelling the running animator;
		// others leave the current fade alone.
		if (animationState != 0) {
			if (animationState != 3) {
				return;
			}
			showHideAnimator.cancel();
		}
		this.animationState = 1;
		// Starting from the current value lets an interrupted fade turn back from where it
		// stopped, such as 0.4 to 1.
		showHideAnimator.setFloatValues(new float[] { (float)showHideAnimator.getAnimatedValue(), 1.0f });
		showHideAnimator.setDuration(500L);
		showHideAnimator.setStartDelay(0L);
		showHideAnimator.start();
	}
}
