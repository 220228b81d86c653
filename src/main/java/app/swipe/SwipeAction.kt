/*
 * Plain enum with no fields; ordinals follow declaration order, OPEN first.
 */
package app.swipe

/** Where a swiped row goes: open to the left, closed, or open to the right (right-to-left layouts). */
enum class SwipeAction {
    OPEN,
    CLOSE,
    ARABIC,
}
