/*
 * Empty RecyclerView holder that only wraps the item view passed to it.
 */
package app.course.unpurchased

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CourseDemoItemViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
}
