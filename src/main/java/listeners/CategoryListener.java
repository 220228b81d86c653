package listeners;

/**
 * The screen that hosts a category tile list (NewHomeMenuAdapter.categoryListener); a tile's click
 * handler reaches the screen through it.
 */
public interface CategoryListener {
}
