/*
 * Shows a five-star rating row for a lesson and, when a star is tapped, hides the row and opens a
 * feedback bottom sheet through the supplied FragmentManager. bind copies the item's ids and name
 * into fields and installs the star click listeners. Each listener tints the stars up to the
 * tapped one, records the rating and calls showFeedbackSheet. showFeedbackSheet hides the row,
 * then buildFeedbackExtras reads the fields set by bind to package the lesson and rating for the
 * sheet, so bind must run before any star is tapped.
 */
package lesson.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoBottomSheetDialogFragment
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoBottomSheetExtras
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoExtras
import com.dornerio.tbapp.models.course.lesson.LessonRatingItem
import databinding.LessonRatingItemBinding

class LessonRatingViewHolder(
    private val context: Context,
    private val binding: LessonRatingItemBinding,
    private val fm: FragmentManager
    ) : RecyclerView.ViewHolder(binding.root) {
    /**
     * These fields are filled by bind and read later by buildFeedbackExtras on a tap, so they
     * always describe the item bound last.
     */
    private var lessonId: String? = null
    private var courseId: String? = null
    private var lessonName: String? = null
    private var courseIdForFeedback: String? = null
    /**
     * Holds the last star count tapped, from 1 to 5; it stays 0 until a star is tapped and bind
     * does not reset it.
     */
    private var selectedRating = 0

    private fun buildFeedbackExtras(rating: Int): BrisaZoBottomSheetExtras {
        val brisaZoExtras = BrisaZoExtras()
        brisaZoExtras.setCollection("lessons")
        // Document id and entity name are set only as a pair: if either lessonId or lessonName is
        // null, neither is set.
        if (lessonId != null && lessonName != null) {
            brisaZoExtras.setDocId(lessonId!!)
            brisaZoExtras.setEntityName(lessonName!!)
        }
        brisaZoExtras.setInnerType("lessons")
        brisaZoExtras.setType("lessons")
        brisaZoExtras.setIsFromLesson(true)
        // A null course id is sent as an empty string rather than left unset.
        brisaZoExtras.setCourseId(courseIdForFeedback ?: "")

        val extras = BrisaZoBottomSheetExtras()
        extras.brisaZoExtras = brisaZoExtras
        extras.rating = rating
        return extras
    }

    private fun hideRoot() {
        binding.root.visibility = View.GONE
    }

    /**
     * Each star sets the filter on itself and every lower star, and clears it on every higher one,
     * so the tint is always a run starting from the first star. For example, tapping the third
     * star tints stars one to three, clears four and five, and passes 3 to showFeedbackSheet.
     * Calling this again from bind replaces the earlier listeners, since a view keeps one click
     * listener.
     */
    private fun bindClickListeners() {
        val ratingSelectColor = ContextCompat.getColor(
            itemView.context,
            com.dornerio.tbapp.resource_module.R.color.yellow
        )
        binding.oneStarIv.setOnClickListener { view: View? ->
            selectedRating = 1
            binding.oneStarIv.setColorFilter(ratingSelectColor)
            binding.twoStarIv.colorFilter = null
            binding.threeStarIv.colorFilter = null
            binding.fourStarIv.colorFilter = null
            binding.fiveStarIv.colorFilter = null
            showFeedbackSheet(selectedRating)
        }
        binding.twoStarIv.setOnClickListener { view: View? ->
            selectedRating = 2
            binding.oneStarIv.setColorFilter(ratingSelectColor)
            binding.twoStarIv.setColorFilter(ratingSelectColor)
            binding.threeStarIv.colorFilter = null
            binding.fourStarIv.colorFilter = null
            binding.fiveStarIv.colorFilter = null
            showFeedbackSheet(selectedRating)
        }
        binding.threeStarIv.setOnClickListener { view: View? ->
            selectedRating = 3
            binding.oneStarIv.setColorFilter(ratingSelectColor)
            binding.twoStarIv.setColorFilter(ratingSelectColor)
            binding.threeStarIv.setColorFilter(ratingSelectColor)
            binding.fourStarIv.colorFilter = null
            binding.fiveStarIv.colorFilter = null
            showFeedbackSheet(selectedRating)
        }
        binding.fourStarIv.setOnClickListener { view: View? ->
            selectedRating = 4
            binding.oneStarIv.setColorFilter(ratingSelectColor)
            binding.twoStarIv.setColorFilter(ratingSelectColor)
            binding.threeStarIv.setColorFilter(ratingSelectColor)
            binding.fourStarIv.setColorFilter(ratingSelectColor)
            binding.fiveStarIv.colorFilter = null
            showFeedbackSheet(selectedRating)
        }
        binding.fiveStarIv.setOnClickListener { view: View? ->
            selectedRating = 5
            binding.oneStarIv.setColorFilter(ratingSelectColor)
            binding.twoStarIv.setColorFilter(ratingSelectColor)
            binding.threeStarIv.setColorFilter(ratingSelectColor)
            binding.fourStarIv.setColorFilter(ratingSelectColor)
            binding.fiveStarIv.setColorFilter(ratingSelectColor)
            showFeedbackSheet(selectedRating)
        }
    }

    private fun showFeedbackSheet(selectedRating: Int) {
        // The row is set to GONE first, so it collapses out of the list as the sheet opens.
        hideRoot()
        val extras = buildFeedbackExtras(selectedRating)
        // The tag lets the FragmentManager find this sheet later by name.
        BrisaZoBottomSheetDialogFragment
            .Companion
            .create(extras)
            .show(fm, "feedback_sheet")
    }

    fun bind(lessonRatingItem: LessonRatingItem) {
        lessonId = lessonRatingItem.lessonId
        courseId = lessonRatingItem.courseId
        lessonName = lessonRatingItem.lessonName
        courseIdForFeedback = lessonRatingItem.courseId
        bindClickListeners()
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fm: FragmentManager
        ): LessonRatingViewHolder {
            val binding: LessonRatingItemBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return LessonRatingViewHolder(context, binding, fm)
        }

        fun getLayoutId(): Int {
            return R.layout.lesson_rating_item
        }
    }
}
