/*
 * Sets the spacing around rows of the notes list based on the item each row shows, with compact
 * choosing smaller gaps. getItemOffsets reads the item from NotesAdapter.getItem when the view has
 * an adapter position. Otherwise it falls back to the view's tag, which covers views that are
 * being removed. Gaps are given in dp and converted with DimensionUtils.dpToPx.
 */
package video.notes

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.State
import app.pass.pitch.DimensionUtils
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesItem
import com.dornerio.tbapp.models.courseVideo.notes.models.DownloadNotes
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note

class NotesItemDecoration(private val context: Context, private val compact: Boolean) : RecyclerView.ItemDecoration() {

    /**
     * Only the sides named for the matched type are set, and the rest keep the zero from super.
     * Example: the first note, not compact, gets 14dp top and 21dp bottom; a later image note gets
     * 16dp bottom in either mode.
     */
    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: State,
        item: Any?,
        position: Int
    ) {
        when (item) {
            is Note -> {
                // The first note gets a top gap whatever its type, and a first image note uses the
                // text spacing.
                if (position == 0) {
                    outRect.top = DimensionUtils.dpToPx(14)
                    if (compact) {
                        outRect.bottom = DimensionUtils.dpToPx(10)
                    } else {
                        outRect.bottom = DimensionUtils.dpToPx(21)
                    }
                } else {
                    if (item.type == "image") {
                        outRect.bottom = DimensionUtils.dpToPx(16)
                    } else {
                        if (compact) {
                            outRect.bottom = DimensionUtils.dpToPx(10)
                        } else {
                            outRect.bottom = DimensionUtils.dpToPx(21)
                        }
                    }
                }
            }
            is AddNotesItem -> {
                // The add-note row is indented 38dp and followed by a 50dp gap.
                outRect.left = DimensionUtils.dpToPx(38)
                outRect.bottom = DimensionUtils.dpToPx(50)
            }
            is DownloadNotes -> {
                outRect.left = DimensionUtils.dpToPx(20)
                outRect.bottom = DimensionUtils.dpToPx(50)
                // The download row sits 20dp below the notes in compact mode and 31dp otherwise.
                if (compact) {
                    outRect.top = DimensionUtils.dpToPx(20)
                } else {
                    outRect.top = DimensionUtils.dpToPx(31)
                }
            }
        }
    }

    /**
     * A view being removed has no adapter position, so its item comes from view.tag; with no tag
     * it gets no offsets. The negative position passed on means a note here never takes the
     * first-row branch.
     */
    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: State,
        position: Int
    ) {
        view.tag?.let { item ->
            setItemOffset(outRect, view, parent, state, item, position)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
        // The base call zeroes outRect, so every side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state)
        // A view being removed reports RecyclerView.NO_POSITION, which is -1, and so takes the tag
        // path.
        val position = parent.getChildAdapterPosition(view)
        (parent.adapter as? NotesAdapter)?.let { adapter ->
            if (position >= 0) {
                setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
            } else {
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }
}
