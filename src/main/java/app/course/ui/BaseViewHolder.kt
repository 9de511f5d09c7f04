package app.course.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base of the course page's view holders: a plain holder of its item view. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
