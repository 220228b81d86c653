/*
 * Carries the two variable flags for the order-type-to-auth navigation and turns them into a
 * Bundle. equals and hashCode use only those two flags, so equal instances produce bundles with
 * the same contents.
 */
package app.order.callbacks;

import android.os.Bundle;

import ui.ViewUtils;

/**
 * Navigation arguments for going from order type to auth; only elvetro and kuwaitAddress vary.
 */
public final class ActionOrderTypeToAuth {
    public final boolean elvetro;
    public final boolean kuwaitAddress;

    public ActionOrderTypeToAuth(boolean elvetro, boolean kuwaitAddress) {
        this.elvetro = elvetro;
        this.kuwaitAddress = kuwaitAddress;
    }

    public final Bundle toBundle() {
        // toString hard-codes signIn=true and guest=false, so changing these arguments needs the
        // same change there.
        Bundle bundle = ViewUtils.bundleOf("sign_in", "guest", true, false);
        bundle.putBoolean("history", false);
        bundle.putBoolean("account", false);
        bundle.putBoolean("elvetro", this.elvetro);
        bundle.putBoolean("checkout", false);
        bundle.putBoolean("kuwaitAddress", this.kuwaitAddress);
        return bundle;
    }

    public boolean equals(Object o) {
        // Identical references are equal at once. Otherwise the object must be an
        // ActionOrderTypeToAuth with both flags matching, and null fails the instanceof test.
        return this != o ? (o instanceof ActionOrderTypeToAuth ? this.elvetro == ((ActionOrderTypeToAuth) o).elvetro && this.kuwaitAddress == ((ActionOrderTypeToAuth) o).kuwaitAddress : false) : true;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionOrderTypeToAuth(signIn=true, guest=false, history=false, account=false, elvetro=");
        sb.append(this.elvetro);
        sb.append(", checkout=false,");
        sb.append(" kuwaitAddress=");
        sb.append(this.kuwaitAddress);
        sb.append(')');
        return sb.toString();
    }

    public int hashCode() {
        int elvetroHash = this.elvetro ? 1 : 0;
        int kuwaitAddressHash = this.kuwaitAddress ? 1 : 0;
        // 923521 is 31^4 and 961 is 31^2; for example elvetro true, kuwaitAddress false gives
        // 922,013,862.
        return (923521 + elvetroHash) * 961 + kuwaitAddressHash;
    }
}
