package app.menu;

/**
 * The presenter type that menu screens, view holders and adapters hold; MenuPresenter implements
 * it, and the holders cast back to MenuPresenter for its members.
 */
public interface MenuPresenterContract {
}
