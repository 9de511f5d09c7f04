/*
 * Holds a text field's value in Compose state and decides when to show a validation error. The
 * error shows only when the validator rejects the text and the field has gained focus through
 * onFocusChanged(true) and then lost it through onBlur.
 */
package app.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * A state holder for a text input with validation and error display.
 */
open class ValidatedInput(
    initialValue: String = "",
    private val validator: (String) -> (Boolean) = { true },
    private val errorFor: (String) -> String = { "" },
) {
    private val text = mutableStateOf(initialValue)
    var touched: Boolean by mutableStateOf(false)
    var focused: Boolean by mutableStateOf(false)
    private val blurred = mutableStateOf(false)

    private var editable: Boolean
        get() = blurred.value
        set(value) {
            blurred.value = value
        }


    // A blur counts only after an earlier focus; once set, the error flag stays on for all later
    // invalid text.
    fun onBlur() {
        if (touched)
            editable = true
    }
    open val errorMessage: String?
        get() = if (shouldShowError) errorFor(text.value) else null

    var value: String
        get() = text.value
        set(value) {
            text.value = value
        }

    val shouldShowError: Boolean
        get() = !valid && editable

    open val valid: Boolean
        get() = validator(text.value)

    fun onFocusChanged(focused: Boolean) {
        this.focused = focused
        if (focused)
            touched = true
    }
}
