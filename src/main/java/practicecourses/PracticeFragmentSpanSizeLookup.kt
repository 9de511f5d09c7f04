package practicecourses

import androidx.recyclerview.widget.GridLayoutManager

/** The practice dashboard's title (its first row) spans both columns; the course cards take one. */
class PracticeFragmentSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (position == 0) 2 else 1
}
