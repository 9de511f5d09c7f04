/*
 * Drives the header strip of one quiz question: the number badge, a running time label, mark
 * labels, and the bookmark and report icons. A caller first calls bind (with a list type) or
 * bindWithQuestion, which style the views for that mode and attach click listeners that publish
 * zero-based question events on RxEventBus. The timer methods share remainingSeconds and a single
 * Timer field. Each timer path adds one second per tick on the Timer's own thread and posts the
 * label update to the main looper. formatTime is the single place that turns remainingSeconds into
 * the "mm:ss" text.
 */
package com.dornerio.tbapp.test

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.skydoves.balloon.Balloon
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.RxEventBus
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.models.common.DoubtOneToOneEnableModel
import com.dornerio.tbapp.models.events.EventQuestionBookmarked
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.misc.Questions.QuestionState
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR
import java.util.Timer
import java.util.TimerTask
import app.goal.state.AppPrefs
import app.defaults.QuestionListType
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignBottom

/**
 * questionIndex is the one-based number shown in the badge. The click listeners publish
 * questionIndex - 1, so the badge "3" publishes index 2.
 */
class QuizQuestionView(
    view: View,
    private val context: Context,
    private val questionIndex: Int,
    private val sectionIndex: Int,
    private var remainingSeconds: Long,
    private val positiveMarks: Double,
    private val negativeMarks: Double,
    private var bookmarked: Boolean
) {

    private val logTag = this::class.java.name

    // UI elements
    private val questionLabel: TextView = view.findViewById(R.id.question_label_index)
    private val timerText: TextView = view.findViewById(R.id.timer_tv)
    private val positiveMarkView: TextView = view.findViewById(UiR.id.positive_mark)
    private val negativeMarkView: TextView = view.findViewById(UiR.id.negative_marks)
    private val bookmarkIcon: ImageView = view.findViewById(UiR.id.icon_holder_1)
    private val reportIcon: ImageView = view.findViewById(UiR.id.icon_holder_2)
    private val separator: View = view.findViewById(UiR.id.separator)

    /**
     * timerRunning is set by every start or resume path but cleared only by stopTimer, and only
     * when a Timer has been created.
     */
    private var timerRunning = false
    private var timer: Timer? = null
    private val tickInterval = 1000L

    /**
     * Stays null until bind runs; bindByMode dereferences it with !!.
     */
    private var source: QuestionListType? = null
    private var tooltip: Balloon? = null

    /**
     * Read once at construction. A null config counts as false, so the standard report icon is
     * shown.
     */
    private val doubtConfig: DoubtOneToOneEnableModel? =
        RemoteConfigManager.getInstance().doubtOneToOneEnable()

    /**
     * The title takes the timer label's place. The positive mark and separator are hidden, while
     * the negative mark view is left as it is.
     */
    private fun bindReported(questionTitle: String) {
        questionLabel.text = questionIndex.toString()
        timerText.visibility = View.VISIBLE
        timerText.text = questionTitle

        positiveMarkView.visibility = View.GONE
        separator.visibility = View.GONE
        reportIcon.setImageDrawable(
            context.resources.getDrawable(
                if (doubtConfig?.changeReportToDoubt == true) {
                    ResourceR.drawable.ic_doubt_test
                } else {
                    ResourceR.drawable.ic_test_question_report
                }
            )
        )
        if (bookmarked) {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_bookmark_vault_blue)
        } else {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_bookmark_bold)
        }
    }

    /**
     * Same as bindReported except that it leaves the bookmark icon untouched.
     */
    private fun bindSaved(questionTitle: String) {
        questionLabel.text = questionIndex.toString()
        timerText.visibility = View.VISIBLE
        timerText.text = questionTitle

        positiveMarkView.visibility = View.GONE
        separator.visibility = View.GONE
        reportIcon.setImageDrawable(
            context.resources.getDrawable(
                if (doubtConfig?.changeReportToDoubt == true) {
                    ResourceR.drawable.ic_doubt_test
                } else {
                    ResourceR.drawable.ic_test_question_report
                }
            )
        )
    }

    private fun toggleBookmarked() {
        bookmarked = !bookmarked
    }

    /**
     * Hides all time and mark views and may show the bookmark tooltip. It colours the badge from
     * the exact state, unlike applyStateColors, which collapses most states to SKIPPED.
     */
    private fun bindQuestion(questionState: QuestionState) {
        timerText.visibility = View.GONE
        positiveMarkView.visibility = View.GONE
        negativeMarkView.visibility = View.GONE
        separator.visibility = View.GONE

        updateBookmarkIcon(bookmarked)
        showGotItTooltip()
        reportIcon.setImageDrawable(
            context.resources.getDrawable(
                if (doubtConfig?.changeReportToDoubt == true) {
                    ResourceR.drawable.ic_doubt_test
                } else {
                    ResourceR.drawable.ic_test_question_report
                }
            )
        )
        questionLabel.text = questionIndex.toString()
        questionLabel.setBackgroundResource(getBackgroundDrawable(questionState))
        questionLabel.setTextColor(getTextColor(questionState))
    }

    /**
     * Pads only values below 10, so 7 gives "07" and 42 stays "42".
     */
    private fun padTwoDigits(n: Long): String {
        return if (n < 10) "0$n" else n.toString()
    }

    /**
     * UNSEEN and SKIPPED resolve theme attributes through the badge's own context, so they follow
     * the active theme. OVERTIME reuses the wrong-answer circle.
     */
    private fun getBackgroundDrawable(state: QuestionState): Int {
        return when (state) {
            QuestionState.PERSONALITY_QUESTION -> ResourceR.drawable.circle_personality_question_drawable
            QuestionState.UNSEEN -> ThemeUtils.getStyledResourceId(
                questionLabel.context,
                ResourceR.attr.circle_unseen_drawable
            )
            QuestionState.SKIPPED -> ThemeUtils.getStyledResourceId(
                questionLabel.context,
                ResourceR.attr.circle_skip_drawable
            )
            QuestionState.CORRECT -> ResourceR.drawable.circle_correct_drawable
            QuestionState.WRONG -> ResourceR.drawable.circle_wrong_drawable
            QuestionState.PARTIAL -> ResourceR.drawable.circle_partial_drawable
            QuestionState.OVERTIME -> ResourceR.drawable.circle_wrong_drawable
        }
    }

    /**
     * Every state except UNSEEN returns -1, which is passed unchanged to setTextColor as an ARGB
     * colour int.
     */
    private fun getTextColor(state: QuestionState): Int {
        return when (state) {
            QuestionState.PERSONALITY_QUESTION -> -1
            QuestionState.UNSEEN -> context.resources.getColor(ResourceR.color.text_color_light_page_medium_color_body)
            QuestionState.SKIPPED -> -1
            QuestionState.CORRECT -> -1
            QuestionState.WRONG -> -1
            QuestionState.PARTIAL -> -1
            QuestionState.OVERTIME -> -1
        }
    }

    private fun setupClickListeners() {
        // Set up report click listener
        reportIcon.setOnClickListener {
            // Both listener setups publish the same report event. Calling either again replaces
            // the earlier listener, because a view holds only one click listener.
            RxEventBus.publish("report_question_event", questionIndex - 1)
        }

        // Set up bookmark click listener
        bookmarkIcon.setOnClickListener {
            // The flag is flipped before publishing, so the event carries the new bookmarked
            // value.
            toggleBookmarked()
            RxEventBus.publish(
                "bookmark_question_event",
                EventQuestionBookmarked(questionIndex - 1, bookmarked)
            )
            updateBookmarkIcon(bookmarked)
        }
    }

    /**
     * Same as setupClickListeners, but the bookmark event also carries the Question object.
     */
    private fun setupQuestionClickListeners(question: Questions.Question) {
        bookmarkIcon.setOnClickListener {
            toggleBookmarked()
            RxEventBus.publish(
                "bookmark_question_event",
                EventQuestionBookmarked(questionIndex - 1, bookmarked, question)
            )
            updateBookmarkIcon(bookmarked)
        }
        reportIcon.setOnClickListener {
            RxEventBus.publish("report_question_event", questionIndex - 1)
        }
    }

    private fun showGotItTooltip() {
        // The stored counter rises on every call, including calls that show nothing. The tooltip
        // appears only when the new count is exactly 1 or 3.
        val tooltipCount = AppPrefs.incrementQuizSolutionTooltipCount()
        if (tooltipCount == 1 || tooltipCount == 3) {
            tooltip = bookmarkIcon?.let { anchor ->
                context.let { ctx ->
                    val tooltipBuilder = Balloon.Builder(ctx)
                    tooltipBuilder.setLayout(R.layout.tooltip_quiz_saved_tooltip)
                    tooltipBuilder.setArrowSize(6)
                    tooltipBuilder.setArrowColorResource(R.color.blue60)
                    // Fractional position of the arrow along the balloon's edge.
                    tooltipBuilder.setArrowPosition(0.735f)
                    tooltipBuilder.setBalloonAnimation(BalloonAnimation.FADE)
                    tooltipBuilder.setLifecycleOwner(tooltipBuilder.lifecycleOwner)
                    tooltipBuilder.setBackgroundColorResource(R.color.blue60)
                    tooltipBuilder.build()
                }
            }
            tooltip?.let { bookmarkIcon.showAlignBottom(it) }

            // The got-it card inside the custom layout closes the balloon that was just shown.
            tooltip?.getContentView()?.findViewById<CardView?>(R.id.gotItBtn2)?.setOnClickListener { tooltip!!.dismiss() }
        }
    }

    /**
     * Bind state to the view based on quiz source and question state
     */
    private fun bindByMode(state: QuestionState, questionTitle: String) {
        // Both practice list types share bindPractice. Any other type changes no views here, but
        // still gets the state colours below.
        when (source!!) {
            QuestionListType.PRACTICE,
            QuestionListType.PRACTICE_REVISION -> {
                bindPractice()
            }

            QuestionListType.SAVED_QUESTION -> bindSaved(questionTitle)
            QuestionListType.REPORTED_QUESTION -> bindReported(questionTitle)
            else -> {}
        }

        // Runs after the mode binding in every mode, so it overrides any badge styling done above.
        applyStateColors(state)
    }

    private fun bindPractice() {
        questionLabel.text = questionIndex.toString()
        timerText.visibility = View.VISIBLE
        reportIcon.setImageDrawable(
            context.resources.getDrawable(
                if (doubtConfig?.changeReportToDoubt == true) {
                    ResourceR.drawable.ic_doubt_test
                } else {
                    ResourceR.drawable.ic_test_question_report
                }
            )
        )

        separator.visibility = View.GONE
        if (bookmarked) {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_bookmark_vault_blue)
        } else {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_bookmark_bold)
        }
    }


    /**
     * Reports only the flag kept by the start, resume and stop methods.
     */
    fun isTimerRunning(): Boolean = timerRunning

    fun startTimer(time: Long) {
        // Cancels the previous Timer before replacing it, so only one ticking task stays active
        // through this path.
        timer?.cancel()
        timer = Timer()
        timerRunning = true
        // -1 keeps the current value, so the count resumes from where it was.
        if (time != -1L) {
            remainingSeconds = time
        }
        // The tick shows remainingSeconds, which keeps counting up in the background.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's background thread, so the label change is posted
                // to the main looper, where views may be touched.
                val h = Handler(context.mainLooper)
                h.post {
                    timerText.text = formatTime(-1)
                    if (timerText.visibility == View.GONE) {
                        timerText.visibility = View.VISIBLE
                    }
                }
                // The increment runs on the timer thread right after posting. It does not wait for
                // the posted update.
                setRemainingSeconds(getRemainingSeconds() + 1)
            }
        }, 0, tickInterval)
    }

    /**
     * Uses different drawables from updateBookmarkIcon, so the icon shown depends on which of the
     * two was called last.
     */
    fun setBookmarkedState(isBookmarked: Boolean) {
        bookmarked = isBookmarked
        if (bookmarked) {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmarked)
        } else {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmark)
        }
    }

    /**
     * Update the bookmark icon state
     * @param isBookmarked true if the question is bookmarked, false otherwise
     */
    fun updateBookmarkIcon(isBookmarked: Boolean) {
        bookmarked = isBookmarked
        if (bookmarked) {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_bookmark_vault_blue)
        } else {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_bookmark_bold)
        }
    }

    /**
     * Only WRONG, CORRECT and PARTIAL keep their own look. UNSEEN, OVERTIME, PERSONALITY_QUESTION
     * and SKIPPED all get the SKIPPED theme circle and colour.
     */
    fun applyStateColors(questionState: QuestionState) {
        when (questionState) {
            QuestionState.WRONG,
            QuestionState.CORRECT,
            QuestionState.PARTIAL -> {
                questionLabel.setBackgroundResource(getBackgroundDrawable(questionState))
                questionLabel.setTextColor(getTextColor(questionState))
            }

            else -> {
                questionLabel.setBackgroundResource(getBackgroundDrawable(QuestionState.SKIPPED))
                questionLabel.setTextColor(getTextColor(QuestionState.SKIPPED))
            }
        }
    }

    fun setTimerValue(time: Long) {
        remainingSeconds = time
        timerText.text = formatTime(-1)
    }

    fun setTimerValueMillis(time: Long) {
        // Integer division drops leftover milliseconds, so 61999 ms becomes 61 s and shows
        // "01:02".
        remainingSeconds = time / 1000
        timerText.text = formatTime(-1)
    }

    fun setRemainingSeconds(seconds: Long) {
        remainingSeconds = seconds
    }

    /**
     * Cancelling a Timer stops future ticks but leaves the object non-null; startTimer replaces
     * it with a new one.
     */
    fun stopTimer() {
        // Without a Timer, both the cancel and the flag change are skipped.
        if (timer != null) {
            timer?.cancel()
            timerRunning = false
        }
    }

    fun formatTime(secondsLeft: Long): String {
        if (secondsLeft != -1L) {
            remainingSeconds = secondsLeft
        }
        // One is added before splitting, and hours are not split out. For example, 59 gives 60 and
        // shows "01:00", and 3600 gives 3601 and shows "60:01".
        val minutes = (remainingSeconds + 1) / 60
        val seconds = (remainingSeconds + 1) % 60
        return "${padTwoDigits(minutes)}:${padTwoDigits(seconds)}"
    }

    fun getRemainingSeconds(): Long = remainingSeconds

    /**
     * Bind question state to the view based on quiz source and question state
     */
    fun bind(
        from: QuestionListType,
        questionState: QuestionState,
        questionTitle: String,
    ) {
        // Must be stored before bindByMode, which dereferences source.
        source = from

        bindByMode(questionState, questionTitle)

        setupClickListeners()
    }

    fun bindWithQuestion(
        question: Questions.Question,
        questionState: QuestionState
    ) {
        // Styles the views first, then replaces both click listeners with ones that carry the
        // question.
        bindQuestion(questionState)
        setupQuestionClickListeners(question)
    }

    /**
     * Despite the name, this counts up like startTimer. Any value above -1 replaces the current
     * count.
     */
    fun startCountdown(time: Long) {
        if (time > -1) {
            remainingSeconds = time
        }
        timerRunning = true
        //start count down timer
        timer = Timer()
        // Set by the first posted runnable. Increments begin only on a tick after the main thread
        // has drawn the label at least once, so the starting value stays visible for the first
        // tick or longer.
        var applyTime = false
        timer?.schedule(object : TimerTask() {
            override fun run() {
                val mainHandler = Handler(context.mainLooper)
                mainHandler.post {
                    timerText.text = formatTime(-1)
                    applyTime = true
                }

                if (applyTime) {
                    setRemainingSeconds(getRemainingSeconds() + 1)
                }
            }

        }, 0, tickInterval)
    }

    /**
     * Expects milliseconds. Null resets the count to zero, and a value of -1 or below keeps the
     * current count.
     */
    fun resumeTimer(time: Long?) {
        if (time != null) {
            if (time > -1) {
                remainingSeconds = time / 1000
            }
        } else {
            remainingSeconds = 0
        }
        timerRunning = true
        //start count down timer
        timer = Timer()
        var applyTime = false
        // Made visible here at once, rather than on the first tick as startTimer does.
        timerText.visibility = View.VISIBLE
        timer?.schedule(object : TimerTask() {
            override fun run() {
                val mainHandler = Handler(context.mainLooper)
                mainHandler.post {
                    timerText.text = formatTime(-1)
                    applyTime = true
                }

                if (applyTime) {
                    setRemainingSeconds(getRemainingSeconds() + 1)
                }
            }

        }, 0, tickInterval)
    }
}
