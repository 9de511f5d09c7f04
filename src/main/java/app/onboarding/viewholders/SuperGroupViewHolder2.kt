/*
 * Shows one state-exam group as a grid card with a logo, title, exam count, selection badge and
 * highlighted border, and reports taps to an OnboardingCategoryListener. bind stores the listener
 * first, then fills the content and attaches the click. A click goes through the companion's
 * onGroupClicked back into the holder, which builds an OnboardingCategoryClickedEvent from the
 * group.
 */
package app.onboarding.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.OnboardingCategoryListener
import app.extensions.loadUrlWithDefaults
import app.onboarding.databinding.SecondEvent
import com.dornerio.tbapp.models.onboarding.StateSupergroup.SuperGroup
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.resource_module.R

class SuperGroupViewHolder2(
    private val context: Context,
    private val binding: SecondEvent
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on every bind. It must be assigned before the first click, because reading a lateinit
     * property earlier throws.
     */
    lateinit var onboardingClickListener: OnboardingCategoryListener

    fun bind(superGroup: SuperGroup, listener: OnboardingCategoryListener) {
        this.onboardingClickListener = listener
        bindContent(superGroup)
        bindClick(superGroup)
    }

    private fun bindContent(superGroup: SuperGroup) {
        loadLogo(superGroup.properties?.logo)
        superGroup.properties?.title?.let {
            setTitle(it)
        }
        setExamCount(superGroup.targetCount)
        updateBackground(superGroup.homeState)
        // The badge shows when the group holds the selected target or is enrolled; a null
        // isEnrolled counts as not enrolled.
        setBadgeVisible(superGroup.containsSelectedTarget || superGroup.isEnrolled == true)
    }

    private fun loadLogo(logoUrl: String?) {
        // A null or empty URL skips loading and leaves the image view as it is.
        if (!logoUrl.isNullOrEmpty()) {
            binding.iconIv.loadUrlWithDefaults(logoUrl)
        }
    }

    private fun setTitle(title: String) {
        binding.titleTv.text = title
    }

    private fun setExamCount(count: Int) {
        // Counts above 1 take the plural label, so 2 reads "2" plus the exams string, while 0 and
        // 1 both take the singular exam string.
        binding.examCountTv.text = if (count > 1) {
            "$count ${itemView.context.getString(com.dornerio.tbapp.onboarding.R.string.exams)}"
        } else {
            "$count ${itemView.context.getString(com.dornerio.tbapp.onboarding.R.string.exam)}"
        }
    }

    private fun setBadgeVisible(visible: Boolean) {
        if (visible) {
            binding.selectedIndicator.visibility = View.VISIBLE
        } else {
            binding.selectedIndicator.visibility = View.GONE
        }
    }

    private fun updateBackground(isSelected: Boolean) {
        // A true homeState selects the blue-bordered rounded drawable; otherwise the plain rounded
        // one is used.
        if (isSelected) {
            binding.cardLayout.background = ContextCompat.getDrawable(itemView.context,
                R.drawable.bg_rounded_corner_border__dodger_blue_12dp)
        } else {
            binding.cardLayout.background = ContextCompat.getDrawable(itemView.context,
                R.drawable.bg_rounded_corner_12dp)
        }
    }

    private fun bindClick(superGroup: SuperGroup) {
        binding.root.setOnClickListener {
            onGroupClicked(this, superGroup)
        }
    }

    private fun emitCategoryClick(superGroup: SuperGroup) {
        // A missing id, title or logo becomes an empty string, and the exam type is always
        // TYPE_STATE for this card.
        onboardingClickListener.onCategoryClicked(
            OnboardingCategoryClickedEvent(
                id = superGroup.id.orEmpty(),
                name = superGroup.properties?.title.orEmpty(),
                imageUrl = superGroup.properties?.logo.orEmpty(),
                examType = OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_STATE
            )
        )
    }

    companion object Factory {
        fun create(context: Context,
                   inflater: LayoutInflater,
                   viewGroup: ViewGroup): SuperGroupViewHolder2 {
            val binding = DataBindingUtil.inflate<SecondEvent>(
                inflater, com.dornerio.tbapp.onboarding.R.layout.state_exam_grid_card, viewGroup, false
            )
            return SuperGroupViewHolder2(context, binding)
        }

        private fun onGroupClicked(viewHolder: SuperGroupViewHolder2, superGroup: SuperGroup) {
            viewHolder.emitCategoryClick(superGroup)
        }
    }
}
