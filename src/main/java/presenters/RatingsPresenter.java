/*
 * Holds only a raw, public list; whoever fills it and the rows that edit it share the same
 * ArrayList object.
 */
package presenters;

import java.util.ArrayList;

/**
 * The rating sheet's presenter: the list of ratings the sheet shows and its rows fill in (one
 * Rating per rating type of the order; a rating of 0 is not chosen yet).
 */
public final class RatingsPresenter {
    public ArrayList ratings = new ArrayList();
}
