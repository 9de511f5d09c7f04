package app.educator.profile

import com.dornerio.tbapp.models.tb_super.faculty.Review

// Resolves a lazy-list index to the value computed for the review at that index.
class ReviewKeyMapper(
    private val keyOf: (Review) -> Any?,
    private val reviews: List<Review>
) : (Int) -> Any? {
    /**
     * An out-of-range index throws from reviews[index]; keyOf is then never called.
     */
    override fun invoke(index: Int): Any? = keyOf(reviews[index])
}
