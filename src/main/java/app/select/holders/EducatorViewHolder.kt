/*
 * Creates and fills list rows that show one educator: the companion's create inflates the row
 * layout through data binding without attaching it to the parent, and bindEducator then loads the
 * profile photo from a resolved image URL and sets the name and bio text.
 */
package app.select.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.EducatorItemBinding
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.supergroup.superGroupCategoryPageDetails.EducatorsInfo
import com.dornerio.tbapp.select.R

class EducatorViewHolder(private var context: Context, private val binding: EducatorItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
        fun bindEducator(educatorsInfo : EducatorsInfo) {
            // The image load uses the inflated view's own context rather than the context held by
            // the constructor.
            val context = binding.root.context
            ImageLoader.loadImage(context, binding.educatorProfilePhotoIv, ImageLoader.resolveImageUrl(educatorsInfo.image))
            binding.educatorName.text = educatorsInfo.name
            binding.educatorBio.text = educatorsInfo.bio
        }

    companion object {
        val layoutRes = R.layout.tbselect_top_educators_item
        fun create(
                context: Context,
                inflater: LayoutInflater, parent: ViewGroup
        ): EducatorViewHolder {
            val binding: EducatorItemBinding =
                    DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return EducatorViewHolder(context, binding)
        }
    }
}
