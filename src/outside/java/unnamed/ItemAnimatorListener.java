/*
 * Completes one list-item animation for ListItemAnimator. The constructor used fixes mode 0 or 1;
 * the two differ only in where the view and animator arguments sit. Mode 0 tracks an entry in
 * removeAnimations and restores full alpha when the animation ends. Mode 1 tracks an entry in
 * addAnimations and restores alpha only on cancel. On end, both modes detach the listener, report
 * the holder finished, drop it from their set and then call finishIfIdle.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final ListItemAnimator itemAnimator;
    public final View view;
    public final ViewPropertyAnimator viewAnimator;
    public final ItemViewHolder viewHolder;
    /**
     * Set to 0 or 1 by the constructor; each switch sends any value it does not name to its
     * default branch.
     */
    public final int mode;

    public ItemAnimatorListener(ListItemAnimator itemAnimator, ItemViewHolder viewHolder, ViewPropertyAnimator viewAnimator, View view) {
        this.mode = 0;
        this.itemAnimator = itemAnimator;
        this.viewHolder = viewHolder;
        this.viewAnimator = viewAnimator;
        this.view = view;
    }

    public ItemAnimatorListener(ListItemAnimator itemAnimator, ItemViewHolder viewHolder, View view, ViewPropertyAnimator viewAnimator) {
        this.mode = 1;
        this.itemAnimator = itemAnimator;
        this.viewHolder = viewHolder;
        this.view = view;
        this.viewAnimator = viewAnimator;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                // Both modes only call getClass on the animator, so start does nothing beyond
                // failing fast on a null animator.
                this.itemAnimator.getClass();
                return;
            default:
                this.itemAnimator.getClass();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                // Clearing the listener keeps later animations run through the same
                // ViewPropertyAnimator from calling back into this one.
                this.viewAnimator.setListener(null);
                this.view.setAlpha(1.0f);
                ListItemAnimator owner = this.itemAnimator;
                ItemViewHolder holder = this.viewHolder;
                // The holder is reported finished before it leaves the set, and finishIfIdle runs
                // only after it is gone.
                owner.dispatchFinished(holder);
                owner.removeAnimations.remove(holder);
                owner.finishIfIdle();
                return;
            default:
                this.viewAnimator.setListener(null);
                ListItemAnimator owner2 = this.itemAnimator;
                ItemViewHolder holder2 = this.viewHolder;
                owner2.dispatchFinished(holder2);
                owner2.addAnimations.remove(holder2);
                owner2.finishIfIdle();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            // Mode 1 restores alpha on cancel; mode 0 defers to the adapter's empty handler.
            case 1:
                this.view.setAlpha(1.0f);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }
}
