/*
 * Binds one draft doubt row: its description, a first image sized to the screen, a "+N" count of
 * further images, a timestamp and three tap targets. bindContent shows or hides the description.
 * Only for a non-null item does it run the image, timestamp and click binders and then apply the
 * theme background. A tap either publishes the draft's bundle through SolmeRenModule, opens an
 * image preview at the first image, or shows a DoubtActionPopup built from the delete bundle. Each
 * binder overwrites the view state it owns, because holders are reused across rows.
 */
package app.doubts.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import solmeren.SolmeRenModule
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.RoundedCornerTransformation
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base_doubt.R
import com.dornerio.tbapp.base_doubt.doubtPreview.DoubtsImagesPreviewActivity
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.params.DraftDoubtActivityParams
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import doubt.binding.DoubtAnswerBinding

class DraftDoubtViewHolder(
    private val binding: DoubtAnswerBinding,
    private val fragmentManager: FragmentManager,
    private val source: String?
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(doubtItem: DoubtItemViewType?) {
        bindContent(doubtItem)
    }

    /**
     * The delete bundle is built at tap time from the item captured when this row was bound.
     */
    private fun bindDeleteClick(doubtItem: DoubtItemViewType) {
        binding.draftDoubtInclude.moreOptionsIv.setOnClickListener {
            DoubtActionPopup(doubtItem.toDeleteBundle(), fragmentManager).show(it)
        }
    }

    /**
     * Resolves the theme's secondary background attribute on each bind, so the metadata area
     * follows the current theme.
     */
    private fun applyBackground() {
        val color = ToolbarUtils.getAttrColor(
            binding.root.context,
            com.dornerio.tbapp.resource_module.R.attr.color_appSecondaryBackground
        )
        binding.doubtMetadata.root.setBackgroundColor(color)
    }

    private fun bindOpenClick(doubt: DoubtItemViewType) {
        val bundle: DoubtBundle? = doubt.toDoubtBundle()
        binding.doubtActionsLayout.setOnClickListener(null)
        bundle?.let {
            binding.doubtActionsLayout.setOnClickListener {
                SolmeRenModule.publishChannelData(
                    Pair(
                        itemView.context,
                        DraftDoubtActivityParams(bundle)
                    )
                )
            }
        }
    }
    /**
     * Blank or missing text hides the description. If item is null, only the description is
     * updated, and the image, timestamp and click views keep their earlier state.
     */
    private fun bindContent(item: DoubtItemViewType?) {
        val details = item?.details

        details?.let {
            if (it.text.isNullOrBlank().not()) {
                binding.doubtMetadata.descriptionTv.visibility = View.VISIBLE
                binding.doubtMetadata.descriptionTv.text = it.text
            } else {
                binding.doubtMetadata.descriptionTv.visibility = View.GONE
            }
        } ?: run {
            binding.doubtMetadata.descriptionTv.visibility = View.GONE
        }

        item?.let { doubt ->
            val images = details?.images
            val imageConfig = details?.imageConfig
            val aspectRatio = aspectRatio(
                height = imageConfig?.height,
                width = imageConfig?.width
            )
            bindImages(images = images, aspectRatio = aspectRatio)
            bindTimestamp(doubtItem = doubt)
            bindOpenClick(doubt = doubt)
            bindImageClick(doubtItem = doubt)
            bindDeleteClick(doubtItem = doubt)
            applyBackground()
        }
    }

    private fun bindTimestamp(doubtItem: DoubtItemViewType) {
        binding.draftDoubtInclude.timeTv.text = doubtItem.on
    }

    /**
     * Null or empty lists show the placeholder. With several images the count is set after
     * showFirstImage, because showFirstImage hides the counter. For example, three images show the
     * first one and "+2".
     */
    private fun bindImages(images: List<String>?, aspectRatio: Float?) {
        if (images == null) {
            showNoImage()
        } else if (images.isNotEmpty()) {
            when (images.size) {
                1 -> showFirstImage(images[0], aspectRatio = aspectRatio)
                else -> {
                    showFirstImage(images[0], aspectRatio = aspectRatio)
                    binding.doubtMetadata.moreImagesCountTv.visibility = View.VISIBLE
                    binding.doubtMetadata.moreImagesCountTv.text =
                        "+${images.size - 1}"
                }
            }
        } else showNoImage()
    }

    /**
     * Tapping the visible image always opens the preview at index 0.
     */
    private fun bindImageClick(doubtItem: DoubtItemViewType) {
        binding.doubtMetadata.firstIv.setOnClickListener {
            openImagePreviewAt(doubtItem, 0)
        }
    }

    /**
     * Arguments are passed by position, so their order must match LorbeFenBundle's constructor. A
     * missing user gives an empty id and name.
     */
    private fun DoubtItemViewType.toDeleteBundle(): LorbeFenBundle {
        val eid = entityId
        val id = id
        val aid = answerId
        val cid = commentId
        val type = type
        val uid = user?.id.orEmpty()
        val uname = user?.name.orEmpty()
        val canBeDel = canBeDeleted
        val canBeRep = canBeReported
        return LorbeFenBundle(
            eid,
            id,
            aid,
            cid,
            type,
            uid,
            uname,
            canBeDel,
            canBeRep
        )
    }

    /**
     * Returns null when the doubt has no id. entityType carries the source given at inflation,
     * which defaults to an empty string.
     */
    private fun DoubtItemViewType.toDoubtBundle(): DoubtBundle? {
        val id = id ?: return null
        return DoubtBundle(
            productId = entityId,
            doubtId = id,
            userId = user?.id.orEmpty(),
            entityType = source
        )
    }

    /**
     * Hides all three image slots and the counter, leaving only the placeholder visible.
     */
    private fun showNoImage() {
        binding.doubtMetadata.firstIv.visibility = View.GONE
        binding.doubtMetadata.secondIv.visibility = View.GONE
        binding.doubtMetadata.thirdIv.visibility = View.GONE
        binding.doubtMetadata.moreImagesCountTv.visibility = View.GONE
        binding.doubtMetadata.noImageView.visibility = View.VISIBLE
    }

    /**
     * On a 1080-pixel-wide screen, defaultHeight is 1350. An 800x400 image gives a ratio of 2.0
     * and a height of 540. A 400x1000 image gives 0.4 and 2700, which is capped to 1350. Integer
     * division rounds defaultHeight down.
     */
    private fun loadImage(imageView: ImageView, url: String, aspectRatio: Float?) {
        val width = ToolbarUtils.getScreenWidth(itemView.context)
        val defaultHeight = width * 5 / 4

        // The image height never exceeds the 5:4 default height
        when {
            aspectRatio == null -> {
                imageView.layoutParams.height = defaultHeight
            }
            else -> {
                val imageHeight = (width / aspectRatio).toInt()
                if (defaultHeight > imageHeight) {
                    imageView.layoutParams.height = imageHeight
                } else {
                    imageView.layoutParams.height = defaultHeight
                }
            }
        }

        ImageLoader.loadImageWithTransformations(
            itemView.context,
            imageView,
            url,
            transformations = arrayOf(
                RoundedCornerTransformation(imageView.context.applicationContext)
            )
        )
    }

    /**
     * allowAnswering takes isDoubt, which the only caller in this holder passes as false.
     */
    private fun openImagePreview(
        images: List<String>,
        position: Int,
        id: String,
        isDoubt: Boolean,
        entityId: String?
    ) {
        val imagePreviewStartExtras = DoubtsImagesPreviewActivity.ImagePreviewStartExtras(
            activePosition = position,
            images = images.toMutableList(),
            doubtId = id,
            allowAnswering = isDoubt,
            productId = entityId
        )
        DoubtsImagesPreviewActivity.launch(binding.root.context, imagePreviewStartExtras)
    }

    /**
     * Resets the other image views, the counter and the placeholder so a recycled row shows only
     * the first image.
     */
    private fun showFirstImage(url: String, aspectRatio: Float?) {
        binding.doubtMetadata.secondIv.visibility = View.GONE
        binding.doubtMetadata.thirdIv.visibility = View.GONE
        binding.doubtMetadata.moreImagesCountTv.visibility = View.GONE
        binding.doubtMetadata.firstIv.visibility = View.VISIBLE
        binding.doubtMetadata.noImageView.visibility = View.GONE
        with(binding.doubtMetadata.firstIv) {
            loadImage(this, url, aspectRatio)
        }
    }

    /**
     * Does nothing when details, images or id is missing, so a draft without an id opens no
     * preview.
     */
    private fun openImagePreviewAt(doubt: DoubtItemViewType?, startPosition: Int) {
        doubt?.details?.images?.let {
            val id = doubt.id ?: return@let
            openImagePreview(
                images = ImageLoader.toArrayList(it),
                position = startPosition,
                id = id,
                isDoubt = false,
                entityId = doubt.entityId
            )
        }
    }

    /**
     * Returns width divided by height, or null when either is missing or height is not positive,
     * which avoids dividing by zero. For example, 1200x900 gives about 1.33.
     */
    private fun aspectRatio(height: Int?, width: Int?): Float? {
        if (height == null || width == null || height <= 0) return null
        return (width / height.toFloat())
    }

    companion object {
        private val layoutRes = R.layout.draft_doubt_item

        /**
         * attachToRoot is false because RecyclerView attaches the row itself. source defaults to
         * an empty string, not null.
         */
        fun inflate(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            source: String? = ""
        ): DraftDoubtViewHolder {
            val binding = DataBindingUtil
                .inflate<DoubtAnswerBinding>(inflater, layoutRes, viewGroup, false)
            return DraftDoubtViewHolder(binding, fragmentManager, source)
        }
    }
}
