/*
 * Shows a super group as a category row that reports taps to an OnboardingCategoryListener. bind
 * stores the listener, loads the logo or a placeholder, sets the title and attaches click
 * listeners. A tap on the card or the action view builds an OnboardingCategoryClickedEvent from
 * the bound SuperGroup and passes it to the listener. The listener is lateinit, so bind must run
 * before any tap.
 */
package app.onboarding.viewholders

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.OnboardingCategoryListener
import app.onboarding.databinding.ExamCategoryItemBinding
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_NORMAL_TARGET
import com.dornerio.tbapp.models.onboarding.models.OnboardingCategoryClickedEvent.Companion.ExamType.TYPE_SKILL
import com.dornerio.tbapp.models.onboarding.models.SuperGroup
import com.dornerio.tbapp.onboarding.R

class SuperGroupViewHolder(
    private val context: Context,
    private val binding: ExamCategoryItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Assigned in bind on every rebind, so taps always go to the listener passed most recently.
     */
    lateinit var onboardingClickListener: OnboardingCategoryListener

    companion object Factory {

        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): SuperGroupViewHolder {

            val binding: ExamCategoryItemBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.exam_category_rv_item,
                viewGroup,
                false
            )
            return SuperGroupViewHolder(context, binding)
        }
    }

    private fun loadLogo(url: String?) {
        // With a null or empty logo the placeholder icon is shown instead.
        if (!TextUtils.isEmpty(url)) {
            // TextUtils.isEmpty returns true for null, so url is non-null in this branch and the
            // !! cannot throw.
            ToolbarUtils.loadImage(context, binding.iconIv, url!!, R.drawable.ic_testbook_logo_light)
        } else {
            binding.iconIv.setImageResource(R.drawable.ic_testbook_logo_light)
        }
    }

    /**
     * Both views are wired to the same handler path, and rebinding replaces the earlier listeners.
     */
    private fun bindClicks(grandExam: SuperGroup) {
        binding.cardView.setOnClickListener { onCardClicked(grandExam, it) }
        binding.actionView.setOnClickListener { onActionClicked(grandExam, it) }
    }

    private fun onCardClicked(grandExam: SuperGroup, view: View) {
        emitCategoryClicked(grandExam)
    }

    private fun onActionClicked(grandExam: SuperGroup, view: View) {
        emitCategoryClicked(grandExam)
    }

    private fun setTitle(title: String) {
        binding.titleTv.text = title
    }

    fun bind(
        superGroup: SuperGroup,
        onboardingClickListener: OnboardingCategoryListener
    ) {
        this.onboardingClickListener = onboardingClickListener
        loadLogo(superGroup.logo)
        // With a null title the text is cleared.
        setTitle(superGroup.title ?: "")
        bindClicks(superGroup)
    }

    /**
     * Null id, title or logo are sent as empty strings. isPrivate true gives TYPE_SKILL, and any
     * other value gives TYPE_NORMAL_TARGET.
     */
    private fun emitCategoryClicked(superGroup: SuperGroup) {
        onboardingClickListener.onCategoryClicked(
            OnboardingCategoryClickedEvent(
                superGroup.id ?: "",
                superGroup.title ?: "",
                superGroup.logo ?: "",
                examType = if (superGroup.isPrivate) TYPE_SKILL else TYPE_NORMAL_TARGET
            )
        )
    }
}
