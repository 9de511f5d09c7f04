// Adapter: the app's shortened names for kotlin.text functions and Regex, handing on to the standard library.
package rz0

object l_2 {
    /** capitalize: the first character in title case */
    @JvmStatic
    fun o(text: String): String = text.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }

    /** endsWith */
    @JvmStatic
    fun s(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)

    /** equals */
    @JvmStatic
    fun u(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)

    /** equals with defaults: mask 2 leaves ignoreCase at false */
    @JvmStatic
    fun v(a: String?, b: String?, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean =
        a.equals(b, if (mask and 2 != 0) false else ignoreCase)

    /** isBlank */
    @JvmStatic
    fun x(text: CharSequence?): Boolean = text.isNullOrBlank()

    /** contains */
    @JvmStatic
    fun L(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    /** contains */
    @JvmStatic
    fun N(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    /** removePrefix */
    @JvmStatic
    fun r0(text: String, prefix: CharSequence): String = text.removePrefix(prefix)

    /** removeSuffix */
    @JvmStatic
    fun t0(text: String, suffix: CharSequence): String = text.removeSuffix(suffix)

    /** substringBefore with defaults: mask 2 leaves missingDelimiterValue at the text itself */
    @JvmStatic
    fun U0(text: String, delimiter: String, missingDelimiterValue: String?, mask: Int, marker: Any?): String =
        text.substringBefore(delimiter, if (mask and 2 != 0 || missingDelimiterValue == null) text else missingDelimiterValue)

    /** split with defaults: mask 2 leaves ignoreCase at false, mask 4 leaves limit at 0 */
    @JvmStatic
    fun B0(text: CharSequence, delimiters: Array<String>, ignoreCase: Boolean, limit: Int, mask: Int, marker: Any?): List<String> =
        text.split(
            *delimiters,
            ignoreCase = if (mask and 2 != 0) false else ignoreCase,
            limit = if (mask and 4 != 0) 0 else limit
        )
}

/** Regex */
class j(pattern: String) {
    private val regex = Regex(pattern)

    /** replace */
    fun f(input: CharSequence, replacement: String): String = regex.replace(input, replacement)
}

/** capitalize */
fun String.o(): String = replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }

/** endsWith */
fun String.t(suffix: String): Boolean = endsWith(suffix)

/** lastIndexOf */
fun String.f0(text: String): Int = lastIndexOf(text)

/** Regex.matches */
fun Regex.d(input: CharSequence): Boolean = matches(input)
