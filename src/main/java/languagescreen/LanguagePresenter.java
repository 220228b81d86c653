package languagescreen;

/**
 * Presenter of the language picker. The picker does all its work itself (LanguageClickListener),
 * so the presenter holds no state.
 */
public final class LanguagePresenter {
}
