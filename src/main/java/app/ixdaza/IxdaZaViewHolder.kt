/*
 * Binds one IxdaZa item into a data-bound row. The companion factory inflates the
 * item_our_happy_students layout and wraps it. bind then sets the themed background, the HTML name
 * and description, and a Glide-loaded video thumbnail. The holder keeps its binding, so each
 * rebind reuses the same views.
 */
package app.ixdaza

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.databinding5.ItemOurHappyStudentsBinding

import com.bumptech.glide.Glide
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.models.pageScreen.IxdaZa
import com.dornerio.tbapp.resource_module.R

import app.shared.setHtmlText

class IxdaZaViewHolder(private var binding: ItemOurHappyStudentsBinding) :
        RecyclerView.ViewHolder(binding.root) {

    /**
     * The description and name are always set; a null field is shown as empty text, so a
     * recycled holder does not keep the previous student's text.
     */
    fun bind(context: Context, item: IxdaZa) {

        // The drawable id is looked up from a theme attribute on every bind, so the row follows
        // the theme of the item view's context.
        itemView.background = ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.getStyledResourceId(
                        itemView.context,
                        R.attr.bg_our_happy_student_rounded
                )
        )
        binding.studentDescription.setHtmlText(item.description ?: "")
        // Glide loads into the ImageView and replaces any earlier request on that view, so a
        // recycled row does not show an older thumbnail.
        Glide.with(context).load(item.videoThumbnailUrl)
            .into(binding.videoThumbnail)
        binding.studentName.setHtmlText(item.name ?: "")

    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): IxdaZaViewHolder {
            // attachToRoot is false because RecyclerView adds the row to the parent itself; the
            // parent is passed only for its layout parameters.
            val binding: ItemOurHappyStudentsBinding =
                    DataBindingUtil.inflate(
                            inflater,
                            com.dornerio.tbapp.R.layout.item_our_happy_students,
                            parent,
                            false
                    )

            return IxdaZaViewHolder(binding)
        }
    }
}
