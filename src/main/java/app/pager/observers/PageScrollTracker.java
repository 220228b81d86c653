/*
 * Turns raw pager scroll callbacks into subclass calls: the fractional offset between two
 * neighboring pages, and a deselect call for each page left behind. It keeps the pair seen last in
 * lastPosition and nextPosition, compares the new pair with it, then stores the new pair;
 * subclasses supply getItemCount.
 */
package app.pager.observers;

import media.BitmapUtils;

import progression.StepIterator;
import progression.StepRange;

import range.PageRange;

public abstract class PageScrollTracker {

    public int lastPosition;
    public int nextPosition;

    public PageScrollTracker(int lastPosition, int nextPosition) {
        this.lastPosition = lastPosition;
        this.nextPosition = nextPosition;
    }

    public PageScrollTracker() {}

    public void onPageScrolled(float offset, int position) {
        // Position 2 with offset 0.25 gives 2.25, so firstPosition is 2, nextPosition 3 and the
        // fraction passed on is 0.25.
        float positionOffset = position + offset;
        int size = getItemCount() - 1;

        // keep the offset just below the last page so a following page always exists
        if (positionOffset == size) positionOffset -= 0.0001F;

        int firstPosition = (int) positionOffset;
        int nextPosition = firstPosition + 1;

        // Drops calls whose pair would run past the last index, e.g. with one page, where size is
        // 0 and nextPosition is at least 1.
        if (nextPosition > size || firstPosition == -1) return;

        onPageOffsetChanged(firstPosition, positionOffset % 1, nextPosition);

        int lastPosition = this.lastPosition;

        // With -1 stored no earlier pair is known, so no page is deselected on this call.
        if (lastPosition != -1) {
            if (firstPosition > lastPosition) {
                StepIterator iterator = BitmapUtils.range(lastPosition, firstPosition).iterator();
                while (iterator.hasMore) {
                    onPageDeselected(iterator.nextInt());
                }
            }
            int deselectedPosition = this.nextPosition;
            // A smaller nextPosition than stored means the pages scrolled backward, so the old
            // next page and the pages from firstPosition + 2 toward it are deselected.
            if (nextPosition < deselectedPosition) {
                onPageDeselected(deselectedPosition);
                StepRange forward = new StepRange(firstPosition + 2, this.nextPosition, 1);
                StepIterator iterator = forward.iterator();
                while (iterator.hasMore) {
                    onPageDeselected(iterator.nextInt());
                }
            }
        }

        this.lastPosition = firstPosition;
        this.nextPosition = nextPosition;
    }

    public abstract void onPageDeselected(int position);

    public abstract void onPageOffsetChanged(int position, float offset, int nextPosition);

    public static PageRange rangeAfter(PageScrollTracker tracker) {
        int start = tracker.lastPosition + tracker.nextPosition;
        return new PageRange(start, 1);
    }

    public static PageRange defaultRange() {
        return new PageRange(0, 1);
    }

    public abstract int getItemCount();
}
