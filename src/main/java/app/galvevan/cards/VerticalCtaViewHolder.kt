/*
 * Shows a call-to-action label in a list and, when it is tapped, navigates by sending the holder's
 * context and a bundle to StudyModule. The card's numeric action decides which bundle is sent, and
 * any other action value ignores the tap.
 */
package app.galvevan.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ResultBaseBinding
import app.study.StudyModule
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.bundles.UserLibraryBundle
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.galveVan.components.VerticalCTA

class VerticalCtaViewHolder(
    private val binding: ResultBaseBinding,
    private val fragmentManager: FragmentManager
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The listener captures this call's data, so rebinding replaces it.
     */
    fun bind(data: VerticalCTA) {
        binding.ctaText.text = data.title
        binding.ctaText.setOnClickListener { onCtaClick(data, this@VerticalCtaViewHolder, it) }
    }

    private fun onCtaClick(data: VerticalCTA, holder: VerticalCtaViewHolder, view: View) {
        // action 2 opens the lessons screen, action 1 the user library
        when (data.action) {
            // Each branch builds a new bundle on every tap and pairs it with the holder's own
            // context.
            2 -> {
                val args = Pair(
                    holder.binding.root.context,
                    LessonBundle()
                )
                StudyModule.sendCaChannelData(args)
            }
            1 -> {
                // The library bundle is created with the "Lesson" argument.
                val bundle = UserLibraryBundle("Lesson")
                val args = Pair(
                    holder.binding.root.context,
                    bundle
                )
                StudyModule.sendCaChannelData(args)
            }
        }
    }

    /**
     * create inflates the call-to-action layout without attaching it to the parent.
     */
    companion object Factory {
        val layoutRes = R.layout.item_vertical_cta
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, fragmentManager: FragmentManager): VerticalCtaViewHolder {
            return VerticalCtaViewHolder(
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false),
                fragmentManager
            )
        }
    }
}
