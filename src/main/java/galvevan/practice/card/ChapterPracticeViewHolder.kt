/*
 * Binds a chapter-level practice card in a RecyclerView and turns its taps into practice launches,
 * share messages or locked-content callbacks. bind does its work in a fixed order. First it sets
 * the card state and call-to-action buttons, which depend on whether progress is zero, partial or
 * complete. Then it sets the text and stage colours, the click handlers, the progress bar and the
 * pro or free badges. Most taps pass a gate that launches when the card is not pro, is free, or
 * AppPrefs reports a global pass, and otherwise hands off to ClickListener.onProLockedClick. Each
 * launch path builds a CytaNoBundle, passes it with the context to StudyModule.sendCaChannelData
 * and posts an EventStudyPractice event on the default EventBus.
 */
package galvevan.practice.card

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TopicCardLayoutBinding
import app.extensions.loadUrl
import app.goal.state.AppPrefs
import app.referral.ShareHelper
import app.repo.galvevan.CardMapper
import app.study.StudyModule
import app.study.UiHelpers
import app.testpopup.ClickListener
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.base_study_module.ui.components.reattempt_dialog.ReattemptDialog
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.events.EventStudyPractice
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.tests.PreventStartTestPopupData
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import de.greenrobot.event.EventBus
import viewmodel.ReattemptViewModel
import java.net.URLEncoder
import kotlin.math.roundToInt

/**
 * Holds one card's binding, and every view it changes is set again on each bind because
 * RecyclerView reuses holders across positions. fragmentManager is kept only to show
 * ReattemptDialog.
 */
class ChapterPracticeViewHolder(
    val binding: TopicCardLayoutBinding,
    private val fragmentManager: FragmentManager,
    ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built from the holder's context on each overflow-menu tap and read by shareCard, which
     * builds it itself if no menu tap has happened yet.
     */
    private var shareDialog: ShareHelper? = null

    /**
     * Called by the adapter for each position. The defaults are no view model, no sources, a
     * non-search card and no listener, and with a null listener pro-locked taps do nothing.
     * bindCardState wires the CTA buttons and the remark text, and bindClickListeners then adds
     * the card and menu handlers.
     */
    fun bind(
        data: ChapterPracticeCard,
        reattemptViewModel: ReattemptViewModel? = null, currentTabId: String = "",
        explorePageSource: String?=null, source:String?=null, isSearchCard:Boolean=false, clickListener: ClickListener?=null) {

        bindCardState(data, reattemptViewModel, clickListener)
        bindCardText(data)
        bindClickListeners(data, explorePageSource, source,isSearchCard, clickListener)
        updateProgress(data)
        updateBadges(data.isPro, data.isFree)

    }

    /**
     * Replaces the card and menu listeners on every bind, so a recycled holder never fires with an
     * earlier card's data.
     */
    private fun bindClickListeners(
        data: ChapterPracticeCard,
        explorePageSource: String?,
        source: String?,
        isSearchCard: Boolean,
        clickListener: ClickListener? = null,
    ) {
        // Whole-card taps go through onCardClick with this bind's sources and search flag.
        binding.rootCard.setOnClickListener {
            onCardClick(data,explorePageSource,source,isSearchCard,clickListener, )
        }
        binding.menuIv.setOnClickListener {
            val context = itemView.context
            initShareDialog(context, data)
            val popup = PopupMenu(itemView.context, it)
            popup.inflate(R.menu.horizontal_vertical_card_menu)
            // The popup is built fresh on each tap and anchored to the tapped icon, and returning
            // true marks the item click as handled.
            popup.setOnMenuItemClickListener { item ->
                onMenuItemSelected(data, item)
                return@setOnMenuItemClickListener true
            }
            popup.show()
        }
    }

    /**
     * Gate for taps on the whole card, checked in order. A pro card with the global pass launches,
     * and so does any card that is not pro or is free. A pro card without the pass goes to
     * onProLockedClick. Example: with isPro = true, isFree = true and no pass, the first branch
     * fails but the second matches, so the practice launches.
     */
    private fun onCardClick(
        data: ChapterPracticeCard,
        explorePageSource: String?,
        source: String?,
        isSearchCard: Boolean,
        clickListener: ClickListener? = null
    ) {
        when {
            data.isPro && AppPrefs.isGlobalPassActive -> {
                launchPracticeWithGoal(data, explorePageSource, source, false)
            }

            !data.isPro || data.isFree -> {
                launchPracticeWithGoal(data, explorePageSource, source, false)
            }

            data.isPro && !AppPrefs.isGlobalPassActive -> {
                clickListener?.onProLockedClick()
            }

            else -> {
                launchPracticeWithGoal(data, explorePageSource, source, isSearchCard)
            }
        }
    }

    /**
     * Only the share item is acted on; any other item id, or a null item, is ignored.
     */
    private fun onMenuItemSelected(
        data: ChapterPracticeCard,
        item: MenuItem?
    ) {
        if (item?.itemId == R.id.shareMenuItem) {
            val context = itemView.context
            shareCard(context, data)
        }
    }

    /**
     * isFree wins over isPro, so a card flagged as both shows only the free view. isInvisible
     * keeps the hidden badge's space so the other badge stays in place. A card with neither flag
     * collapses both with isGone, and bindCardState pairs that case with extra title margins.
     */
    private fun updateBadges(isPro: Boolean, isFree: Boolean) {
        when {
            isFree -> {
                binding.proTag.isInvisible = true
                binding.freeTestView.isVisible = true
            }

            isPro -> {
                binding.proTag.isVisible = true
                binding.freeTestView.isInvisible = true
            }

            else -> {
                binding.proTag.isGone = true
                binding.freeTestView.isGone = true
            }
        }
    }

    /**
     * max is set before progress because ProgressBar clamps progress to its current max. Setting
     * progress first against a smaller max left from an earlier bind would cut it down.
     */
    private fun updateProgress(data: ChapterPracticeCard) {
        binding.progressPb.max = data.totalProgress
        binding.progressPb.progress = data.progress
    }

    /**
     * Accuracy is truncated, not rounded: 87.9 shows as "87%". Speed goes through formatSpeed, and
     * the spaces padding the labels are part of the displayed text.
     */
    private fun bindCardText(data: ChapterPracticeCard) {
        binding.run {
            titleTv.text = data.title
            subtitleTv.text = data.subTitle + "."
            accuracyTv.text = "${itemView.resources.getString(R.string.accuracy)}:    "
            accuracyScoreTv.text = " ${data.accuracy.toFloat().toInt()}%"
            speedTv.text = " ${itemView.resources.getString(R.string.speed)}:     "
            speedScoreTv.text = "${formatSpeed(data.speed)}."
            // Stages 0 and 3 are green, 1 is red and 2 is orange. Any other stage leaves the
            // colour from the holder's last bind in place.
            when (data.accuracyStage) {
                0 -> {
                    binding.accuracyScoreTv.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.algae_green
                        )
                    )
                }
                1 -> {
                    binding.accuracyScoreTv.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.pale_red
                        )
                    )
                }
                2 -> {
                    binding.accuracyScoreTv.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.pumpkin_orange
                        )
                    )

                }
                3 -> {
                    binding.accuracyScoreTv.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.algae_green
                        )
                    )
                }
            }
            // Same stage-to-colour mapping as accuracy, applied to the speed value.
            when (data.speedStage) {
                0 -> {
                    binding.speedScoreTv.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.algae_green
                        )
                    )
                }
                1 -> {
                    binding.speedScoreTv.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.pale_red
                        )
                    )
                }
                2 -> {
                    binding.speedScoreTv.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.pumpkin_orange
                        )
                    )

                }
                3 -> {
                    binding.speedScoreTv.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.algae_green
                        )
                    )
                }
            }
        }
    }

    /**
     * Chooses between two layouts. Zero progress shows the languages, social proof and a start
     * CTA. Any other progress shows the body, the remark and an emoji from getResultDrawable,
     * which also wires the CTAs for partial or completed cards.
     */
    private fun bindCardState(
        data: ChapterPracticeCard,
        reattemptViewModel: ReattemptViewModel?,
        clickListener: ClickListener? = null
    ) {

        // The chapter-title strip shows for exam-screen or search cards and is hidden otherwise,
        // so it does not carry over between rows.
        when {
            //search practice card
            data.isFromExamScreen || data.type == "search" -> {
                binding.topicCv.visibility = View.VISIBLE
                binding.chapterTitle.text = data.chapterTitle
            }
        else -> {binding.topicCv.visibility = View.GONE}
        }

        // Cards with no badge get extra start and top margin on the title and subtitle. Badged
        // cards get the 0 dp branches, so a recycled holder does not keep the 16/20 dp values.
        run {
            binding.titleTv.layoutParams = (binding.titleTv.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                marginStart =
                    if (!data.isPro && !data.isFree) ToolbarUtils.DimenResolver.dpToPx(16)
                    else ToolbarUtils.DimenResolver.dpToPx(0)
            }
            binding.titleTv.layoutParams = (binding.titleTv.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = if (!data.isPro && !data.isFree) ToolbarUtils.DimenResolver.dpToPx(20)
            else ToolbarUtils.DimenResolver.dpToPx(0)
        }
            binding.subtitleTv.layoutParams = (binding.subtitleTv.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                marginStart =
                    if (!data.isPro && !data.isFree) ToolbarUtils.DimenResolver.dpToPx(16)
                    else ToolbarUtils.DimenResolver.dpToPx(0)
            }
        }

        // Theme 1 takes the dark arrow drawable; every other theme value uses the default arrow.
        if (AppPrefs.theme == 1) {
            binding.reattemptIv.setImageResource(com.dornerio.tbapp.base_study_module.R.drawable.dark_arrow_next)
        } else {
            binding.reattemptIv.setImageResource(com.dornerio.tbapp.base_study_module.R.drawable.arrow_next)
        }

        // The overflow icon is hidden on every bind, while the listener from bindClickListeners
        // stays attached.
        binding.menuIv.isInvisible = true

        // The language list and social proof are only set up when the card has a language list;
        // the start-practice CTA is set up on every zero-progress bind.
        if (data.progress == 0) {
            // Both language views start hidden, and showLanguages makes languageInfo visible again
            // only for a non-empty list.
            binding.languageInfo.isVisible = false
            binding.syllabusInfoTooltipLl.isGone = true

                data.languages?.let { languages ->
                    showLanguages(languages)

                    binding.userImageView.isVisible = true
                    // Up to three avatars are loaded; unused image slots are cleared so they do
                    // not keep images from an earlier bind.
                    data.studentProfileImage?.let { studentProfileImages ->
                        if (studentProfileImages.size > 0) {
                            binding.userImage1.loadUrl(studentProfileImages[0])
                        } else {
                            binding.userImage1.loadUrl("about:blank")
                        }
                        if (studentProfileImages.size > 1) {
                            binding.userImage2.loadUrl(studentProfileImages[1])
                        } else {
                            binding.userImage2.loadUrl("about:blank")
                        }
                        if (studentProfileImages.size > 2) {
                            binding.userImage3.loadUrl(studentProfileImages[2])
                        } else {
                            binding.userImage3.loadUrl("about:blank")
                        }
                    }

                    // The {studentCount} placeholder in the string resource is replaced with the
                    // formatted count wrapped in bold tags, and HtmlCompat turns those tags into
                    // styled text.
                    binding.numberCleared.text = HtmlCompat.fromHtml(
                        itemView.context.getString(R.string.completed_this)
                            .replace("{studentCount}",
                                "<b>" + UiHelpers.formatCount(data.completedStudentCount) + "</b>"),
                        HtmlCompat.FROM_HTML_MODE_LEGACY)

                    // With no completions the avatar row is made invisible, keeping its space,
                    // even though images may have been loaded above.
                    if (data.completedStudentCount <= 0) {
                        binding.userImageView.isInvisible = true
                    }


                }

            // Read once per bind and captured by the CTA listener, so a change of user type takes
            // effect only on the next bind.
            val userType = AppUtils.Instance.getUserType()

            // The start CTA goes through onStartPracticeClick, whose gate also looks at userType.
            binding.reattemptCta.setOnClickListener {
                onStartPracticeClick(data, userType, clickListener)
            }

            binding.reattemptCta.isVisible = true
            // The results button keeps its space but stays invisible, since a zero-progress card
            // has no results to show.
            binding.viewResultsCta.isInvisible = true
            binding.reattemptTv.text = itemView.context.getString(R.string.start_practice)

            binding.view3.isVisible = true
            binding.emojiIv.isGone = true
            binding.remarkTv.isGone = true

            binding.bodyView.isGone = true
        } else {
            binding.languageInfo.isGone = true
            binding.syllabusInfoTooltipLl.isGone = true
            binding.userImageView.isInvisible = true
            binding.bodyView.isVisible = true
            binding.footer.isVisible = true
            // This remark stays only for completed cards. For in-progress cards,
            // getResultDrawable, called below, overwrites remarkTv with the complete-your-practice
            // text.
            binding.remarkTv.text = CardMapper(itemView.resources).getRemark(data.accuracyStage, data.speedStage)

            binding.remarkTv.isVisible = true
            binding.emojiIv.isVisible = true
            // getResultDrawable is called for its side effects as well: it sets the CTA listeners,
            // labels and visibility before returning the emoji.
            binding.emojiIv.setImageDrawable(getResultDrawable(data, reattemptViewModel, clickListener))
        }
    }

    /**
     * Shows the reattempt dialog through the holder's fragment manager, then writes the card id
     * and sectionId into the view model's title and message LiveData. With a null view model only
     * the dialog is shown. A pro card that is not free and has no global pass goes to
     * onProLockedClick instead.
     */
    private fun onReattemptClick(
        data: ChapterPracticeCard,
        reattemptViewModel: ReattemptViewModel?,
        clickListener: ClickListener? = null,
    ) {
        when {
            data.isPro && AppPrefs.isGlobalPassActive -> {
                ReattemptDialog
                    .show(fragmentManager)
                reattemptViewModel?.titleLiveData?.value = data.id
                reattemptViewModel?.messageLiveData?.value = data.sectionId
            }

            !data.isPro || data.isFree -> {
                ReattemptDialog
                    .show(fragmentManager)
                reattemptViewModel?.titleLiveData?.value = data.id
                reattemptViewModel?.messageLiveData?.value = data.sectionId
            }

            else -> {
                clickListener?.onProLockedClick()
            }
        }
    }

    /**
     * Continue on an in-progress card uses the same gate as reattempt and opens the practice
     * through openCytaNo.
     */
    private fun onContinueClick(
        data: ChapterPracticeCard,
        clickListener: ClickListener? = null
    ) {
        when {
            data.isPro && AppPrefs.isGlobalPassActive -> {
                openCytaNo(data)
            }

            !data.isPro || data.isFree -> {
                openCytaNo(data)
            }

            else -> {
                clickListener?.onProLockedClick()
            }
        }
    }

    /**
     * View results on a completed card uses the same gate and hands off to startPractice.
     */
    private fun onViewResultsClick(
        data: ChapterPracticeCard,
        clickListener: ClickListener? = null
    ) {
        when {
            data.isPro && AppPrefs.isGlobalPassActive -> {
                startPractice(data)
            }

            !data.isPro || data.isFree -> {
                startPractice(data)
            }

            else -> {
                clickListener?.onProLockedClick()
            }
        }
    }

     /**
      * Unlike the other gates, the locked branch also needs userType to start with "Free". A pro
      * card without the pass for any other user type matches no branch, so the tap does nothing.
      */
     private fun onStartPracticeClick(
        data: ChapterPracticeCard,
        userType : String,
        clickListener: ClickListener? = null
    ) {
        when {
            data.isPro && AppPrefs.isGlobalPassActive -> {
                launchPracticeWithGoal(data, null, null, false)
            }

            !data.isPro || data.isFree -> {
                launchPracticeWithGoal(data, null, null, false)
            }

            data.isPro && userType.startsWith("Free") -> {
                clickListener?.onProLockedClick()
            }
        }
    }

    /**
     * Changes views as well as returning the emoji. When progress equals totalProgress the card
     * counts as completed and its CTAs become Reattempt and View results. Otherwise the card shows
     * Continue, the language line and the complete-your-practice remark, with the smile emoji.
     */
    fun getResultDrawable(data: ChapterPracticeCard, reattemptViewModel: ReattemptViewModel?, clickListener: ClickListener?): Drawable? {
        return if (data.progress == data.totalProgress) {
            binding.languageInfo.isInvisible = true
            binding.reattemptCta.setOnClickListener {
                onReattemptClick(data, reattemptViewModel, clickListener)
            }
            binding.view3.isGone = true
            binding.reattemptTv.text = itemView.context.getString(R.string.reattempt)
            binding.reattemptCta.isVisible = true

            binding.viewResultsCta.setOnClickListener {
                onViewResultsClick(data, clickListener)
            }
            binding.viewResultsTxt.text = itemView.context.getString(R.string.view_results)
            binding.viewResultsCta.isVisible = true

            // Emoji grid by accuracy and speed stage. Accuracy 3 with speed 3 or 2 gives
            // ic_smiley_emoji_2. Accuracy 3 with speed 1, or accuracy 2 with speed 3 or 2, gives
            // ic_smile_emoji. Accuracy 2 with speed 1, or accuracy 1 with any speed from 1 to 3,
            // gives ic_straight_face_emoji_2. Example: accuracyStage 2 with speedStage 1 returns
            // the straight face.
            if (data.accuracyStage == 3) {
                if (data.speedStage == 3) {
                    return ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_smiley_emoji_2
                    )
                } else if (data.speedStage == 2) {
                    return ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_smiley_emoji_2
                    )
                } else if (data.speedStage == 1) {
                    return ContextCompat.getDrawable(itemView.context, R.drawable.ic_smile_emoji)
                }
            }
            if (data.accuracyStage == 2) {
                if (data.speedStage == 3) {
                    return ContextCompat.getDrawable(itemView.context, R.drawable.ic_smile_emoji)
                } else if (data.speedStage == 2) {
                    return ContextCompat.getDrawable(itemView.context, R.drawable.ic_smile_emoji)
                } else if (data.speedStage == 1) {
                    return ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_straight_face_emoji_2
                    )
                }
            }
            if (data.accuracyStage == 1) {
                if (data.speedStage == 3) {
                    return ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_straight_face_emoji_2
                    )
                } else if (data.speedStage == 2) {
                    return ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_straight_face_emoji_2
                    )
                } else if (data.speedStage == 1) {
                    return ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_straight_face_emoji_2
                    )
                }
            }
            // Any pair not matched above, such as one with a stage of 0, falls through to the
            // smile emoji.
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_smile_emoji)
        } else {
            // languageInfo is hidden first and shown again by showLanguages only for a non-empty
            // list, so a null list keeps it hidden.
            binding.languageInfo.isGone = true
            data.languages?.let { languages ->
                showLanguages(languages)
            }
            binding.reattemptCta.setOnClickListener {
                onContinueClick(data, clickListener)
            }
            binding.reattemptCta.isVisible = true
            binding.viewResultsCta.isInvisible = true
            binding.view3.isGone = true
            binding.reattemptTv.text = itemView.context.getString(R.string.continue_text)
            binding.remarkTv.text = itemView.context.getString(R.string.complete_your_practice_now)
            ContextCompat.getDrawable(itemView.context, R.drawable.ic_smile_emoji)
        }
    }

    /**
     * Speed is truncated to whole seconds. Values up to 60 are shown as seconds, and larger ones
     * as minutes rounded to two decimals. Example: 125.4 becomes 125, 125 / 60.0 = 2.0833, times
     * 100 rounds to 208, and 208 / 100.0 prints "2.08 Min/Q". By contrast, 60.9 prints "60 Sec/Q".
     */
    private fun formatSpeed(speed: Float): String {
        if (speed.toInt() > 60) {
            return "${((speed.toInt() / 60.0).toFloat() * 100).roundToInt() / 100.0} Min/Q"
        }
        return "${speed.toInt()} Sec/Q"
    }

    /**
     * Replaces any earlier helper with a new one built on the given context and the share_practice
     * layout.
     */
    private fun initShareDialog(context: Context, card: ChapterPracticeCard) {
        shareDialog = ShareHelper(context, com.dornerio.tbapp.ui.R.layout.share_practice)
    }

    /**
     * Shows at most two names plus a count of the rest, and on tap a tooltip with the full list
     * for five seconds. Example: [A, B, C, D] shows "A, B +2 more". allLanguageNames becomes "A,
     * B, C, D, ", and the tooltip drops the trailing comma and space to read "• In A, B, C, D". An
     * empty list changes no views.
     */
    @SuppressLint("SetTextI18n")
    private fun showLanguages(languages: List<String>) {
        var languageNames = ""
        var limitedLanguageNames = ""
        var allLanguageNames = ""
        if (languages.size > 2) {
            limitedLanguageNames = languages.slice(IntRange(0, 1)).joinToString(", ")
        } else if (languages.size <= 2 && languages.isNotEmpty()) {
            limitedLanguageNames = languages.joinToString(", ")
        }
        languages.forEach {
            allLanguageNames += "$it, "
        }
        if (languages.isNotEmpty()) {
            languageNames = limitedLanguageNames
            if (languages.size > 2) {
                languageNames += " +${languages.size - 2} more"
            }
            binding.languageInfo.text = languageNames
            binding.languageInfo.isVisible = true
            binding.languageInfo.setDebouncedClickListener {
                if (allLanguageNames.isNotEmpty()) {
                    binding.syllabusInfoTooltipTv.text =
                        "\u2022 In ${allLanguageNames.subSequence(0,
                            allLanguageNames.length - 2)}"
                    binding.syllabusInfoTooltipLl.isVisible = true
                    // The hide is posted on the tooltip view, so it runs on the main thread after
                    // 5000 ms, and each repeated tap posts another hide.
                    binding.syllabusInfoTooltipLl.postDelayed({
                        binding.syllabusInfoTooltipLl.isGone = true
                    }, 5000)
                }
            }
        }
    }

    /**
     * A link is built only when both sectionId and id are non-empty; otherwise a toast is shown
     * and nothing is shared. The link's placeholders are filled from the card, and the whole link
     * is URL-encoded and appended after the link prefix as one query value.
     */
    private fun shareCard(context: Context, card: ChapterPracticeCard) {
        if (shareDialog == null) initShareDialog(context, card)
        val shareDeepLink = "exampleapp://app.example/galveVan/practice/{practiceTitle}/{sectionTitle}/{practiceId}/{parentId}"
        if (card.sectionId.isNotEmpty() && card.id.isNotEmpty()) {
            var deeplink = shareDeepLink.replace("{practiceId}", card.id)
            deeplink = deeplink.replace("{parentId}", card.sectionId)
            deeplink = deeplink.replace("{practiceTitle}", card.title)
            deeplink = deeplink.replace("{sectionTitle}", card.sectionTitle)
            try {
                // URLEncoder encodes the scheme separators and slashes as well, so the link
                // becomes a single query value, and spaces in titles turn into plus signs.
                var encodedString = URLEncoder.encode(deeplink, "utf-8")
                if (encodedString != null) {
                    deeplink = encodedString
                }
            } catch (e: Exception) {
                // the unencoded link is shared instead
            }
            // The dollar sign is escaped so Kotlin keeps it as a literal instead of reading a
            // string template.
            val finalMessage = "https://link.app.example/jiEve5VKGfb?\$deeplink_path=" + deeplink
            // The share sheet opens one second after the tap on the main thread; it is skipped if
            // the view has been detached from its window by then.
            CoroutineScope(Dispatchers.Main).launch {
                delay(1000)
                if (!itemView.isAttachedToWindow) return@launch
                // The message resource's {practiceName} is replaced with the chapter title and the
                // trimmed practice title, followed by a blank line and the link.
                shareDialog?.shareText(itemView.context.getString(R.string.share_study_tab_practice_message)
                    .replace("{practiceName}", card.chapterTitle + " " +  card.title.trim()) + "\n\n" + finalMessage)
            }
        } else {
            Toast.makeText(context, "Oops! Something went wrong", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Posts the adapter position first, then builds the bundle and hands it with the context to
     * StudyModule.sendCaChannelData, and last posts the card itself. Card fields move across
     * levels: sectionId becomes courseId, id the chapter id, chapterId the parentModuleRefId and
     * title the courseName.
     */
    private fun launchPracticeWithGoal(
        data: ChapterPracticeCard,
        explorePageSource: String?,
        source: String?,
        isSearchCard: Boolean,
    ) {
        EventBus.getDefault()
            .post(EventStudyPractice.OnClickPracticeCardForItemIndex(absoluteAdapterPosition))
        val courseId = data.sectionId
        val chapterId = data.id
        val moduleId = data.chapterId
        val moduleName = data.title
        val chapterName = data.chapterTitle ?: ""
        val sectionName = data.sectionTitle
        val prevent_start_test_data: PreventStartTestPopupData? = data.preventStartTestPopupData

        val cytaNoBundle = CytaNoBundle(
            "",
            chapterId,
            parentModuleRefId = moduleId,
            courseName = moduleName,
            isPracticeShortcut = true,
            courseId = courseId,
            sourceScreen = "galveVan",
            chapterName = chapterName,
            lectureName = "Practice",
            sectionName = sectionName,
            preventStartTestData = prevent_start_test_data
        )
        // goalId and goalTitle are assigned only for non-null sources, so otherwise the bundle
        // keeps its own values. onStartPracticeClick always passes null for both.
        if (explorePageSource != null) {
            cytaNoBundle.goalId = explorePageSource
        }
        if (source != null) {
            cytaNoBundle.goalTitle = source
        }
        cytaNoBundle.isSuper = isSearchCard
        cytaNoBundle.courseName = data.title
        StudyModule.sendCaChannelData(Pair(binding.root.context, cytaNoBundle))

        EventBus.getDefault().post(EventStudyPractice.OnClickPracticeCard(data))
    }

    /**
     * Used by Continue. Unlike launchPracticeWithGoal, it sets no parent module, goal or search
     * flag, posts no adapter-position event, and marks the bundle as not in reattempt mode.
     */
    private fun openCytaNo(data: ChapterPracticeCard) {

        val courseId = data.sectionId
        val chapterId = data.id
        val chapterName = data.chapterTitle ?: ""
        val sectionName = data.sectionTitle

        val prevent_start_test_data: PreventStartTestPopupData? = data.preventStartTestPopupData

        val cytaNoBundle = CytaNoBundle(
            "",
            chapterId,
            chapterName = chapterName,
            lectureName = "Practice",
            sourceScreen= "galveVan",
            isPracticeShortcut = true,
            courseId = courseId,
            sectionName = sectionName,
            preventStartTestData = prevent_start_test_data
        )
        cytaNoBundle.courseName = data.title
        cytaNoBundle.reattemptMode = false
        StudyModule.sendCaChannelData(Pair(binding.root.context, cytaNoBundle))

        EventBus.getDefault().post(EventStudyPractice.OnClickPracticeCard(data))
    }

    /**
     * Used by View results. It builds the same bundle as openCytaNo, plus the exam name and the
     * exam-screen flag from the card.
     */
    private fun startPractice(data: ChapterPracticeCard) {

        val courseId = data.sectionId
        val chapterId = data.id
        val chapterName = data.chapterTitle ?: ""
        val sectionName = data.sectionTitle
        val examName = data.examName
        val fromExamScreen = data.isFromExamScreen

        val prevent_start_test_data: PreventStartTestPopupData? = data.preventStartTestPopupData

        val cytaNoBundle = CytaNoBundle(
            "",
            chapterId,
            chapterName = chapterName,
            lectureName = "Practice",
            sourceScreen= "galveVan",
            isPracticeShortcut = true,
            courseId = courseId,
            sectionName = sectionName,
            examName = examName,
            isFromExamScreen = fromExamScreen,
            preventStartTestData = prevent_start_test_data
        )
        cytaNoBundle.courseName = data.title
        cytaNoBundle.reattemptMode = false
        StudyModule.sendCaChannelData(Pair(binding.root.context, cytaNoBundle))

        EventBus.getDefault().post(EventStudyPractice.OnClickPracticeCard(data))
    }

    companion object FACTORY {
        /**
         * The layout comes from the base study module and is inflated into the
         * TopicCardLayoutBinding type.
         */
        val layoutRes = com.dornerio.tbapp.base_study_module.R.layout.item_practice_chapter_level

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            fragmentManager: FragmentManager,
        ): ChapterPracticeViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to its parent itself.
            val binding = DataBindingUtil.inflate<TopicCardLayoutBinding>(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return ChapterPracticeViewHolder(binding, fragmentManager)
        }
    }

}
