/*
 * Binds one similar-doubt card in a RecyclerView list. `create` inflates the card through data
 * binding, and `bind` stores the repository and the current id before `bindContent` fills in text,
 * images, counts and icons and attaches the click listeners. Upvote and add-to-my-doubts clicks
 * change the item model and the views first and post an EventBus event, then send the repository
 * request through `subscribeRequest`. On error the local change is reversed, and the views are
 * redrawn only if the holder still shows that doubt; on success an action event is posted. `bind`
 * must run before any click, because `doubtsRepo` is lateinit.
 */
package app.doubts.similar

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsParamsBuilder
import app.analytics.events.AnalyticsEvent4
import app.doubt.databinding.SimilarDoubtItemBinding
import doubtevents.DoubtsEvent as DoubtFilterParams
import app.goal.state.AppPrefs
import solmeren.SolmeRenModule
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.RoundedCornerTransformation
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.base_doubt.doubtPreview.DoubtsImagesPreviewActivity
import com.dornerio.tbapp.doubt.doubt.DoubtFragment
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.doubts.SimilarDoubtActionPerformedEvent
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.params.DoubtActivityParams
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * The holder is reused across list positions. Each listener captures the item from the latest
 * `bind`, and `currentDoubtId` records which doubt is on screen now.
 */
class SimilarDoubtViewHolder(
    private val binding: SimilarDoubtItemBinding,
    private val fragmentManager: FragmentManager,
    private val sharedViewModel: SimilarDoubtSharedViewModel,
    private val openAsFragment: Boolean // If false, it will open DoubtActivity
    ) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        @LayoutRes
        private val layoutRes: Int = com.dornerio.tbapp.doubt.R.layout.similar_doubt_item

        /**
         * Inflates with attachToParent false, because RecyclerView attaches item views itself.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            sharedViewModel: SimilarDoubtSharedViewModel,
            openAsFragment: Boolean
        ): SimilarDoubtViewHolder {
            val binding =
                DataBindingUtil.inflate<SimilarDoubtItemBinding>(
                    inflater,
                    layoutRes,
                    viewGroup,
                    false
                )
            return SimilarDoubtViewHolder(
                binding,
                fragmentManager,
                sharedViewModel,
                openAsFragment
            )
        }
    }

    /**
     * Id from the latest `bind`, or empty when the item or its id is null. `onError` compares
     * against it to decide whether a failed request still belongs to the visible card.
     */
    private var currentDoubtId: String = ""
    /**
     * Assigned only in `bind`; a vote or add click that reaches the repository before `bind`
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var doubtsRepo: DoubtRepository
    /**
     * Debounced, so rapid taps do not send several toggles and requests for one intended vote.
     */
    private fun setupUpvoteClick(type: DoubtItemViewType) {
        ViewUtils.setOnDebouncedClickListener(binding.doubtActions.upvoteCl) {
            toggleVote(type)
        }
    }

    /**
     * Returns width divided by height, so 800 wide and 400 high gives 2.0. It returns null when
     * either value is missing or the height is zero or negative, which avoids dividing by zero.
     */
    private fun computeAspectRatio(imageHeight: Int?, imageWidth: Int?): Float? {
        if(imageHeight!=null && imageWidth!=null && imageHeight>0) {
            return (imageWidth.toFloat() / imageHeight)
        }
        return null
    }

    /**
     * Used for both a null and an empty image list, showing the placeholder in place of the image
     * block.
     */
    private fun hideImages() {
        binding.doubtMetadata.imagesCl.visibility = View.GONE
        binding.doubtMetadata.moreImagesTv.visibility = View.GONE
        binding.doubtMetadata.noImagesView.visibility = View.VISIBLE
    }

    /**
     * Posts the same "add_to_my_doubts" tag as `markRemovedFromMyDoubts`, so the flag set on type
     * is the only thing that tells the two events apart.
     */
    private fun markAddedToMyDoubts(type: DoubtItemViewType) {
        type.addedToMyDoubt = true
        // send event
        EventBus.getDefault().post(DoubtFilterParams(
            "add_to_my_doubts",
            type,
            isInMyDoubts = true
        ))
    }

    /**
     * Flips `upvoted` rather than forcing false, and a null stays null. Five upvotes become four.
     * It serves both a user removing a vote and the rollback of a failed upvote.
     */
    private fun removeUpvote(type: DoubtItemViewType) {
        type.upvoted = type.upvoted?.not()
        type.upVotes = type.upVotes?.minus(1)

        // send event
        EventBus.getDefault().post(DoubtFilterParams(
            "downVote_doubt",
            type,
            isInMyDoubts = true
        ))
    }

    private fun markRemovedFromMyDoubts(type: DoubtItemViewType) {
        type.addedToMyDoubt = false
        // send event
        EventBus.getDefault().post(DoubtFilterParams(
            "add_to_my_doubts",
            type,
            isInMyDoubts = true
        ))
    }

    /**
     * Mirror of `removeUpvote`: flips `upvoted`, adds one to the count (3 becomes 4), and also
     * rolls back a failed downvote.
     */
    private fun addUpvote(type: DoubtItemViewType) {
        type.upvoted = type.upvoted?.not()
        type.upVotes = type.upVotes?.plus(1)

        // send event
        EventBus.getDefault().post(DoubtFilterParams(
            "upvote_doubt",
            type,
            isInMyDoubts = true
        ))
    }

    /**
     * Each branch shows an error toast and applies the opposite of the optimistic change. The
     * model is always corrected, but the views are redrawn only for the current doubt, so a
     * recycled card never shows another doubt's state. An unknown action does nothing.
     */
    private fun handleRequestError(action: String, type: DoubtItemViewType, isCurrentDoubt: Boolean) {
        when (action) {
            "addToMyDoubts" -> {
                ToastUtils.showErrorToast(itemView.context, itemView.context.getString(R.string.unable_to_add))
                markRemovedFromMyDoubts(type)
                if(isCurrentDoubt) updateAddedToMyDoubtIcon(type)
            }
            "removeFromMyDoubts" -> {
                ToastUtils.showErrorToast(itemView.context, itemView.context.getString(R.string.unable_to_remove))
                markAddedToMyDoubts(type)
                if(isCurrentDoubt) updateAddedToMyDoubtIcon(type)
            }
            "upVote" -> {
                ToastUtils.showErrorToast(itemView.context, itemView.context.getString(R.string.unable_to_upvote))
                removeUpvote(type)
                if(isCurrentDoubt) updateVoteCounts(type)
            }
            "downVote" -> {
                ToastUtils.showErrorToast(itemView.context, itemView.context.getString(R.string.not_downvote))
                addUpvote(type)
                if(isCurrentDoubt) updateVoteCounts(type)
            }
        }
    }

    /**
     * For "addToMyDoubts" the tracked name depends on the flag at completion time. The same
     * request action reports add or remove according to what the model holds when the response
     * arrives.
     */
    private fun handleRequestSuccess(type: DoubtItemViewType?, action: String) {
        when (action) {
            "addToMyDoubts" -> {
                if(type?.addedToMyDoubt == true) {
                    trackActionEvent("add_to_my_doubts")
                } else {
                    trackActionEvent("remove_from_my_doubts")
                }
            }
            "upVote" -> trackActionEvent("upvote_doubt")
            "downVote" -> trackActionEvent("downVote_doubt")
        }
    }

    /**
     * Nothing happens when `upvoted` is null. The model and the views change before the request is
     * sent. For example, upvoted true with 3 votes becomes false with 2, then `lorbeFen` is called
     * with action "downVote".
     */
    private fun toggleVote(type: DoubtItemViewType) {
        type.upvoted?.let { upvoted ->
            if (upvoted) {
                // Remove vote
                removeUpvote(type)
                updateVoteCounts(type)
                subscribeRequest(doubtsRepo.lorbeFen(type), type, "downVote")
            } else {
                // Vote doubt
                addUpvote(type)
                updateVoteCounts(type)
                subscribeRequest(doubtsRepo.flagDoubt(type), type, "upVote")
            }
        }
    }

    /**
     * Nothing opens when id is null, since id is used as the bundle's doubtId.
     */
    private fun openDoubtActivity(type: DoubtItemViewType) {
        // The bundle is null when the id is null, so no params are published.
        val doubtBundle =  type.id?.let {
            DoubtBundle(
                productId = type.entityId,
                doubtId = it,
                fromSimilarDoubt = true
            )
        }
        doubtBundle?.let {
            // Hands the context and DoubtActivityParams to `SolmeRenModule.publishChannelData`;
            // this holder starts no activity directly.
            SolmeRenModule.publishChannelData(Pair(itemView.context, DoubtActivityParams(it)))
        }
    }

    /**
     * Builds the bundle with `showAppBar` false. It records the target on the shared view model
     * before `navigateTo`, and only afterwards sets `feedback` from the tag name.
     */
    private fun openDoubtFragment(type: DoubtItemViewType) {
        val doubtBundle =  type.id?.let {
            DoubtBundle(
                productId = type.entityId,
                doubtId = it,
                fromSimilarDoubt = true,
                showAppBar = false
            )
        }
        val doubtFragment = doubtBundle?.let { DoubtFragment.newInstance(it) }
        type.id?.let {
            sharedViewModel.setSimilarTarget("doubt", it)
        }
        // Called whether or not an id exists; with a null id the argument is a null fragment.
        sharedViewModel.navigateTo(doubtFragment, "Doubt")
        // `feedback` keeps its previous value when the tag name is null.
        if (type.dorlaVia?.name != null) {
            type.dorlaVia?.name?.let { sharedViewModel.feedback = it }
        }
    }

    /**
     * A null request subscribes nothing, so the optimistic change made by the caller stays. The
     * work runs on the io scheduler and the callbacks on the main thread, so they can touch views.
     * The Disposable is not kept.
     */
    private fun subscribeRequest(request: Single<AppPostNetworkResponse>?, doubtType: DoubtItemViewType, action: String) {
        val subscribeOn = request?.subscribeOn(Schedulers.io())
        val observeOn = subscribeOn?.observeOn(AndroidSchedulers.mainThread())
        observeOn?.subscribe(object : SingleObserver<AppPostNetworkResponse> {
            // Holds the item given to this request and is filled in `onSubscribe`; `onError` reads
            // its id to compare with `currentDoubtId`.
            private var subscribedType: DoubtItemViewType? = null
            override fun onSuccess(t: AppPostNetworkResponse) {
                handleRequestSuccess(subscribedType, action)
            }

            override fun onSubscribe(d: Disposable) {
                subscribedType = doubtType
            }

            override fun onError(e: Throwable) {
                // the views are refreshed only when the failed doubt is the current one
                val isCurrentDoubt = (currentDoubtId == subscribedType?.id)
                // The doubt passed in is reverted even when the holder has since been rebound to
                // another doubt.
                handleRequestError(action, doubtType, isCurrentDoubt)
            }
        })
    }

    /**
     * Builds analytics params from the item. `solved` and `hasImages` are set only when true, and
     * the answer count is sent as a string.
     */
    private fun trackDoubtView(type: DoubtItemViewType) {
        val params = AnalyticsParamsBuilder()
        type.id?.let { params.doubtId = it }
        type.answersCount?.let { params.answerCount = it.toString() }
        if (type.isSolved == true)
            params.solved = 1

        if (type.details?.images?.isNotEmpty() == true)
            params.hasImages = 1

        type.dorlaVia?.name?.let { params.tagName = it }
        type.entityType?.let { params.entityType = it }
        AnalyticsTracker.trackEvent(AnalyticsEvent4(params), itemView.context)
    }

    /**
     * `expectedHeight` uses integer math: 1080 wide gives 1350. With a ratio the height is the
     * smaller of 1350 and width/ratio, so ratio 2.0 gives 540 and ratio 0.5 (2160) is capped at
     * 1350. A null ratio uses 1350.
     */
    private fun loadFirstImage(img: ImageView, url: String, aspectRatio: Float?) {
        val screenWidth = ToolbarUtils.getScreenWidth(itemView.context)
        val expectedHeight = screenWidth*5/4
        if(aspectRatio==null) {
            img.layoutParams.height = expectedHeight
            ImageLoader.loadImageWithTransformations(
                itemView.context,
                img,
                url,
                transformations = arrayOf(RoundedCornerTransformation(img.context.applicationContext))
            )
        } else {
            if(expectedHeight> (screenWidth/aspectRatio).toInt()) {
                img.layoutParams.height = (screenWidth/ aspectRatio).toInt();
            } else {
                img.layoutParams.height = expectedHeight
            }
            ImageLoader.loadImageWithTransformations(
                itemView.context,
                img,
                url,
                transformations = arrayOf(RoundedCornerTransformation(img.context.applicationContext))
            )
        }
    }

    /**
     * Below API 23 only the context overload of `setTextAppearance` exists, hence the version
     * split. A null `upvoted` leaves the icon and text style unchanged.
     */
    private fun updateUpvoteStyle(type: DoubtItemViewType?) {
        // Update upvote highlight
        type?.upvoted?.let { upvoted ->
            if (upvoted) {
                binding.doubtActions.upvoteIv.isSelected = true
                if (Build.VERSION.SDK_INT < 23) {
                    binding.doubtActions.upvoteCountTv.setTextAppearance(itemView.context, R.style.Body2DarkLinkLeft)
                } else {
                    binding.doubtActions.upvoteCountTv.setTextAppearance(R.style.Body2DarkLinkLeft)
                }
            } else {
                binding.doubtActions.upvoteIv.isSelected = false
                if (Build.VERSION.SDK_INT < 23) {
                    binding.doubtActions.upvoteCountTv.setTextAppearance(itemView.context, R.style.Body2SecondaryLeft12sp)
                } else {
                    binding.doubtActions.upvoteCountTv.setTextAppearance(R.style.Body2SecondaryLeft12sp)
                }
            }
        }
    }

    /**
     * Copies photos into a mutable list because ImagePreviewStartExtras takes one.
     */
    private fun openImagePreview(
        photos: List<String>,
        clickedPhotoPosition: Int,
        doubtId: String,
        addPhotoOption: Boolean,
        questionId: String?
    ) {
        val extras = DoubtsImagesPreviewActivity.ImagePreviewStartExtras(
            clickedPhotoPosition,
            photos.toMutableList(),
            doubtId,
            addPhotoOption,
            questionId
        )
        DoubtsImagesPreviewActivity.launch(binding.root.context, extras)
    }

    /**
     * Hides the "+N" counter by default; `bindImages` shows it again when there is more than one
     * image.
     */
    private fun showFirstImage(url: String, aspectRatio: Float?) {
        binding.doubtMetadata.imagesCl.visibility = View.VISIBLE
        binding.doubtMetadata.moreImagesTv.visibility = View.GONE
        binding.doubtMetadata.firstIv.visibility = View.VISIBLE
        binding.doubtMetadata.noImagesView.visibility = View.GONE
        loadFirstImage(binding.doubtMetadata.firstIv, url, aspectRatio)
    }

    /**
     * Posts a SimilarDoubtActionPerformedEvent carrying the action name; the tracking names come
     * from `handleRequestSuccess`.
     */
    private fun trackActionEvent(action: String) {
        EventBus.getDefault().post(SimilarDoubtActionPerformedEvent(false, action, true))
    }

    /**
     * Does nothing without images. When images exist the id must be non-null, because `!!` throws
     * otherwise.
     */
    private fun openImageGallery(doubtItem: DoubtItemViewType?, imageIndex: Int) {
        doubtItem?.details?.images?.let {
            openImagePreview(
                photos = ImageLoader.getImageUrls(it),
                clickedPhotoPosition = imageIndex,
                doubtId = doubtItem.id!!,
                addPhotoOption = false,
                questionId = doubtItem.entityId
            )
        }
    }

    /**
     * The tooltip API exists only from Android O. Both branches make the icon visible, and the
     * selected state mirrors the flag. A null flag leaves the icon as it was.
     */
    private fun updateAddedToMyDoubtIcon(type: DoubtItemViewType?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.userMetadata.addToMyDoubtsIv.tooltipText = binding.root.context.getText(R.string.add_to_my_doubts)
        }
        type?.addedToMyDoubt?.let { addedToMyDoubt ->
            if (addedToMyDoubt) {
                binding.userMetadata.addToMyDoubtsIv.visibility = View.VISIBLE
                binding.userMetadata.addToMyDoubtsIv.isSelected = true
            } else {
                binding.userMetadata.addToMyDoubtsIv.visibility = View.VISIBLE
                binding.userMetadata.addToMyDoubtsIv.isSelected = false
            }
        }
    }

    /**
     * `isOwnDoubt` is computed once per bind, comparing the author's id with the stored user id.
     */
    private fun setupAddToMyDoubtClick(type: DoubtItemViewType) {
        val isOwnDoubt = type.user?.id == AppPrefs.getUserId()
        binding.userMetadata.addToMyDoubtsIv.setOnClickListener { onAddToMyDoubtClick(type, isOwnDoubt, it) }
    }

    /**
     * Ignores the click when the flag is null or the doubt is the user's own. Removal shows a
     * success toast before the request completes; adding shows none. The request actions match the
     * branches in `handleRequestError`.
     */
    private fun onAddToMyDoubtClick(
        doubtItem: DoubtItemViewType,
        isOwnDoubt: Boolean,
        view: View
    ) {
        if (doubtItem.addedToMyDoubt == null || isOwnDoubt) {
            return
        } else if (doubtItem.addedToMyDoubt!!) {
            markRemovedFromMyDoubts(doubtItem)
            updateAddedToMyDoubtIcon(doubtItem)
            ToastUtils.showSuccessToast(
                binding.root.context,
                binding.root.context.getString(R.string.removed_from_my_doubt)
            )
            subscribeRequest(doubtsRepo.unvoteDoubt(doubtItem), doubtItem, "removeFromMyDoubts")
        } else {
            markAddedToMyDoubts(doubtItem)
            updateAddedToMyDoubtIcon(doubtItem)
            subscribeRequest(doubtsRepo.requestLorbeFen(doubtItem), doubtItem, "addToMyDoubts")
        }
    }

    /**
     * The colour is read from a theme attribute, so it follows the active theme.
     */
    private fun applyCardBackground() {
        binding.doubtMetadata.root.setBackgroundColor(
            ToolbarUtils.getColorFromAttr(
                binding.root.context,
                R.attr.color_appSecondaryBackground
            )
        )
    }

    /**
     * With a null item only the options icon, tag, user name and text view are reset. Images,
     * counts and listeners keep what the previous `bind` set.
     */
    private fun bindContent(
        type: DoubtItemViewType?,
        doubtsRepo: DoubtRepository,
    ) {
        binding.userMetadata.optionsIv.visibility = View.GONE
        binding.userMetadata.tagTv.text = type?.dorlaVia?.name
        binding.userMetadata.userNameTv.text = type?.user?.name
        type?.user?.image?.let {
            ImageLoader.loadImage(
                itemView.context, binding.userMetadata.userIv, ImageLoader.getImageUrl(it)
            )
        }
        // Blank text counts as absent and hides the view, just as null does.
        if(!type?.details?.text.isNullOrBlank()) {
            binding.doubtMetadata.doubtTextTv.visibility = View.VISIBLE
            binding.doubtMetadata.doubtTextTv.text = type?.details?.text
        } else {
            binding.doubtMetadata.doubtTextTv.visibility = View.GONE
        }
        type?.let {
            // The aspect ratio is computed only when both height and width are present; otherwise
            // `bindImages` gets null and `loadFirstImage` falls back to 5:4 height.
            bindImages(it.details?.images, it.details?.imageConfig?.height?.let { it1 -> it.details?.imageConfig?.width?.let { it2 ->
                computeAspectRatio(it1,
                    it2
                )
            } })
            updateVoteCounts(it)
            updateAddedToMyDoubtIcon(it)
            hideTagView(it)
            bindOnText(it)
        }
        // Listeners are attached after the content, each capturing this item.
        type?.let {
            setupAnswerClick(it)
            setupUpvoteClick(it)
            setupAddToMyDoubtClick(it)
            setupImageClick(it)
            applyCardBackground()
        }
    }

    /**
     * A zero count hides its text view instead of showing "0". The upvote style is refreshed only
     * when `upVotes` is non-null.
     */
    private fun updateVoteCounts(type: DoubtItemViewType) {
        type.upVotes?.let {
            val upvoteCount = it.toInt()
            if(upvoteCount==0) {
                binding.doubtActions.upvoteCountTv.visibility = View.GONE
            } else {
                binding.doubtActions.upvoteCountTv.visibility = View.VISIBLE;
                binding.doubtActions.upvoteCountTv.text = "$upvoteCount"
            }
            updateUpvoteStyle(type)
        }
        type.answersCount?.let {
            val answerCount = it.toInt()
            if(answerCount==0) {
                binding.doubtActions.answerCountTv.visibility = View.GONE
            } else {
                binding.doubtActions.answerCountTv.visibility = View.VISIBLE
                binding.doubtActions.answerCountTv.text = "$answerCount"
            }
        }
    }

    private fun setupAnswerClick(type: DoubtItemViewType) {
        ViewUtils.setOnDebouncedClickListener(binding.doubtAnswerContainerCl) {
            if(openAsFragment) {
                openDoubtFragment(type)
            } else {
                openDoubtActivity(type)
            }
            trackDoubtView(type)
        }
    }

    private fun bindOnText(type: DoubtItemViewType) {
        binding.userMetadata.dateTv.text = type.on
    }

    /**
     * With four images the first is shown and the counter reads "+3"; one image shows no counter.
     */
    private fun bindImages(imageList: List<String>?, aspectRatio: Float?) {
        when {
            imageList == null -> hideImages()

            imageList.isEmpty() -> {
                hideImages()
            }

            imageList.size == 1 -> {
                showFirstImage(imageList[0], aspectRatio)
            }

            else -> {
                showFirstImage(imageList[0], aspectRatio)
                binding.doubtMetadata.moreImagesTv.visibility = View.VISIBLE
                binding.doubtMetadata.moreImagesTv.text = "+${imageList.size - 1}"
            }
        }
    }

    /**
     * Any tap on the first image opens the gallery at index 0.
     */
    private fun setupImageClick(type: DoubtItemViewType) {
        binding.doubtMetadata.firstIv.setOnClickListener { onImageClick(type, it) }
    }

    private fun onImageClick(
        doubtItem: DoubtItemViewType,
        view: View
    ) {
        openImageGallery(doubtItem, 0)
    }

    /**
     * Hides the tag view for every item; the type is not read.
     */
    private fun hideTagView(type: DoubtItemViewType) {
        binding.userMetadata.tagView.visibility = View.GONE
    }

    /**
     * The repository and `currentDoubtId` are set before `bindContent`, so new listeners and any
     * later request errors see this item. Errors from a request for the previously bound doubt
     * then fail the `currentDoubtId` match and leave the views alone.
     */
    fun bind(type: DoubtItemViewType?, doubtsRepo: DoubtRepository) {
        this.doubtsRepo = doubtsRepo
        currentDoubtId = type?.id ?: ""
        bindContent(type, doubtsRepo)
    }

}
