/*
 * Renders one answer or comment row of a doubt thread and turns taps on it into local state
 * changes, EventBus posts, repository requests and analytics events. bind copies the item's fields
 * into the views and installs the click handlers, so it must run before any tap; it also stores
 * the repository and comment id that those handlers read later. Each tap handler first changes the
 * DoubtItemViewType in place and redraws, then passes the repository Single to subscribeRequest.
 * subscribeRequest runs the request off the main thread and routes the result by an action string
 * to handleActionSuccess or handleActionError. handleActionError has branches only for the
 * best-answer and review actions.
 */
package doubt.answer

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateMarginsRelative
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnswerWritingEventsAttributes
import app.analytics.LoadState
import app.analytics.events.AnswerMarkedBestEvent
import app.analytics.events.DoubtVotedEvent as AnswerUpvoteEvent
import app.analytics.events.AnswerWritingEvent
import app.analytics.events.DoubtModeratorEvaluationEvent
import app.doubt.databinding.DoubtDetailBinding
import app.doubts.item.DoubtActionPopup
import app.doubts.item.DoubtFilterParams
import app.doubts.item.DoubtImagesAdapter
import app.goal.state.AppPrefs
import app.shared.StringUtils
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base_doubt.misc.DoubtModEvaluationBottomSheetFragment
import com.dornerio.tbapp.doubt.addComment.AddCommentActivity
import com.dornerio.tbapp.doubt.addComment.AddCommentBundle
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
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
 * View holder responsible for displaying a single answer item in the doubt thread.
 *
 * Handles:
 * - Moderator review workflows
 * - Best answer marking and removal
 * - Upvotes / downvotes
 * - Image rendering
 * - Answer & comment analytics
 */
class DoubtAnswerViewHolder(
    private val binding: DoubtDetailBinding,
    private val fragmentManager: FragmentManager,
    private val isNestedView: Boolean,
    private val canDelete: Boolean,
    private val goalId: String,
    private val goalName: String,
    private val screen: String,
    private val answerWritingCategory: String
) : RecyclerView.ViewHolder(binding.root) {

    // Repository for doubt answers
    private lateinit var doubtsRepo: DoubtRepository

    // Layout manager for doubt images
    private var layoutManager: SmoothScrollLayoutManager? = null

    // Tracks current comment context
    private var commentId: String? = ""

    // Whether analytics is enabled for moderator actions
    private var isAnalyticsEnabled: Boolean = true

    /**
     * create inflates the row with attachToRoot false, because RecyclerView attaches item views
     * itself, and passes the thread-wide settings straight to the constructor.
     */
    companion object {

        /**
         * Factory method to create an instance of [DoubtAnswerViewHolder]
         * by inflating the layout and wiring required dependencies.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
            isNestedView: Boolean,
            canDelete: Boolean,
            goalId: String,
            goalName: String,
            screen: String,
            answerWritingCategory: String
        ): DoubtAnswerViewHolder {

            val binding: DoubtDetailBinding = DataBindingUtil.inflate(
                inflater,
                com.dornerio.tbapp.doubt.R.layout.doubt_anwser_item,
                viewGroup,
                false
            )

            return DoubtAnswerViewHolder(
                binding,
                fragmentManager,
                isNestedView,
                canDelete,
                goalId,
                goalName,
                screen,
                answerWritingCategory
            )
        }
    }

    /**
     * Runs for each item shown in this holder. It overwrites doubtsRepo and commentId, which the
     * handlers installed below read when tapped, then fills the views and reinstalls the click
     * listeners for this item.
     */
    fun bind(doubtItem: DoubtItemViewType, doubtsRepo: DoubtRepository) {
        this.doubtsRepo = doubtsRepo
        commentId = doubtItem.commentId

        binding.userNameTv.text = StringUtils.shortenName(doubtItem.user?.name)

        // Text is shown only when details exist and the text has a non-blank character; null
        // details, null text or whitespace-only text hides the view.
        if (doubtItem.details != null) {
            val text = doubtItem.details?.text
            if (!text.isNullOrBlank()) {
                binding.doubtTextTv.visibility = View.VISIBLE
                binding.doubtTextTv.text = doubtItem.details?.text
            } else {
                binding.doubtTextTv.visibility = View.GONE
            }
        } else {
            binding.doubtTextTv.visibility = View.GONE
        }

        // The goal tag and its divider show together whenever the item has a non-empty goalId;
        // their text is not set here.
        if (!doubtItem.goalId.isNullOrEmpty()) {
            binding.goalTagTv.visibility = View.VISIBLE
            binding.goalTagDivider.visibility = View.VISIBLE
        } else {
            binding.goalTagTv.visibility = View.GONE
            binding.goalTagDivider.visibility = View.GONE
        }

        // With no user image no load is started, so the avatar keeps whatever it showed before.
        doubtItem.user?.image?.let { image ->
            ImageLoader.loadImage(
                itemView.context,
                binding.userIv,
                ImageLoader.getImageUrl(image)
            )
        }

        // Order matters for the best-answer control: bindMarkBestVisibility decides whether it
        // shows, bindBestAnswerState styles it, and bindActions attaches its click handler through
        // bindMarkAsBest. bindModeratorReview runs before the type switch, so applyCommentMargins
        // can hide the feedback container again for comments.
        bindImages(doubtItem)
        bindCommentCount(doubtItem)
        bindMarkBestVisibility(doubtItem)
        bindBestAnswerState(doubtItem)
        bindUpvotes(doubtItem)
        bindCommentActions(doubtItem)
        bindLoadMore(doubtItem)
        bindOn(doubtItem)
        bindMoreOptions(doubtItem)
        bindActions(doubtItem)
        bindModeratorReview(doubtItem)

        // Only the types "answers" and "comment" set the avatar margins; any other type leaves the
        // margins from an earlier bind.
        when (doubtItem.type) {
            "answers" -> applyAnswerMargins()
            "comment" -> applyCommentMargins()
        }
    }

    // --------------------------------------------------------------------------------------------
    // Bind methods
    // --------------------------------------------------------------------------------------------

    private fun bindMarkAsBest(doubt: DoubtItemViewType) {
        // Only the asker of the doubt can toggle the best answer. For anyone else the listener is
        // cleared, so a recycled holder does not keep the one from a previous item.
        if (!doubt.isMyDoubt()) {
            binding.markAsBestTv.setOnClickListener(null)
            return
        }

        // The state is flipped locally and redrawn before the request goes out. The action passed
        // on names the change, so on failure handleActionError shows the error and reverses it.
        ToolbarUtils.setDebouncedClick(binding.markAsBestTv) {
            // A null isBestAnswer makes the tap do nothing.
            val isBestAnswer = doubt.isBestAnswer ?: return@setDebouncedClick

            // Example: tapping an answer whose isBestAnswer is false sets it to true, posts
            // mark_as_best_answer, tracks analytics, restyles the button, plays the animation and
            // sends followAnswer as "MarkBestAnswer". A second tap sets it back to false and sends
            // followDoubt as "UnmarkBestAnswer".
            val request = if (isBestAnswer) {
                unmarkBestAnswer(doubt)
                bindBestAnswerState(doubt)
                doubtsRepo.followDoubt(doubt)
            } else {
                applyBestAnswer(doubt)
                bindBestAnswerState(doubt)
                showAnimation()
                doubtsRepo.followAnswer(doubt)
            }

            subscribeRequest(request, doubt, if (isBestAnswer) "UnmarkBestAnswer" else "MarkBestAnswer")
        }
    }

    private fun bindAnswerComment(doubt: DoubtItemViewType) {
        // Each tap posts show_comment for this item. Only after the first tap does the load-more
        // row get its visibility from commentsCount (shown when above 2, e.g. for 3 comments) and
        // its own listener, which posts the same event.
        ToolbarUtils.setDebouncedClick(binding.actionsInclude.answerCommentText) {
            EventBus.getDefault().post(
                DoubtFilterParams(key = "show_comment", doubtItem = doubt)
            )

            doubt.commentsCount?.let { count ->
                binding.loadMoreInclude.visibility =
                    if (count > 2) View.VISIBLE else View.GONE
            }

            ToolbarUtils.setDebouncedClick(binding.loadMoreInclude) {
                EventBus.getDefault().post(
                    DoubtFilterParams(key = "show_comment", doubtItem = doubt)
                )
            }
        }
    }

    /**
     * Shows doubt.on as given, with no formatting.
     */
    private fun bindOn(doubt: DoubtItemViewType) {
        binding.doubtDateSince.text = doubt.on
    }

    /**
     * A non-null empty image list hides the strip and returns. Otherwise a new horizontal layout
     * manager and a new DoubtImagesAdapter are created on every bind, and the item animator is
     * removed.
     */
    private fun bindImages(doubt: DoubtItemViewType) {
        val images = doubt.details?.images

        if (images != null && images.isEmpty()) {
            binding.imageRecycler.visibility = View.GONE
            return
        }

        binding.imageRecycler.visibility = View.VISIBLE
        layoutManager = SmoothScrollLayoutManager(
            binding.imageRecycler.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        val currentAdapter = binding.imageRecycler.adapter
        binding.imageRecycler.layoutManager = layoutManager
        binding.imageRecycler.itemAnimator = null

        val adapter = DoubtImagesAdapter(doubt)
        binding.imageRecycler.adapter = currentAdapter
        binding.imageRecycler.adapter = adapter
        adapter.submitList(doubt.details?.images)
    }

    /**
     * The feedback container appears only when requiresReview is exactly true, the current user
     * asked the doubt and the answer is a moderator's. In every other case it is hidden, which
     * also clears it on recycled rows.
     */
    private fun bindModeratorReview(doubt: DoubtItemViewType) {
        if (doubt.requiresReview != true || !doubt.isMyDoubt()) {
            binding.feedbackContainer.visibility = View.GONE
            return
        }

        if (doubt.isModeratorAns()) {
            binding.feedbackContainer.visibility = View.VISIBLE
            bindModeratorButtons(doubt)
        } else {
            binding.feedbackContainer.visibility = View.GONE
        }
    }

    /**
     * Hides the load-more row on every bind; only the comment tap handler in bindAnswerComment can
     * show it again.
     */
    private fun bindLoadMore(doubt: DoubtItemViewType) {
        if (!doubt.allCommentsFetched) {
            binding.loadMoreInclude.visibility = View.GONE
        } else {
            binding.loadMoreInclude.visibility = View.GONE
        }
    }

    /**
     * Negative feedback opens the evaluation sheet, turns off moderator analytics for this holder
     * and submits the review with condition "true". Positive feedback submits with "false" and
     * then also marks the answer best through toggleBestAnswer.
     */
    private fun bindModeratorButtons(doubt: DoubtItemViewType) {
        binding.negativeFeedback.setOnClickListener {
            showModEvaluationSheet(doubt)
            // Set before submitModeration and never set back to true, so trackMarkAsSolved returns
            // early when this or any later review from this holder succeeds.
            isAnalyticsEnabled = false
            submitModeration(doubt, "true", isPositive = false)
        }

        binding.positiveFeedback.setOnClickListener {
            submitModeration(doubt, "false", isPositive = true)
            toggleBestAnswer(doubt)
        }
    }

    /**
     * The control shows only when the current user asked the doubt and the answer's author id
     * differs from AppPrefs.userId; if the asker wrote the answer, it is hidden.
     */
    private fun bindMarkBestVisibility(doubt: DoubtItemViewType) {
        binding.markAsBestTv.visibility =
            if (!doubt.isMyDoubt() || doubt.user?.id == AppPrefs.userId) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    /**
     * A null upVotes leaves the label and style untouched. The label puts the count before the
     * upvote string, e.g. 5 gives "5" followed by the string, while 0 shows the string alone.
     */
    private fun bindUpvotes(doubt: DoubtItemViewType) {
        val votes = doubt.upVotes ?: return

        val text = when (votes) {
            0 -> itemView.context.getString(R.string.upvote_doubt)
            1 -> "$votes${itemView.context.getString(R.string.upvote_doubt)}"
            else -> "$votes${itemView.context.getString(R.string.upvote_doubt)}"
        }

        binding.actionsInclude.upvoteText.text = text

        // Upvoted items get the link style and others the secondary style. Below API 23 (M) the
        // setTextAppearance overload taking a Context is used, because the one-argument form
        // exists only from M.
        doubt.upvoted?.let { upvoted ->
            if (upvoted) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    binding.actionsInclude.upvoteText.setTextAppearance(
                        itemView.context,
                        R.style.Body2DarkLinkLeft
                    )
                } else {
                    binding.actionsInclude.upvoteText.setTextAppearance(
                        R.style.Body2DarkLinkLeft
                    )
                }
            } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                binding.actionsInclude.upvoteText.setTextAppearance(
                    itemView.context,
                    R.style.Body2SecondaryLeft12sp
                )
            }
            else {
                binding.actionsInclude.upvoteText.setTextAppearance(
                    R.style.Body2SecondaryLeft12sp
                )
            }
        }
    }

    private fun bindMoreOptions(doubt: DoubtItemViewType) {
        // && binds tighter than ||, so the menu is hidden when the answer is a moderator's and
        // deletable, or when the row is nested and deletion is not allowed. The click listener is
        // set in both cases and opens DoubtActionPopup anchored on the tapped view.
        if (doubt.isModeratorAns() && doubt.canBeDeleted || isNestedView && !canDelete) {
            binding.actionsInclude.menuImage.visibility = View.GONE
        } else {
            binding.actionsInclude.menuImage.visibility = View.VISIBLE
        }

        binding.actionsInclude.menuImage.setOnClickListener {
            DoubtActionPopup(buildDeleteBundle(doubt), fragmentManager).show(it)
        }
    }

    /**
     * Comment rows hide the comment and reply actions; every other type shows both.
     */
    private fun bindCommentActions(doubt: DoubtItemViewType) {
        if (doubt.type == "comment") {
            hideCommentActions()
        } else {
            showCommentActions()
        }
    }

    /**
     * Only "answers" rows get a count label. The count is read with !!, so these rows need a
     * non-null commentsCount. For example, 3 comments gives "3" followed by the space_comment
     * string. In a nested view the reply action is hidden here.
     */
    private fun bindCommentCount(doubt: DoubtItemViewType) {
        if (doubt.type != "answers") return

        if (doubt.commentsCount!! <= 1) {
            binding.actionsInclude.answerCommentText.text =
                "${doubt.commentsCount}${itemView.context.getString(R.string.space_comment)}"
        } else {
            binding.actionsInclude.answerCommentText.text =
                "${doubt.commentsCount}${itemView.context.getString(R.string.space_comment)}"
        }

        binding.actionsInclude.shareText.text = itemView.context.getString(R.string.doubt_reply)
        if (isNestedView) {
            binding.actionsInclude.shareText.visibility = View.GONE
        }
    }

    /**
     * Listeners are reinstalled on every bind, each capturing the item passed to this bind.
     */
    private fun bindActions(doubt: DoubtItemViewType) {
        bindUpvoteClick(doubt)
        bindMarkAsBest(doubt)
        bindAnswerComment(doubt)
        binding.actionsInclude.shareText.setOnClickListener {
            openAddComment(doubt)
        }
    }

    private fun bindUpvoteClick(doubt: DoubtItemViewType) {
        ToolbarUtils.setDebouncedClick(binding.actionsInclude.upvoteText) {
            toggleUpvote(doubt)
        }
    }

    /**
     * A null isBestAnswer leaves the control as it is. True gives the solved background, the
     * best-solution text and green; false gives a transparent background, the mark-as-best text
     * and blue-grey.
     */
    private fun bindBestAnswerState(doubt: DoubtItemViewType) {
        val isBestAnswer = doubt.isBestAnswer ?: return

        if (isBestAnswer) {
            binding.markAsBestTv.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.bg_doubt_solve
            )
            binding.markAsBestTv.text =
                itemView.context.getString(R.string.best_solution_doubt)
            binding.markAsBestTv.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    com.dornerio.tbapp.libs.R.color.green
                )
            )
        } else {
            binding.markAsBestTv.background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.bg_doubt_transparent
            )
            binding.markAsBestTv.text =
                itemView.context.getString(R.string.mark_as_best_solution)
            binding.markAsBestTv.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.blue_grey
                )
            )
        }
    }

    // --------------------------------------------------------------------------------------------
    // Animation & UI helpers
    // --------------------------------------------------------------------------------------------

    private fun showAnimation() {
        // The animation view is made visible before playAnimation so it can be seen.
        binding.markAnswerBestAnimation.visibility = View.VISIBLE
        binding.markAnswerBestAnimation.playAnimation()
    }

    /**
     * Answers get a 16dp start and 24dp top margin on the avatar, converted to pixels for the
     * current density. updateMarginsRelative changes the params object in place, so requestLayout
     * is needed for the new margins to take effect.
     */
    private fun applyAnswerMargins() {
        val params =
            binding.userIv.layoutParams as ConstraintLayout.LayoutParams

        val marginLeft = ToolbarUtils.dpToPx(itemView.context, 16f)
        val marginTop = ToolbarUtils.dpToPx(itemView.context, 24f)

        params.updateMarginsRelative(
            start = marginLeft,
            top = marginTop
        )

        binding.userIv.requestLayout()
    }

    /**
     * Comments are indented further, with a 52dp start and 22dp top margin. The moderator feedback
     * container is also hidden, overriding what bindModeratorReview set earlier in bind.
     */
    private fun applyCommentMargins() {
        val params =
            binding.userIv.layoutParams as ConstraintLayout.LayoutParams

        val marginLeft = ToolbarUtils.dpToPx(itemView.context, 52f)
        val marginTop = ToolbarUtils.dpToPx(itemView.context, 22f)

        params.updateMarginsRelative(
            start = marginLeft,
            top = marginTop
        )

        binding.userIv.requestLayout()
        hideModeratorBadge()
    }

    private fun hideModeratorBadge() {
        binding.feedbackContainer.visibility = View.GONE
    }

    /**
     * Used after a successful review: the feedback buttons disappear and the solved label shows.
     */
    private fun showBestAnswerBadge() {
        binding.feedbackContainer.visibility = View.GONE
        binding.actionsInclude.markedSolvedTv.visibility = View.VISIBLE
    }

    private fun showCommentActions() {
        binding.actionsInclude.answerCommentText.visibility = View.VISIBLE
        binding.actionsInclude.shareText.visibility = View.VISIBLE
    }

    // --------------------------------------------------------------------------------------------
    // Actions & networking
    // --------------------------------------------------------------------------------------------

    private fun buildDeleteBundle(doubt: DoubtItemViewType): LorbeFenBundle {
        // A missing user id or name becomes an empty string; the other fields pass through
        // unchanged, nulls included.
        return LorbeFenBundle(
            doubt.entityId,
            doubt.id,
            doubt.answerId,
            doubt.commentId,
            doubt.type,
            doubt.user?.id ?: "",
            doubt.user?.name ?: "",
            doubt.canBeDeleted,
            doubt.canBeReported
        )
    }

    private fun hideCommentActions() {
        binding.actionsInclude.answerCommentText.visibility = View.GONE
        binding.actionsInclude.shareText.visibility = View.GONE
    }

    /**
     * Reverses a vote locally by flipping upvoted and subtracting one, so upvoted true with 5
     * votes becomes false with 4. A null upvoted or upVotes stays null. It then posts
     * downVote_doubt with the changed item.
     */
    private fun removeUpvote(doubt: DoubtItemViewType) {
        doubt.upvoted = doubt.upvoted?.not()
        doubt.upVotes = doubt.upVotes?.minus(1)
        EventBus.getDefault().post(
            DoubtFilterParams(key = "downVote_doubt", doubtItem = doubt)
        )
    }

    /**
     * Also tracks the mark-best event, so both this success path and the "UnmarkBestAnswer" revert
     * in handleActionError record it.
     */
    private fun applyBestAnswer(doubt: DoubtItemViewType) {
        doubt.isBestAnswer = true
        EventBus.getDefault().post(
            DoubtFilterParams(key = "mark_as_best_answer", doubtItem = doubt)
        )
        trackMarkBestAnalytics(doubt)
    }

    /**
     * Sets the flag to false and posts unMark_as_best_answer; no analytics event is sent for this
     * direction.
     */
    private fun unmarkBestAnswer(doubt: DoubtItemViewType) {
        doubt.isBestAnswer = false
        EventBus.getDefault().post(
            DoubtFilterParams(key = "unMark_as_best_answer", doubtItem = doubt)
        )
    }

    /**
     * Mirror of removeUpvote: flips upvoted and adds one, so false with 4 votes becomes true with
     * 5, then posts upvote_doubt.
     */
    private fun applyUpvote(doubt: DoubtItemViewType) {
        doubt.upvoted = doubt.upvoted?.not()
        doubt.upVotes = doubt.upVotes?.plus(1)
        EventBus.getDefault().post(
            DoubtFilterParams(key = "upvote_doubt", doubtItem = doubt)
        )
    }

    /**
     * A null upvoted makes the tap do nothing.
     */
    private fun toggleUpvote(doubt: DoubtItemViewType) {
        doubt.upvoted ?: return

        // The branch is chosen from the value before the flip. An upvoted item is un-voted through
        // voteOnAnswer. Otherwise the submission-upvote event is tracked, the item is upvoted and
        // reportAnswerVote is sent. Both branches redraw before the request starts.
        val request = if (doubt.upvoted!!) {
            removeUpvote(doubt)
            bindUpvotes(doubt)
            doubtsRepo.voteOnAnswer(doubt)
        } else {
            trackSubmissionUpvote(
                doubt.tags,
                goalId,
                goalName,
                screen,
                doubt.id.orEmpty(),
                itemView.context
            )
            applyUpvote(doubt)
            bindUpvotes(doubt)
            doubtsRepo.reportAnswerVote(doubt)
        }

        // The action is read after the flip, so it names the change: an item that was upvoted is
        // now false and yields "downVote", and one that was not yields "upVote".
        subscribeRequest(request, doubt, if (doubt.upvoted == false) "downVote" else "upVote")
    }

    /**
     * Only marks, never unmarks. If the answer is already best, request is null and action is
     * empty, so subscribeRequest sends nothing; a null isBestAnswer returns before that.
     */
    private fun toggleBestAnswer(doubt: DoubtItemViewType) {
        val isBestAnswer = doubt.isBestAnswer ?: return

        var action = ""
        val request = if (!isBestAnswer) {
            applyBestAnswer(doubt)
            bindBestAnswerState(doubt)
            action = "MarkBestAnswer"
            doubtsRepo.followAnswer(doubt)
        } else {
            null
        }

        subscribeRequest(request, doubt, action)
    }

    /**
     * Both the doubt id and the answer id are needed; if either is null the add-comment screen is
     * not opened.
     */
    private fun openAddComment(doubt: DoubtItemViewType) {
        val doubtId = doubt.id ?: return
        val answerId = doubt.answerId ?: return

        AddCommentActivity.start(
            itemView.context,
            AddCommentBundle(
                doubtId,
                answerId,
                doubt.isFromExamScreen,
                doubt.tags
            )
        )
    }

    /**
     * Shows a toast and reverses the local best-answer flag, posting the matching EventBus event.
     * The row is redrawn only when isModeration is true, which subscribeRequest computes as
     * commentId equal to the item id. Other actions, including "upVote" and "downVote", match no
     * branch and do nothing.
     */
    private fun handleActionError(action: String, doubt: DoubtItemViewType, isModeration: Boolean) {
        when (action) {
            "MarkAsSolved" -> {
                ToastUtils.showToast(
                    itemView.context,
                    itemView.context.getString(R.string.unable_to_mark)
                )
                unmarkBestAnswer(doubt)
                if (isModeration) bindModeratorReview(doubt)
            }

            "MarkBestAnswer" -> {
                ToastUtils.showToast(
                    itemView.context,
                    itemView.context.getString(R.string.unable_to_mark)
                )
                unmarkBestAnswer(doubt)
                if (isModeration) bindBestAnswerState(doubt)
            }

            "UnmarkBestAnswer" -> {
                ToastUtils.showToast(
                    itemView.context,
                    itemView.context.getString(R.string.unable_to_unmark)
                )
                applyBestAnswer(doubt)
                if (isModeration) bindBestAnswerState(doubt)
            }
        }
    }

    /**
     * For reviews, isModeration here is the isPositive flag from submitModeration; for other
     * actions it is false. So trackMarkAsSolved records 1 for positive and 0 for negative
     * feedback. "MarkBestAnswer" and "UnmarkBestAnswer" have no success branch.
     */
    private fun handleActionSuccess(doubt: DoubtItemViewType?, action: String, isModeration: Boolean) {
        when (action) {
            "MarkAsSolved" -> {
                showBestAnswerBadge()
                // pendingDoubt is assigned in onSubscribe, which RxJava calls before any result,
                // so the !! holds on this path.
                trackMarkAsSolved(doubt!!, isModeration)
            }

            "upVote" -> trackUpvoteAnalytics(doubt)

            "downVote" -> {}
        }
    }

    /**
     * The sheet gets doubtId and answerId in its arguments and the repository and item directly.
     * It is shown with an empty tag.
     */
    private fun showModEvaluationSheet(doubt: DoubtItemViewType) {
        val bundle = Bundle().apply {
            putString("doubtId", doubt.id)
            putString("answerId", doubt.answerId)
        }

        DoubtModEvaluationBottomSheetFragment.newInstance(
            bundle,
            doubtsRepo,
            doubt
        ).show(fragmentManager, "")
    }

    /**
     * Only items with requiresReview exactly true send requestAnswerReview, with a null second
     * argument and the condition string, as "MarkAsSolved". For any other value request is null
     * and nothing is sent. The best-answer control is restyled from isBestAnswer as it is before
     * the request.
     */
    private fun submitModeration(
        doubt: DoubtItemViewType,
        condition: String,
        isPositive: Boolean
    ) {
        var action = ""
        val request = when (doubt.requiresReview) {
            true -> {
                action = "MarkAsSolved"
                bindBestAnswerState(doubt)
                doubtsRepo.requestAnswerReview(doubt, null, condition)
            }

            else -> null
        }

        subscribeRequest(request, doubt, action, isPositive)
    }

    private fun subscribeRequest(
        request: Single<AppPostNetworkResponse>?,
        doubt: DoubtItemViewType,
        action: String,
        isModeration: Boolean = false
    ) {
        // A null request is skipped by the safe calls. The request runs on the io scheduler and
        // its result comes back on the main thread, so the view updates in the handlers run on the
        // UI thread.
        request?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<Any> {

                private var pendingDoubt: DoubtItemViewType? = null

                override fun onSubscribe(d: Disposable) {
                    pendingDoubt = doubt
                }

                override fun onSuccess(t: Any) {
                    handleActionSuccess(pendingDoubt, action, isModeration)
                }

                // The redraw flag passed on is a comparison of the holder's commentId with the
                // item id, not the isModeration parameter. commentId is read when the error
                // arrives, so a rebind before then changes the result.
                override fun onError(e: Throwable) {
                    handleActionError(
                        action,
                        doubt,
                        commentId == pendingDoubt?.id
                    )
                }
            })
    }

    // --------------------------------------------------------------------------------------------
    // Analytics
    // --------------------------------------------------------------------------------------------

    private fun trackSubmissionUpvote(
        tags: String?,
        goalId: String,
        goalName: String,
        screen: String,
        doubtId: String,
        context: Context
    ) {
        // The two trailing attributes are passed empty, and null tags become an empty string.
        val attributes = AnswerWritingEventsAttributes(screen, goalId, goalName, tags.orEmpty(), doubtId, "", "")
        AnalyticsTracker.trackEvent(
            AnswerWritingEvent(attributes, AnswerWritingEvent.Companion.AnswerWritingEventType.SUBMISSION_UPVOTED),
            context
        )
    }

    /**
     * Runs when an upvote succeeds. For a null item, id and type become the string "null", since
     * toString on a null receiver returns that. hasImage is set whenever the image list is
     * non-null, even if it is empty.
     */
    private fun trackUpvoteAnalytics(doubt: DoubtItemViewType?) {
        val attributes = DoubtsAttributes()
        attributes.doubtID = doubt?.id.toString()
        attributes.type = doubt?.entityType.toString().capitalize()
        // Entity types are renamed for analytics: "Product" is reported as "Course", and "goal" in
        // any case is reported as "ZalteTia".
        if (attributes.type == "Product") {
            attributes.type = "Course"
        }
        if (attributes.type.equals("goal", ignoreCase = true)) {
            attributes.type = "ZalteTia"
        }
        if (doubt?.details?.images != null) {
            attributes.hasImage = true
        }
        AnalyticsTracker.trackEvent(AnswerUpvoteEvent(attributes, "upVote"), itemView.context)
    }

    /**
     * Uses the same attribute mapping as the upvote analytics, except that "goal" is not renamed,
     * and the tags go into subject.
     */
    private fun trackMarkBestAnalytics(doubt: DoubtItemViewType) {
        val attributes = DoubtsAttributes()
        attributes.doubtID = doubt.id.toString()
        attributes.type = doubt.entityType.toString().capitalize()
        if (attributes.type == "Product") {
            attributes.type = "Course"
        }
        if (doubt.details?.images != null) {
            attributes.hasImage = true
        }
        attributes.subject = doubt.tags
        AnalyticsTracker.trackEvent(AnswerMarkedBestEvent(attributes), itemView.context)
    }

    /**
     * Sends nothing once negative feedback has turned off analytics in this holder. LoadState is
     * filled as follows: label carries the id, description the entity type (Product renamed to
     * Course), visible whether images is non-null, retryCount 1 for positive and 0 for negative
     * feedback, and code the tags.
     */
    private fun trackMarkAsSolved(doubt: DoubtItemViewType, isPositive: Boolean) {
        if (!isAnalyticsEnabled) return

        val attributes = LoadState()
        attributes.label = doubt.id.toString()
        attributes.description = doubt.entityType.toString().capitalize()
        if (attributes.description == "Product") {
            attributes.description = "Course"
        }
        if (doubt.details?.images != null) {
            attributes.visible = true
        }
        if (isPositive) {
            attributes.retryCount = 1
        } else {
            attributes.retryCount = 0
        }
        attributes.completed = true
        attributes.code = doubt.tags.orEmpty()
        AnalyticsTracker.trackEvent(DoubtModeratorEvaluationEvent(attributes), itemView.context)
    }
}
