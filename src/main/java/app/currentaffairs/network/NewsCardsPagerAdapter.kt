/*
 * Supplies a ViewPager with cards built from the mixed `items` list, which holds news cards, daily
 * quiz cards and a trailing internet error card. `instantiateItem` picks a layout by item type and
 * hands off to the bind helpers, which fill the views and attach clicks that report to `listener`,
 * to analytics and to the TTS event bus. `updateNews`, `showInternetError` and `clearItems` change
 * `items` and then call `notifyDataSetChanged`. `viewsByPosition` holds the news views that are
 * currently created, and `ttsEventsHandler` is fetched from the hosting activity whenever
 * text-to-speech is used.
 */
package app.currentaffairs.network

import app.analytics.NavigationState
import app.analytics.events.CANotesLinkClickedEvent
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import zaldazo.ClickSpan
import brisazo.FeedbackUtils
import zaldazo.QuizDetailStore
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.ca_module.NewsCardGestureListener
import com.dornerio.tbapp.ca_module.model.CACommon
import com.dornerio.tbapp.ca_module.model.EventPlayNews
import com.dornerio.tbapp.ca_module.model.MyDateUtils
import com.dornerio.tbapp.ca_module.model.QuestionCard
import com.dornerio.tbapp.ca_module.model.QuizDetail
import com.dornerio.tbapp.ca_module.model.TTSEventsHandler
import com.dornerio.tbapp.ca_module.views.BookmarkViewActivity
import com.dornerio.tbapp.ca_module.views.CAActivity
import com.dornerio.tbapp.ca_module.views.CardOverlayTextHighlighterDialogFragment
import com.dornerio.tbapp.ca_module.views.NewsCardsFragment
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.currentAffair.InternetErrorCard
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.base.utils.ToastUtils
import currentaffairs.analytics.CurrentAffairsExploreEvent
import de.greenrobot.event.EventBus as EventDispatcher
import java.text.BreakIterator
import java.util.Locale
import kotlin.jvm.internal.Ref
import app.currentaffairs.news.NewsCardsViewModel
import app.goal.state.AppPrefs
import app.tabs.TabClickData
import com.dornerio.tbapp.ca_module.R as ZaldaZoR

/**
 * `looping` turns on the request for the previous day's news when the last card is created.
 * `callback` is optional, and a null value only skips the translation refresh.
 */
class NewsCardsPagerAdapter(
    val listener: DictionaryActionListener,
    private val looping: Boolean,
    private val context: Context,
    private val callback: NewsCardsViewModel? = null
) : PagerAdapter() {

    /**
     * Assigned only in `showWordHighlighter`, so reading it before a word has been tapped throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var highlighterDialogFragment: CardOverlayTextHighlighterDialogFragment
    /**
     * Taken from the hosting activity each time TTS is used, and also used to stop playback after
     * a share.
     */
    private var ttsEventsHandler: TTSEventsHandler? = null

    /**
     * Tag set on quiz card views so that `getItemPosition` can make the pager rebuild them.
     */
    private val quizTag = "quiz_card"
    /**
     * Only compared with the position being bound, to decide whether a card with no translation
     * should trigger `callback.refresh()`.
     */
    var selectedPosition = 0
    /**
     * Holds `NewsCard`, `QuestionCard` and `InternetErrorCard` objects, plus any other type, which
     * is shown with a bare quiz layout. When an error card is present, it is kept as the last
     * element.
     */
    val items = ArrayList<Any>()

    var isInternetErrorShown = false
    private var container: ViewGroup? = null
    private val newsCards : List<NewsCard> = ArrayList()

    /**
     * Maps a pager position to the inflated news card view. Only news cards are stored here.
     */
    private val viewsByPosition = mutableMapOf<Int, View>()

    /**
     * On API 24 and above it uses the platform compact HTML mode, and on older APIs `HtmlCompat`
     * legacy mode. Both return a `Spanned`.
     */
    private fun toSpanned(value: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT)
        } else {
            HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }
    fun getIsInternetErrorShown(): Boolean {
       return isInternetErrorShown
    }

    /**
     * Fills the title and the date/source line, wires their clicks, and then binds share,
     * bookmark, read-more and TTS for one news card.
     */
    private fun bindNewsCardViews(
        title: TextView,
        text: TextView,
        date: TextView,
        view: View,
        item: NewsCard,
        position: Int
    ) {
        title.text = item.title
        title.setOnClickListener {
            trackEvent("NewsAndArticlesOpened", item.title)
            listener.onTextAndLang(item.backLink, item._id)
        }

        val startIndex = item.backLink.indexOf("://", 0)
        val link = if (startIndex in 0 until item.backLink.length) {
            item.backLink.subSequence(startIndex + 3, item.backLink.length)
        } else {
            ""
        }

        val slashIndex: Int = link.indexOf("/", 0)
        val url = if (slashIndex in 0 until link.length) {
            link.subSequence(0, slashIndex)
        } else {
            ""
        }
        val dateSpannable =
            if (url.isEmpty()) {
                val readFullNews = MyDateUtils.getCardDisplayDate(item.servesOn) + " | " + date.context.getString(R.string.read_full_news)
                val spannableString = SpannableString(readFullNews)
                // The underline starts at the first "Read" in the text. If the localized string
                // has no "Read", nothing is underlined.
                val readIndex = readFullNews.indexOf("Read", 0)
                if (readIndex in 0 until spannableString.length) {
                    spannableString.setSpan(
                        UnderlineSpan(),
                        readIndex,
                        spannableString.length,
                        0
                    )
                }
                spannableString
            } else {
                val urlText = url.removePrefix("www.")
                val readFullNews = MyDateUtils.getCardDisplayDate(item.servesOn) + " | " + date.context.getString(R.string.read_full_news) + " at " + urlText
                // Finds the "at " added before the host as the last one followed by the host text.
                // The +3 skips "at " itself, so only the host is underlined.
                val eqIndex = readFullNews.lastIndexOf("at " + urlText)
                val spannableString = SpannableString(readFullNews)
                if (eqIndex in 0 until spannableString.length) {
                    spannableString.setSpan(
                        UnderlineSpan(),
                        eqIndex + 3,
                        spannableString.length,
                        0
                    )
                }
                spannableString
            }
        date.text = dateSpannable
        date.setOnClickListener {
            listener.onTextAndLang(item.backLink, item._id)
            trackNewsViewed(item)
        }
        // Looks the card up in `items` by position rather than using `item`. The refresh is asked
        // for only when the untranslated card is the selected one.
        if (!(items[position] as NewsCard).translationAvailable) {
            if (position == selectedPosition) {
                callback?.refresh()
            }
        }

        bindShareButton(view, item)
        bindBookmarkState(view, item, position)
        bindReadMore(view)
        bindTtsButton(view, position)
    }

    /**
     * Clicking the button plays feedback and then, if the TTS engine package is installed, posts
     * an `EventPlayNews` whose action depends on the handler's state. Otherwise it shows a dialog
     * offering the install.
     */
    private fun bindTtsButton(
        view: View,
        position: Int
    ) {
        val readAloudButton =
            view.findViewById<RelativeLayout>(ZaldaZoR.id.tts_rl)

        readAloudButton.setOnClickListener {
            FeedbackUtils.playFeedback(
                context,
                view.findViewById(ZaldaZoR.id.tts_rl),
                null
            )
            if (CACommon.isPackageInstalled(
                    context.packageManager,
                    "com.google.android.tts"
                )
            ) {
                // The cast depends on the listener type. The context must be a `CAActivity` when
                // the listener is a `NewsCardsFragment`, and a `BookmarkViewActivity` otherwise,
                // or the cast throws.
                if (listener is NewsCardsFragment) {
                    ttsEventsHandler = (context as CAActivity).ttsHandler
                } else {
                    ttsEventsHandler = (context as BookmarkViewActivity).ttsHandler
                }

                // With no handler yet, PLAY is posted so that the receiver can set up playback for
                // `items` from this position.
                if (ttsEventsHandler == null) {
                    EventDispatcher.getDefault().post(
                        EventPlayNews(
                            items,
                            position,
                            view,
                            EventPlayNews.Action.PLAY,
                            this,
                            listener
                        )
                    )
                } else {
                    //if exists. check if its playing - or released
                    if (ttsEventsHandler?.mediaPlayer == null && !ttsEventsHandler!!.isMediaLoading()) {
                        //player is destroyed. Initialize a new one
                        EventDispatcher.getDefault().post(
                            EventPlayNews(
                                items,
                                position,
                                view,
                                EventPlayNews.Action.PLAY,
                                this,
                                listener
                            )
                        )
                    } else if (ttsEventsHandler?.mediaPlayer?.isPlaying == true) {
                        // While audio is playing, a click asks for STOP.
                        EventDispatcher.getDefault().post(
                            EventPlayNews(
                                items,
                                position,
                                view,
                                EventPlayNews.Action.STOP,
                                this,
                                listener
                            )
                        )
                    } else if (ttsEventsHandler!!.isMediaLoading()) {
                        // While media is still loading, a click asks to stop the pending load.
                        EventDispatcher.getDefault().post(
                            EventPlayNews(
                                items,
                                position,
                                view,
                                EventPlayNews.Action.STOP_WHILE_LOADING,
                                this,
                                listener
                            )
                        )
                    } else {
                        //the player exists but not active
                        EventDispatcher.getDefault().post(
                            EventPlayNews(
                                items,
                                position,
                                view,
                                EventPlayNews.Action.STOP_WHILE_LOADING, this, listener
                            )
                        )
                    }
                }
            } else if (!CACommon.isPackageInstalled(
                    context.packageManager,
                    "com.google.android.tts"
                )
            ) {
                // Reached when the TTS engine package is missing, and offers to open its store
                // page.
                val ttsUpdateMsg = context.getString(R.string.tts_install_prompt)
                TtsInstallDialog(context, ttsUpdateMsg).show()
            }
        }
    }
    /**
     * Sends a `CurrentAffairsExploreEvent` with the event name and title. `dateType` defaults to
     * "Current Affairs".
     */
    private fun trackEvent(eventName: String, title: String, dateType: String = "Current Affairs") {
        val tabClickData  = TabClickData(eventName, title, dateType)
        AnalyticsTracker.track(CurrentAffairsExploreEvent(tabClickData), context)
    }

    /**
     * Maps the card onto `NavigationState`: id to `fromScreen`, title to `toScreen` and language
     * to `trigger`.
     */
    private fun trackNewsViewed(item: NewsCard) {
        val state = NavigationState()
        state.fromScreen = item._id
        state.toScreen = item.title
        state.trigger = item.lang
        AnalyticsTracker.track(CANotesLinkClickedEvent(state, false), context)
    }

    /**
     * Only the last element is checked, which matches `showInternetError` always appending the
     * error card at the end. The flag is cleared even when no card was removed.
     */
    private fun removeInternetErrorCard() {
        isInternetErrorShown = false
        if(items.size != 0) {
            if (items[items.size - 1] is InternetErrorCard) {
                items.removeAt(items.size - 1)
            }
        }
    }

    /**
     * Shows the submitted quiz counts from the stored `QuizDetail`. Both buttons pass the quiz
     * date to the listener.
     */
    private fun bindQuizResult(view: View, item: QuestionCard, detail: QuizDetail) {
        val timeText : TextView = view.findViewById(ZaldaZoR.id.quiz_time_text)
        val date: TextView = view.findViewById(ZaldaZoR.id.quiz_date_text)
        val correctCount : TextView = view.findViewById(ZaldaZoR.id.correct_count)
        val incorrectCount : TextView = view.findViewById(ZaldaZoR.id.incorrect_count)
        val skippedCount : TextView = view.findViewById(ZaldaZoR.id.skipped_count)
        val reviewQuiz : TextView = view.findViewById(ZaldaZoR.id.review_quiz_button)
        val reAttemptQuiz : TextView = view.findViewById(ZaldaZoR.id.reattempt_quiz_button)

        date.text = item.readableDate
        timeText.text = "Well done " + AppPrefs.getDecryptedName() + "!"
        correctCount.text = detail.correct.toString()
        incorrectCount.text = detail.incorrect.toString()
        skippedCount.text = detail.skipped.toString()
        reviewQuiz.setOnClickListener {
            // Review sends the quiz date through `onSourceChanged`.
            listener.onSourceChanged(item.date)
        }

        reAttemptQuiz.setOnClickListener {
            // Re-attempt sends the quiz date through `onWordTapped`.
            listener.onWordTapped(item.date)
        }
    }

    /**
     * Sets the icon and label from the card's current flag. The click goes through
     * `toggleBookmark` without animation, so both paths keep the same icon and label rules.
     */
    private fun bindBookmarkState(view: View, item: NewsCard, position: Int) {
        val bookmark : ImageView = view.findViewById(ZaldaZoR.id.news_bookmark_img)
        val bookmarkLayout : RelativeLayout = view.findViewById(ZaldaZoR.id.bookmark_button_container)
        val savedText : TextView = view.findViewById(ZaldaZoR.id.saved_text)
        bookmark.isSelected = item.isBookmarked

        if(item.isBookmarked) {
            bookmark.setImageResource(R.drawable.ic_saved_item)
            savedText.text = view.context.getString(R.string.saved)
        } else {
            bookmark.setImageResource(R.drawable.ic_save_item)
            savedText.text = view.context.getString(R.string.save)
        }
        bookmarkLayout.setOnClickListener{
            toggleBookmark(view, item, position, false)
        }
    }

    private fun bindContent(view: View, position: Int, text: TextView, item: NewsCard) {
        // Uses two HTML passes. The card value is first parsed to plain text and trimmed, then
        // `CACommon.formattedHtml` produces markup that is parsed again into spans for display.
        val formattedCard = CACommon.formattedHtml(toSpanned(item.value).toString().trim())
        val spanned = toSpanned(
            formattedCard
        )
        bindSpannableText(
            view,
            text,
            SpannedString(spanned),
            item._id,
            item.servesOn,
            item,
            position
        )
    }

    /**
     * The view tag is set to the position, unlike quiz views, which are tagged with `quizTag`.
     * Text is bound before the title, date and action rows.
     */
    private fun bindNewsCard(view: View, item: NewsCard, position: Int) {
        view.tag = position
        val title : TextView = view.findViewById(ZaldaZoR.id.news_card_title)
        val text : TextView = view.findViewById(ZaldaZoR.id.news_card_text)
        val image : ImageView = view.findViewById(ZaldaZoR.id.news_card_image)
        val backgroundImage : ImageView = view.findViewById(ZaldaZoR.id.news_card_background_image)
        val date : TextView = view.findViewById(ZaldaZoR.id.news_card_date)
        val saveData : LinearLayout = view.findViewById(ZaldaZoR.id.save_data_layout)

        bindContent(view, position, text, item)
        bindNewsCardViews(title, text, date, view, item, position)

        // With save-data off, the image views are shown and only the background image is loaded.
        // The width used to size the URL is whatever the image view reports at bind time.
        if(!AppPrefs.isSaveData) {
            saveData.visibility = View.GONE
            image.visibility = View.VISIBLE
            backgroundImage.visibility = View.VISIBLE
            val screenWidth = image.width
            val imageUrl = item.image
            val url: String = CACommon.getUrlForImage(imageUrl, screenWidth)

            ImageLoader.load(context, backgroundImage, url)
        }
        else {
            saveData.visibility = View.VISIBLE
            image.visibility = View.GONE
            backgroundImage.visibility = View.GONE
        }
    }

    /**
     * "Resume Quiz" is shown only when a stored detail exists and is not empty. A null or empty
     * detail shows the default action title.
     */
    private fun bindDailyQuiz(
        view: View,
        item: QuestionCard,
        detail: QuizDetail?
    ) {
        val date : TextView = view.findViewById(ZaldaZoR.id.quiz_date_text)
        val startQuiz : TextView = view.findViewById(ZaldaZoR.id.start_quiz_button)
        if (detail != null) {
            if (!detail.isEmpty()) {
                startQuiz.text = "Resume Quiz"
            } else {
                startQuiz.text = context.getString(R.string.daily_quiz_card_action_title)
            }
        } else {
            startQuiz.text = context.getString(R.string.daily_quiz_card_action_title)
        }

        date.text = item.readableDate
        startQuiz.setOnClickListener {
            // Starting or resuming the quiz sends the quiz date through `onMeaningShown`.
            listener.onMeaningShown(item.date)
        }
    }

    /**
     * Decides after each layout pass whether the card's content overflows its container, and lets
     * Read more grow the container to fit.
     */
    private fun bindReadMore(view: View) {
        val container : ConstraintLayout = view.findViewById(ZaldaZoR.id.news_container)
        val title : TextView = view.findViewById(ZaldaZoR.id.news_card_title)
        val text : TextView = view.findViewById(ZaldaZoR.id.news_card_text)
        val dateContainer : RelativeLayout = view.findViewById(ZaldaZoR.id.date_container)
        val actionContainer : RelativeLayout = view.findViewById(ZaldaZoR.id.action_container)
        val readMore :LinearLayout = view.findViewById(ZaldaZoR.id.news_card_read_more)
        val layoutListener: ViewTreeObserver.OnGlobalLayoutListener
        // Height the card needs to show its whole content
        val expectedHeight = Ref.IntRef()
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Example: title 100, text 600, date row 40 and action row 60 give 800. A container of
            // 700 shows Read more, while a container of 900 hides it.
            val parentHeight = container.measuredHeight
            expectedHeight.element =
                (title.measuredHeight + text.measuredHeight + dateContainer.measuredHeight
                        + actionContainer.measuredHeight)
            if (expectedHeight.element < parentHeight) {
                readMore.visibility = View.GONE
            } else {
                readMore.visibility = View.VISIBLE
            }
        }
        // A listener is added each time the card is bound and is removed when Read more is
        // tapped or the card leaves the window.
        container.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        container.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })

        readMore.setOnClickListener {
            // Animates from the measured height to the needed height over 100 ms.
            val animator = ValueAnimator.ofInt(container.measuredHeight, expectedHeight.element)
            animator.addUpdateListener { animation: ValueAnimator ->
                val values = animation.animatedValue as Int
                val layoutParams = container.layoutParams
                layoutParams.height = values
                container.layoutParams = layoutParams
                readMore.visibility = View.GONE
            }
            animator.duration = 100
            animator.start()
            // The listener is removed so that the next layout pass does not recompute the height
            // and show Read more again.
            text.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }

    }

    private fun bindShareButton(view: View, item: NewsCard) {
        val shareImage : ImageView = view.findViewById(ZaldaZoR.id.news_share_image)
        shareImage.setOnClickListener {
            trackEvent("Shared", item.title)
            FeedbackUtils.playFeedback(
                context,
                view.findViewById<View>(ZaldaZoR.id.news_share_switch),
                null
            )
            // The whole news layout is passed as the image to share, together with the title and
            // link text.
            val layout : LinearLayout = view.findViewById(ZaldaZoR.id.daily_news_layout)
            val title =
                (item.title + ". \n"
                        + view.context.getString(R.string.share_news_to_friend_text)
                        + " - \n{deeplink}")
            CACommon.shareImage(
                view.context,
                layout,
                title.replace("{deeplink}", "https://links.example/share-news")
            )
            // Any TTS playback is stopped fully once the share has been started.
            ttsEventsHandler?.stopMediaPlayingCompletely(true)
        }
    }

    /**
     * Binds text, title and date like a news card, but hides both images and the save-data row
     * whatever the save-data setting is.
     */
    private fun bindVideoCard(
        view: View,
        item: NewsCard,
        position: Int
    ) {
        val title : TextView = view.findViewById(ZaldaZoR.id.news_card_title)
        val text : TextView = view.findViewById(ZaldaZoR.id.news_card_text)
        val image : ImageView = view.findViewById(ZaldaZoR.id.news_card_image)
        val backgroundImage : ImageView = view.findViewById(ZaldaZoR.id.news_card_background_image)
        val date : TextView = view.findViewById(ZaldaZoR.id.news_card_date)
        val saveData : LinearLayout = view.findViewById(ZaldaZoR.id.save_data_layout)

        bindContent(view, position, text, item)
        bindNewsCardViews(title, text, date, view, item, position)

        image.visibility = View.GONE
        backgroundImage.visibility = View.GONE
        saveData.visibility = View.GONE

    }

    private fun showWordHighlighter(
        textView: TextView,
        clickedWord: String,
        normalText: String,
        spannedText: Spanned,
        noteId: String,
        publishDate: String
    ) {
        // The window coordinates of the text view are passed on, with the top moved up by the
        // status bar height.
        val location = IntArray(2)
        textView.getLocationInWindow(location)
        val leftPosition = location[0]
        val topPosition = location[1] - CACommon.getStatusBarHeight(context)

        val bundle = Bundle().apply {
            putString("clickedWord", clickedWord)
            putString("normalText", normalText)
            putCharSequence("spannedText", spannedText)
            putInt("textViewHeight", textView.measuredHeight)
            putInt("textViewWidth", textView.measuredWidth)
            putInt("left", leftPosition)
            putInt("top", topPosition)
            putString("publishDate", publishDate)
            putString("noteId", noteId)
        }

        highlighterDialogFragment = CardOverlayTextHighlighterDialogFragment.newInstance(bundle)

        // The dialog is shown only from an Activity that is not finishing. The context must also
        // be a `FragmentActivity` for the fragment manager cast.
        if (context is Activity && !(context as Activity).isFinishing) {
            highlighterDialogFragment.show(
                (context as FragmentActivity).supportFragmentManager,
                CardOverlayTextHighlighterDialogFragment.TAG
            )
        }
    }

    /**
     * Compares two cards by parsed `createdOn`. The result is 0 when either value is empty, and -1
     * when parsing throws.
     */
    private fun compareByCreatedOn(cardOne: NewsCard, cardTwo: NewsCard): Int {
        val createdOnFirst = cardOne.createdOn
        val createdOnSecond = cardTwo.createdOn

        return if (TextUtils.isEmpty(createdOnFirst) || TextUtils.isEmpty(createdOnSecond)) {
            0
        } else {
            try {
                MyDateUtils.getTimeFromTimeStamp(createdOnFirst)
                    .compareTo(MyDateUtils.getTimeFromTimeStamp(createdOnSecond))
            } catch (e: Exception) {
                -1
            }
        }
    }

    private fun createWordClickSpan(
        textView: TextView,
        clickedWord: String,
        normalText: String,
        spannedText: Spanned,
        noteId: String,
        publishDate: String,
        card: NewsCard,
        position: Int
    ): ClickSpan {
        // Each tapped word gets its own span that remembers the word, the full text and the card's
        // id and date.
        return object : ClickSpan() {
            override fun onSpanClick(view: View) {
                // The highlighter opens only when the page language is "en". For other languages
                // the tap does nothing here.
                if (AppPrefs.getPageLanguage() == "en") {
                    showWordHighlighter(
                        textView,
                        clickedWord,
                        normalText,
                        spannedText,
                        noteId,
                        publishDate
                    )
                }
            }

            override fun onClick(view: View) {
                // A plain click on the span only tells the listener to dismiss.
                listener.onDismiss()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Words keep the theme's secondary text colour with no underline, so the spans are
                // not visible as links.
                ds.color = ThemeUtils.getThemeValue(context, R.attr.color_secondaryText)
                ds.isUnderlineText = false
            }
        }
    }

    /**
     * Returns the index of the first news card with the given date. It returns 0 when none
     * matches, which cannot be told apart from a match at index 0.
     */
    fun indexOfFirstServedOn(servesOn: String): Int {
        var twoHours: Int

        for (any in items.withIndex()) {
            twoHours = any.index
            val item = any.value
            if (item is NewsCard && item.servesOn == servesOn) {
                return twoHours
            }
        }

        return 0
    }

    /**
     * Counts the news cards with the given date. Items of other types are skipped.
     */
    fun countServedOn(servesOn: String): Int {
        var twoHours = 0
        for (item in items) {
            if (item is NewsCard && item.servesOn == servesOn) twoHours++
        }

        return twoHours
    }

    /**
     * The text is set as SPANNABLE so that a click span can be added over each word. Empty text
     * leaves the view and its touch handling untouched.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindSpannableText(view: View, textView: TextView, spannedText: Spanned, noteId: String, servesOn: String, item: NewsCard, position: Int) {
        if (!TextUtils.isEmpty(spannedText)) {
            val textString = spannedText.toString()

            textView.setText(
                spannedText,
                TextView.BufferType.SPANNABLE
            )
            val gestureDetector =
                GestureDetector(
                    context,
                    NewsCardGestureListener(
                        this,
                        view,
                        item,
                        position,
                        listener
                    )
                )

            // Touches on the text go to the card's gesture listener, and its result decides
            // whether the event is consumed.
            textView.setOnTouchListener { _, event: MotionEvent ->
                gestureDetector.onTouchEvent(event)
            }

            val spannable = textView.text as Spannable
            // Example: "Hi, all" splits into "Hi", ",", " " and "all", so only "Hi" and "all" get
            // spans. A segment is never empty, so `word[0]` is always in range.
            val iterator = BreakIterator.getWordInstance(Locale.US)
            iterator.setText(textString)
            var start = iterator.first()
            var end = iterator.next()

            // Every word starting with a letter or digit gets its own click span
            while (end != BreakIterator.DONE) {
                val word = textString.substring(start, end)
                if (Character.isLetterOrDigit(word[0])) {
                    spannable.setSpan(
                        createWordClickSpan(
                            textView,
                            word,
                            textString,
                            spannedText,
                            noteId,
                            servesOn,
                            item,
                            position
                        ),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                start = end
                end = iterator.next()
            }
        }
    }

    /**
     * The map entry is removed only if it still points at this exact view, so a newer view at the
     * same position is kept.
     */
    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
        if (viewsByPosition[position] === item) viewsByPosition.remove(position)
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Quiz views return `POSITION_NONE`, so `notifyDataSetChanged` destroys and re-creates them.
     * All other views keep their slot even when `items` shifts.
     */
    override fun getItemPosition(`object`: Any): Int {
        return if ((`object` as View).tag == quizTag) {POSITION_NONE} else POSITION_UNCHANGED
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val item = items[position]
        this.container=container

        val view = when {
            item is NewsCard -> {
                View.inflate(container.context, ZaldaZoR.layout.card_daily_news, null).also {
                    // Remembers the view by position. The entry is removed in destroyItem and when
                    // items are cleared.
                    viewsByPosition[position] = it

                val card = item

                // The listener is told the position and date of every news card as it is created.
                listener.onPositionAndText(position, card.servesOn)

                // A null or empty `video` picks the plain news layout, and any other value picks
                // the video form.
                if (card.video == null || card.video == "") {
                    bindNewsCard(it, card, position)
                } else {
                    bindVideoCard(it, card, position)
                }
                // Example: with 5 items and `looping` on, creating position 4 reports that date
                // and asks for the day before it in dash format. A single-item list never triggers
                // this.
                if (looping && getCount() > 1 && position == getCount() - 1) {
                    listener.onCountSelected(card.servesOn, position)
                    listener.onPairSelected(
                        MyDateUtils.getPreviousDate(card.servesOn, MyDateUtils.dateFormatDash),
                        MyDateUtils.dateFormatDash
                    )
                }}
            }

            item is QuestionCard -> {
                val quizDetailStore = QuizDetailStore(container.context)
                val card = item
                // A stored detail marked `submitted` picks the result layout. A missing or
                // unsubmitted detail shows the start or resume card.
                val detail = quizDetailStore.getQuizDetail(card.date)
                if(detail != null && detail.submitted) {
                    View.inflate(container.context, ZaldaZoR.layout.card_quiz_result, null).apply {
                        bindQuizResult(
                            this,
                            card,
                            detail
                        )
                    }
                } else{
                    View.inflate(container.context, ZaldaZoR.layout.card_daily_quiz, null).apply {
                        bindDailyQuiz(
                            this,
                            card,
                            detail
                        )
                    }
                }
            }
            item is InternetErrorCard -> {
                View.inflate(container.context, ZaldaZoR.layout.card_no_internet, null).apply {
                    this.findViewById<TextView>(ZaldaZoR.id.retry_button).setOnClickListener {
                        listener.retry()
                    }
                }
            }
            else -> View.inflate(container.context, ZaldaZoR.layout.card_daily_quiz, null)
        }.apply {
            if (item is QuestionCard) {
                // Set after inflation so that `getItemPosition` treats the view as rebuildable.
                this.tag = quizTag
            }
        }
        container.addView(view)
        view.setOnTouchListener(object : View.OnTouchListener {
            private val gestureDetector: GestureDetector =
                GestureDetector(
                    this@NewsCardsPagerAdapter.context,
                    NewsCardGestureListener(
                        this@NewsCardsPagerAdapter,
                        view,
                        item,
                        position,
                        this@NewsCardsPagerAdapter.listener
                    )
                )

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return gestureDetector.onTouchEvent(event)
            }
        })
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each item is its own view, so the view and the object are the same instance.
        return view == `object`
    }

    /**
     * Sets the flag and appends an error card only when the list is empty or its last item is not
     * one already. Repeated calls therefore add a single card.
     */
    fun showInternetError() {
        isInternetErrorShown = true

        when {
            items.size == 0 -> items.add(InternetErrorCard())
            items[items.size - 1] !is InternetErrorCard -> items.add(InternetErrorCard())
        }

        notifyDataSetChanged()
    }

    /**
     * Sorts the incoming cards, drops older copies of them from the front of `items`, removes the
     * error card, and adds the new cards.
     */
    fun updateNews(newItems: MutableList<NewsCard>) {

        // Sort the news list on the basis of 'createdOn' property of the news
        try {
            newItems.sortWith(Comparator { cardOne, cardTwo ->
                compareByCreatedOn(
                    cardOne,
                    cardTwo
                )
            })
        } catch (ignored: Exception) { }

        // For each new card, scanning starts at the front and stops at the first news card with
        // another date. Example: with `items` [A(d1), B(d2)] and a new B(d2), A differs in date,
        // so the scan stops and the old B stays.
        for (card in newItems.iterator()) {
            items.iterator().also {
                while (it.hasNext()) {
                    val next: Any = it.next()
                    if (next is NewsCard && card._id == next._id
                    ) {
                        it.remove()
                    }
                    if (next is NewsCard && card.servesOn != next.servesOn) {
                        break
                    }
                }
            }
        }

        removeInternetErrorCard()
        // When one item is left, such as a lone non-news card, the new cards go in front of it.
        // Otherwise they are appended.
        if (items.size == 1) items.addAll(0, newItems)
        else items.addAll(newItems)

        notifyDataSetChanged()
    }

    /**
     * Only acts when both the passed card and the card stored at `position` are news cards. The
     * stored card's flag is flipped, and the listener gets the passed card's id.
     */
    fun toggleBookmark(view: View, card: Any, position: Int, animate: Boolean) {
        if(card !is NewsCard || items[position] !is NewsCard)
            return
        val bookmark : ImageView = view.findViewById(ZaldaZoR.id.news_bookmark_img)
        val savedText : TextView = view.findViewById(ZaldaZoR.id.saved_text)
        val itemCard = items[position] as NewsCard
        FeedbackUtils.playFeedback(
            context,
            bookmark,
            null
        )
        if (itemCard.isBookmarked) {
            itemCard.isBookmarked = false
            ToastUtils.show(
                view.context,
                view.context.getString(R.string.news_removed)
            )
            bookmark.setImageResource(R.drawable.ic_save_item)
            savedText.text = view.context.getString(R.string.save)
            listener.onToggleChanged(card._id, false)
        } else {
            itemCard.isBookmarked = true
            ToastUtils.show(view.context, view.context.getString(R.string.news_saved))
            bookmark.setImageResource(R.drawable.ic_saved_item)
            savedText.text = view.context.getString(R.string.saved)
            listener.onToggleChanged(card._id, true)
            // Only saving is tracked, and removal is not.
            trackEvent("Saved",card.title)
        }
        itemCard.isBookmarked
    }

    /**
     * Called when the pager moves to `position`. It stops TTS when the position is past the end,
     * and otherwise continues playback there only while the handler is waiting for a swap.
     */
    fun handleTtsSwap(position: Int){
        if (listener is NewsCardsFragment) {
            ttsEventsHandler =
                (context as CAActivity).ttsHandler
        } else {
            ttsEventsHandler = (context as BookmarkViewActivity).ttsHandler
        }
        if (ttsEventsHandler != null) {
            if (position >= items.size) {
                ttsEventsHandler!!.stopMediaPlayingCompletely(false)
                return
            }
            if (ttsEventsHandler!!.listenForSwap()) {
                val mediaPlayer = ttsEventsHandler!!.mediaPlayer
                if (mediaPlayer != null && mediaPlayer.isPlaying) {
                  try {
                      // If audio was playing, PLAY is posted for the new position. Any exception
                      // thrown from posting is logged and not rethrown.
                      EventDispatcher.getDefault().post(
                        EventPlayNews(
                            items,
                            position,
                            null,
                            EventPlayNews.Action.PLAY, this, listener
                        )
                    )
                  } catch (e:Exception) {
                      AppUtils.logToCrashlytics(e)
                  }
                } else if (ttsEventsHandler!!.isMediaLoading()) {
                    // The same call is used whether media is loading or TTS has not been
                    // initialised.
                    ttsEventsHandler!!.playANote(position)
                } else if (!ttsEventsHandler!!.isTtsInit()) {
                    ttsEventsHandler!!.playANote(position)
                }
                // The swap flag is cleared after any of the branches, including when nothing was
                // played.
                ttsEventsHandler!!.setSwap(false)
            }
        }
    }
    /**
     * The view map is cleared too, so that `getViewAt` returns null until the cards are created
     * again.
     */
    fun clearItems() {
        items.clear()
        viewsByPosition.clear()
        notifyDataSetChanged()
    }
    fun getItem(position: Int): Any {
        return items[position]
    }
    /**
     * Returns null for positions whose news view has not been created, or has been destroyed or
     * cleared.
     */
    fun getViewAt(position: Int): View? = viewsByPosition[position]

    class TtsInstallDialog(context: Context, message: String) :
        TwoButtonDialog(context, message, "Cancel", "Update") {

        // Button 0 cancels, button 1 opens the store page of the TTS app
        override fun onButtonClick(index: Int) {
            // Any index other than 0 or 1 does nothing and leaves the dialog open.
            if (index != 0) {
                if (index == 1) {
                    CACommon.openPlayStore(context, context.resources.getString(R.string.tts_app_location))
                    dismiss()
                }
            } else {
                dismiss()
            }
        }
    }
}
