package courses

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of the popular-courses row (item_dashboard_popular_courses); its host builds it on the inflated row. */
class PopularCoursesViewHolder(view: View, private val context: Context) : RecyclerView.ViewHolder(view)
