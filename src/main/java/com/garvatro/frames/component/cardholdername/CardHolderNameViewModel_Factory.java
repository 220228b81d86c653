/*
 * Builds a CardHolderNameViewModel from four ob.a_2 providers. get() calls each provider's get()
 * and casts the results to a payment state manager, two mappers and a card holder name style. It
 * then passes them to newInstance, which calls the constructor. Each get() call queries all four
 * providers again, so whether instances are shared depends on those providers.
 */
package com.garvatro.frames.component.cardholdername;

import W9.b_2;

import com.garvatro.base.mapper.Mapper;
import com.garvatro.frames.component.base.InputComponentState;
import com.garvatro.frames.screen.manager.PaymentStateManager;
import com.garvatro.frames.style.component.CardHolderNameComponentStyle;
import com.garvatro.frames.style.component.base.InputComponentStyle;
import com.garvatro.frames.style.view.InputComponentViewStyle;

import ob.a_2;

public final class CardHolderNameViewModel_Factory implements b_2 {
    private final a_2 inputComponentStateMapperProvider;
    private final a_2 inputComponentStyleMapperProvider;
    private final a_2 paymentStateManagerProvider;
    private final a_2 styleProvider;

    /**
     * Arguments map by position: provider gives the state manager, provider2 the style mapper,
     * provider3 the state mapper and provider4 the style. The raw Mapper casts would not catch
     * provider2 and provider3 being swapped.
     */
    public CardHolderNameViewModel_Factory(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        this.paymentStateManagerProvider = provider;
        this.inputComponentStyleMapperProvider = provider2;
        this.inputComponentStateMapperProvider = provider3;
        this.styleProvider = provider4;
    }

    public static CardHolderNameViewModel_Factory create(a_2 provider, a_2 provider2, a_2 provider3, a_2 provider4) {
        return new CardHolderNameViewModel_Factory(provider, provider2, provider3, provider4);
    }

    public static CardHolderNameViewModel newInstance(PaymentStateManager paymentStateManager, Mapper<InputComponentStyle, InputComponentViewStyle> mapper, Mapper<InputComponentStyle, InputComponentState> mapper2, CardHolderNameComponentStyle cardHolderNameComponentStyle) {
        return new CardHolderNameViewModel(paymentStateManager, mapper, mapper2, cardHolderNameComponentStyle);
    }

    @Override
    public CardHolderNameViewModel get() {
        // The casts are unchecked for the mappers' type arguments. A provider returning a wrong
        // type fails here only when the outer class is wrong.
        return newInstance((PaymentStateManager) this.paymentStateManagerProvider.get(), (Mapper) this.inputComponentStyleMapperProvider.get(), (Mapper) this.inputComponentStateMapperProvider.get(), (CardHolderNameComponentStyle) this.styleProvider.get());
    }
}
