package app.util

/** Which characters are left out of a value sent as an analytics category: all but letters, digits, spaces, '_' and '-'. */
object CharFilter {
    fun isExcluded(c: Char): Boolean = !(c.isLetterOrDigit() || c == ' ' || c == '_' || c == '-')
}
