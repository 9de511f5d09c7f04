package app.educator.profile

// Default per-item lookup for the review list: every item maps to null.
val nullReviewKeyLambda: (Any?) -> Nothing? = object : (Any?) -> Nothing? {
    // Same as nullKeyLambda: the argument is never read, always null.
    override fun invoke(p1: Any?): Nothing? = null
}
