/*
 * Callback contract for list scrolling: the visible range while scrolling and changes of scrolling
 * state, each with item count and scroll offset.
 */
package unnamed;

public interface ScrollListener {
    void onScrollProgress(int firstVisiblePosition, int lastVisiblePosition, int totalItemCount, int scrollOffset);

    void onScrollStateChanged(boolean isScrolling, int scrollPosition, int totalItemCount, int scrollOffset);
}
