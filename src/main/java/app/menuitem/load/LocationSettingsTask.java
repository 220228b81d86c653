/*
 * Calling run starts fetchAndActivate on the presenter's disposables object. It registers a
 * ConfigAndMenuCallback for the same presenter as the completion listener, which fires when the
 * fetch has finished, whether it succeeded or failed.
 */
package app.menuitem.load;

/**
 * Fetches the remote settings of the ordering screens (separate elvetro order type, Kuwait address
 * form); ConfigAndMenuCallback applies them when the fetch completes.
 */
public final class LocationSettingsTask implements Runnable {
    public final OrderLocationPresenter presenter;
    public final int kind;

    public LocationSettingsTask(OrderLocationPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        presenter.disposables.fetchAndActivate().addOnCompleteListener(new ConfigAndMenuCallback(presenter));
    }
}
