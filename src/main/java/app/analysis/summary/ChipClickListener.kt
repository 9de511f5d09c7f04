/*
 * Callback for chip taps that receives the tapped chip's adapter position.
 */
package app.analysis.summary

interface ChipClickListener {
    fun onChipClicked(position: Int)
}
