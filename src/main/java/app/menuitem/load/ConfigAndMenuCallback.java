/*
 * Serves as both a Task completion listener and an RxJava Consumer for one OrderLocationPresenter.
 * A successful task copies two boolean settings from the config object in presenter.disposables
 * into presenter.enabled and presenter.pending. Each consumed MenuItem is stored in
 * presenter.requestCache under its id.
 */
package app.menuitem.load;

import com.google.android.gms.tasks.Task;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import com.google.android.gms.tasks.OnCompleteListener;
import io.reactivex.functions.Consumer;

public final class ConfigAndMenuCallback implements OnCompleteListener, Consumer {
    public final OrderLocationPresenter presenter;

    public ConfigAndMenuCallback(OrderLocationPresenter presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public void onComplete(Task task) {
        OrderLocationPresenter orderLocationPresenter = this.presenter;
        // A failed task leaves both flags at their previous values.
        if (task.isSuccessful()) {
            // only boolean-looking values are applied
            String elvetroValue = orderLocationPresenter.disposables.getString("separate_elvetro_order_type");
            // The comparison is case-sensitive, so a value such as "True" is skipped and the flag
            // keeps its old value.
            if (elvetroValue.equals("true") || elvetroValue.equals("false")) {
                orderLocationPresenter.enabled = orderLocationPresenter.disposables.getBoolean("separate_elvetro_order_type");
            }
            String kuwaitValue = orderLocationPresenter.disposables.getString("enable_kuwait_address");
            if (kuwaitValue.equals("true") || kuwaitValue.equals("false")) {
                orderLocationPresenter.pending = orderLocationPresenter.disposables.getBoolean("enable_kuwait_address");
            }
        }
    }

    @Override
    public void accept(Object obj) {
        // The cast throws ClassCastException if the stream emits anything other than a MenuItem.
        MenuItem menuItem = (MenuItem) obj;
        this.presenter.requestCache.put(menuItem.getId(), menuItem);
    }
}
