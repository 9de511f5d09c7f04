/*
 * Mutable holder for a star rating, set to 1 through 5 by the star clicks in RatingViewHolder and
 * null until then.
 */
package app.drariro

class RatingNotes {
    var rating: Int? = null
}
