/*
 * Declares three setup calls a screen implements: views, fonts and translations.
 */
package contracts

/**
 * A screen that sets itself up in three steps, driven by its presenter.
 */
interface BaseView {
    fun setupViews()

    fun setupFonts()

    fun setupTranslations()
}
