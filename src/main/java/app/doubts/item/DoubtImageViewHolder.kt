/*
 * Renders one image of a doubt in a list row and turns a tap into a full-screen preview. bind
 * loads the URL into the single image view and installs a click listener. dispatchClick then picks
 * either the doubt's own images or the user's answer images. Both paths feed openImagePreview,
 * which packs the doubt's metadata into start extras and launches the preview activity. The
 * adapter position becomes the preview's starting index, so the row order must match the order of
 * the image list being previewed.
 */
package app.doubts.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base_doubt.R
import com.dornerio.tbapp.base_doubt.doubtPreview.DoubtsImagesPreviewActivity
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import doubt.binding.DoubtImageItemBinding
import app.extensions.withHttpScheme

class DoubtImageViewHolder(private val binding: DoubtImageItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The listener is set again on every bind, so a recycled holder opens the preview for the item
     * it now shows and not an earlier one.
     */
    fun bind(url: String?, doubtItem: DoubtItemViewType, position: Int, showAnswer: Boolean) {
        showFirstImage(url)
        binding.firstIv.setOnClickListener {
            dispatchClick(doubtItem,position,showAnswer)
        }
    }

    private fun dispatchClick(item: DoubtItemViewType, position: Int,showAnswer: Boolean) {
        if (!showAnswer)
            openDoubtImages(doubt = item, position = position)
        else
            openAnswerImages(doubt = item, position = position)
    }

    /**
     * A null URL loads nothing; otherwise withHttpScheme is applied before the URL is handed to
     * ImageLoader with this holder's context.
     */
    private fun loadImage(imageView: ImageView, url: String?) {
        url?.let { nonNullUrl ->
            ImageLoader.loadImage(
                itemView.context,
                imageView,
                nonNullUrl.withHttpScheme(),
            )
        }
    }

    private fun showFirstImage(url: String?) {
        binding.firstIv.visibility = View.VISIBLE
        with(binding.firstIv) {
            loadImage(this, url)
        }
    }

    private fun openImagePreview(
        images: List<String>,
        position: Int,
        id: String,
        isDoubt: Boolean,
        entityId: String?,
        userName: String?,
        isMyDoubt: Boolean,
        doubtCategoryId: String?,
        subjectId: String?,
        isFromExamScreen: Boolean,
        tags: String?
    ) {
        val imagePreviewStartExtras = DoubtsImagesPreviewActivity.ImagePreviewStartExtras(
            activePosition = position,
            images = images.toMutableList(),
            doubtId = id,
            allowAnswering = isDoubt,
            productId = entityId,
            userName = userName,
            isMyDoubt = isMyDoubt,
            filterId = doubtCategoryId,
            subjectId = subjectId,
            isFromExamScreen = isFromExamScreen,
            subject = tags
        )
        DoubtsImagesPreviewActivity.launch(binding.root.context, imagePreviewStartExtras)
    }

    /**
     * Nothing happens when the doubt, its details or its image list is null. A missing id becomes
     * an empty string, and answering is allowed only when type is exactly "doubt".
     */
    private fun openDoubtImages(doubt: DoubtItemViewType?, position: Int) {
        doubt?.details?.images?.let {
            openImagePreview(
                images = ImageLoader.toArrayList(it),
                position = position,
                id = doubt.id.orEmpty(),
                isDoubt = doubt.type == "doubt",
                entityId = doubt.entityId,
                userName = doubt.user?.name,
                isMyDoubt = doubt.isMyDoubt,
                doubtCategoryId=doubt.dorlaVia?.id,
                subjectId=doubt.subjectId,
                isFromExamScreen=doubt.isFromExamScreen,
                tags=doubt.tags
            )
        }
    }

    /**
     * Works like openDoubtImages but reads images from myAnswerDetails, so the preview shows the
     * answer images while still passing the doubt's metadata.
     */
    private fun openAnswerImages(doubt: DoubtItemViewType?, position: Int) {
        doubt?.myAnswerDetails?.images?.let {
            openImagePreview(
                images = ImageLoader.toArrayList(it),
                position = position,
                id = doubt.id!!,
                isDoubt = doubt.type == "doubt",
                entityId = doubt.entityId,
                userName = doubt.user?.name,
                isMyDoubt = doubt.isMyDoubt,
                doubtCategoryId=doubt.dorlaVia?.id,
                subjectId=doubt.subjectId,
                isFromExamScreen=doubt.isFromExamScreen,
                tags=doubt.tags
            )
        }
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself.
         */
        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup): DoubtImageViewHolder {
            val binding = DataBindingUtil.inflate<DoubtImageItemBinding>(
                inflater,
                R.layout.doubt_image_item,
                viewGroup,
                false
            )
            return DoubtImageViewHolder(binding)
        }
    }
}
