/*
 * Shows student testimonials in a horizontal, snapping carousel nested in a parent list.
 * bindReviews sets up the inner RecyclerView once, submits the reviews to a
 * CourseTestimonialAdapter built with the screen name, and registers a scroll observer that can
 * post an analytics event through EventBus. create inflates the layout and passes the context and
 * screen name along.
 */
package app.course.holders

import app.analytics.ClickEventAttributes
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters.CourseTestimonialAdapter as TestimonialAdapter
import app.course.adapters.TestimonialOffsetDecoration
import app.databinding4.TbselectStudentReviewsBinding
import com.dornerio.tbapp.base.utils.DimenResolver
import com.dornerio.tbapp.base.utils.RecyclerViewSnapHelper
import com.dornerio.tbapp.select.R
import de.greenrobot.event.EventBus
import java.util.ArrayList

class StudentReviewsViewHolder(
    private val context: Context,
    private val binding: TbselectStudentReviewsBinding,
    private val fromScreen: String,
) : RecyclerView.ViewHolder(binding.root) {

    private var reviewsAdapter: TestimonialAdapter = TestimonialAdapter(context, fromScreen)

    private var itemDecoration = TestimonialOffsetDecoration()

    fun bindReviews(
        reviews: ArrayList<Any>,
        isScrollingScreen: Boolean = false
    ) {
        // The adapter is null only before the first bind, so the layout manager, offset decoration
        // and snap helper are set up once; adding the decoration again on a rebind would apply its
        // offsets twice.
        if (binding.tbselectStudentReviewsRv.adapter == null) {
            binding.tbselectStudentReviewsRv.layoutManager = LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false
            )
            binding.tbselectStudentReviewsRv.addItemDecoration(itemDecoration)

            val snapHelper = RecyclerViewSnapHelper()
            snapHelper.attachToRecyclerView(binding.tbselectStudentReviewsRv)

            binding.tbselectStudentReviewsRv.adapter = reviewsAdapter
        }

        // The list is submitted on every bind, including rebinds of a recycled holder.
        reviewsAdapter.submitList(reviews)

        // observeScroll is called on every bind; only onFooterVisible does anything, and only when
        // isScrollingScreen was true for that bind.
        DimenResolver.observeScroll(
            binding.tbselectStudentReviewsRv,
            onFooterVisible = {
                if (isScrollingScreen) {
                    sendScrollEvent()
                }
            },
            onHeaderInvisible = {},
            onFooterInvisible = {}
        )
    }

    /**
     * Posts a ClickEventAttributes named StudentsReviewsScrolled to the default EventBus, where
     * any registered subscriber receives it.
     */
    private fun sendScrollEvent() {
        EventBus.getDefault().post(
            ClickEventAttributes("", "StudentsReviewsScrolled")
        )
    }

    companion object {
        private val LAYOUT_RES = R.layout.tbselect_student_reviews

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fromScreen: String,
        ): StudentReviewsViewHolder {
            return StudentReviewsViewHolder(
                context,
                DataBindingUtil.inflate(inflater, R.layout.tbselect_student_reviews, parent, false),
                fromScreen,
            )
        }

        @LayoutRes
        fun getLayoutRes() = LAYOUT_RES
    }
}
