package app.rating

/** Told when the student picks a star rating (1 to 5) on a rating row. */
interface RatingItemClickListener {
    fun onRatingClicked(rating: Int)
}
