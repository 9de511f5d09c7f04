/*
 * Builds a calculator panel in code on first use, replacing whatever the container held. It keeps
 * the typed expression in a StringBuilder that each key press edits and then redisplays. Pressing
 * = runs a recursive-descent Parser over that text; on success the expression is replaced by the
 * formatted result, so typing continues from it. show, open and enableAdvanced build the panel
 * through initialize before touching it.
 */
package com.dornerio.tbapp.base_question

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding

/**
 * The on-screen calculator of the test and practice screens, built inside the calculator container
 * ([root]). [isExpanded] shows the keypad (collapsed, only the title bar stays); [enableAdvanced]
 * adds the scientific keys.
 */
class CalculatorView(private val root: View?, private val context: Context) {

    /**
     * Callers holding a data binding can pass it here; its root view becomes the container.
     */
    constructor(binding: ViewDataBinding, context: Context) : this(binding.root, context)

    private var panel: LinearLayout? = null
    private var keypad: View? = null
    private var advancedKeys: View? = null
    private var expressionText: TextView? = null
    private var resultText: TextView? = null
    private val expression = StringBuilder()

    var isExpanded: Boolean = true
        set(value) {
            field = value
            keypad?.visibility = if (value) View.VISIBLE else View.GONE
        }

    /** Builds the calculator into the container once. */
    fun initialize() {
        // Returning early when panel is set keeps repeated show or enableAdvanced calls from
        // rebuilding the views. If root is not a ViewGroup, nothing is built and panel stays null,
        // so a later call tries again.
        if (panel != null) return
        val container = root as? ViewGroup ?: return
        // Padding is 8 dp scaled by screen density, e.g. 16 px at density 2.0.
        val dp = context.resources.displayMetrics.density
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding((8 * dp).toInt(), (8 * dp).toInt(), (8 * dp).toInt(), (8 * dp).toInt())
        }
        val header = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER_VERTICAL }
        header.addView(TextView(context).apply {
            text = "Calculator"
            setTypeface(typeface, Typeface.BOLD)
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        })
        // The _ button toggles only the keypad, so the header stays visible; X hides the whole
        // container through hide.
        header.addView(Button(context).apply { text = "_"; setOnClickListener { isExpanded = !isExpanded } })
        header.addView(Button(context).apply { text = "X"; setOnClickListener { hide() } })
        column.addView(header)

        expressionText = TextView(context).apply { gravity = Gravity.END; textSize = 18f }
        resultText = TextView(context).apply { gravity = Gravity.END; textSize = 22f; setTypeface(typeface, Typeface.BOLD) }
        val body = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        body.addView(expressionText)
        body.addView(resultText)
        // The scientific grid is built hidden and becomes visible only through
        // enableAdvanced(true).
        val advanced = keyGrid(listOf("sin", "cos", "tan", "log", "ln", "√", "x²", "^", "π", "e", "(", ")"), 6)
        advanced.visibility = View.GONE
        body.addView(advanced)
        body.addView(keyGrid(listOf("7", "8", "9", "÷", "C", "4", "5", "6", "×", "⌫", "1", "2", "3", "-", "%", "0", ".", "=", "+", "±"), 5))
        column.addView(body)

        container.removeAllViews()
        container.addView(column, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        panel = column
        keypad = body
        advancedKeys = advanced
        // Assigning isExpanded to itself reruns the setter now that keypad exists. An isExpanded
        // value set before the panel was built, when keypad was still null, only reaches the views
        // here.
        isExpanded = isExpanded
    }

    private fun keyGrid(keys: List<String>, columns: Int): GridLayout = GridLayout(context).apply {
        columnCount = columns
        keys.forEach { key ->
            addView(Button(context).apply {
                text = key
                isAllCaps = false
                setOnClickListener { onKey(key) }
                // Width 0 with column weight 1 makes every column take an equal share of the row
                // instead of sizing to its label.
                layoutParams = GridLayout.LayoutParams().apply {
                    width = 0
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                }
            })
        }
    }

    /**
     * ± wraps the whole current expression, e.g. 3+4 becomes -(3+4). x² appends ^2, and function
     * keys append their name and an opening parenthesis. C, ⌫ and = are handled as commands, and
     * every other key appends its label as shown.
     */
    private fun onKey(key: String) {
        when (key) {
            "C" -> { expression.setLength(0); resultText?.text = "" }
            "⌫" -> if (expression.isNotEmpty()) expression.setLength(expression.length - 1)
            "=" -> {
                // On failure the expression is kept and "Error" is shown. On success the formatted
                // result becomes the new expression, e.g. 2+3 then = leaves 5 to continue from.
                val value = evaluate(expression.toString())
                resultText?.text = value?.let { format(it) } ?: "Error"
                if (value != null) { expression.setLength(0); expression.append(format(value)) }
            }
            "±" -> { expression.insert(0, "-(").append(")") }
            "x²" -> expression.append("^2")
            "sin", "cos", "tan", "log", "ln" -> expression.append(key).append("(")
            "√" -> expression.append("√(")
            else -> expression.append(key)
        }
        expressionText?.text = expression.toString()
    }

    /**
     * Whole values below 1e15 in magnitude print without a decimal point (5.0 gives 5). Other
     * values use eight decimals with trailing zeros and the dot trimmed, so 0.1+0.2 gives
     * 0.30000000 and then 0.3. Infinite values, such as 1÷0, take the second branch and print as
     * Infinity.
     */
    private fun format(value: Double): String =
        if (value == Math.floor(value) && !value.isInfinite() && Math.abs(value) < 1e15) value.toLong().toString()
        else String.format(java.util.Locale.US, "%.8f", value).trimEnd('0').trimEnd('.')

    /** Evaluates the expression (+ - × ÷ % ^, parentheses, √, sin/cos/tan in degrees, log, ln, π, e); null when it is invalid. */
    internal fun evaluate(text: String): Double? = try {
        val parser = Parser(text.replace(" ", ""))
        val value = parser.expression()
        if (parser.pos != parser.text.length || value.isNaN()) null else value
    } catch (e: Exception) {
        null
    }

    /**
     * pos is the read cursor. Precedence from low to high is expression (+ -), then term (× * ÷ /
     * %), then power (^), then the unary sign, then primary.
     */
    private class Parser(val text: String) {
        var pos = 0

        private fun peek(): Char? = text.getOrNull(pos)

        private fun eat(c: Char): Boolean = if (peek() == c) { pos++; true } else false

        fun expression(): Double {
            var value = term()
            while (true) {
                value = when {
                    eat('+') -> value + term()
                    eat('-') -> value - term()
                    else -> return value
                }
            }
        }

        private fun term(): Double {
            var value = power()
            while (true) {
                value = when {
                    eat('×') || eat('*') -> value * power()
                    eat('÷') || eat('/') -> value / power()
                    // % is the floating-point remainder, e.g. 7%3 gives 1 and 5.5%2 gives 1.5.
                    eat('%') -> value % power()
                    else -> return value
                }
            }
        }

        private fun power(): Double {
            val base = unary()
            // Recursing into power for the exponent makes ^ right-associative, so 2^3^2 is 2^9 =
            // 512. Because unary reads the sign before ^ is seen, -2^2 gives 4.
            return if (eat('^')) Math.pow(base, power()) else base
        }

        private fun unary(): Double = when {
            eat('-') -> -unary()
            eat('+') -> unary()
            else -> primary()
        }

        private fun primary(): Double {
            if (eat('(')) {
                val value = expression()
                if (!eat(')')) throw IllegalArgumentException("missing )")
                return value
            }
            if (eat('π')) return Math.PI
            // √ and the function names take a single primary as their argument, so √4+5 is 7 and
            // sin30 needs no parentheses. Trig arguments are degrees, so sin30 displays 0.5.
            if (eat('√')) return Math.sqrt(primary())
            for (name in listOf("sin", "cos", "tan", "log", "ln")) {
                if (text.startsWith(name, pos)) {
                    pos += name.length
                    val arg = primary()
                    return when (name) {
                        "sin" -> Math.sin(Math.toRadians(arg))
                        "cos" -> Math.cos(Math.toRadians(arg))
                        "tan" -> Math.tan(Math.toRadians(arg))
                        "log" -> Math.log10(arg)
                        else -> Math.log(arg)
                    }
                }
            }
            if (eat('e')) return Math.E
            val start = pos
            while (peek()?.let { it.isDigit() || it == '.' } == true) pos++
            if (start == pos) throw IllegalArgumentException("number expected")
            return text.substring(start, pos).toDouble()
        }
    }

    fun show() {
        initialize()
        root?.visibility = View.VISIBLE
    }

    fun hide() {
        root?.visibility = View.GONE
    }

    /**
     * Unlike show, which keeps a collapsed keypad collapsed, open also expands it.
     */
    fun open() {
        isExpanded = true
        show()
    }

    fun close() = hide()

    fun setVisible(visible: Boolean) {
        if (visible) show() else hide()
    }

    /** Shows or hides the scientific keys. */
    fun enableAdvanced(enabled: Boolean) {
        // initialize runs first so advancedKeys exists. If root is not a ViewGroup, advancedKeys
        // stays null and this call does nothing.
        initialize()
        advancedKeys?.visibility = if (enabled) View.VISIBLE else View.GONE
    }
}
