/*
 * Binds one exam target from search results to a card showing its title and logo, and sets a click
 * handler on the card. A click first logs an analytics event built from the target, then opens
 * IndividualYearWisePaperActivity with the target's id and title. The context given to create is
 * kept and used for image loading, analytics and starting the activity.
 */
package pyp.search.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.QuizAnswerData
import app.analytics.events.ProductClickedEvent2
import app.databinding3.ExamCardBinding
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.Target
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.test.R

class ExamCardViewHolder(private val context: Context, private val binding: ExamCardBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): ExamCardViewHolder {
            val binding = DataBindingUtil.inflate<ExamCardBinding>(inflater, R.layout.pyp_search_exam_card, viewGroup, false)
            return ExamCardViewHolder(context, binding)
        }
    }

    private fun loadLogo(target: Target) {
        val logo = target.properties?.logo
        // A null properties or logo shows the default exam image.
        ToolbarUtils.loadImage(context, binding.examImg, logo, com.dornerio.tbapp.resource_module.R.drawable.ic_default_exam)
    }

    private fun setClickListener(target: Target) {
        // The listener is set again on every bind, so a recycled card opens the target it
        // currently shows.
        binding.examCard.setOnClickListener { onCardClick(target, it) }
    }

    private fun onCardClick(target: Target, view: View) {
        // Logging comes before the activity start, so the event is sent even though the screen
        // changes right after.
        trackClick(target.id, target.properties?.title)
        IndividualYearWisePaperActivity.start(context, target.id, target.properties?.title)
    }

    /**
     * The target id goes into subjectName and the title into courseName. A null argument leaves
     * that field at its QuizAnswerData default. The fixed values below mark the event as a
     * search-screen click.
     */
    private fun trackClick(categoryId: String?, sourceScreen: String?) {
        val quizAnswerData = QuizAnswerData()
        categoryId?.let {
            quizAnswerData.subjectName = it
        }

        sourceScreen?.let {
            quizAnswerData.courseName = it
        }
        quizAnswerData.chapterName = "PYP"
        quizAnswerData.answerText = "Search"
        quizAnswerData.testName = "Search Screen"
        // adapterPosition is zero-based, so the first card reports 1. A detached holder returns
        // RecyclerView.NO_POSITION (-1), which gives 0.
        quizAnswerData.selectedIndex = adapterPosition + 1
        AnalyticsTracker.trackEvent(ProductClickedEvent2(quizAnswerData), context)
    }

    fun bind(target: Target) {
        binding.examTitle.text = target.properties?.title
        loadLogo(target)
        setClickListener(target)
    }

}
