/*
 * Binds one ResourceUrl row as a notes entry. With a non-empty url the row shows the item's name
 * at full opacity and reports taps to the DrariRoListener. Otherwise the row becomes inert and
 * dimmed, is relabeled with the language and the notes string, and shows a footer built from the
 * notes_unavailable string. Background, icon size, the light or dark notes icon and the right icon
 * are then set in both cases.
 */
package app.drariro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ThreeIconBinding
import app.goal.state.AppPrefs
import app.drariro.DrariRoAdapter.DrariRoListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl

class ResourceUrlViewHolder(
    private val binding: ThreeIconBinding,
    private val listener: DrariRoListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(resourceObjects: ResourceUrl, showRatings: Boolean) {
        binding.titleText.text = resourceObjects.name
        // Null and empty urls both take the else branch.
        if (resourceObjects.url != null && resourceObjects.url!!.isNotEmpty()) {
            itemView.setOnClickListener {
                listener.onResourceUrlClicked(resourceObjects)
            }
            binding.titleText.alpha = 1f
            binding.leftIcon.alpha = 1f
            binding.footerText.visibility = View.GONE
        } else {
            itemView.setOnClickListener(null)
            // isClickable is also cleared because setting and then removing a click listener
            // leaves the view clickable.
            itemView.isClickable = false
            binding.apply {
                // A null language leaves only the notes label,
                // without a leading space.
                binding.titleText.text = (resourceObjects.language?.plus(" ") ?: "") + itemView.resources.getString(com.dornerio.tbapp.resource_module.R.string.notes)
                binding.titleText.alpha = 0.5f
                binding.leftIcon.alpha = 0.5f
                binding.footerText.visibility = View.VISIBLE
                // Each {lang} placeholder in the string is replaced by the language, or removed
                // when the language is null.
                binding.footerText.text =
                    itemView.resources.getString(com.dornerio.tbapp.resource_module.R.string.notes_unavailable)
                        .replace("{lang}", resourceObjects.language ?: "")
            }
        }
        ThemeUtils.getStyledResourceId(
            itemView.context,
            resourceObjects.background
        ).apply {
            itemView.background = ContextCompat.getDrawable(itemView.context, this)
        }
        // The 32 passes through ToolbarUtils.dpToPx before becoming the icon's maximum width and
        // height in pixels.
        binding.leftIcon.maxWidth = ToolbarUtils.dpToPx(32)
        binding.leftIcon.maxHeight = ToolbarUtils.dpToPx(32)

        // Theme value 1 selects the dark notes icon; any other value gets the light one.
        if (AppPrefs.getTheme() == 1)
            binding.leftIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_notes_dark)
        else
            binding.leftIcon.setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_notes_light)

        // Reset to visible on every bind, whatever the url.
        binding.rightIcon.visibility = View.VISIBLE
    }

    companion object {
        val layoutRes = R.layout.item_study_notes_module_pdf_download

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: DrariRoListener
        ): ResourceUrlViewHolder {
            val binding: ThreeIconBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false
            )
            ViewCompat.setElevation(binding.root, 4F)
            return ResourceUrlViewHolder(binding, listener)
        }
    }
}
