/*
 * Checks a card form in three passes and merges them into one CardFormState: presence of every
 * required field type, per-field validity using a validator chosen by field type and card number,
 * and an expiry check against the device's current month. Values are read from FieldManager and
 * the brand from CardBrandManager's flow on each pass, so results reflect their state at call
 * time. validateFields is the entry point, and its merge order decides which state each field ends
 * with.
 */
package com.peldalio.shared.securevault.collectors

import com.peldalio.shared.datasource.network.model.vault.CardFieldState
import com.peldalio.shared.datasource.network.model.vault.CardFormState
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.localization.LocalizationManager
import com.peldalio.shared.securevault.fields.FieldType

import java.time.Clock
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Holds no state of its own; each call reads both managers again, so one instance can be reused as
 * the form is edited.
 */
internal class FormValidator(
    private val fieldManager: FieldManager,
    private val cardBrandManager: CardBrandManager
) {


    /**
     * Produces entries only for fields FieldManager currently holds; absent fields are left to
     * validateAllFieldsExist.
     */
    private fun validateAllFieldsValid(): Map<FieldType, CardFieldState> {
        val errors = mutableMapOf<FieldType, CardFieldState>()
        fieldManager.allFields.forEach { entry ->
            try {
                // The validator depends on both the field type and the raw card number, so the
                // same field value can pass or fail depending on the number entered.
                val validator = cardBrandManager
                    .getValidator(
                        entry.key,
                        fieldManager
                            .getUnformattedValue(FieldType.CARD_NUMBER)
                    )
                // A blank card holder name is accepted when the name is not required
                val isValid = if (entry.key == FieldType.CARD_HOLDER_NAME &&
                    !PeldaLioStore.cardFormConfiguration.isCardHolderNameRequired &&
                    entry.value.unformattedValue.trim().isEmpty()
                ) true else validator.validate(entry.value.unformattedValue)

                errors[entry.key] = CardFieldState(
                    isValid = isValid,
                    errorMessage = if (isValid) null else LocalizationManager.strings.invalid_field(entry.key.label),
                    formattedValue = entry.value.formattedValue,
                    fieldType = entry.key,
                    cardBrand = cardBrandManager.brandChangeFlow.value,
                    binLength = entry.value.unformattedValue.length
                )
            } catch (e: Throwable) {
                // Any error thrown while picking or running a validator is not propagated but
                // turned into an invalid state with the same message as a failed check.
                errors[entry.key] = CardFieldState(
                    isValid = false,
                    errorMessage = LocalizationManager.strings.invalid_field(entry.key.label),
                    formattedValue = entry.value.formattedValue,
                    fieldType = entry.key,
                    cardBrand = cardBrandManager.brandChangeFlow.value,
                    binLength = entry.value.unformattedValue.length
                )
            }
        }
        return errors
    }

    private fun validateDateIsNotInPast(): Map<FieldType, CardFieldState> {

        // The instant is taken in UTC but year and month are read in the device's zone, so near a
        // month boundary the result follows local time.
        val currentDate = LocalDateTime.ofInstant(Clock.systemUTC().instant(), ZoneId.systemDefault())

        val currentYear = currentDate.year
        val currentMonth = currentDate.month.value

        val rawYear = fieldManager.getUnformattedValue(FieldType.EXPIRE_YEAR)
        val rawMonth = fieldManager.getUnformattedValue(FieldType.EXPIRE_MONTH)
        var formattedYear = fieldManager
            .getFormattedValue(FieldType.EXPIRE_YEAR) ?: ""
        var formattedMonth = fieldManager
            .getFormattedValue(FieldType.EXPIRE_MONTH) ?: ""
        // The expiry year is entered with two digits
        val year = rawYear?.toIntOrNull()?.plus(2000)
        val month = rawMonth?.toIntOrNull()

        // For raw year "27" and month "03": if the current year is 2027 and the current month is
        // 5, isSameYear and isMonthInPast are both true, so the year passes but the month fails;
        // if the current year is 2026, both pass because year > currentYear.
        val isSameYear = (year != null && year == currentYear)
        val isMonthInPast = month != null && currentMonth > month

        // A missing or non-numeric year makes both year and month invalid, since isMonthValid also
        // needs a non-null year.
        val isYearValid = year != null && year >= currentYear

        val isMonthValid = month != null && ((year != null && year > currentYear) || (isSameYear && !isMonthInPast))
        val invalidYearError = if (isYearValid) null else LocalizationManager.strings.expiration_date_past
        val invalidMonthError = if (isMonthValid) null else LocalizationManager.strings.expiration_date_past


        val errors = mapOf(
                FieldType.EXPIRE_YEAR to
                        CardFieldState(
                            isValid = isYearValid,
                            errorMessage = invalidYearError,
                            formattedValue = formattedYear,
                            fieldType = FieldType.EXPIRE_YEAR,
                            cardBrand = cardBrandManager.brandChangeFlow.value,
                            binLength = rawYear?.length ?: 0
                        ),
                FieldType.EXPIRE_MONTH to
                        CardFieldState(
                            isValid = isMonthValid,
                            errorMessage = invalidMonthError,
                            formattedValue = formattedMonth,
                            fieldType = FieldType.EXPIRE_MONTH,
                            cardBrand = cardBrandManager.brandChangeFlow.value,
                            binLength = rawMonth?.length ?: 0
                        )
                )
        return errors
    }

    internal fun validateAllFieldsExist(): MutableMap<FieldType, CardFieldState> {
        // The card holder name counts as required only when the form configuration says so;
        // otherwise it gets no presence entry at all.
        val requiredFields = FieldType.entries.filterNot {
            it == FieldType.CARD_HOLDER_NAME && !PeldaLioStore.cardFormConfiguration.isCardHolderNameRequired
        }
        val missingTypes = requiredFields.filter {
            !fieldManager.containsField(it)
        }
        // Every required field gets an entry; missing ones are invalid, carry a missing-field
        // message and have an empty formatted value.
        val errors =  requiredFields.associateBy( {it},
            {
                CardFieldState(
                    isValid = !missingTypes.contains(it),
                    errorMessage = if (missingTypes.contains(it)) LocalizationManager.strings.missing_fields(it.label) else null,
                    formattedValue = fieldManager.getFormattedValue(it) ?: "",
                    fieldType = it,
                    cardBrand = cardBrandManager.brandChangeFlow.value,
                    binLength = fieldManager.getFormattedValue(it)?.length ?: 0
                )
            }).toMutableMap()
        return errors
    }


    /**
     * Later maps replace earlier entries for the same field type, so the expiry check wins over
     * a valid format state for year and month, and format validity wins over presence.
     */
    internal fun validateFields(): CardFormState {
        val errorMap = mutableMapOf<FieldType, CardFieldState>()
        errorMap.putAll(validateAllFieldsExist())
        errorMap.putAll(validateAllFieldsValid())
        // Unlike putAll, this writes the expiry state only when the field has no entry yet or is
        // currently valid, so a format error already recorded for year or month is kept.
        validateDateIsNotInPast().forEach { (type, state) ->
            if (errorMap[type]?.isValid != false) errorMap[type] = state
        }

        return CardFormState(
            isValid = errorMap.values.all { it.isValid },
            fieldsState = errorMap)
    }
}
