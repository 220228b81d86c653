/*
 * Runnable that hides a PopupFragment's progress indicator, picking the fragment method by kind: 0
 * for a failed load, any other value for a ready resource. Each method is called on the fragment,
 * with that same fragment as its argument.
 */
package com.ixravel.popup;

public final class PopupRunnable implements Runnable {
    public final int kind;
    public final PopupFragment fragment;

    public PopupRunnable(PopupFragment _fragment, int _kind) {
        this.kind = _kind;
        this.fragment = _fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                hideProgressOnLoadFailed(fragment);
                break;
            }
            default:
                hideProgressOnResourceReady(fragment);
                break;
        }
    }

    void hideProgressOnLoadFailed(PopupFragment _fragment) {
        _fragment.hideProgressOnLoadFailed(_fragment);
    }

    void hideProgressOnResourceReady(PopupFragment _fragment) {
        _fragment.hideProgressOnResourceReady(_fragment);
    }
}
