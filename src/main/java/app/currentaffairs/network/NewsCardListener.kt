/*
 * Callbacks that pass a card's id and list position for clicks and bookmark changes.
 */
package app.currentaffairs.network

interface NewsCardListener {
    fun onCardClicked(id: String, position: Int)
    fun onBookmarkChanged(id: String, isBookmarked: Boolean, position: Int)
}
