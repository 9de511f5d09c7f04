package textformat

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Attaches itself to [editText] and keeps what is typed in the dd/MM/yyyy shape: digits only, with
 * the slashes put in after the day and the month, at most 8 digits.
 */
class DateTextWatcher(private val editText: EditText) : TextWatcher {

    private var formatting = false

    init {
        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val digits = s.filter { it.isDigit() }.take(8)
        val formatted = buildString {
            digits.forEachIndexed { index, c ->
                if (index == 2 || index == 4) append('/')
                append(c)
            }
        }
        if (formatted == s.toString()) return
        formatting = true
        s.replace(0, s.length, formatted)
        editText.setSelection(formatted.length)
        formatting = false
    }
}
