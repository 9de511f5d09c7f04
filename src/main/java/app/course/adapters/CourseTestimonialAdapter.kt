/*
 * The list is typed Any, yet every row is drawn by TestimonialViewHolder. Each holder is built
 * with the adapter's context and fromScreen, and only Testimonial items are bound into it.
 */
package app.course.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.holders.TestimonialViewHolder
import com.dornerio.tbapp.models.course.Testimonial

/** The student reviews row of a course page; a tapped review opens its course, tracked from [fromScreen]. */
class CourseTestimonialAdapter(
    private val context: Context,
    private val fromScreen: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any>() {
    /**
     * Rows match only when equal, so an edited review replaces its row instead of updating it in
     * place.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    @android.annotation.SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}) {

    // Every position reports the same view type, whatever its item is.
    override fun getItemViewType(position: Int): Int = TestimonialViewHolder.getLayoutId()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TestimonialViewHolder.create(context, LayoutInflater.from(parent.context), parent, fromScreen)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A non-Testimonial item is skipped. Its recycled holder keeps showing whatever it last
        // bound.
        if (holder is TestimonialViewHolder && item is Testimonial) holder.bind(item)
    }
}
