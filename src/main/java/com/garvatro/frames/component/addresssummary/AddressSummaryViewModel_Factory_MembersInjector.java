/*
 * Assigns the ob.a_2 given at construction to the subComponentProvider field of an
 * AddressSummaryViewModel.Factory. create is a static shortcut to the constructor.
 * injectMembers(Object) casts its argument, so anything other than that Factory throws
 * ClassCastException.
 */
package com.garvatro.frames.component.addresssummary;

import U9.a_2;

public final class AddressSummaryViewModel_Factory_MembersInjector implements a_2 {
    private final ob.a_2 subComponentProvider;

    public AddressSummaryViewModel_Factory_MembersInjector(ob.a_2 keyProvider) {
        this.subComponentProvider = keyProvider;
    }

    public static a_2 create(ob.a_2 keyProvider) {
        return new AddressSummaryViewModel_Factory_MembersInjector(keyProvider);
    }

    public void injectMembers(Object instance) {
        injectMembers((AddressSummaryViewModel.Factory) instance);
    }

    public void injectMembers(AddressSummaryViewModel.Factory instance) {
        injectSubComponentProvider(instance, this.subComponentProvider);
    }

    /**
     * Static, so the field can be set without building an injector.
     */
    public static void injectSubComponentProvider(AddressSummaryViewModel.Factory instance, ob.a_2 subComponentProvider2) {
        instance.subComponentProvider = subComponentProvider2;
    }
}
