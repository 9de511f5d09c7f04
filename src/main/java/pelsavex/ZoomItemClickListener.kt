/*
 * Callback that receives the adapter position of a tapped zoom row.
 */
package pelsavex

interface ZoomItemClickListener {
    fun onItemClick(position: Int)
}
