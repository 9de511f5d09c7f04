/*
 * Binds one ExternalResource row. A non-empty link makes the row tappable at full opacity and
 * reports taps to the DrariRoListener. A missing or empty link dims the title and icon to half
 * opacity, removes the click handler and shows the footer. The background is then resolved from
 * the item's background attribute in both cases.
 */
package app.drariro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.DrariRoExternalItemBinding
import app.drariro.DrariRoAdapter.DrariRoListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource

class ExternalResourceViewHolder(
    private val binding: DrariRoExternalItemBinding,
    private val listener: DrariRoListener,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(resourceObjects: ExternalResource) {
        binding.name.text = resourceObjects.linkText
        if (resourceObjects.link.isNullOrEmpty().not()) {
            // Opacity and footer are restored here, since rows are recycled between both kinds.
            binding.name.alpha = 1f
            binding.leftIcon.alpha = 1f
            binding.footerText.visibility = View.GONE
            itemView.setOnClickListener {

                listener.onExternalResourceClicked(
                    resourceObjects
                )
            }
        } else {
            // Clearing the handler matters because a recycled holder may still carry the click
            // listener from a linked item.
            itemView.setOnClickListener(null)
            binding.name.alpha = 0.5f
            binding.leftIcon.alpha = 0.5f
            binding.footerText.visibility = View.VISIBLE
        }
        // The resource id from ThemeUtils is fed to ContextCompat.getDrawable, so it must name a
        // drawable.
        ThemeUtils.getStyledResourceId(
            itemView.context,
            resourceObjects.background,
        ).apply {
            itemView.background = ContextCompat.getDrawable(itemView.context, this)
        }
    }

    companion object {
        val layoutRes = R.layout.item_study_notes_external_module

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            listener: DrariRoListener,
        ): ExternalResourceViewHolder {
            val binding: DrariRoExternalItemBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                parent,
                false,
            )
            // ViewCompat.setElevation takes pixels, so this is 4 px regardless of screen density.
            ViewCompat.setElevation(binding.root, 4F)
            return ExternalResourceViewHolder(binding, listener)
        }
    }
}
