package com.peldalio.shared.datasource.network.model.payment

import com.peldalio.shared.datasource.network.model.payment.billingfields.InputField

/**
 * Returns an empty list when formFields or billingFields is null, and each item gets this action's
 * provider name, API name and extra data.
 */
fun IntentActionData.getBillingFields(): List<InputField> {
    val list = mutableListOf<InputField>()
    this.formFields?.billingFields?.forEach {
        list.add(it.toInputField(
            this.providerName,
            this.providerApiName,
            this.providerExtraData
        ))
    }
    return list
}

/**
 * Same as getBillingFields, but reads shippingFields.
 */
fun IntentActionData.getShippingFields(): List<InputField> {
    val list = mutableListOf<InputField>()
    this.formFields?.shippingFields?.forEach {
        list.add(it.toInputField(
            this.providerName,
            this.providerApiName,
            this.providerExtraData
        ))
    }
    return list
}
