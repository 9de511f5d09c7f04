package util

/** Two values passed together, e.g. a context and the request to open with it. */
data class Pair2<out A, out B>(val first: A, val second: B)
