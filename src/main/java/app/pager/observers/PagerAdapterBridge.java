/*
 * Lets callers read and set a pager's position, count items, signal changes and attach
 * PageScrollTracker listeners.
 */
package app.pager.observers;

public interface PagerAdapterBridge {

    int getCurrentPosition();

    boolean hasItems();

    void setCurrentPosition(int position);

    int getCount();

    void onPagerChanged();

    void addPageChangeListener(PageScrollTracker listener);

}
