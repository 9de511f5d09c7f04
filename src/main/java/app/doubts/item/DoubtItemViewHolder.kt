/*
 * Renders one doubt-forum card from a DoubtItemViewType and wires its taps. The card can be a
 * doubt, an answer, a comment, the user's own answer under its doubt, or an answer-doubt card.
 * bind and bindWithTest choose a per-type bind method from the item's type string, and each one
 * calls a shared set of helpers for text, images, counters, visibility, margins and clicks. A
 * vote, best-answer or my-doubts tap first changes the model, posts an EventBus event and redraws
 * the card, and only then sends a DoubtRepository request through subscribeAndHandle. A failed
 * request is undone by handleActionError, and a successful one is recorded by trackDoubtAction.
 * Each per-type bind sets doubtsRepo and selectedDoubtId before wiring clicks, and a late error
 * uses selectedDoubtId to decide whether this holder still shows the item it changed.
 */
package app.doubts.item

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView


import analyticsevents.AddToMyDoubtEvent
import analyticsevents.DoubtAnsweredFromAnalysisEvent
import analyticsevents.DoubtClickedEvent
import app.analytics.events.DoubtVotedEvent

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ShareUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.base.utils.ViewUtils.setDebounceClickListener
import com.dornerio.tbapp.base_doubt.doubtPreview.DoubtsImagesPreviewActivity
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtsBundle
import com.dornerio.tbapp.models.common.DoubtOneToOneEnableModel
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.doubts.SimilarDoubtActionPerformedEvent
import com.dornerio.tbapp.models.exam.examScreen.StringUtil
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.params.AddCommentActivityParams
import com.dornerio.tbapp.models.params.DoubtActivityParams
import com.dornerio.tbapp.models.params.DoubtsActivityParams
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.resource_module.R

import doubt.binding.DoubtDetailBinding

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import app.extensions.ImageExtensions

import solmeren.SolmeRenModule

import app.goal.state.AppPrefs

import app.shared.StringUtils
import doubtevents.DoubtsEvent

import de.greenrobot.event.EventBus

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * RecyclerView ViewHolder that renders a single `DoubtItemViewType` item
 * (doubt, answer, comment, my answer or answer-doubt card).
 */
class DoubtItemViewHolder(
    val binding: DoubtDetailBinding,
    private val fragmentManager: FragmentManager,
    private val isAnswerMode: Boolean,
    private val isFeedView: Boolean,
    private val isReadOnly: Boolean,
    val isMainsAnswerWriting: Boolean,
    val isGalraVel: Boolean,
    val goalId: String,
    val goalName: String,
    val screen: String,
    val answerWritingCategory: String,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned by every per-type bind method before any click listener is wired, and the vote and
     * best-answer handlers read it when tapped; as a Kotlin lateinit, reading it before the first
     * bind throws UninitializedPropertyAccessException.
     */
    lateinit var doubtsRepo: DoubtRepository
    /**
     * Holds the horizontal layout manager most recently created for either image list; it is
     * replaced on every bind that shows a multi-image list.
     */
    private var imagesLayoutManager: SmoothScrollLayoutManager? = null
    /**
     * Id of the item this holder last bound: the doubt id for doubt, answer and my-answer cards,
     * the comment id for comment cards. The error path of subscribeAndHandle compares against it
     * to decide whether a reverted change may be redrawn here.
     */
    private var selectedDoubtId: String? = ""

    /**
     * Mains answer writing cards have their add-to-my-doubts, more-options and share controls
     * hidden before the type dispatch. Later helpers check isMainsAnswerWriting before making the
     * more-options icon or the share control visible again.
     */
    fun bind(
        doubtItem: DoubtItemViewType?,
        doubtsRepo: DoubtRepository,
        oneOnOneDoubtClicked: (DoubtItemViewType) -> Unit = {},
    ) {
        if (isMainsAnswerWriting) {
            binding.userMetadata.addToMyDoubtsIv.visibility = View.GONE
            binding.userMetadata.moreOptionsIv.visibility = View.GONE
            binding.doubtActions.replyShareCl.visibility = View.GONE
            // A missing mains subject clears the label instead of leaving the text from a
            // previously bound item.
            binding.userMetadata.subjectTv.text = doubtItem?.maSubjectName ?: ""
        }
        // With a null item only the mains header changes above are applied, and all other views
        // keep what the last bind set.
        doubtItem?.let {
            // Any type string not listed here, answer_doubt aside, is drawn as a plain doubt card.
            when (it.type) {
                "my_answer" -> bindMyAnswerType(it, doubtsRepo)
                "answer_doubt" -> bindAnswerDoubtType(it, doubtsRepo)
                "answers" -> bindAnswersType(it, doubtsRepo)
                "doubt" -> bindDoubtType(it, doubtsRepo)
                "comment" -> bindCommentType(it, doubtsRepo)
                else -> bindDoubtType(it, doubtsRepo)
            }
            // The one-on-one section is evaluated after the type binding for every non-null item,
            // so the remote-config gate is read on each bind.
            bindOneOnOneSection(it, doubtsRepo, oneOnOneDoubtClicked)
        }
    }

    companion object {

        /**
         * Same layout that create inflates, so the adapter's view type and the inflated layout
         * always agree.
         */
        private val LAYOUT_RES_ID = com.dornerio.tbapp.base_doubt.R.layout.doubt_item

        /** The adapter's view type: the layout id. */
        val viewType: Int get() = LAYOUT_RES_ID

        /**
         * Inflates the card through data binding with attachToRoot false, which leaves attaching
         * to the RecyclerView. Every flag except isAnswerMode defaults to off, and the text values
         * default to empty strings.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            isAnswerMode: Boolean,
            isFeedView: Boolean = false,
            isReadOnly: Boolean = false,
            isMainsAnswerWriting: Boolean = false,
            isGalraVel: Boolean = false,
            goalId: String = "",
            goalName: String = "",
            screen: String = "",
            answerWritingCategory: String = "",
        ): DoubtItemViewHolder {
            val binding = DataBindingUtil.inflate<DoubtDetailBinding>(
                inflater,
                com.dornerio.tbapp.base_doubt.R.layout.doubt_item,
                viewGroup,
                false,
            )
            return DoubtItemViewHolder(
                binding,
                fragmentManager,
                isAnswerMode,
                isFeedView,
                isReadOnly,
                isMainsAnswerWriting,
                isGalraVel,
                goalId,
                goalName,
                screen,
                answerWritingCategory,
            )
        }

        /**
         * Returns the same value as viewType.
         */
        fun getLayoutResId(): Int = LAYOUT_RES_ID
    }

    /**
     * Image tap first, then the navigation listeners. On a my-answer card bindCommonActions has
     * already set the same first-image listener, and this call sets it again with the same target.
     */
    private fun bindMyAnswerClicks(doubtItem: DoubtItemViewType) {
        bindMyAnswerFirstImageClick(doubtItem)
        bindNavigation(doubtItem)
    }

    private fun bindMyAnswerFirstImageClick(doubtItem: DoubtItemViewType) {
        // The preview opens at index 0 of the doubt's details images, not of myAnswerDetails.
        binding.doubtMetadata.firstIv.setOnClickListener {
            openImagePreview(doubtItem, 0)
        }
    }

    private fun bindMyAnswerImages(doubtItem: DoubtItemViewType) {
        // The condition holds when the images list is null or non-empty. A null list therefore
        // also shows the list, with a null submission, and only an empty list hides it.
        if (doubtItem.myAnswerDetails?.images?.isEmpty() != true) {
            binding.answerImagesRv.visibility = View.VISIBLE
            val imagesAdapter = DoubtImagesAdapter(doubtItem, true)
            val imagesRv = binding.answerImagesRv
            val currentAdapter = imagesRv.adapter
            val layoutManager = SmoothScrollLayoutManager(
                binding.answerImagesRv.context,
                RecyclerView.HORIZONTAL,
                false,
            )
            imagesLayoutManager = layoutManager
            imagesRv.layoutManager = layoutManager
            // Dropping the item animator stops change animations from running when a recycled
            // holder gets a new list.
            imagesRv.itemAnimator = null
            binding.answerImagesRv.adapter = currentAdapter
            binding.answerImagesRv.adapter = imagesAdapter
            imagesAdapter.submitList(doubtItem.myAnswerDetails?.images)
        } else {
            binding.answerImagesRv.visibility = View.GONE
        }
    }

    private fun bindShareClick(doubtItem: DoubtItemViewType) {
        // The share text depends on isFromExamScreen, and the link comes from the item's
        // getShareableLink with the same flag.
        binding.doubtActions.replyShareCl.setOnClickListener {
            ShareUtils.share(
                itemView.context,
                getShareText(doubtItem),
                doubtItem.getShareableLink(doubtItem.isFromExamScreen),
            )
        }
    }

    /**
     * markAsBestTv is shown only on answers to the user's own doubt. The other known types hide
     * it, and unknown types leave it as the previous bind set it. solvedTv changes only when
     * isSolved is not null.
     */
    private fun applyTypeVisibility(doubtItem: DoubtItemViewType) {
        when (doubtItem.type) {
            "my_answer" -> binding.userMetadata.markAsBestTv.visibility = View.GONE
            "answers" -> {
                if (doubtItem.isMyDoubt) {
                    binding.userMetadata.markAsBestTv.visibility = View.VISIBLE
                } else {
                    binding.userMetadata.markAsBestTv.visibility = View.GONE
                }
            }
            "doubt" -> binding.userMetadata.markAsBestTv.visibility = View.GONE
            "comment" -> binding.userMetadata.markAsBestTv.visibility = View.GONE
        }
        doubtItem.isSolved?.let { solved ->
            if (solved) {
                binding.userMetadata.solvedTv.visibility = View.VISIBLE
            } else {
                binding.userMetadata.solvedTv.visibility = View.GONE
            }
        }
    }

    /**
     * Only the left margin goes through ViewUtils.dpToPx (42dp). The top 16, right 32 and bottom
     * 16 are passed as raw pixels, so at a density of 2 the left margin becomes 84px while the top
     * stays 16px. The cast throws ClassCastException if the view's parent is not a
     * ConstraintLayout.
     */
    private fun setIndentedMargins(view: View) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            ViewUtils.dpToPx(itemView.context, 42f),
            16,
            32,
            16,
        )
        view.layoutParams = params
        view.requestLayout()
    }

    private fun bindOneOnOneSection(
        doubtItem: DoubtItemViewType,
        doubtsRepo: DoubtRepository,
        oneOnOneDoubtClicked: (DoubtItemViewType) -> Unit,
    ) {
        // Remote config decides whether the section exists at all. When it is off or missing, the
        // method returns before touching any view, so the credit layout and click listener keep
        // whatever the last bind left.
        val oneToOneEnableModel: DoubtOneToOneEnableModel? =
            RemoteConfigManager.getInstance().doubtOneToOneEnable()
        if (oneToOneEnableModel?.showOneOnOneDoubtSection != true) {
            return
        }
        val studentsDoubtCreditCount = doubtItem.studentsDoubtCreditCount
        // The credit banner appears only on the user's own doubt with at least one credit; a count
        // of 0 hides it.
        if (doubtItem.isMyDoubt && studentsDoubtCreditCount > 0) {
            binding.oneOnOneCreditLayout.visibility = View.VISIBLE
            // (0..3).random() picks one of four faculty drawables on every bind, so the same item
            // can show a different icon each time it is rebound.
            val facultyIcon = when ((0..3).random()) {
                0 -> R.drawable.ic_expert_faculty_1
                1 -> R.drawable.ic_expert_faculty_2
                2 -> R.drawable.ic_expert_faculty_3
                else -> R.drawable.ic_expert_faculty_4
            }
            binding.expertFacultyIv.setImageResource(facultyIcon)
        } else {
            binding.oneOnOneCreditLayout.visibility = View.GONE
        }
        // The help row's debounced listener is set whenever the section is enabled, even when the
        // credit banner is hidden.
        binding.oneOnOneHelpLl.setDebounceClickListener {
            oneOnOneDoubtClicked(doubtItem)
        }
    }

    /**
     * Comment indent: 72dp on the left through dpToPx, then a raw 16px top, 32px right and 0
     * bottom.
     */
    private fun setCommentMargins(view: View) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            ViewUtils.dpToPx(itemView.context, 72f),
            16,
            32,
            0,
        )
        view.layoutParams = params
        view.requestLayout()
    }

    /**
     * Render upvote counters.
     */
    private fun bindUpvoteCount(doubtItem: DoubtItemViewType?) {
        // A null upVotes leaves the counter and icon untouched. For a count of 0 only the upvote
        // label is shown; otherwise the count is prefixed directly to it, so 5 gives "5" followed
        // by the label's text.
        doubtItem?.upVotes?.let { votes ->
            val votesText = when (votes) {
                0 -> itemView.context.getString(R.string.upvote_doubt)
                1 -> "$votes${itemView.context.getString(R.string.upvote_doubt)}"
                else -> "$votes${itemView.context.getString(R.string.upvote_doubt)}"
            }

            binding.doubtActions.upvoteTv.text = votesText
            // The selected state of upvoteIv switches the icon's drawable state, and the text
            // style switches between the link and secondary styles.
            doubtItem.upvoted?.let { upvoted ->
                if (upvoted) {
                    binding.doubtActions.upvoteIv.isSelected = true
                    // setTextAppearance(int) exists only from API 23 (M); older devices need the
                    // overload that also takes a Context.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        binding.doubtActions.upvoteTv.setTextAppearance(
                            itemView.context,
                            R.style.Body2DarkLinkLeft,
                        )
                    } else {
                        binding.doubtActions.upvoteTv.setTextAppearance(
                            R.style.Body2DarkLinkLeft,
                        )
                    }
                } else {
                    binding.doubtActions.upvoteIv.isSelected = false
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        binding.doubtActions.upvoteTv.setTextAppearance(
                            itemView.context,
                            R.style.Body2SecondaryLeft12sp,
                        )
                    } else {
                        binding.doubtActions.upvoteTv.setTextAppearance(
                            R.style.Body2SecondaryLeft12sp,
                        )
                    }
                }
            }
        }
    }

    /**
     * Default indent: 16dp on the left through dpToPx, then a raw 16px top, 32px right and 0
     * bottom.
     */
    private fun setDefaultMargins(view: View) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            ViewUtils.dpToPx(itemView.context, 16f),
            16,
            32,
            0,
        )
        view.layoutParams = params
        view.requestLayout()
    }

    private fun bindDoubtUpvoteClick(doubtItem: DoubtItemViewType) {
        // Debounced so a quick double tap does not toggle the vote twice and send two opposite
        // requests.
        binding.doubtActions.upvoteCl.setDebounceClickListener {
            toggleVoteForDoubt(doubtItem)
        }
    }

    /**
     * Unlike the fixed-margin helpers above, all four sides go through dpToPx. For example, (16,
     * 12, 16, 0) at density 2 becomes 32, 24, 32 and 0 pixels.
     */
    private fun setMarginsDp(
        view: View,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            ViewUtils.dpToPx(itemView.context, left),
            ViewUtils.dpToPx(itemView.context, top),
            ViewUtils.dpToPx(itemView.context, right),
            ViewUtils.dpToPx(itemView.context, bottom),
        )
        view.layoutParams = params
        view.requestLayout()
    }

    /**
     * Builds the full bundle for opening a doubt, taking goal, screen and category values from the
     * item itself. A null id gives a bundle with empty product and doubt ids, and callers publish
     * that bundle as well.
     */
    private fun createDoubtBundle(doubtItem: DoubtItemViewType): DoubtBundle {
        val id = doubtItem.id
        if (id != null) {
            return DoubtBundle(
                productId = doubtItem.entityId,
                doubtId = id,
                userName = doubtItem.user?.name,
                isMyDoubt = doubtItem.isMyDoubt,
                filterId = doubtItem.dorlaVia?.id,
                subjectId = doubtItem.subjectId,
                fromSingleDoubtView = isAnswerMode,
                fromDashboard = isFeedView,
                isFromExamScreen = doubtItem.isFromExamScreen,
                subjectName = doubtItem.tags,
                fromSuperPostPurchased = doubtItem.fromGalraVelDashboard,
                fromMainsAnswerWriting = doubtItem.fromMainsAnswerWriting,
                goalName = doubtItem.goalName,
                goalId = doubtItem.goalId ?: "",
                screen = doubtItem.screen,
                answerWritingCategory = doubtItem.answerWritingCategory,
            )
        }
        return DoubtBundle(productId = "", doubtId = "")
    }

    /**
     * Packs the item's ids, type, author and deletion/report flags for DoubtActionPopup; a missing
     * user id or name becomes an empty string.
     */
    private fun createDeleteBundle(doubtItem: DoubtItemViewType): LorbeFenBundle {
        return LorbeFenBundle(
            doubtItem.entityId,
            doubtItem.id,
            doubtItem.answerId,
            doubtItem.commentId,
            doubtItem.type,
            doubtItem.user?.id ?: "",
            doubtItem.user?.name ?: "",
            doubtItem.canBeDeleted,
            doubtItem.canBeReported,
        )
    }

    /**
     * Respect moderator answers and read-only mode when showing the delete/report icon.
     */
    private fun bindMoreOptions(doubtItem: DoubtItemViewType) {
        // Throws if bestAnswerExists is null when the other two conditions hold. Otherwise the
        // icon is shown again, except on mains answer writing cards.
        if (doubtItem.isModeratorAns && doubtItem.isMyDoubt && doubtItem.bestAnswerExists!!) {
            binding.userMetadata.moreOptionsIv.visibility = View.GONE
        } else if (isReadOnly) {
            binding.userMetadata.moreOptionsIv.visibility = View.GONE
        } else if (!isMainsAnswerWriting) {
            binding.userMetadata.moreOptionsIv.visibility = View.VISIBLE
        }
        // The bundle is built when the icon is tapped, so the popup sees the item's flags as they
        // are at that moment. The listener is set even when the icon is hidden.
        binding.userMetadata.moreOptionsIv.setOnClickListener {
            DoubtActionPopup(createDeleteBundle(doubtItem), fragmentManager).show(it)
        }
    }

    /**
     * Unlike createDoubtBundle, this takes goal, screen, category and the GalraVel and mains flags
     * from the holder's constructor values, and it adds the author's user id. It returns null
     * without an item id, in which case bindNavigation wires nothing.
     */
    private fun createShortDoubtBundle(doubtItem: DoubtItemViewType): DoubtBundle? =
        doubtItem.id?.let {
            DoubtBundle(
                productId = doubtItem.entityId,
                doubtId = it,
                userId = doubtItem.user?.id ?: "",
                fromDashboard = isFeedView,
                isFromExamScreen = doubtItem.isFromExamScreen,
                fromSuperPostPurchased = isGalraVel,
                fromMainsAnswerWriting = isMainsAnswerWriting,
                goalName = goalName,
                goalId = goalId,
                screen = screen,
                answerWritingCategory = answerWritingCategory,
            )
        }

    private fun bindCommentActions(doubtItem: DoubtItemViewType) {
        // Comment cards have no answer/comment counter and no reply/share control; every other
        // type shows them through showCommentActions.
        if (doubtItem.type == "comment") {
            hideCommentActions()
        } else {
            showCommentActions()
        }
    }

    /**
     * "doubt" targets the doubt itself: no answer id and the item's own delete/report flags. Any
     * other call type targets the user's answer through myAnswerId and the myAnswer flags.
     */
    private fun createDeleteBundleForCall(doubtItem: DoubtItemViewType, callType: String): LorbeFenBundle {
        return if (callType == "doubt") {
            LorbeFenBundle(
                doubtItem.entityId,
                doubtItem.id,
                null,
                doubtItem.commentId,
                doubtItem.type,
                doubtItem.user?.id ?: "",
                doubtItem.user?.name ?: "",
                doubtItem.canBeDeleted,
                doubtItem.canBeReported,
            )
        } else {
            LorbeFenBundle(
                doubtItem.entityId,
                doubtItem.id,
                doubtItem.myAnswerId,
                doubtItem.commentId,
                doubtItem.type,
                doubtItem.user?.id ?: "",
                doubtItem.user?.name ?: "",
                doubtItem.myAnswercanBeDeleted,
                doubtItem.myAnswercanBeReported,
            )
        }
    }

    private fun updateAddToMyDoubtState(doubtItem: DoubtItemViewType?) {
        // Tooltips on views exist only from API 26 (O).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.userMetadata.addToMyDoubtsIv.tooltipText =
                binding.root.context.getText(R.string.add_to_my_doubts)
        }
        // Nothing changes while addedToMyDoubt is null. Three cases follow: someone else's doubt
        // already added shows the icon selected; a doubt not yet added shows it unselected except
        // on mains cards; anything else hides it, for example the user's own doubt after being
        // added.
        doubtItem?.addedToMyDoubt?.let { isAdded ->
            if (isAdded && !doubtItem.isMyDoubt) {
                binding.userMetadata.addToMyDoubtsIv.visibility = View.VISIBLE
                binding.userMetadata.addToMyDoubtsIv.isSelected = true
            } else if (!isAdded && !isMainsAnswerWriting) {
                binding.userMetadata.addToMyDoubtsIv.visibility = View.VISIBLE
                binding.userMetadata.addToMyDoubtsIv.isSelected = false
            } else {
                binding.userMetadata.addToMyDoubtsIv.visibility = View.GONE
            }
        }
    }

    /**
     * Exam-screen items use the doubt share text, and all others use the discussion share text.
     */
    private fun getShareText(doubtItem: DoubtItemViewType) = itemView.context.getString(
        if (doubtItem.isFromExamScreen) R.string.share_doubt else R.string.share_discussion,
    )

    /**
     * React to add/remove “my doubts” interactions; the doubt's creator cannot toggle it.
     */
    private fun bindAddToMyDoubtClick(doubtItem: DoubtItemViewType) {
        // The author check is made once at bind time against the stored user id, and the author's
        // taps are ignored.
        val isCreator = doubtItem.user?.id == AppPrefs.getUserId()
        binding.userMetadata.addToMyDoubtsIv.setOnClickListener {
            // Reading the flag at tap time means a toggle reverted by a failed request is seen
            // correctly on the next tap; a null flag ignores the tap.
            val isAdded = doubtItem.addedToMyDoubt ?: return@setOnClickListener
            if (!isCreator) {
                if (isAdded) {
                    // The model is changed and the icon redrawn before the request is sent, so
                    // handleActionError can restore the previous state if it fails. The removal
                    // toast is shown immediately, without waiting for the response.
                    markRemovedFromMyDoubts(doubtItem)
                    updateAddToMyDoubtState(doubtItem)
                    ToastUtils.showToast(
                        binding.root.context,
                        binding.root.context.getString(
                            StringUtil.stringSwitcher(
                                R.string.removed_from_my_doubt,
                                doubtItem.isFromExamScreen,
                            ),
                        ),
                    )
                    subscribeAndHandle(
                        doubtsRepo.removeFromMyDoubts(doubtItem),
                        doubtItem,
                        "removeFromMyDoubts",
                    )
                } else {
                    markAddedToMyDoubt(doubtItem)
                    updateAddToMyDoubtState(doubtItem)
                    subscribeAndHandle(doubtsRepo.addToMyDoubts(doubtItem), doubtItem, "addToMyDoubts")
                }
            }
        }
    }

    /**
     * Hides only the three action icons; their containers and texts stay as set.
     */
    private fun hideActionCounters() {
        binding.doubtActions.upvoteIv.visibility = View.GONE
        binding.doubtActions.answerCommentIv.visibility = View.GONE
        binding.doubtActions.replyShareIv.visibility = View.GONE
    }

    private fun hideCommentActions() {
        binding.doubtActions.answerCommentCl.visibility = View.GONE
        binding.doubtActions.replyShareCl.visibility = View.GONE
    }

    /**
     * Render counters for comments/answers.
     */
    private fun bindCountsText(doubtItem: DoubtItemViewType?) {
        // For answers the counter reads comments, and the right-hand action becomes Reply with the
        // reply icon.
        if (doubtItem == null) return
        when (doubtItem.type) {
            "answers" -> {
                if (doubtItem.commentsCount!! <= 1) {
                    binding.doubtActions.answerCommentCountTv.text =
                        "${doubtItem.commentsCount}${itemView.context.getString(R.string.space_comment)}"
                } else {
                    binding.doubtActions.answerCommentCountTv.text =
                        "${doubtItem.commentsCount}${itemView.context.getString(R.string.space_comment)}"
                }
                binding.doubtActions.replyShareIv.setImageResource(
                    R.drawable.ic_reply,
                )
                binding.doubtActions.replyShareTv.text =
                    itemView.context.getString(R.string.doubt_reply)
            }

            "comment" -> {
            }

            "doubt", "my_answer" -> {
                // Mains cards label answers with a fixed " Submission" suffix instead of the
                // localized answer string.
                val answerWritingSubject =
                    if (isMainsAnswerWriting) " Submission" else itemView.context.getString(
                        R.string.space_answer,
                    )
                if (doubtItem.answersCount!! <= 1) {
                    binding.doubtActions.answerCommentCountTv.text =
                        "${doubtItem.answersCount}$answerWritingSubject"
                } else {
                    binding.doubtActions.answerCommentCountTv.text =
                        "${doubtItem.answersCount}$answerWritingSubject"
                }
                val switchedAnswerText = itemView.context.getString(
                    StringUtil.stringSwitcher(
                        R.string.space_answer,
                        doubtItem.isFromExamScreen,
                    ),
                )
                // The counter ends up showing this text. With answersCount 3 it is "3 Submission"
                // on mains cards, and otherwise 3 followed by the answer string chosen by
                // isFromExamScreen.
                val posString = if (!isMainsAnswerWriting) switchedAnswerText else answerWritingSubject
                binding.doubtActions.answerCommentCountTv.text =
                    "${doubtItem.answersCount}$posString"

                // Doubt and my-answer cards turn the right-hand action into Share.
                binding.doubtActions.replyShareIv.setImageResource(
                    R.drawable.ic_share_doubt,
                )
                binding.doubtActions.replyShareTv.text =
                    itemView.context.getString(R.string.share)
            }

            else -> {
            }
        }
    }

    private fun bindAnswerDoubtLayout(doubtItem: DoubtItemViewType) {
        // The label comes from the answer_doubt string switched by isFromExamScreen; mains cards
        // then replace it with fixed text.
        val context = binding.answerDoubtLayout.answerDoubtTv.context
        binding.answerDoubtLayout.answerDoubtTv.text = context.getString(
            StringUtil.stringSwitcher(
                R.string.answer_doubt,
                doubtItem.isFromExamScreen,
            ),
        )
        if (isMainsAnswerWriting) {
            binding.answerDoubtLayout.answerDoubtTv.text = "Submit your answer"
        }
        binding.answerDoubtLayout.root.setDebounceClickListener {
            // On the doubt's own page the card opens the add-answer form; in a list it opens the doubt.
            if (doubtItem.pageType == "doubt_page") return@setDebounceClickListener AnswerDoubtAction(doubtItem, this)()
            // Outside the doubt's page the tap opens the full doubt screen, published as a context
            // and params pair.
            SolmeRenModule.publishChannelData(
                Pair(itemView.context, DoubtActivityParams(createDoubtBundle(doubtItem))),
            )
        }
    }

    private fun markAddedToMyDoubt(doubtItem: DoubtItemViewType) {
        doubtItem.addedToMyDoubt = true
        // The event carries isReadOnly as isInMyDoubts, so listeners can tell whether the card is
        // shown in a read-only list.
        EventBus.getDefault().post(DoubtsEvent("add_to_my_doubts", doubtItem, isInMyDoubts = isReadOnly))
    }

    private fun bindAnswersType(doubtItem: DoubtItemViewType, doubtsRepo: DoubtRepository) {
        this.doubtsRepo = doubtsRepo
        // Answer cards use the parent doubt id as selectedDoubtId, the same id the error handler
        // compares for non-comment items.
        this.selectedDoubtId = doubtItem.id
        binding.userMetadata.userNameTv.text = StringUtils.shortenName(doubtItem.user?.name)
        // The answer-doubt CTA is hidden here; bindPageTypeVisibility below can show it again on
        // some page types.
        binding.answerDoubtLayout.root.visibility = View.GONE
        doubtItem.user?.image?.let {
            ImageLoader.loadImage(itemView.context, binding.userMetadata.userIv, ImageLoader.getProfileImageUrl(it))
        }
        binding.doubtMetadata.descriptionTv.text = doubtItem.details?.text
        bindImagesSection(doubtItem)
        bindCountsText(doubtItem)
        bindPageTypeVisibility(doubtItem)
        updateAddToMyDoubtState(doubtItem)
        applyTypeVisibility(doubtItem)
        bindBestAnswerState(doubtItem)
        bindUpvoteCount(doubtItem)
        bindCommentActions(doubtItem)
        bindAnswerVisibility(doubtItem)
        bindOnText(doubtItem)
        bindMoreOptions(doubtItem)
        applyBackgroundStyle(doubtItem)
        bindAnswerActions(doubtItem)
        binding.doubtMetadata.root.setPadding(
            ViewUtils.dpToPx(itemView.context, 8f),
            ViewUtils.dpToPx(itemView.context, 8f),
            ViewUtils.dpToPx(itemView.context, 8f),
            ViewUtils.dpToPx(itemView.context, 8f),
        )
        // Left paddings indent the answer's actions by 30dp and the load-more row by 28dp under
        // the doubt, and the author row has no indent.
        binding.doubtActions.root.setPadding(ViewUtils.dpToPx(itemView.context, 30f), 0, 0, 0)
        binding.loadMoreInclude.setPadding(ViewUtils.dpToPx(itemView.context, 28f), 0, 0, 0)
        binding.userMetadata.root.setPadding(ViewUtils.dpToPx(itemView.context, 0f), 0, 0, 0)
    }

    /**
     * Flips upvoted and subtracts one vote; null fields stay null. It is used both for a user's
     * down vote and to undo a failed up vote, and it always posts the downVote_doubt event.
     */
    private fun applyDownVote(doubtItem: DoubtItemViewType) {
        doubtItem.upvoted = doubtItem.upvoted?.not()
        doubtItem.upVotes = doubtItem.upVotes?.minus(1)
        EventBus.getDefault().post(DoubtsEvent("downVote_doubt", doubtItem))
    }

    private fun bindAnswerActions(doubtItem: DoubtItemViewType) {
        // Answer cards wire voting, best-answer marking and comment navigation. Their right-hand
        // action opens the add-comment screen instead of sharing.
        bindAnswerUpvoteClick(doubtItem)
        bindMarkBestClick(doubtItem)
        bindAnswerCommentClicks(doubtItem)
        binding.doubtActions.replyShareCl.setOnClickListener {
            openAddComment(doubtItem)
        }
        bindMetadataClicks(doubtItem)
    }

    private fun markAsBestAnswer(doubtItem: DoubtItemViewType) {
        // Changes only the model and posts the event; the caller redraws and sends the request.
        doubtItem.isBestAnswer = true
        EventBus.getDefault().post(DoubtsEvent("mark_as_best_answer", doubtItem))
    }

    private fun markRemovedFromMyDoubts(doubtItem: DoubtItemViewType) {
        doubtItem.addedToMyDoubt = false
        EventBus.getDefault().post(DoubtsEvent("remove_from_my_doubts", doubtItem))
    }

    private fun bindAnswerUpvoteClick(doubtItem: DoubtItemViewType) {
        binding.doubtActions.upvoteCl.setDebounceClickListener {
            toggleVoteForAnswer(doubtItem)
        }
    }

    /**
     * Used both for a user's unmark and to undo a failed mark request.
     */
    private fun unmarkBestAnswer(doubtItem: DoubtItemViewType) {
        doubtItem.isBestAnswer = false
        EventBus.getDefault().post(DoubtsEvent("unMark_as_best_answer", doubtItem))
    }

    private fun bindBestAnswerState(doubtItem: DoubtItemViewType) {
        // solvedTv is always hidden here, so on an answer card bound after applyTypeVisibility the
        // solved badge never shows. The best-answer pill keeps its old look while isBestAnswer is
        // null.
        binding.userMetadata.solvedTv.visibility = View.GONE
        doubtItem.isBestAnswer?.let {
            if (it) {
                binding.userMetadata.markAsBestTv.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_doubt_solve)
                binding.userMetadata.markAsBestTv.text =
                    itemView.context.getString(R.string.best_solution_doubt)
            } else {
                binding.userMetadata.markAsBestTv.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_doubt_transparent)
                binding.userMetadata.markAsBestTv.text =
                    itemView.context.getString(R.string.mark_as_best_solution)
            }
        }
    }

    /**
     * Flips upvoted and adds one vote, for example false and 4 becoming true and 5. It also undoes
     * a failed down vote.
     */
    private fun applyUpVote(doubtItem: DoubtItemViewType) {
        doubtItem.upvoted = doubtItem.upvoted?.not()
        doubtItem.upVotes = doubtItem.upVotes?.plus(1)
        EventBus.getDefault().post(DoubtsEvent("upvote_doubt", doubtItem))
    }

    private fun bindMarkBestClick(doubtItem: DoubtItemViewType) {
        // Only the doubt's owner can toggle best answer. For others the listener is cleared, so a
        // recycled holder does not keep a previous item's action.
        if (doubtItem.isMyDoubt) {
            binding.userMetadata.markAsBestTv.setDebounceClickListener {
                // A null isBestAnswer ignores the tap. The model is changed and redrawn first, and
                // the request follows, so a failure can be rolled back.
                val isBestAnswer = doubtItem.isBestAnswer ?: return@setDebounceClickListener
                if (isBestAnswer) {
                    unmarkBestAnswer(doubtItem)
                    bindBestAnswerState(doubtItem)
                    subscribeAndHandle(doubtsRepo.unmarkBestAnswer(doubtItem), doubtItem, "UnmarkBestAnswer")
                } else {
                    markAsBestAnswer(doubtItem)
                    bindBestAnswerState(doubtItem)
                    subscribeAndHandle(doubtsRepo.markBestAnswer(doubtItem), doubtItem, "MarkBestAnswer")
                }
            }
        } else {
            binding.userMetadata.markAsBestTv.setOnClickListener(null)
        }
    }

    /**
     * Voting on an answer does nothing while upvoted is null. For example, upvoted false with 4
     * votes becomes true with 5, and upVoteAnswer is sent; if it fails, handleActionError applies
     * applyDownVote and the card is back to false with 4.
     */
    private fun toggleVoteForAnswer(doubtItem: DoubtItemViewType) {
        val upVoted = doubtItem.upvoted ?: return
        val request: Single<AppPostNetworkResponse>?
        val action: String
        if (upVoted) {
            applyDownVote(doubtItem)
            bindUpvoteCount(doubtItem)
            request = doubtsRepo.downVoteAnswer(doubtItem)
            action = "downVote"
        } else {
            applyUpVote(doubtItem)
            bindUpvoteCount(doubtItem)
            request = doubtsRepo.upVoteAnswer(doubtItem)
            action = "upVote"
        }
        subscribeAndHandle(request, doubtItem, action)
    }

    /**
     * Show the answer CTA depending on the page the card is rendered in.
     */
    private fun bindPageTypeVisibility(doubtItem: DoubtItemViewType?) {
        // On list pages the CTA depends on whether the doubt is already answered. On doubt_page it
        // is shown unless the holder is read-only, and any other page type leaves its visibility
        // unchanged.
        when (doubtItem?.pageType) {
            "my_answer_doubt_page",
            "my_doubts_page",
            "all_doubts_page",
            -> updateAnsweredVisibility(doubtItem)
            "doubt_page" -> {
                if (!isReadOnly) {
                    binding.answerDoubtLayout.root.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Same optimistic flow as the answer vote, sending the comment vote requests instead.
     */
    private fun toggleVoteForComment(doubtItem: DoubtItemViewType) {
        val upVoted = doubtItem.upvoted ?: return
        val request: Single<AppPostNetworkResponse>?
        val action: String
        if (upVoted) {
            applyDownVote(doubtItem)
            bindUpvoteCount(doubtItem)
            request = doubtsRepo.downVoteComment(doubtItem)
            action = "downVote"
        } else {
            applyUpVote(doubtItem)
            bindUpvoteCount(doubtItem)
            request = doubtsRepo.upVoteComment(doubtItem)
            action = "upVote"
        }
        subscribeAndHandle(request, doubtItem, action)
    }

    private fun updateAnsweredVisibility(doubtItem: DoubtItemViewType?) {
        // A null answered flag leaves the CTA as the previous bind set it.
        doubtItem?.answered?.let { answered ->
            if (answered) {
                binding.answerDoubtLayout.root.visibility = View.GONE
            } else {
                binding.answerDoubtLayout.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Open add comment screen when user taps the CTA.
     */
    private fun openAddComment(doubtItem: DoubtItemViewType) {
        // The screen opens only when both the doubt id and the answer id are present. After the
        // check, filterNotNull yields exactly two values for the destructuring.
        val ids = arrayOf(doubtItem.id, doubtItem.answerId)
        if (ids.all { it != null }) {
            val (doubtId, answerId) = ids.filterNotNull()
            val intent = Pair(itemView.context, AddCommentActivityParams(doubtId, answerId, doubtItem.tags))
            SolmeRenModule.publishChannelData(intent)
        }
    }

    private fun bindCommentType(doubtItem: DoubtItemViewType, doubtsRepo: DoubtRepository) {
        this.doubtsRepo = doubtsRepo
        // Comment cards store the comment id, which is what the error path compares for items of
        // type comment.
        this.selectedDoubtId = doubtItem.commentId
        binding.userMetadata.userNameTv.text = StringUtils.shortenName(doubtItem.user?.name)
        binding.answerDoubtLayout.root.visibility = View.GONE
        doubtItem.user?.image?.let {
            ImageLoader.loadImage(itemView.context, binding.userMetadata.userIv, ImageLoader.getProfileImageUrl(it))
        }
        binding.doubtMetadata.descriptionTv.text = doubtItem.details?.text
        bindImagesSection(doubtItem)
        bindPageTypeVisibility(doubtItem)
        updateAddToMyDoubtState(doubtItem)
        applyTypeVisibility(doubtItem)
        bindUpvoteCount(doubtItem)
        bindCommentActions(doubtItem)
        bindAnswerVisibility(doubtItem)
        bindOnText(doubtItem)
        bindMoreOptions(doubtItem)
        applyBackgroundStyle(doubtItem)
        bindCommentUpvote(doubtItem)
        // Comments sit deeper than answers: 30dp for the author row and 56dp for the actions,
        // against 30dp and 0 for answers.
        binding.userMetadata.root.setPadding(ViewUtils.dpToPx(itemView.context, 30f), 0, 0, 0)
        binding.doubtMetadata.root.setPadding(
            ViewUtils.dpToPx(itemView.context, 8f),
            ViewUtils.dpToPx(itemView.context, 8f),
            ViewUtils.dpToPx(itemView.context, 8f),
            ViewUtils.dpToPx(itemView.context, 8f),
        )
        binding.doubtActions.root.setPadding(ViewUtils.dpToPx(itemView.context, 56f), 0, 0, 0)
    }

    /**
     * Reverts the optimistic update when a request fails; the card is redrawn
     * only if it still shows the same item.
     */
    private fun handleActionError(action: String, doubtItem: DoubtItemViewType, isSameItem: Boolean) {
        // Each case shows an error toast, then applies the opposite model change, which posts its
        // own EventBus event. For example, a failed "upVote" runs applyDownVote, so 5 votes and
        // upvoted true go back to 4 and false. Actions not listed here change nothing.
        when (action) {
            "MarkBestAnswer" -> {
                ToastUtils.showErrorToast(
                    itemView.context,
                    itemView.context.getString(R.string.unable_to_mark),
                )
                unmarkBestAnswer(doubtItem)
                if (isSameItem) {
                    bindBestAnswerState(doubtItem)
                }
            }
            "addToMyDoubts" -> {
                ToastUtils.showErrorToast(
                    itemView.context,
                    itemView.context.getString(R.string.unable_to_add),
                )
                markRemovedFromMyDoubts(doubtItem)
                if (isSameItem) {
                    updateAddToMyDoubtState(doubtItem)
                }
            }
            "removeFromMyDoubts" -> {
                ToastUtils.showErrorToast(
                    itemView.context,
                    itemView.context.getString(R.string.unable_to_remove),
                )
                markAddedToMyDoubt(doubtItem)
                if (isSameItem) {
                    updateAddToMyDoubtState(doubtItem)
                }
            }
            "upVote" -> {
                ToastUtils.showErrorToast(
                    itemView.context,
                    itemView.context.getString(R.string.unable_to_upvote),
                )
                applyDownVote(doubtItem)
                if (isSameItem) {
                    bindUpvoteCount(doubtItem)
                }
            }
            "UnmarkBestAnswer" -> {
                ToastUtils.showErrorToast(
                    itemView.context,
                    itemView.context.getString(R.string.unable_to_unmark),
                )
                markAsBestAnswer(doubtItem)
                if (isSameItem) {
                    bindBestAnswerState(doubtItem)
                }
            }
            "downVote" -> {
                ToastUtils.showErrorToast(
                    itemView.context,
                    itemView.context.getString(R.string.not_downvote),
                )
                applyUpVote(doubtItem)
                if (isSameItem) {
                    bindUpvoteCount(doubtItem)
                }
            }
        }
    }

    private fun bindAnswerCommentClicks(doubtItem: DoubtItemViewType) {
        // On answer cards the counter opens the full doubt screen with the complete bundle built
        // from the item's fields.
        binding.doubtActions.answerCommentCl.setDebounceClickListener {
            SolmeRenModule.publishChannelData(
                Pair(itemView.context, DoubtActivityParams(createDoubtBundle(doubtItem))),
            )
        }
        binding.loadMoreInclude.setDebounceClickListener {
        }
    }

    private fun trackDoubtAction(doubtItem: DoubtItemViewType?, action: String) {
        // Runs only after a successful request and reads the model at that moment. For example, a
        // my-doubts similar-doubt event is posted only if the flag still matches the action, which
        // a second tap before the response may have changed. Best-answer actions are not tracked
        // here.
        when (action) {
            "addToMyDoubts" -> {
                trackAddToMyDoubts(doubtItem)
                if (doubtItem?.addedToMyDoubt == true) {
                    postSimilarDoubtEvent("add_to_my_doubts")
                }
            }
            "removeFromMyDoubts" -> {
                if (doubtItem?.addedToMyDoubt == false) {
                    postSimilarDoubtEvent("remove_from_my_doubts")
                }
            }
            "upVote" -> {
                postSimilarDoubtEvent("upvote_doubt")
                trackUpVote(doubtItem)
            }
            "downVote" -> {
                postSimilarDoubtEvent("downVote_doubt")
            }
        }
    }

    private fun bindCommentUpvote(doubtItem: DoubtItemViewType) {
        // Comment cards only wire the vote toggle; they have no share, my-doubts or navigation
        // listeners of their own.
        bindCommentUpvoteClick(doubtItem)
    }

    private fun bindCommentUpvoteClick(doubtItem: DoubtItemViewType) {
        binding.doubtActions.upvoteCl.setDebounceClickListener {
            toggleVoteForComment(doubtItem)
        }
    }

    /**
     * Same optimistic flow for the doubt itself, sending the doubt vote requests.
     */
    private fun toggleVoteForDoubt(doubtItem: DoubtItemViewType) {
        val upVoted = doubtItem.upvoted ?: return
        val request: Single<AppPostNetworkResponse>?
        val action: String
        if (upVoted) {
            applyDownVote(doubtItem)
            bindUpvoteCount(doubtItem)
            request = doubtsRepo.downVoteDoubt(doubtItem)
            action = "downVote"
        } else {
            applyUpVote(doubtItem)
            bindUpvoteCount(doubtItem)
            request = doubtsRepo.upVoteDoubt(doubtItem)
            action = "upVote"
        }
        subscribeAndHandle(request, doubtItem, action)
    }

    /**
     * Configure the standard doubt post.
     */
    private fun bindDoubtType(doubtItem: DoubtItemViewType?, doubtsRepo: DoubtRepository) {
        this.doubtsRepo = doubtsRepo
        this.selectedDoubtId = doubtItem?.id

        // Exam-screen doubts keep the subject label as previously set. Otherwise the subject
        // filter's name is used, falling back to the tags; mains cards then replace it with their
        // subject.
        if (doubtItem != null && !doubtItem.isFromExamScreen) {
            binding.userMetadata.subjectTv.text = doubtItem.subjectFilter?.name ?: doubtItem.tags
        }
        if (isMainsAnswerWriting) {
            binding.userMetadata.subjectTv.text = doubtItem?.maSubjectName ?: ""
        }
        binding.userMetadata.userNameTv.text = StringUtils.shortenName(doubtItem?.user?.name)

        if (isReadOnly) {
            binding.answerDoubtLayout.root.visibility = View.GONE
        }

        doubtItem?.user?.image?.let {
            ImageLoader.loadImage(itemView.context, binding.userMetadata.userIv, ImageLoader.getProfileImageUrl(it))
        }

        // The description is shown only for non-blank details text; null details or blank text
        // hide it.
        if (doubtItem?.details != null) {
            if (!doubtItem.details?.text.isNullOrBlank()) {
                binding.doubtMetadata.descriptionTv.visibility = View.VISIBLE
                binding.doubtMetadata.descriptionTv.text = doubtItem.details?.text
            } else {
                binding.doubtMetadata.descriptionTv.visibility = View.GONE
            }
        } else {
            binding.doubtMetadata.descriptionTv.visibility = View.GONE
        }

        if (doubtItem != null) {
            bindImagesSection(doubtItem)
            bindCountsText(doubtItem)
            bindPageTypeVisibility(doubtItem)
            updateAddToMyDoubtState(doubtItem)
            applyTypeVisibility(doubtItem)
            bindUpvoteCount(doubtItem)
            bindMoreOptions(doubtItem)
            bindCommentActions(doubtItem)
            bindAnswerVisibility(doubtItem)
            bindOnText(doubtItem)
            applyBackgroundStyle(doubtItem)
        }

        // Click wiring runs after all visibility work, so listeners match the state just drawn.
        if (doubtItem != null) {
            bindCommonActions(doubtItem)
        }
    }

    /** The click actions of this package (BestAnswerToggle, AnswerDoubtAction) reach the holder's steps through these. */
    fun markBestAnswerAction(doubtItem: DoubtItemViewType) = markAsBestAnswer(doubtItem)

    fun unmarkBestAnswerAction(doubtItem: DoubtItemViewType) = unmarkBestAnswer(doubtItem)

    fun bindBestAnswerStateAction(doubtItem: DoubtItemViewType) = bindBestAnswerState(doubtItem)

    /**
     * A null action becomes an empty string, which matches no case: a failure is then not reverted
     * and a success is not tracked.
     */
    fun subscribeRequestAction(request: Single<AppPostNetworkResponse>?, doubtItem: DoubtItemViewType, action: String?) =
        subscribeAndHandle(request, doubtItem, action.orEmpty())

    fun buildDoubtBundle(doubtItem: DoubtItemViewType): DoubtBundle = createDoubtBundle(doubtItem)

    /**
     * Subscribes to a doubt action request and reports its outcome.
     */
    private fun subscribeAndHandle(
        request: Single<AppPostNetworkResponse>?,
        doubtItem: DoubtItemViewType,
        action: String,
    ) {
        // Runs the request on the scheduler from Schedulers.io() and delivers the result on the one from
        // AndroidSchedulers.mainThread(); a null request does nothing, so the optimistic change already applied is never
        // reverted or tracked.
        request?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : SingleObserver<Any> {
            // Captured when the subscription starts; onSuccess and onError use this item rather
            // than whatever the holder shows when the response arrives.
            private var subscribedItem: DoubtItemViewType? = null

            override fun onError(e: Throwable) {
                // The holder may have been recycled to another item while the request ran; the
                // model is always reverted, but the views are redrawn only when selectedDoubtId
                // still equals this item's id (its comment id for a comment).
                handleActionError(
                    action,
                    doubtItem,
                    selectedDoubtId == subscribedItem?.let { if (it.type == "comment") it.commentId else it.id },
                )
            }

            override fun onSubscribe(d: Disposable) {
                subscribedItem = doubtItem
            }

            // Only successful requests reach analytics and the similar-doubt events.
            override fun onSuccess(t: Any) {
                trackDoubtAction(subscribedItem, action)
            }
        })
    }

    /**
     * Populate the thank-you note shown on the doubt analysis screen.
     */
    private fun bindAnalysisThanks(doubtItem: DoubtItemViewType) {
        // Fills the {name} and {subject} placeholders of the thank-you string with the author's
        // name and the item's tags.
        val message = binding.root.context.getString(R.string.thank_you_note_doubt_analysis)
        val finalMsg = message
            .replace("{name}", doubtItem.user?.name.toString())
            .replace("{subject}", doubtItem.tags)
        binding.doubtAnsTicmarkMainHolder.thankYouNoteTv.text = finalMsg
        binding.doubtAnsTicmarkMainHolder.solveMoreDoubtTV.setDebounceClickListener {
            // Solve more doubts opens the doubts list with an empty entity id and entity type
            // global, passing the item's dorlaVia as the analysis information.
            val doubtsBundle = createDoubtsBundle("", "global")
            val information = createAnalysisInformation(doubtItem)
            val context = binding.root.context
            val params = DoubtsActivityParams(doubtsBundle, information!!)
            SolmeRenModule.publishChannelData(Pair(context, params))
        }
    }

    /**
     * Records which test and doubt the answer came from, with the platform fixed to tbApp.
     */
    private fun trackDoubtAnsweredFromAnalysis(doubtItem: DoubtItemViewType, nameOfTest: String, tId: String) {
        val attributes = DoubtsAttributes()
        attributes.setDoubtId(doubtItem.id.toString())
        attributes.setSubject(doubtItem.dorlaVia?.name.toString())
        attributes.setTestId(tId)
        attributes.setTestName(nameOfTest)
        attributes.setPlatform("tbApp")
        AnalyticsTracker.trackEvent(DoubtAnsweredFromAnalysisEvent(attributes), itemView.context)
    }

    /**
     * Apply shared bindings: answer CTA, upvote, share, my-doubts, navigation and images.
     */
    private fun bindCommonActions(doubtItem: DoubtItemViewType) {
        // The navigation listeners are set after the answer CTA, upvote, share and my-doubts
        // clicks, and the image clicks come last.
        bindAnswerDoubtLayout(doubtItem)
        bindDoubtUpvoteClick(doubtItem)
        bindShareClick(doubtItem)
        bindAddToMyDoubtClick(doubtItem)
        bindNavigation(doubtItem)
        bindMetadataClicks(doubtItem)
    }

    private fun trackAddToMyDoubts(doubtItem: DoubtItemViewType?) {
        val attributes = DoubtsAttributes()
        attributes.setDoubtID(doubtItem?.id.toString())
        // The entity type's first letter is capitalized before the renames, so "product" becomes
        // "Product" and then "Course".
        attributes.setType(doubtItem?.entityType.toString().capitalize())
        // Analytics renames the Product entity type to Course and Goal to ZalteTia.
        if (attributes.getType() == "Product") {
            attributes.setType("Course")
        } else if (attributes.getType() == "Goal") {
            attributes.setType("ZalteTia")
        }
        // The subject is added only when dorlaVia's type is "subject", compared without case.
        if (doubtItem?.dorlaVia?.type.equals("subject", true)) {
            attributes.setSubject(doubtItem?.dorlaVia?.name.toString())
        }
        // hasImage is set whenever the images list exists, even if it is empty.
        if (doubtItem?.details?.images != null) {
            attributes.setHasImage(true)
        }
        AnalyticsTracker.trackEvent(AddToMyDoubtEvent(attributes), itemView.context)
    }

    private fun bindOnText(doubtItem: DoubtItemViewType) {
        binding.userMetadata.dateTv.text = doubtItem.on
    }

    /**
     * Same attribute mapping as trackAddToMyDoubts, sent as a DoubtVotedEvent with the upVote
     * label.
     */
    private fun trackUpVote(doubtItem: DoubtItemViewType?) {
        val attributes = DoubtsAttributes()
        attributes.setDoubtID(doubtItem?.id.toString())
        attributes.setType(doubtItem?.entityType.toString().capitalize())
        if (attributes.getType() == "Product") {
            attributes.setType("Course")
        } else if (attributes.getType() == "Goal") {
            attributes.setType("ZalteTia")
        }
        if (doubtItem?.details?.images != null) {
            attributes.setHasImage(true)
        }
        if (doubtItem?.dorlaVia?.type.equals("subject", true)) {
            attributes.setSubject(doubtItem?.dorlaVia?.name.toString())
        }
        AnalyticsTracker.trackEvent(DoubtVotedEvent(attributes, "upVote"), itemView.context)
    }

    /**
     * Show a single thumbnail for one image, otherwise a horizontal image list.
     */
    private fun bindImagesSection(doubtItem: DoubtItemViewType) {
        // The thumbnail is hidden first so a recycled holder does not keep the previous item's
        // picture.
        binding.doubtMetadata.firstIv.visibility = View.GONE
        // Exactly one image shows the single rounded thumbnail. Two or more show the horizontal
        // list, and so does a null list; only an empty list hides both.
        if (doubtItem.details?.images?.isEmpty() != true) {
            if (doubtItem.details?.images?.size == 1) {
                binding.doubtMetadata.imagesRv.visibility = View.GONE
                doubtItem.details?.images?.get(0)?.let {
                    showFirstImage(ImageExtensions.getImageUrl(it))
                }
            } else {
                binding.doubtMetadata.imagesRv.visibility = View.VISIBLE
                val imagesAdapter = DoubtImagesAdapter(doubtItem)
                val imagesRv = binding.doubtMetadata.imagesRv
                val currentAdapter = imagesRv.adapter
                val layoutManager = SmoothScrollLayoutManager(
                    binding.doubtMetadata.imagesRv.context,
                    RecyclerView.HORIZONTAL,
                    false,
                )
                imagesLayoutManager = layoutManager
                imagesRv.layoutManager = layoutManager
                imagesRv.itemAnimator = null
                binding.doubtMetadata.imagesRv.adapter = currentAdapter
                binding.doubtMetadata.imagesRv.adapter = imagesAdapter
                imagesAdapter.submitList(doubtItem.details?.images)
            }
        } else {
            binding.doubtMetadata.imagesRv.visibility = View.GONE
        }
    }

    /**
     * Each attribute is set only when its source value is present.
     */
    private fun trackDoubtClicked(doubtItem: DoubtItemViewType) {
        val attributes = DoubtsAttributes()

        doubtItem.id?.let {
            attributes.setDoubtId(it)
        }

        doubtItem.answersCount?.let {
            attributes.setAnswersCount(it.toString())
        }

        if (doubtItem.isSolved == true) {
            attributes.setIsSolved(true)
        }

        if (!doubtItem.details?.images.isNullOrEmpty()) {
            attributes.setHasImage(true)
        }

        doubtItem.dorlaVia?.name?.let {
            attributes.setSubject(it)
        }

        doubtItem.entityType?.let {
            attributes.setEntityType(it)
        }

        // Only Product is renamed here, and entityType is used as given, without capitalization.
        if (attributes.getEntityType() == "Product") {
            attributes.setEntityType("Course")
        }

        AnalyticsTracker.trackEvent(DoubtClickedEvent(attributes), itemView.context)
    }

    private fun bindAnswerDoubtType(doubtItem: DoubtItemViewType?, doubtsRepo: DoubtRepository) {
        this.doubtsRepo = doubtsRepo
        this.selectedDoubtId = doubtItem?.id

        // Uses the subject filter's name, falling back to the tags, unless the item comes from the
        // exam screen.
        if (doubtItem != null && !doubtItem.isFromExamScreen) {
            binding.userMetadata.subjectTv.text = doubtItem.subjectFilter?.name
                ?: if (doubtItem != null) doubtItem.tags else SubjectFilter.DEFAULT_NAME
        }

        if (isMainsAnswerWriting) {
            binding.userMetadata.subjectTv.text = doubtItem?.maSubjectName ?: ""
        }

        binding.userMetadata.userNameTv.text = StringUtils.shortenName(doubtItem?.user?.name)

        doubtItem?.user?.image?.let {
            ImageLoader.loadImage(itemView.context, binding.userMetadata.userIv, ImageLoader.getProfileImageUrl(it))
        }

        binding.doubtMetadata.descriptionTv.text = doubtItem?.details?.text
        if (doubtItem != null) {
            bindImagesSection(doubtItem)
            bindPageTypeVisibility(doubtItem)
            updateAddToMyDoubtState(doubtItem)
            applyTypeVisibility(doubtItem)
            bindUpvoteCount(doubtItem)
            bindAnswerVisibility(doubtItem)
            bindOnText(doubtItem)
            applyBackgroundStyle(doubtItem)
        }

        // The common clicks are wired first. The lines after it then hide the CTA, the action row,
        // more-options and add-to-my-doubts, overriding anything the helpers showed.
        if (doubtItem != null) bindCommonActions(doubtItem)
        binding.answerDoubtLayout.root.visibility = View.GONE
        binding.doubtActions.actionsGroup.visibility = View.GONE
        binding.userMetadata.moreOptionsIv.visibility = View.GONE
        binding.userMetadata.addToMyDoubtsIv.visibility = View.GONE
    }

    /**
     * Sets per-type margins and the content background. answer_doubt and unknown types get the
     * default indent.
     */
    private fun applyBackgroundStyle(doubtItem: DoubtItemViewType) {
        when (doubtItem.type) {
            "my_answer" -> {
                setMarginsDp(binding.userMetadata.root, 16f, 12f, 16f, 0f)
                setMarginsDp(binding.doubtActions.root, 16f, 8f, 16f, 0f)
                binding.doubtMetadata.root.setBackgroundColor(
                    ViewUtils.getColorFromAttr(
                        binding.root.context,
                        R.attr.color_appSecondaryBackground,
                    ),
                )
            }
            "answers" -> {
                // Answer cards hide the action icons, and the counter container is made visible
                // when there are no comments yet.
                hideActionCounters()
                if (doubtItem.commentsCount == 0) {
                    binding.doubtActions.answerCommentCl.visibility = View.VISIBLE
                }
                setIndentedMargins(binding.doubtMetadata.root)
                setMarginsDp(binding.userMetadata.root, 16f, 12f, 16f, 0f)
                setMarginsDp(binding.doubtActions.root, 16f, 0f, 16f, 0f)
                binding.doubtMetadata.root.setBackgroundResource(
                    ViewUtils.getResourceIdFromAttr(
                        binding.root.context,
                        R.attr.rounded_bg_textBackground,
                    ),
                )
            }
            "doubt" -> binding.doubtMetadata.root.setBackgroundColor(
                ViewUtils.getColorFromAttr(
                    binding.root.context,
                    R.attr.color_appSecondaryBackground,
                ),
            )
            "comment" -> {
                // Comment cards hide the action icons, and the counter container is hidden when
                // the count is 0.
                hideActionCounters()
                if (doubtItem.commentsCount == 0) {
                    binding.doubtActions.answerCommentCl.visibility = View.GONE
                }
                setCommentMargins(binding.doubtMetadata.root)
                setMarginsDp(binding.userMetadata.root, 16f, 2f, 16f, 0f)
                setMarginsDp(binding.doubtActions.root, 16f, 0f, 16f, 0f)
                binding.doubtMetadata.root.setBackgroundResource(
                    ViewUtils.getResourceIdFromAttr(
                        binding.root.context,
                        R.attr.rounded_bg_textBackground,
                    ),
                )
            }
            else -> {
                setDefaultMargins(binding.doubtMetadata.root)
                binding.doubtMetadata.root.setBackgroundColor(
                    ViewUtils.getColorFromAttr(
                        binding.root.context,
                        R.attr.color_appSecondaryBackground,
                    ),
                )
            }
        }
    }

    /**
     * Image taps open the preview; with three or more images the second and third
     * thumbnails map to the next positions.
     */
    private fun bindMetadataClicks(doubtItem: DoubtItemViewType) {
        binding.doubtMetadata.firstIv.setOnClickListener {
            openImagePreview(doubtItem, 0)
        }
        // With fewer than three images the second and third thumbnails open positions 0 and 1;
        // with two images, for example, the second opens the first picture.
        binding.doubtMetadata.secondIv.setOnClickListener {
            doubtItem.details?.images?.let { images ->
                if (images.size >= 3) {
                    openImagePreview(doubtItem, 1)
                } else {
                    openImagePreview(doubtItem, 0)
                }
            }
        }
        binding.doubtMetadata.thirdIv.setOnClickListener {
            doubtItem.details?.images?.let { images ->
                if (images.size >= 3) {
                    openImagePreview(doubtItem, 2)
                } else {
                    openImagePreview(doubtItem, 1)
                }
            }
        }
    }

    private fun loadRoundedImage(view: ImageView, url: String) {
        // The corner radius is the space_sm dimension in pixels.
        val dimensionPixelSize = view.context.resources.getDimensionPixelSize(R.dimen.space_sm)
        ImageLoader.loadImageWithTransformations(
            itemView.context,
            view,
            url,
            transformations = arrayOf(RoundedCorners(dimensionPixelSize)),
        )
    }

    private fun showCommentActions() {
        binding.doubtActions.answerCommentCl.visibility = View.VISIBLE
        // Mains cards never show the share/reply control.
        if (!isMainsAnswerWriting) {
            binding.doubtActions.replyShareCl.visibility = View.VISIBLE
        }
    }

    private fun openImagePreviewScreen(
        images: List<String>,
        startPosition: Int,
        doubtId: String,
        isDoubt: Boolean,
        entityId: String?,
        userName: String?,
        isMyDoubt: Boolean,
        dorlaViaId: String?,
        subjectId: String?,
        isFromExamScreen: Boolean,
        tags: String?,
        goalId: String,
        goalName: String,
        screen: String,
        answerWritingCategory: String,
    ) {
        // Positional extras: an empty string and five nulls fill slots this card has no values
        // for, and the holder's feed, answer-mode, GalraVel and mains flags go alongside the
        // item's fields.
        val extras = DoubtsImagesPreviewActivity.ImagePreviewStartExtras(
            startPosition,
            images.toMutableList(),
            doubtId,
            isDoubt,
            entityId,
            "",
            isMyDoubt,
            null,
            null,
            null,
            null,
            null,
            userName,
            dorlaViaId,
            subjectId,
            isFeedView,
            isAnswerMode,
            isFromExamScreen,
            tags,
            isGalraVel,
            isMainsAnswerWriting,
            goalId,
            goalName,
            screen,
            answerWritingCategory,
        )
        DoubtsImagesPreviewActivity.launch(binding.root.context, extras)
    }

    private fun showFirstImage(url: String) {
        binding.doubtMetadata.firstIv.visibility = View.VISIBLE
        loadRoundedImage(binding.doubtMetadata.firstIv, url)
    }

    /**
     * Wire navigation targets for each card type.
     */
    private fun bindNavigation(doubtItem: DoubtItemViewType) {
        // Without an item id no navigation listener is set.
        val doubtBundle = createShortDoubtBundle(doubtItem)
        if (doubtBundle != null) {
            // A tap opens the doubt screen, then records the click event.
            val listener = View.OnClickListener {
                SolmeRenModule.publishChannelData(
                    Pair(itemView.context, DoubtActivityParams(doubtBundle)),
                )
                trackDoubtClicked(doubtItem)
            }
            // On the doubt's own page these areas get no listener, so tapping the content does not
            // reopen the page it is already on.
            if (doubtItem.pageType != "doubt_page") {
                binding.myAnswerCl.setOnClickListener(listener)
                binding.myAnswerHeader.setOnClickListener(listener)
                binding.doubtMetadata.contentCl.setOnClickListener(listener)
                binding.doubtActions.answerCommentCl.setOnClickListener(listener)
                binding.otherAnswersLayout.root.setOnClickListener(listener)
            }
        }
    }

    private fun postSimilarDoubtEvent(action: String) {
        // Posted with false as its first argument for every action.
        EventBus.getDefault().post(SimilarDoubtActionPerformedEvent(false, action))
    }

    private fun openImagePreview(doubtItem: DoubtItemViewType?, startPosition: Int) {
        // No images means no preview. The image entries are turned into URLs first.
        val images = doubtItem?.details?.images ?: return
        val imageUrls = ImageLoader.getImageUrls(images)
        // The preview treats the card as a doubt only for doubt items outside read-only mode.
        val isDoubt = doubtItem.type == "doubt" && !isReadOnly
        openImagePreviewScreen(
            imageUrls,
            startPosition,
            doubtItem.id!!,
            isDoubt,
            doubtItem.entityId,
            doubtItem.user?.name,
            doubtItem.isMyDoubt,
            doubtItem.dorlaVia?.id,
            doubtItem.subjectId,
            doubtItem.isFromExamScreen,
            doubtItem.tags,
            goalId,
            goalName,
            screen,
            answerWritingCategory,
        )
    }

    private fun bindAnswerVisibility(doubtItem: DoubtItemViewType) {
        // The load-more row ends up hidden for every type, including answers whether or not all
        // comments were fetched.
        when (doubtItem.type) {
            "comment" -> binding.loadMoreInclude.visibility = View.GONE
            "doubt" -> binding.loadMoreInclude.visibility = View.GONE
            "answers" -> {
                if (!doubtItem.allCommentsFetched) {
                    binding.loadMoreInclude.visibility = View.GONE
                } else {
                    binding.loadMoreInclude.visibility = View.GONE
                }
            }
            else -> binding.loadMoreInclude.visibility = View.GONE
        }
        // Applies the type's margins and background.
        applyBackgroundStyle(doubtItem)
    }

    /**
     * Complete bindings for my-answer card: the doubt header plus the user's own answer.
     */
    private fun bindMyAnswerType(doubtItem: DoubtItemViewType, doubtsRepo: DoubtRepository) {
        this.doubtsRepo = doubtsRepo
        selectedDoubtId = doubtItem.id
        // Exam-screen items keep the previous subject text. Otherwise the subject filter's name is
        // used, falling back to the tags, and mains cards then replace it with their subject.
        if (!doubtItem.isFromExamScreen) {
            binding.userMetadata.subjectTv.text = doubtItem.subjectFilter?.name ?: doubtItem.tags
        }

        if (isMainsAnswerWriting) {
            binding.userMetadata.subjectTv.text = doubtItem.maSubjectName ?: ""
        }

        binding.userMetadata.userNameTv.text = StringUtils.shortenName(doubtItem.user?.name)
        // The goal badge appears only when the item has a non-empty goal id.
        if (doubtItem.goalId.isNullOrEmpty()) {
            binding.zalteTiaTv.visibility = View.GONE
            binding.zalteTiaIv.visibility = View.GONE
        } else {
            binding.zalteTiaTv.visibility = View.VISIBLE
            binding.zalteTiaIv.visibility = View.VISIBLE
        }
        doubtItem.user?.image?.let {
            ImageLoader.loadImage(itemView.context, binding.userMetadata.userIv, ImageLoader.getProfileImageUrl(it))
        }

        binding.doubtMetadata.descriptionTv.text = doubtItem.details?.text
        bindImagesSection(doubtItem)
        bindCountsText(doubtItem)
        bindPageTypeVisibility(doubtItem)
        updateAddToMyDoubtState(doubtItem)
        applyTypeVisibility(doubtItem)
        bindUpvoteCount(doubtItem)
        // The "doubt" popup wiring set here is replaced by the "answer" wiring further down, so
        // the more-options popup acts on the user's answer.
        bindAnswerClick(doubtItem, "doubt")
        bindCommentActions(doubtItem)
        bindAnswerVisibility(doubtItem)
        bindBestAnswerState(doubtItem)
        bindOnText(doubtItem)
        applyBackgroundStyle(doubtItem)
        bindCommonActions(doubtItem)

        // Below the doubt header the card draws the user's own answer: author, text, avatar,
        // images and date.
        binding.myAnswerCl.visibility = View.VISIBLE
        binding.answerUserNameTv.text = StringUtils.shortenName(doubtItem.myAnswerUser?.name)
        if (doubtItem.myAnswerDetails != null) {
            if (!doubtItem.myAnswerDetails?.text.isNullOrBlank()) {
                binding.answerTextTv.visibility = View.VISIBLE
                binding.answerTextTv.text = doubtItem.myAnswerDetails?.text
            } else {
                binding.answerTextTv.visibility = View.GONE
            }
        } else {
            binding.answerTextTv.visibility = View.GONE
        }
        doubtItem.myAnswerUser?.image?.let {
            ImageLoader.loadImage(itemView.context, binding.answerUserIv, ImageLoader.getProfileImageUrl(it))
        }

        bindMyAnswerImages(doubtItem)
        bindPageTypeVisibility(doubtItem)
        // Repeated after bindBestAnswerState, which hid solvedTv, so a solved doubt shows its
        // badge again.
        applyTypeVisibility(doubtItem)
        bindAnswerClick(doubtItem, "answer")
        bindMyAnswerClicks(doubtItem)
        // Counts the user's answers beyond the one shown; for example, myAnswerCount 3 reads "2
        // Other Answers From You", and 1 hides the row.
        if (doubtItem.myAnswerCount!! >= 2) {
            binding.otherAnswersLayout.root.visibility = View.VISIBLE
            binding.otherAnswersLayout.otherAnswersTv.text =
                "${doubtItem.myAnswerCount!! - 1} Other Answers From You"
        } else {
            binding.otherAnswersLayout.root.visibility = View.GONE
        }
        binding.answerDateTv.text = doubtItem.myAnswerOn
        // Limits the answer preview to two lines.
        binding.answerTextTv.maxLines = 2
    }

    /**
     * Both branches set the same listener; the callType is passed through to choose which entity
     * the popup targets.
     */
    private fun bindAnswerClick(doubtItem: DoubtItemViewType, callType: String) {
        if (callType == "doubt") {
            binding.userMetadata.moreOptionsIv.setOnClickListener {
                DoubtActionPopup(createDeleteBundleForCall(doubtItem, callType), fragmentManager).show(it)
            }
        } else {
            binding.userMetadata.moreOptionsIv.setOnClickListener {
                DoubtActionPopup(createDeleteBundleForCall(doubtItem, callType), fragmentManager).show(it)
            }
        }
    }

    /**
     * Returns null when the item has no dorlaVia.
     */
    fun createAnalysisInformation(doubtItem: DoubtItemViewType?): DoubtsOnAnalysisResultInformation? {
        return doubtItem?.dorlaVia?.let {
            DoubtsOnAnalysisResultInformation(it)
        }
    }

    fun createDoubtsBundle(entityId: String, entityType: String): DoubtsBundle {
        return DoubtsBundle(entityId, entityType)
    }

    /**
     * Binds through the same type dispatch as bind, but applies neither the mains header changes
     * nor the one-on-one section.
     */
    fun bindWithTest(tId: String, nameOfTest: String, doubtItem: DoubtItemViewType, doubtsRepo: DoubtRepository) {
        when (doubtItem.type) {
            "my_answer" -> bindMyAnswerType(doubtItem, doubtsRepo)
            "answer_doubt" -> bindAnswerDoubtType(doubtItem, doubtsRepo)
            "answers" -> bindAnswersType(doubtItem, doubtsRepo)
            "doubt" -> bindDoubtType(doubtItem, doubtsRepo)
            "comment" -> bindCommentType(doubtItem, doubtsRepo)
            else -> bindDoubtType(doubtItem, doubtsRepo)
        }

        // The stored flag is cleared right after use, so the thank-you note and its analytics
        // event are shown once, on the first card bound after an answer from analysis.
        if (AppPrefs.getIsDoubtAnsweredFromAnalysis()) {
            binding.pointsWinIv.visibility = View.GONE
            binding.doubtAnsTicmarkMainHolder.root.visibility = View.VISIBLE
            bindAnalysisThanks(doubtItem)
            trackDoubtAnsweredFromAnalysis(doubtItem, nameOfTest, tId)
            AppPrefs.setIsDoubtAnsweredFromAnalysis(false, "")
        }
    }
}
