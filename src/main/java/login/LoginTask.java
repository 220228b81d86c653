/*
 * Runnable that sends a username and password to the authenticate endpoint for the LoginPresenter
 * held by its owner. The reply is passed to a ViewModelLazy built from that presenter and the
 * credentials, with 1 as its last argument.
 */
package login;

import com.ixravel.solosdk.api.models.requestbodies.LoginBody;

import app.api2.ApiService;

import app.api.ApiClient;
import app.data.FragmentDigitalCouponsBinding;
import app.data.ViewModelLazy;
import app.session.ApiConfig;

public final class LoginTask implements Runnable {
    /**
     * Selects the switch branch in run. Both branches enqueue the same request, so every value
     * behaves alike.
     */
    public final int type;
    public final FragmentDigitalCouponsBinding owner;
    public final String username;
    public final String password;

    public LoginTask(FragmentDigitalCouponsBinding owner, String username, String password, int type) {
        this.type = type;
        this.owner = owner;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // The owner's target must hold a LoginPresenter, or this cast throws
                // ClassCastException.
                LoginPresenter loginPresenter = (LoginPresenter) this.owner.target;
                String user = this.username;
                String pass = this.password;
                ApiClient apiClient = ApiClient.getInstance();
                // ViewModelLazy receives the password before the username, the reverse of the
                // order LoginBody takes.
                apiClient.enqueue(((ApiService) apiClient.service).authenticate(ApiConfig.INSTANCE.getHeaders(), new LoginBody(user, pass)), new ViewModelLazy(loginPresenter, pass, user, 1));
                return;
            default:
                LoginPresenter loginPresenter2 = (LoginPresenter) this.owner.target;
                String user2 = this.username;
                String pass2 = this.password;
                ApiClient apiClient2 = ApiClient.getInstance();
                apiClient2.enqueue(((ApiService) apiClient2.service).authenticate(ApiConfig.INSTANCE.getHeaders(), new LoginBody(user2, pass2)), new ViewModelLazy(loginPresenter2, pass2, user2, 1));
                return;
        }
    }
}
