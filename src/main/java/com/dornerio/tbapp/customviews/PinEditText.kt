package com.dornerio.tbapp.customviews

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.shared.ResultCallback

/**
 * Edit text for a one-time PIN: digits only, at most [pinLength] of them.
 */
class PinEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var pinLength: Int = 6
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    /** Whether each typed digit fades in. */
    private var animationEnabled = false

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(pinLength))
    }

    /** [handler] receives true when the field gains focus and false when it loses it. */
    fun setFocusHandler(handler: ResultCallback<Boolean, *>) {
        setOnFocusChangeListener { _, hasFocus -> handler.onResult(hasFocus) }
    }

    fun setAnimationEnable(enabled: Boolean) {
        animationEnabled = enabled
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (animationEnabled && lengthAfter > lengthBefore) {
            alpha = 0.4f
            animate().alpha(1f).setDuration(150).start()
        }
    }
}
