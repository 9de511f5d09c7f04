/*
 * Shows student testimonials in a RecyclerView through ListAdapter, whose list is diffed with
 * TestimonialDiffCallback. Every position reports TestimonialViewHolder.layoutId as its view type.
 * An item is bound only when it is a StudentTestimonial, so any other item gets a card that bind
 * never fills.
 */
package app.course.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.select.holders.TestimonialViewHolder
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.StudentTestimonial

class TestimonialAdapter(
    private val context: Context
) : ListAdapter<Any, RecyclerView.ViewHolder>(TestimonialDiffCallback()) {

    /**
     * Made public so that code outside the adapter, such as SpacingDecoration, can read items by
     * position.
     */
    public override fun getItem(position: Int): Any {
        val item: Any = super.getItem(position)
        return item
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        var viewType = TestimonialViewHolder.layoutId
        if (item is StudentTestimonial)
            viewType = TestimonialViewHolder.layoutId
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TestimonialViewHolder -> {
                if (item is StudentTestimonial) {
                    holder.bind(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflates from the constructor's context rather than the parent's. Any view type other
        // than TestimonialViewHolder.layoutId leaves result null, and the assertion throws.
        val inflater: LayoutInflater = LayoutInflater.from(context)
        var result: RecyclerView.ViewHolder? = null
        when (viewType) {
            TestimonialViewHolder.layoutId -> {
                result = TestimonialViewHolder.create(context, inflater, parent)
            }
        }
        return result!!
    }
}
