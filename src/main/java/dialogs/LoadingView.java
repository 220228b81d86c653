/*
 * Screen contract that adds a request to show a loading dialog.
 */
package dialogs;

import app.ui.ScreenView;

public interface LoadingView extends ScreenView {
    void showLoadingDialog();
}
