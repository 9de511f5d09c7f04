package helpers

/** Null-safe Boolean comparisons for flags that the server may leave out. */
object BooleanUtils {

    /** True when [value] is set and equals [expected]; a missing value matches nothing. */
    @JvmStatic
    fun isEqualTo(value: Boolean?, expected: Boolean): Boolean = value != null && value == expected
}
