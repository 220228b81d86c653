package com.peldalio.shared.datasource.network.model.payment.installment

import com.peldalio.shared.datasource.network.model.payment.PaymentInformation

/**
 * A null data or plans list gives an empty list. A null currency becomes an empty string, so
 * displayValue keeps a trailing space, e.g. "250.00 ".
 */
fun InstallmentPlansResponse.getInstallmentPlans(currency: String?): List<InstallmentPlan> {
    return this.data?.plans?.map {
        // value is null when amountPerMonth is not numeric, while displayValue still shows the raw
        // text.
        InstallmentPlan(
            id = it.id,
            installmentPeriod = it.installmentPeriod,
            interestRate = it.interestRate,
            amountPerMonth = AmountData(
                displayValue = "${it.amountPerMonth} ${currency ?: ""}",
                value = it.amountPerMonth?.toDoubleOrNull(),
                currency = currency ?: "",
            ),
            upfrontFees = it.upfrontFees,
            issuerCode = data.providerRelatedFields?.issuerCode
        )
    } ?: listOf()
}

/**
 * Every plan gets the same issuerCode, taken from actionData rather than from the plan.
 */
fun PaymentInformation.getInstallmentPlans(): List<InstallmentPlan> {
    return this.actionData?.plans?.map {
        InstallmentPlan(
            id = it.id,
            installmentPeriod = it.installmentPeriod,
            interestRate = it.interestRate,
            amountPerMonth = AmountData(
                displayValue = "${it.amountPerMonth} ${this.intent?.amountCurrency ?: ""}",
                value = it.amountPerMonth?.toDoubleOrNull(),
                currency = this.intent?.amountCurrency ?: "",
            ),
            upfrontFees = it.upfrontFees,
            issuerCode = actionData.providerRelatedFields?.issuerCode
        )
    } ?: listOf()
}
