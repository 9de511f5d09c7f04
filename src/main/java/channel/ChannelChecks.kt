package channel

/** True when none of the values taken from a channel event is null. */
fun hasNoNulls(vararg values: Any?): Boolean = values.all { it != null }
