/*
 * Binds the title block of a skill course: an optional top image, the title, a rating, and the
 * first of the course's extra tags tinted with that tag's own color. The showTopBanner flag is
 * fixed when the holder is built through create, which defaults it to false, so a given holder
 * either always shows or always hides the top image. The tag tint is applied with a
 * BlendModeColorFilter on API 29 and later, and by recoloring the mutated background drawable on
 * older versions.
 */
package app.course.holders

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.SkillCourseTitleBinding
import app.extensions.loadUrl
import com.dornerio.tbapp.models.velviRa.SkillCourseTitleInfo
import com.dornerio.tbapp.select.R

class SkillCourseTitleViewHolder(
    private val binding: SkillCourseTitleBinding,
    private val context: Context,
    private val showTopBanner: Boolean
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(velviRaInfo: SkillCourseTitleInfo) {
        if (showTopBanner) {
            binding.topBannerIv.visibility = View.VISIBLE
            // The top image is loaded from courseLogo, and nothing is loaded when it is null.
            velviRaInfo.courseLogo?.let {
                binding.topBannerIv.loadUrl(it)
            }
        } else {
            binding.topBannerIv.visibility = View.GONE
        }
        binding.titleText.text = velviRaInfo.title
        // A null or empty rating hides the rating text instead of showing it blank.
        if (velviRaInfo.rating.isNullOrEmpty()) {
            binding.ratingLayout.ratingText.visibility = View.GONE
        } else {
            binding.ratingLayout.ratingText.visibility = View.VISIBLE
            binding.ratingLayout.ratingText.text = velviRaInfo.rating
        }

        val tagsData = velviRaInfo.extraTags
        // The tag is hidden first because a null tag list skips the let block below; without this,
        // a recycled view could still show the previous item's tag.
        binding.tagLayout.tagText.visibility = View.GONE
        tagsData?.let { tags ->
            if (tags.size > 0) {
                binding.tagLayout.tagText.visibility = View.VISIBLE
                binding.tagLayout.tagText.text = tags[0].title
                val colorStringList = listOf(tags[0].color)
                // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on anything it cannot parse.
                val color = Color.parseColor(colorStringList[0])
                // SRC_ATOP keeps the background's shape and alpha while replacing its color.
                if (Build.VERSION.SDK_INT >= 29) {
                    binding.tagLayout.tagText.background.colorFilter =
                        BlendModeColorFilter(color, BlendMode.SRC_ATOP)
                } else {
                    // mutate gives this view's drawable its own state, so the recoloring does not
                    // reach other views that share the same background resource. Only shape,
                    // gradient and plain color drawables are recolored; any other type keeps its
                    // color.
                    val background = binding.tagLayout.tagText.background?.mutate()
                    when (background) {
                        is ShapeDrawable -> background.paint.color = color
                        is GradientDrawable -> background.setColor(color)
                        is ColorDrawable -> background.color = color
                    }
                }
            } else {
                binding.tagLayout.tagText.visibility = View.GONE
            }
        }
    }

    companion object {
        private val LAYOUT_ID = R.layout.course_selling_skill_course_title

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            context: Context,
            showTopBanner: Boolean = false
        ): SkillCourseTitleViewHolder {
            val binding: SkillCourseTitleBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutId(),
                viewGroup,
                false
            )
            return SkillCourseTitleViewHolder(binding, context, showTopBanner)
        }

        fun getLayoutId(): Int {
            return LAYOUT_ID
        }
    }

}
