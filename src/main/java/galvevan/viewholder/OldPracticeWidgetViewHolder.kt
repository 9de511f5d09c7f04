/*
 * Shows a practice card with a title and subtitle in a RecyclerView. create inflates the layout
 * through data binding, and bind fills both texts and wires a click. The click hands a
 * context-and-item pair to StudyModule.sendCaChannelData.
 */
package galvevan.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.study.StudyModule
import app.ui.binding.PracticeCardBinding
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.galveVan.components.GoToOldPracticeTitleWithSubtitle

class OldPracticeWidgetViewHolder(
        private val binding: PracticeCardBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object{
        @get:LayoutRes
        val layoutRes = R.layout.item_old_practice_widget

        fun create(
                inflater: LayoutInflater,
                viewGroup: ViewGroup
        ): OldPracticeWidgetViewHolder {
            val binding = DataBindingUtil.inflate<PracticeCardBinding>(inflater, layoutRes, viewGroup, false)
            return OldPracticeWidgetViewHolder(binding)
        }

        private fun onClick(holder: OldPracticeWidgetViewHolder, view: View) {

            // The pair holds the card's context and a new item built from two blank strings, not
            // the bound item.
            val data = holder.binding.root.context to GoToOldPracticeTitleWithSubtitle("","")

            StudyModule.sendCaChannelData(data)
        }

    }
    fun bind(data: GoToOldPracticeTitleWithSubtitle) {
        binding.titleTv.text = data.title
        binding.subTitleTv.text = data.subTitle
        binding.cardView.setOnClickListener{onClick(this, it)}
    }
}
