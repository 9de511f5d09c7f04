/*
 * Shows a horizontal, snapping carousel of product pitches with a row of dot indicators and a
 * "current/total" counter. create must build the holder, because it sets the lateinit adapter and
 * childLayoutManager that bind and the scroll listener use. Each bind rebuilds one dot per pitch,
 * replaces the scroll listener, resets the counter and submits the list. When a scroll comes to
 * rest, the listener compares the first fully visible position with the last one it recorded. It
 * then dims the old dot, lights the new one and updates the counter.
 */
package app.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.allcourses.CourseProductPitchAdapter
import app.databinding5.CoursePitchesBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.RecyclerViewSnapHelper
import com.dornerio.tbapp.models.courses.allcourses.CourseProductPitches
import kotlin.jvm.internal.Ref

class CoursePitchesViewHolder(val binding: CoursePitchesBinding) :
    RecyclerView.ViewHolder(binding.root) {

    lateinit var adapter: CourseProductPitchAdapter
    lateinit var childLayoutManager: LinearLayoutManager
    /**
     * One inflated dot per pitch, indexed by item position; rebuilt on each bind and read by
     * showPosition.
     */
    lateinit var circlePageIndicators: Array<View?>
    private var scrollListener: RecyclerView.OnScrollListener? = null

    companion object {
        /**
         * layoutId use [create] for inflating view.
         * */
        val layoutId = R.layout.item_course_product_pitch_layout

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): CoursePitchesViewHolder {
            val binding = DataBindingUtil
                .inflate<CoursePitchesBinding>(
                    inflater,
                    layoutId,
                    viewGroup,
                    false
                )

            val holder = CoursePitchesViewHolder(binding)

            holder.adapter = CourseProductPitchAdapter()
            binding.productPitchRecylerview.adapter = holder.adapter
            val context: Context = binding.productPitchRecylerview.getContext()
            holder.childLayoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // The snap helper is attached once, when the holder is created, not on each bind.
            val law = RecyclerViewSnapHelper()
            law!!.attachToRecyclerView(binding!!.productPitchRecylerview)
            binding.productPitchRecylerview.setLayoutManager(holder.childLayoutManager)

            return holder
        }
    }

    /**
     * A null size leaves the current dots as they are. Otherwise every old dot is removed and size
     * new ones are added in position order. Only dot 0 is set to full alpha; the others keep the
     * alpha from the circle_indicator layout.
     */
    private fun addCircleIndicators(size: Int?) {
        if (size != null) {
            val viewGroup = this.binding.circleIndicatorLl
            val llIndicator = viewGroup
            val inflater =
                this.itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            this.circlePageIndicators = arrayOfNulls(size)
            llIndicator!!.removeAllViews()
            val numOfIndicators = size
            for (i2 in 0 until numOfIndicators) {
                circlePageIndicators!![i2] =
                    inflater.inflate(com.dornerio.tbapp.ui.R.layout.circle_indicator, null)
                llIndicator.addView(circlePageIndicators!![i2], i2)
            }
            if (circlePageIndicators!!.isNotEmpty()) {
                val circle = circlePageIndicators!![0]
                circle!!.alpha = 1.0f
            }
        }
    }

    private fun addScrollListener(size: Int) {
        // The last settled position is kept in an IntRef captured by the listener. It starts at 0,
        // which matches dot 0 being lit by addCircleIndicators.
        val scrolledPosition = Ref.IntRef()
        // A new listener is added on every bind, and the one from the earlier bind is removed.
        scrollListener?.let { binding.productPitchRecylerview.removeOnScrollListener(it) }
        val listener = object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newStateType: Int) {
                super.onScrollStateChanged(recyclerView, newStateType)
                // In RecyclerView, states 1 and 2 are dragging and settling and are ignored here.
                // Only state 0, idle, updates the dots and counter.
                if (newStateType == 1 || newStateType == 2) {
                } else if (newStateType == 0) {
                    val position: Int =
                        this@CoursePitchesViewHolder.childLayoutManager.findFirstCompletelyVisibleItemPosition()
                    // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully
                    // visible. That value is still stored, and the counter then reads "0/size".
                    if (position != scrolledPosition.element) {
                        showPosition(
                            scrolledPosition.element,
                            position
                        )
                        scrolledPosition.element = position
                        val i = this@CoursePitchesViewHolder.childLayoutManager.findFirstCompletelyVisibleItemPosition()
                        // Example: settling on the third of five pitches gives index 2 and the
                        // text "3/5". size is the value captured by this bind.
                        binding.counter.text = (i + 1).toString() + "/" + size
                    }
                }
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
            }
        }
        scrollListener = listener
        binding.productPitchRecylerview.addOnScrollListener(listener)
    }

    private fun showPosition(last: Int, current: Int) {
        // Both indices must be non-negative and inside the dot array before either dot's alpha
        // changes. Example: moving from 0 to 1 sets dot 0 to 0.2 and dot 1 to 1.0.
        if (last >= 0 && current >= 0 && circlePageIndicators!!.size > last && circlePageIndicators!!.size > current) {
            val lastCircle = circlePageIndicators!![last]
            lastCircle!!.alpha = 0.2f
            val currentCircle = circlePageIndicators!![current]
            currentCircle!!.alpha = 1.0f
        }
    }

    /**
     * Dots are rebuilt before the listener is replaced, so the new listener's showPosition indexes
     * the new array. The counter reset to "1/size" matches the new listener's starting position of
     * 0. An empty list creates no dots and reads "1/0".
     */
    fun bind(courseProductPitches: CourseProductPitches) {
        val size = courseProductPitches.productPitches.size
        addCircleIndicators(size)
        addScrollListener(size)
        binding.counter.text = "1/" + size
        // The list is passed by cast, not copied, so the adapter receives the same list object.
        adapter.submitList(courseProductPitches.productPitches as MutableList<Any>)
    }
}
