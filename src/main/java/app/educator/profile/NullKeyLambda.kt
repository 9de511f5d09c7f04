package app.educator.profile

// Default per-item lookup for the course list: every item maps to null.
val nullKeyLambda: (Any?) -> Nothing? = object : (Any?) -> Nothing? {
    // Ignores its argument, null included, and always returns null.
    override fun invoke(p1: Any?): Nothing? = null
}
