/*
 * Copies one ob.a_2, stored at construction, into the subComponentProvider field of a
 * CardHolderNameViewModel.Factory. injectMembers(Object) narrows by cast, so any other instance
 * type throws ClassCastException.
 */
package com.garvatro.frames.component.cardholdername;

import U9.a_2;

public final class CardHolderNameViewModel_Factory_MembersInjector implements a_2 {
    private final ob.a_2 subComponentProvider;

    public CardHolderNameViewModel_Factory_MembersInjector(ob.a_2 keyProvider) {
        this.subComponentProvider = keyProvider;
    }

    public static a_2 create(ob.a_2 keyProvider) {
        return new CardHolderNameViewModel_Factory_MembersInjector(keyProvider);
    }

    public void injectMembers(Object instance) {
        injectMembers((CardHolderNameViewModel.Factory) instance);
    }

    public void injectMembers(CardHolderNameViewModel.Factory instance) {
        injectSubComponentProvider(instance, this.subComponentProvider);
    }

    /**
     * Static, so the same assignment can be made without an injector instance.
     */
    public static void injectSubComponentProvider(CardHolderNameViewModel.Factory instance, ob.a_2 subComponentProvider2) {
        instance.subComponentProvider = subComponentProvider2;
    }
}
