/*
 * A single callback that receives the list of submitted ratings.
 */
package callbacks

/** Told when the rating sheet's ratings are all given and sent. */
interface CouponMenuItemType {
    fun onRatingsSubmitted(ratings: ArrayList<*>)
}
