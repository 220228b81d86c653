/*
 * Adds nothing beyond ScreenView; Presenter accepts only views of this type.
 */
package app.presenter;

import app.ui.ScreenView;

public interface PresenterView extends ScreenView {
}
