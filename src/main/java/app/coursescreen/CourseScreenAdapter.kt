/*
 * Shows a mixed list of course rows in a RecyclerView. Each row's layout resource id serves as its
 * view type, so onCreateViewHolder can pick the matching holder and onBindViewHolder can cast the
 * item to that holder's model. Every bind fades the row in. While animationsEnabled is true the
 * fade delay grows with the row's position, and the scroll listener added on attach turns that
 * flag off for good at the first scroll-state change. submitList copies the incoming list before
 * passing it to ListAdapter.
 */
package app.coursescreen

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.coursescreenanimation.CourseContent
import com.dornerio.tbapp.models.coursescreenanimation.CourseFeature
import com.dornerio.tbapp.models.coursescreenanimation.CourseName
import com.dornerio.tbapp.models.coursescreenanimation.PremiumFeatureForFree
import app.coursescreen.ui.CourseNameViewHolder
import app.coursescreen.ui.FreeCourseContentViewHolder
import app.coursescreen.ui.FreeCourseFeatureViewHolder
import app.coursescreen.ui.PremiumFeatureFreeViewHolder
import android.view.View
import java.util.ArrayList

class CourseScreenAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(CourseItemDiffCallback()) {

    /**
     * Base delay in ms; a staggered row waits (position + 1) times this, divided by 3, before
     * fading.
     */
    private var itemAnimationDelay = 500L
    private var animationsEnabled = true


    /**
     * Alpha is set to 0 first so the row stays hidden until its delayed fade from 0 to 0.5 to 1
     * over 1500 ms begins. Staggered example: position 2 gives (2 + 1) * 500 = 1500, so the fade
     * starts after 500 ms, while position 0 starts after 166 ms. On the unstaggered path every row
     * starts after 500 / 2 = 250 ms.
     */
    private fun animateItemEntrance(itemView: View, index: Int) {
        itemView.alpha = 0f
        // -1 is RecyclerView's no-position value, so such a call takes the unstaggered path.
        if (animationsEnabled && index != -1) {
            val delay = (index + 1) * itemAnimationDelay
            val animatorSet = AnimatorSet()
            val alphaAnimator = ObjectAnimator.ofFloat(itemView, "alpha", 0f, 0.5f, 1f)
            ObjectAnimator.ofFloat(itemView, "alpha", 0f).start()
            alphaAnimator.startDelay = delay / 3
            alphaAnimator.duration = 1500L
            animatorSet.play(alphaAnimator)
            alphaAnimator.start()

        } else {
            // Without staggering every item fades in after the same short delay
            val delay = itemAnimationDelay
            val animatorSet = AnimatorSet()
            val alphaAnimator = ObjectAnimator.ofFloat(itemView, "alpha", 0f, 0.5f, 1f)
            ObjectAnimator.ofFloat(itemView, "alpha", 0f).start()
            alphaAnimator.startDelay = delay / 2
            alphaAnimator.duration = 1500L
            animatorSet.play(alphaAnimator)
            alphaAnimator.start()
        }


    }

    /**
     * ListAdapter ignores a submit of the very same list instance, so the copy lets a mutated and
     * resubmitted list still be diffed; null still clears the list.
     */
    override fun submitList(list: MutableList<Any>?) {
        super.submitList(list?.let { ArrayList(it) })
    }

    /**
     * An item of any other class gets type 0, which no branch in onCreateViewHolder handles, so
     * reading the unset lateinit holder there throws.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is CourseName -> R.layout.course_name_item
            is CourseContent -> R.layout.free_course_content_item
            is PremiumFeatureForFree -> R.layout.premium_feature_free_course
            is CourseFeature -> R.layout.free_course_feature_item
            else -> 0
        }


    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The flag is only ever cleared, so after the first drag or fling all later binds, rebinds
        // included, use the fixed 250 ms delay.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Once the user scrolls, items are no longer staggered by position
                animationsEnabled = false
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val nav_tag: Any = getItem(position)
        // Each cast holds because a holder type is created only for the view type that
        // getItemViewType gives its model class.
        when (holder) {
            is CourseNameViewHolder -> {
                holder.bind(nav_tag as CourseName)
                animateItemEntrance(holder.itemView, position)
            }
            is FreeCourseContentViewHolder -> {
                holder.bind(nav_tag as CourseContent)
                animateItemEntrance(holder.itemView, position)
            }
            is PremiumFeatureFreeViewHolder -> {
                holder.bind(nav_tag as PremiumFeatureForFree)
                animateItemEntrance(holder.itemView, position)

            }
            is FreeCourseFeatureViewHolder -> {
                holder.bind(nav_tag as CourseFeature)
                animateItemEntrance(holder.itemView, position)

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        lateinit var viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            R.layout.course_name_item -> {
                viewHolder = CourseNameViewHolder.create(layoutInflater, parent)
            }
            R.layout.free_course_content_item -> {
                viewHolder = FreeCourseContentViewHolder.create(layoutInflater, parent)
            }
            R.layout.premium_feature_free_course -> {
                viewHolder = PremiumFeatureFreeViewHolder.create(layoutInflater, parent)
            }
            R.layout.free_course_feature_item -> {
                viewHolder =
                    FreeCourseFeatureViewHolder.create(parent.context, layoutInflater, parent)
            }

        }


        return viewHolder
    }

}
