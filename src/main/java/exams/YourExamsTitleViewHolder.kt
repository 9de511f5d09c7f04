/*
 * Binds the title row of the your-exams section. A tap on the start-test area calls onHide with
 * the row's context and then sends BaseTestSeriesModule an event to start the suggested test
 * activity. create inflates item_your_exams_title through data binding.
 */
package exams

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ContextCallbacks
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.testSeries.explore.YourExamsSectionTitleViewAllViewType
import testseriesbinding.ItemYourExamsTitleBinding

class YourExamsTitleViewHolder(private val binding: ItemYourExamsTitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(yourExamsSectionTitleViewAll: YourExamsSectionTitleViewAllViewType, contextCallbacks: ContextCallbacks?) {
        // title holds a string resource id, which is resolved with the row's context.
        binding.title.text = binding.root.context.getString(yourExamsSectionTitleViewAll.title)
        binding.startTestRl.setOnClickListener {
            run {
                // onHide runs before the event is sent; when contextCallbacks is null, the event
                // is still sent.
                contextCallbacks?.onHide(binding.root.context)
                BaseTestSeriesModule.sendEvent(
                    Triple(
                        itemView.context,
                        "",
                        BaseTestSeriesModule.ActivityStartType.START_SUGGESTED_TEST_ACTIVITY
                    )
                )
            }
        }
    }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): YourExamsTitleViewHolder {
            // The binding is not attached here because RecyclerView adds the row itself.
            val binding = DataBindingUtil.inflate<ItemYourExamsTitleBinding>(
                layoutInflater,
                R.layout.item_your_exams_title,
                parent,
                false
            )
            return YourExamsTitleViewHolder(binding)
        }
    }
}
