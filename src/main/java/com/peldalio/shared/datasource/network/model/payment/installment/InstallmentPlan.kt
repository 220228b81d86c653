/*
 * Models one installment plan option that kotlinx.serialization reads from JSON using snake_case
 * keys and that Android can pass between components through a Parcel. Two extension functions
 * build plan lists from two different sources, each attaching a currency and an issuer code to
 * every plan. writeToParcel and Creator.createFromParcel must stay in the same field order with
 * the same presence flags, so changing one means changing the other.
 */
package com.peldalio.shared.datasource.network.model.payment.installment
import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation

@Serializable
data class InstallmentPlan(
    val id: String? = null,
    @SerialName("installment_period") val installmentPeriod: Int? = null,
    @SerialName("interest_rate") val interestRate: Double? = null,
    val amount: AmountData? = null,
    @SerialName("upfront_fees") val upfrontFees: Double? = null,
    @SerialName("issuer_code") val issuerCode: String? = null
) : Parcelable {

    /**
     * Fields are written in constructor order. Strings go through writeString, which accepts null.
     * The Int, the two Doubles and AmountData each get a 0/1 flag and then a value only when
     * present, so a null interestRate writes just the 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (installmentPeriod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(installmentPeriod)
        }
        if (interestRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(interestRate)
        }
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // AmountData writes itself here, so the reader must call AmountData's creator at
            // exactly this position or every later field shifts.
            amount.writeToParcel(parcel, flags)
        }
        if (upfrontFees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(upfrontFees)
        }
        parcel.writeString(issuerCode)
    }

    override fun describeContents(): Int = 0

    /**
     * Each read consumes the parcel in writeToParcel's order. A mismatch does not fail loudly; it
     * silently misassigns values.
     */
    class Creator : Parcelable.Creator<InstallmentPlan> {
        // Each nullable field except the strings is preceded by a presence flag (0 = null)
        override fun createFromParcel(parcel: Parcel): InstallmentPlan = InstallmentPlan(
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcelableCreator<AmountData>().createFromParcel(parcel),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<InstallmentPlan?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallmentPlan> = Creator()
    }
}

/**
 * Returns an empty list when data or its plans list is null. A null currency becomes an empty
 * currency field. Every plan shares the response-level issuer code.
 */
fun InstallmentPlansResponse.getInstallmentPlans(currency: String?): List<InstallmentPlan> {
    return this.data?.plans?.map {
        // For example, amountPerMonth "12.50" with currency "EUR" gives displayValue "12.50 EUR"
        // and formatted 12.5. Non-numeric text gives a null formatted value.
        InstallmentPlan(
            id = it.id,
            installmentPeriod = it.installmentPeriod,
            interestRate = it.interestRate,
            amount = AmountData(
                displayValue = "${it.amountPerMonth} ${currency ?: ""}",
                formatted = it.amountPerMonth?.toDoubleOrNull(),
                currency = currency ?: "",
            ),
            upfrontFees = it.upfrontFees,
            issuerCode = data.providerRelatedFields?.issuerCode
        )
    } ?: listOf()
}

/**
 * Mirrors the response mapping, but it reads plans from actionData, the currency from
 * intent.amountCurrency and the shared issuer code from actionData.
 */
fun PaymentInformation.getInstallmentPlans(): List<InstallmentPlan> {
    return this.actionData?.plans?.map {
        InstallmentPlan(
            id = it.id,
            installmentPeriod = it.installmentPeriod,
            interestRate = it.interestRate,
            amount = AmountData(
                displayValue = "${it.amountPerMonth} ${this.intent?.amountCurrency ?: ""}",
                formatted = it.amountPerMonth?.toDoubleOrNull(),
                currency = this.intent?.amountCurrency ?: "",
            ),
            upfrontFees = it.upfrontFees,
            issuerCode = actionData.providerRelatedFields?.issuerCode
        )
    } ?: listOf()
}
