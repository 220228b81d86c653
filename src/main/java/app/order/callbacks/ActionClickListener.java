/*
 * Dialog button handler whose behaviour depends on which constructor built it. The SplashActivity
 * form (action 1) opens a link. The BaseActivity/OrderTypeFragment form (action 0) opens this
 * app's system settings page. target and context are stored as Object and cast back in onClick, so
 * each field's real type depends on action.
 */
package app.order.callbacks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixravel.base.BaseActivity;
import com.ixravel.order.views.OrderTypeFragment;
import com.ixravel.splash.SplashActivity;

import launchers.PermissionLauncher;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int action;
    public final Object context;

    public ActionClickListener(SplashActivity context, String target) {
        this.action = 1;
        this.context = context;
        this.target = target;
    }

    public ActionClickListener(BaseActivity target, OrderTypeFragment context) {
        this.action = 0;
        this.target = target;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 1: {
                String url = ((String) target);
                if (!url.isEmpty()) {
                    ((SplashActivity) context).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    String packageName = ((SplashActivity) context).getPackageName();
                    try {
                        ((SplashActivity) context).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 0: {
                // Builds the app-details settings intent for this package. It is launched only
                // when the fragment's settingsLauncher is non-null; otherwise the click does
                // nothing.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", ((BaseActivity) target).getPackageName(), null);
                intent.setData(uri);
                PermissionLauncher permissionLauncher = ((OrderTypeFragment) context).settingsLauncher;
                if (permissionLauncher != null) {
                    permissionLauncher.launch(intent);
                }
                break;
            }
        }
    }
}
