package com.peldalio.sdk.android.vault

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

import com.peldalio.shared.securevault.fields.FieldType

/**
 * Composable for rendering a secure text field tied to a specific [FieldType].
 *
 * This function renders a [TextField] backed by a [SecureTextFieldViewModel] retrieved
 * from a [CardForm]. It automatically formats input, handles cursor placement,
 * and updates the view model on value change. Use this for secure collection of
 * sensitive data like card numbers, CVVs, and expiration dates.
 *
 * @param modifier Modifier for customizing layout and appearance.
 * @param cardForm The [CardForm] instance managing field view models.
 * @param type The [FieldType] this [SecureTextField] represents.
 * @param enabled Whether the text field is enabled.
 * @param readOnly Whether the field is read-only (non-editable).
 * @param textStyle Style for the input text.
 * @param placeholder Composable to display when the field is empty.
 * @param label Optional label composable displayed above the field.
 * @param leadingIcon Optional composable for a leading icon.
 * @param trailingIcon Optional composable for a trailing icon.
 * @param prefix Optional composable displayed before the input text.
 * @param suffix Optional composable displayed after the input text.
 * @param supportingText Optional composable providing additional information or error message.
 * @param isError Whether the input is in an error state.
 * @param keyboardOptions Keyboard configuration options.
 * @param keyboardActions Keyboard action handlers.
 * @param interactionSource Source for tracking field interaction events.
 * @param shape Shape of the text field container.
 * @param colors Color scheme for the text field.
 */
@Composable
fun SecureTextField(
    modifier: Modifier = Modifier,
    cardForm: CardForm,
    type: FieldType,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: @Composable (() -> Unit)? = null,
    label: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource =
        androidx.compose.runtime.remember {
            MutableInteractionSource()
        },
    shape: Shape = TextFieldDefaults.shape,
    colors: TextFieldColors = TextFieldDefaults.colors(),
) {
    // The view model is looked up once per composition instance and is not looked up again if
    // cardForm or type changes on recomposition.
    val model = remember { cardForm.getViewModel(type) }

    // The initial value puts the cursor at the end of the formatted text, for example after "4242
    // 4242" at index 9.
    var value by remember {
        mutableStateOf(
            TextFieldValue(
                text = model.formattedValue,
                selection = TextRange(model.formattedValue.length),
            )
        )
    }

    // When the model's formatted text differs from what is shown, such as after it inserts
    // separators, the field takes the model's text and moves the cursor to the end. Cursor
    // positions inside the text are not kept across that rewrite.
    if (value.text != model.formattedValue) {
        // Assigning state during composition triggers another recomposition; the check above stops
        // once value.text matches formattedValue, which prevents an endless loop.
        value = TextFieldValue(
            text = model.formattedValue,
            selection = TextRange(model.formattedValue.length),
        )
    }

    // onValueChange passes the raw text to the model first and then keeps the raw value locally;
    // the check above swaps in the formatted text on the next recomposition.
    TextField(
        value = value,
        onValueChange = {
            model.onValueChanged(it.text)
            value = it
        },
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        prefix = prefix,
        suffix = suffix,
        supportingText = supportingText,
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        maxLines = 1,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors,
    )
}
