/*
 * Wraps a list of FacultyPromotedMedia entries; the list itself may be null.
 */
package app.daltevia.model

data class FacultyBannerList(
    val list: List<FacultyPromotedMedia>?
)
