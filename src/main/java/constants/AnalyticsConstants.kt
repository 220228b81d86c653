package constants

/** The application setting values the menu screens compare against. */
object AnalyticsConstants {
    /** settings "category-display" for text-only category tabs (the shorter category bar). */
    const val CATEGORY_DISPLAY_MODE = "text"
}
