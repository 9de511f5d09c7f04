/*
 * RecyclerView row that lets the user request an exam that is not listed. bind attaches a click
 * handler. On click, the handler posts an ExamTargetSearchedClickedEvent to the default EventBus
 * and opens the request-new-exam sheet through the hosting activity's fragment manager. Unlike the
 * not-found row, this row reports through EventBus rather than a view model.
 */
package app.onboarding.adapters

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RequestNewExamItemBinding
import app.onboarding.events.ExamTargetSearchedClickedEvent
import com.dornerio.tbapp.onboarding.R
import com.dornerio.tbapp.onboarding.versionC.requestexam.RequestNewExamRvFragment
import org.greenrobot.eventbus.EventBus

class RequestExamViewHolder(
    private val context: Context,
    private val binding: RequestNewExamItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.z.setOnClickListener {
            mayBeShowRequestExamSheet()
        }
    }

    private fun mayBeShowRequestExamSheet() {
        // The event is posted on every click, including when no fragment manager can be found
        // below and no sheet is shown.
        EventBus.getDefault().post(ExamTargetSearchedClickedEvent())
        val itemContext = itemView.context
        // AppCompatActivity is itself a ContextThemeWrapper, so this check has to come before the
        // wrapper branch. Otherwise an activity would be sent through baseContext.
        if (itemContext is AppCompatActivity) {
            RequestNewExamRvFragment.show(itemContext.supportFragmentManager)
        } else if (itemContext is ContextThemeWrapper) {
            // Unwraps only one level. The wrapper's base context must be the AppCompatActivity, or
            // the cast below throws.
            val baseContext = itemContext.baseContext
            RequestNewExamRvFragment.show((baseContext as AppCompatActivity).supportFragmentManager)
        }
    }

    companion object Factory {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): RequestExamViewHolder {
            val binding = DataBindingUtil.inflate<RequestNewExamItemBinding>(
                inflater,
                R.layout.request_new_exam_item,
                viewGroup,
                false
            )
            return RequestExamViewHolder(
                context,
                binding
            )
        }
    }
}
