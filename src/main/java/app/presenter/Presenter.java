/*
 * Links a presenter to its view and registers itself with that view when constructed.
 */
package app.presenter;

public final class Presenter {
    public final Object view;

    public Presenter( PresenterView view ) {
        this.view = view;
        view.setPresenter(this);
    }
}
