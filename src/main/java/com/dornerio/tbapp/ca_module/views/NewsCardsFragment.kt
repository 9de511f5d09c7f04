/*
 * Shows current-affairs news one day at a time in a ViewPager, interleaves quiz cards, and lets
 * the user move between days, pick a date or change the reading language. onCreate reads the page
 * language, onCreateView inflates the binding and reads arguments, and onViewCreated builds the
 * view model, the pager and its listeners before requesting the first day. Every day or language
 * change follows the same path: the adapter is cleared, loadDate sets the new date on the view
 * model, and observeNews attaches an observer that fills the adapter, inserts quiz cards and
 * scrolls. That observer removes itself after the first non-empty success, so each new request
 * must call observeNews again. The mutable calendar field holds the day being shown and is shared
 * by the header label, the date picker, the arrows and error handling, alongside several one-shot
 * flags.
 */
package com.dornerio.tbapp.ca_module.views

import android.animation.Animator
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.analytics.BatchNavigationEvent
import attributes.DateEventAttributes
import app.analytics.NewsTranslatedEventAttributes
import app.analytics.ResultStatus
import app.analytics.ShareInfo
import app.analytics.ValueQuad
import zaldazo.ActionListener
import zaldazo.ZaldaZo
import zaldazo.CustomTabHelper
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.ca_module.SavedNewsActivity
import com.dornerio.tbapp.ca_module.customViews.CustomToast
import com.dornerio.tbapp.ca_module.model.MyDateUtils
import com.dornerio.tbapp.ca_module.model.OnFragmentChangeListener
import com.dornerio.tbapp.ca_module.model.QuestionCard
import com.dornerio.tbapp.network.Resource.Status
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.CABundle
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.base.utils.ToastUtils
import databinding.FragmentNewsCardBinding
import app.analytics.events.AnalyticsEvent
import events.DateChangedEvent
import app.analytics.events.NewsTranslatedEvent
import events.ShareEvent
import currentaffairs.analytics.CurrentAffairsExploreEvent
import viewmodel.factory.TypedViewModelFactory
import java.util.Calendar
import java.util.Date
import app.mapping.LanguageNames
import app.currentaffairs.news.NewsCardsViewModel
import app.currentaffairs.network.DictionaryActionListener
import app.currentaffairs.network.NewsCardsPagerAdapter
import app.goal.state.AppPrefs
import app.tabs.TabClickData

class NewsCardsFragment : Fragment(), DictionaryActionListener, SwipeRefreshLayout.OnRefreshListener, OnFragmentChangeListener {
    lateinit var adapter: NewsCardsPagerAdapter
    /**
     * Id of the last NewsCard the user landed on; indexOfSelectedNote uses it to return to the
     * same card after a reload.
     */
    private var selectedNoteId = ""
    private var currentPosition = 0
    private var isHeaderHidden = false

    private var previousLanguage = ""

    /**
     * Set in onCreate by loadLanguage and replaced by changeLanguage; it must be set before any
     * load, because every request and analytics event reads it.
     */
    private lateinit var pageLanguage: String
    /**
     * Set by jumpToDate and read once by the right-hint click, which clears it and calls the
     * listener instead of scrolling back.
     */
    private var isDateJumping: Boolean = false
    private var listener: ActionListener? = null
    /**
     * Raised by changeLanguage so that the next delivered list scrolls back to the selected note
     * instead of staying at the first card.
     */
    private var scrollToCurrentPending: Boolean = false

    private var isFirstLoad = true


    /**
     * Read once from remote config when the fragment is constructed and used as the spacing
     * between inserted quiz cards.
     */
    private var cardsPerBatch = RemoteConfigManager.getInstance().showQuizCardAfterXNumber().toInt()
    private var lastTrackedPosition = 0

    /**
     * Raised by changeLanguage so that the next successful load logs a translation event for the
     * restored card.
     */
    private var shouldRestoreNote = false

    /**
     * Day currently shown; the arrows change it in place with add, while loadDate and
     * onPairSelected replace it with a newly parsed instance.
     */
    private var calendar = Calendar.getInstance()
    private var dateString: String? = null
    private var articleId: String? = null

    private var openedFrom: String? = null
    /**
     * Keeps the deeplink date jump in setupPager to a single run, even when the view is recreated
     * and setupPager runs again.
     */
    private var deeplinkHandled = false
    /**
     * Keeps the deeplink scroll to articleId to the first successful delivery only.
     */
    private var deeplinkScrolled = false

    private lateinit var customTab: CustomTabHelper
    lateinit var binding: FragmentNewsCardBinding

    private lateinit var viewModel: NewsCardsViewModel
    private var isLoadingPending = true

    companion object {
        fun newInstance(): NewsCardsFragment {
            return NewsCardsFragment().apply {
                // An empty Bundle keeps arguments non-null, so readArguments always runs and
                // stores "" for any key that is absent.
                arguments = Bundle()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
        loadLanguage()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Loaded before any card callback can arrive, because onPositionAndText compares against
        // it and fillQuestionCards stamps it into each QuestionCard.
        lastWebEventDate = AppPrefs.getWebEventSentDate()
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.ca_module.R.layout.fragment_news_card,
            container,
            false
        )
        readArguments()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
    }
    private var lastWebEventDate: String = ""
    /**
     * Compares two dash-separated dates by removing the dashes and comparing the digits as
     * integers, for example "12-34" against "12-35" gives 1234 < 1235, which is true. This only
     * orders correctly when both strings use the same fixed-width fields with the most significant
     * field first. An empty previous value returns false, and a non-digit remainder makes toInt
     * throw NumberFormatException.
     */
    private fun isDateEarlier(previousDate: String, currentDate: String): Boolean {
        if (previousDate == "") return false
        val previousSanitized = previousDate.replace("-", "").toInt()
        val currentSanitized = currentDate.replace("-", "").toInt()
        return previousSanitized < currentSanitized
    }

    private var hasDateChanged = false

    override fun onDetach() {
        super.onDetach()
    }


    private fun setupViews(view: View) {
        // The order matters: setupPager builds the adapter with the view model from initViewModel,
        // and loadNews observes LiveData through that adapter, so it runs last.
        initViewModel()
        setupCalendarButton()
        setupCustomTab()
        setupPager(view)
        setupRefresh()
        loadNews()
    }
    private fun readArguments() {
        arguments?.let {
            // Missing keys yield "" rather than null; openedFrom is later matched case-sensitively
            // against "Deeplink".
            dateString = it.getString("date_string", "")
            articleId = it.getString("article_id", "")
            openedFrom = it.getString("opened_from", "")
        }
    }


    private fun initViewModel() {
        // Scoped to this fragment, so the same view model survives a configuration change; the
        // factory builds it through NewsCardsViewModelInitializer.
        viewModel = ViewModelProvider(
            this,
            TypedViewModelFactory(NewsCardsViewModel::class, NewsCardsViewModelInitializer)
        ).get(NewsCardsViewModel::class.java)

    }

    private fun setupCalendarButton() {
        binding.calendarButton.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                ImageLoader.placeholderResId(),
                null
            )
        )
        binding.calendarButton.setOnClickListener {
            val cal = calendar
            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH]
            val day = cal[Calendar.DAY_OF_MONTH]
            // Calendar.MONTH is the zero-based month; the shown day is passed in URL format, and
            // showLanguageSheet converts it from slash to dash format for the bottom sheet.
            showLanguageSheet(MyDateUtils.getDateInUrlFormat(year, month, day))
        }
    }

    private fun setupCustomTab() {
        customTab = CustomTabHelper(context, (activity as FragmentActivity).supportFragmentManager)
    }

    /**
     * A value of 1 means "not started"; the first fill moves it to cardsPerBatch. It is set back
     * to 1 whenever the adapter is cleared for a date or language change.
     */
    private var nextInsertPosition = 1

    // Inserts a quiz card after every cardsPerBatch cards.
    private fun fillQuestionCards() {
        if (nextInsertPosition == 1) {
            nextInsertPosition = cardsPerBatch
        }
        // The list grows by one with each insert, so the loop keeps running until the next slot
        // passes the end. For example, with cardsPerBatch 3 and 10 news cards, quiz cards go in at
        // 3, 6, 9 and 12, and the loop stops at 15 against a size of 14. A later call continues
        // from the stored position instead of starting again.
        while (nextInsertPosition < adapter.items.size) {
            adapter.items.add(nextInsertPosition, QuestionCard(lastWebEventDate))
            nextInsertPosition += cardsPerBatch
        }

        adapter.notifyDataSetChanged()
    }

    private fun loadNews() {
        val cal = calendar
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]
        val dateStr = MyDateUtils.getDateInDashedFormat(year, month, day)
        // The first load uses the dashed date with the flag true, while later loads through
        // loadDate and onPairSelected pass false.
        viewModel.setDateLang(dateStr, pageLanguage, true)
        observeNews()

        // Shows the "translation not available" toast at most once per language; changeLanguage
        // resets translationNoticeShown so a new language can show it again.
        viewModel.refreshTrigger.observe(viewLifecycleOwner) { shouldRefresh ->
            if (shouldRefresh == true && !translationNoticeShown) {
                val languageName = LanguageNames.toLanguageName(pageLanguage)
                val toast = CustomToast()
                toast.show(requireContext(), "$languageName translation not available")
                translationNoticeShown = true
            }

        }
    }

    private fun setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener(this)
    }

    /**
     * Shows the loading view in place of the list, and also turns on the pull-to-refresh spinner.
     */
    private fun showLoadingState() {
        binding.loadingView.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = true
    }

    private fun hideLoadingState() {
        binding.loadingView.visibility = View.GONE
        binding.swipeRefresh.visibility = View.VISIBLE
        binding.swipeRefresh.isRefreshing = false
    }

    private var translationNoticeShown = false

    private fun setupPager(view: View) {
        adapter = NewsCardsPagerAdapter(this, true, activity as Context, viewModel)
        binding.viewPager.adapter = adapter

        // A linked note date replaces the calendar, so later arrow moves and reloads start from
        // that day.
        arguments?.getString("linkedNoteDate")?.let { noteDate ->
            calendar = MyDateUtils.convertStringToCalendar(
                noteDate,
                MyDateUtils.getDateFormatDash()
            )
            scrollToDate(noteDate)
        }

        showTodayLabel()

        // If speech playback already has a current note, the adapter is aligned with it. The host
        // activity must be a CAActivity, and this cast throws for any other type.
        activity?.let { (it as CAActivity).ttsHandler?.currentNoteNum?.let { it1 ->
            adapter.handleTtsSwap(
                it1
            )
        } }



        binding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private var isDragging = false
            private var scrollPending = false
            private var videoSelected = false
            private val threshold = 0.5f

            override fun onPageScrollStateChanged(state: Int) {
                // scrollPending is raised only on the change into dragging, so a single drag hides
                // the header once. Every state change tells the speech handler that a page swap is
                // under way.
                if (!isDragging && state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isDragging = true
                    scrollPending = true
                } else {
                    isDragging = false
                }
                activity?.let { (it as CAActivity).ttsHandler?.setSwap(true) }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Reacts only to the first scroll callback after a drag starts; clearing
                // scrollPending stops the animation from restarting on each following frame of the
                // same drag.
                if (scrollPending) {
                    if (positionOffset < threshold) {
                        hideHeader()
                    } else {
                        hideHeader()
                    }
                    scrollPending = false
                }
            }

            override fun onPageSelected(position: Int) {
                // Keeps the fragment, the adapter and speech playback on the same position before
                // analytics and header updates read it.
                currentPosition = position
                adapter.selectedPosition = position
                adapter.handleTtsSwap(position)
                if (videoSelected) {

                    videoSelected = false
                }

                trackCardView(position)


                if (adapter.getItem(position) is NewsCard) {
                    // Remembered so that a reload after a language change can find this card again
                    // through indexOfSelectedNote.
                    selectedNoteId  = (adapter.getItem(position) as NewsCard)._id
                }

                if (adapter.getItem(position)is NewsCard &&(adapter.getItem(position) as NewsCard).isVideoItem) {
                    videoSelected = true

                }
                // Landing on a quiz card stops speech playback and removes both navigation hints.
                if (adapter.getItem(position) is QuestionCard) {
                    activity?.let {
                        (it as CAActivity).ttsHandler?.stopMediaPlayingCompletely(true)
                        hideLeftHint()
                        hideRightHint()
                    }
                }

                handleSelectedDate(position)
            }

            private var lastServesOn = ""

            // lastServesOn caches the date of the last card, so the header label is redrawn only
            // when a swipe crosses into another day's cards. Reaching a quiz card for a new day
            // also stops playback.
            private fun handleSelectedDate(position: Int) {
                (adapter.getItem(position) as? NewsCard)?.let { newsCard ->
                    if (newsCard.servesOn != lastServesOn) {
                        scrollToDate(newsCard.servesOn)
                        lastServesOn = newsCard.servesOn
                    }
                }

                (adapter.getItem(position) as? QuestionCard)?.let { questionCard ->
                    if (questionCard.date != lastServesOn) {
                        scrollToDate(questionCard.date)
                        lastServesOn = questionCard.date
                        activity?.let { (it as CAActivity).ttsHandler?.stopMediaPlayingCompletely(true) }
                    }
                }
            }
        })


        binding.rightHint.visibility = View.GONE
        binding.rightHint.setOnClickListener {
            // After a date jump, the first tap only hands control to the listener. Later taps
            // reset the calendar to now, relabel the header from the first card's date, scroll to
            // the start and hide the header after 1.5 s.
            if (isDateJumping) {
                isDateJumping = false
                listener?.onPrimaryAction()
            } else if (adapter.count != 0) {
                val cal = Calendar.getInstance()
                calendar = cal
                when (val firstItem = adapter.getItem(0)) {
                    is NewsCard -> {
                        scrollToDate(firstItem.servesOn)
                    }

                    is QuestionCard -> {
                        scrollToDate(firstItem.date)
                    }

                    else -> {}
                }
                binding.viewPager.setCurrentItem(0, true, 0)
                Handler().postDelayed({
                    hideHeader()
                }, 1500)
                binding.rightHint.visibility = View.GONE
            }
        }



        binding.quizButton.setOnClickListener {
            trackEvent("attemptQuiz", binding.quizButton.text.toString(), "Current Affairs")

            // Sends a CABundle through the ZaldaZo channel together with the current context.
            onMeaningShown("")
        }

        binding.savedButton.setOnClickListener {
            trackEvent("savedNewsOpened", binding.savedButton.text.toString(), "Current Affairs")
            openSavedNews()
        }

        binding.prevDayButton.setOnClickListener { goToPreviousDay() }
        binding.dateText.setOnClickListener {

            activity?.let { (it as CAActivity).ttsHandler?.stopMediaPlayingCompletely(true) }
            showDatePicker()
        }

        binding.nextDayButton.setOnClickListener {
            // Calendar.add carries the change across month and year ends. The shared calendar
            // moves first, and jumpToDate then reloads that day.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            activity?.let { (it as CAActivity).ttsHandler?.stopMediaPlayingCompletely(true) }


            changeDate(year, month, day, " Right")
            binding.rightHint.visibility = View.GONE
        }

        binding.backButton.setOnClickListener { requireActivity().onBackPressed() }

        // Runs only for a "Deeplink" launch. The date argument is parsed as ddMMyyyy, and a date
        // after now is ignored. Any exception during parsing or the jump is printed, and the day
        // already requested by loadNews stays in place.
        if ("Deeplink".equals(openedFrom, ignoreCase = false) && !deeplinkHandled) {
            try {
                val date = dateString?.let { MyDateUtils.convertStringToDate(it, "ddMMyyyy") }
                if (date != null && !date.after(Date())) {
                    val cal = Calendar.getInstance()
                    cal.time = date
                    jumpToDate(
                        cal[Calendar.YEAR],
                        cal[Calendar.MONTH],
                        cal[Calendar.DAY_OF_MONTH]
                    )
                    deeplinkHandled = true
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun scrollToNote(list: ArrayList<Any>, findNoteId: String?) {


        // A null or empty id does nothing. The method stops at the first NewsCard whose _id
        // matches, and leaves the pager where it is if none matches.
        if (!TextUtils.isEmpty(findNoteId)) {
            var index = 0
            for (item in list) {
                if (item is NewsCard) {
                    if (item._id == findNoteId) {
                        binding.viewPager.setCurrentItem(index)
                        return
                    }
                    index++
                }
            }

        }
    }

    private fun showPastDate(date: String) {
        // Accepts yy-first dates with either slashes or dashes and shows them as "dd MMM, yy"; the
        // quoted comma in the pattern is literal. A past day enables both arrows.
        val formatted =
            if (date.contains("/")) MyDateUtils.dateFormatChange(
                date,
                "yy/MM/dd",
                "dd MMM',' yy"
            ) else MyDateUtils.dateFormatChange(date, "yy-MM-dd", "dd MMM',' yy")
        binding.dateText.text = formatted
        binding.nextDayButton.alpha = 1f
        binding.nextDayButton.isEnabled = true
        binding.prevDayButton.alpha = 1f
        binding.prevDayButton.isEnabled = true
    }

    private fun showLeftHint() {
        binding.leftHint.visibility = View.VISIBLE
    }

    private fun showRightHint() {
        binding.rightHint.visibility = View.VISIBLE
    }

    private fun hideLeftHint() {
        binding.leftHint.visibility = View.GONE
    }

    private fun hideRightHint() {
        binding.rightHint.visibility = View.GONE
    }

    private fun hideHeader() {
        // Slides the header up by its own height. isHeaderHidden changes only when the 200 ms
        // animation ends, so onDismiss still sees the header as shown while it is moving.
        binding.header.animate()
            .translationY(-binding.header.height.toFloat())
            .setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    isHeaderHidden = true
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            .start()
        hideLeftHint()
        hideRightHint()
    }

    private fun changeDate(year: Int, month: Int, day: Int, source: String) {
        // Tracking must run before jumpToDate clears the adapter, because trackDateEvent reads the
        // card at currentPosition.
        trackDateEvent(currentPosition, BatchNavigationEvent.dateChanged)
        jumpToDate(year, month, day)
    }

    private var wasEmptyOnError = false

    private fun observeNews() {
        // Each call adds another observer. Only a non-empty SUCCESS removes them all, while a
        // LOADING delivery with cached data fills the pager and keeps listening.
        viewModel.newsCards.observe(viewLifecycleOwner) { resource ->
            view?: return@observe

            when {
                resource.status == Status.SUCCESS &&
                        !resource.data.isNullOrEmpty() -> {
                    isLoadingPending = false
                    setLoading(false)
                    // The adapter receives the plain NewsCard list; quiz cards are added later by
                    // fillQuestionCards.
                    adapter.updateNews(resource.data as MutableList<NewsCard>)
                    currentPosition = indexOfSelectedNote(resource.data as List<NewsCard>)

                    // check deeplink and get index
                    var deeplinkIndex = -1
                    if ("Deeplink".equals(openedFrom, ignoreCase = false) && !deeplinkScrolled) {
                        val noteId = articleId
                        val list = resource.data
                        if (!noteId.isNullOrEmpty() && list != null) {
                            deeplinkIndex = indexOfNoteId(list, noteId)
                            deeplinkScrolled = true
                            binding.viewPager.setCurrentItem(deeplinkIndex)
                        }
                    }

                    // A deeplink scroll takes priority, and the saved position is restored only
                    // when no deeplink index was used.
                    if (scrollToCurrentPending && deeplinkIndex == -1) {
                        binding.viewPager.setCurrentItem(currentPosition)
                        scrollToCurrentPending = false
                    }

                    fillQuestionCards()
                    binding.swipeRefresh.isRefreshing = false

                    if (isFirstLoad) {
                        // Logged once per fragment instance, for the first successful list only.
                        trackNewsLoaded(resource.data!!)
                        trackCardView(currentPosition)
                        isFirstLoad = false
                    }

                    if (shouldRestoreNote) {
                        trackNoteView(currentPosition)
                        shouldRestoreNote = false
                    }

                    viewModel.newsCards.removeObservers(viewLifecycleOwner)

                    // wasEmptyOnError is set when an empty day made the fragment step back.
                    // Keeping the next-day button hidden here stops the user from going forward to
                    // that empty day.
                    if (wasEmptyOnError) {
                        binding.nextDayButton.visibility = View.INVISIBLE
                    } else {
                        binding.nextDayButton.visibility = View.VISIBLE
                    }

                    wasEmptyOnError = false
                }

                resource.status == Status.LOADING &&
                        !resource.data.isNullOrEmpty() -> {
                    isLoadingPending = false
                    setLoading(false)
                    adapter.updateNews(resource.data as MutableList<NewsCard>)
                    currentPosition = indexOfSelectedNote(resource.data as List<NewsCard>)

                    if (scrollToCurrentPending) {
                        binding.viewPager.setCurrentItem(currentPosition)
                        scrollToCurrentPending = false
                    }

                    binding.swipeRefresh.isRefreshing = false

                    arguments?.getString("linkedNoteId")?.let {
                        scrollToNote(adapter.items, it)
                    }
                }

                resource.status == Status.ERROR -> {
                    val currentCalDate = calendar.time
                    val todayDate = Calendar.getInstance().time
                    val comparison = MyDateUtils.compareDate(currentCalDate, todayDate)

                    // When compareDate holds for the shown day and today, the next URL date is
                    // requested, and the return skips the internet-error check below for this
                    // delivery.
                    if (comparison) {
                        val nextUrlDate = MyDateUtils.getNextUrlDate(MyDateUtils.javaToServerDate(calendar.time))
                        viewModel.setDateLang(nextUrlDate, pageLanguage, true)
                        binding.nextDayButton.visibility = View.VISIBLE
                        return@observe
                    }
                }
            }

            // The offline error page is shown only once, and only when the device reports no
            // connection.
            if (resource.status == Status.ERROR && !adapter.isInternetErrorShown) {
                if (!NetworkUtils.isConnected(context)) {
                    adapter.showInternetError()
                }
            } else if (resource.status == Status.SUCCESS && resource.data.isNullOrEmpty() && adapter.items.isEmpty()) {
                // Only a day opened empty steps back: an empty day asked for behind the shown
                // cards (the last card's onPairSelected) leaves them shown.
                wasEmptyOnError = true
                goToPreviousDay()
                binding.nextDayButton.visibility = View.INVISIBLE
            }
        }
    }

    private fun trackDateEvent(position: Int, trigger: BatchNavigationEvent) {
        val attributes = DateEventAttributes()

        try {
            // The card number depends on the trigger. For exit it is the offset within that day's
            // cards plus one, for batchComplete it is how many cards share that day, and otherwise
            // it is position + 1. For example, if currentPosition is 7 and that day starts at
            // index 5, exit reports 3. A quiz card sets only its date. Any exception while reading
            // the item drops the event.
            when (val item = adapter.getItem(position)) {
                is NewsCard -> {
                    attributes.setServesOn(item.servesOn)
                    attributes.setTitle(item.title)
                    var cardNumber: Int
                    when (trigger) {
                        BatchNavigationEvent.exit -> {
                            cardNumber = servesOnOffset + 1
                        }

                        BatchNavigationEvent.batchComplete -> {
                            cardNumber = adapter.countServedOn(item.servesOn)

                        }

                        else -> {
                            cardNumber = position + 1
                        }
                    }
                    attributes.setPosition(cardNumber.toString())
                }

                is QuestionCard -> {
                    attributes.setServesOn(item.date)
                }
            }
        } catch (e: Exception) {
            return
        }


        attributes.setSection("Current Affairs")
        lastTrackedPosition = position
        attributes.setLanguage(pageLanguage)
        attributes.setTrigger(trigger)

        AnalyticsTracker.track(DateChangedEvent(attributes), context)

    }

    private val servesOnOffset: Int
        get() {
            // Gives the distance from the first card of the same serve date; a quiz card or any
            // other item gives 0.
            val item = adapter.getItem(currentPosition)
            if (item is NewsCard) {
                val firstIndex: Int =
                    adapter.indexOfFirstServedOn((item as NewsCard).servesOn)
                return currentPosition - firstIndex
            }
            return 0
        }

    private fun trackCardView(position: Int) {
        if (adapter.items.isEmpty()) return
        val item = adapter.getItem(position)
        if (item is NewsCard) {
            // The quad carries date, title, language and section in its first to fourth values;
            // quiz cards are not logged.
            val quad = ValueQuad()
            quad.fourthhValue = "Current Affairs"
            quad.thirdValue = pageLanguage
            quad.secondValue = (item as NewsCard).title
            quad.firstValue = (item as NewsCard).servesOn
            AnalyticsTracker.track(AnalyticsEvent(quad), context)

        }
    }

    private fun trackNewsLoaded(cards: List<NewsCard>?) {
        // Logs the language, the first card's title and date, and the section on the first
        // successful load; with an empty list only language and section are set.
        val shareInfo = ShareInfo()
        shareInfo.shareChannel = pageLanguage
        if (cards != null && !cards.isEmpty()) {
            shareInfo.targetScreen = cards[0].title
            shareInfo.sourceScreen = cards[0].servesOn
        }
        shareInfo.shareText = "Current Affairs"
        AnalyticsTracker.track(ShareEvent(shareInfo), context)

    }

    private fun trackNoteView(position: Int) {
        if (adapter.items.isEmpty()) return
        val item = adapter.getItem(position)
        if (item is NewsCard) {
            val attributes = NewsTranslatedEventAttributes()

            attributes.setSection("Current Affairs")

            attributes.setPreviousLanguage(previousLanguage)
            attributes.setTitle((item as NewsCard).title)
            attributes.setServesOn((item as NewsCard).servesOn)
            attributes.setLanguage(pageLanguage)
            // Reports Failed when the card has no translation in the current language, and Success
            // otherwise.
            if (!(item as NewsCard).translationAvailable) {
                attributes.setResultStatus(ResultStatus.Failed)
            } else {
                attributes.setResultStatus(ResultStatus.Success)
            }


            AnalyticsTracker.track(NewsTranslatedEvent(attributes), context)

        }
    }

    private val minDate: Date
        get() {
            // Only year, month and day are set, so the time of day stays the current time; the
            // picker and scrollToDate both compare against this value.
            val minDateCalendar = Calendar.getInstance()
            minDateCalendar[Calendar.YEAR] = 2015
            minDateCalendar[Calendar.MONTH] = Calendar.DECEMBER
            minDateCalendar[Calendar.DAY_OF_MONTH] = 1
            return minDateCalendar.time
        }

    private fun showDatePicker() {
        if (activity != null) {
            val listener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                changeDate(
                    year,
                    month,
                    dayOfMonth,
                    "click Date Select"
                )
            }
            val cal = calendar
            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH]
            val dayOfMonth = cal[Calendar.DAY_OF_MONTH]
            val dialog = DatePickerDialog(activity as Context, R.style.datepicker, listener, year, month, dayOfMonth)
            // Limits the picker to the range from minDate up to now. The feature request comes
            // before show() because a window feature must be requested before the dialog's content
            // is created.
            dialog.datePicker.maxDate = Calendar.getInstance().time.time
            dialog.datePicker.minDate = minDate.time
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.show()
            val outValue = TypedValue()
            context?.let {
                val theme = it.theme
                theme?.resolveAttribute(
                    androidx.appcompat.R.attr.selectableItemBackgroundBorderless,
                    outValue,
                    true
                )
            }
            // The buttons are styled after show() because an AlertDialog creates its buttons only
            // when it is shown; before that, getButton returns null.
            val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            positiveButton.setBackgroundResource(outValue.resourceId)
            positiveButton.setTextColor(
                ThemeUtils.getThemeValue(
                    activity,
                    R.attr.color_accent
                )
            )
            val button1 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            button1.setBackgroundResource(outValue.resourceId)
            button1.setTextColor(
                ThemeUtils.getThemeValue(
                    activity,
                    R.attr.color_accent
                )
            )
        }
    }

    private fun indexOfNoteId(list: List<NewsCard>, noteId: String): Int {
        for (i in list.indices) {
            if (list[i]._id == noteId) return i
        }
        return 0 // first card when not found
    }

    private fun indexOfSelectedNote(list: List<NewsCard>): Int {
        for (i in list.indices) {
            if (list[i]._id == selectedNoteId) return i
        }
        return  0  // 0 default first card
    }

    private fun setLoading(loading: Boolean) {
        if (loading) showLoadingState() else hideLoadingState()
    }

    override fun onWordTapped(date: String) {

    }

    override fun onSourceChanged(date: String) {
    }

    override fun retry() {
    }

    override fun onCancel() {
        listener?.onCancel()
    }

    override fun onRefresh() {
        // Shows and then hides the loading views in the same call, stops playback, and posts a
        // "News updated" toast after one second; no data is requested here.
        setLoading(true)
        Handler().postDelayed({
            activity?.let {
                ToastUtils.show(it,"News updated")

            }
        }, 1000)
        activity?.let { (it as CAActivity).ttsHandler?.stopMediaPlayingCompletely(true) }
        hideLoadingState()
    }

    override fun onCountSelected(nextDate: String, count: Int) {
        // Here count is used as the position whose card is reported as a completed batch.
        trackDateEvent(count, BatchNavigationEvent.batchComplete)
    }

    override fun onPositionAndText(position: Int, nextDate: String) {
        // Stores nextDate as the current date only for position 1 or later. This happens either
        // when nothing is stored yet or when nextDate is later by isDateEarlier, so the stored
        // date only moves forward. After the first block runs, the second compares the date with
        // itself and does nothing.
        if (lastWebEventDate == ""){
            if (position >= 1){
                AppPrefs.setCurrentDate(nextDate)
                lastWebEventDate = nextDate
            }
        }
        if (isDateEarlier(lastWebEventDate,nextDate)) {
            if (position >= 1) {
                AppPrefs.setCurrentDate(nextDate)
                lastWebEventDate = nextDate
                hasDateChanged = false
            }
        }
    }

    override fun onTextAndLang(url: String, noteId: String) {
        customTab.openTab(url,noteId)
        activity?.let { (it as CAActivity).ttsHandler?.stopMediaPlayingCompletely(true) }
    }

    override fun onPairSelected(date: String, format: String) {

        // The calendar is parsed with the given format, while the view model always receives the
        // date converted from slash to dash format.
        calendar = MyDateUtils.convertStringToCalendar(date, format)

        val urlDateFormat = MyDateUtils.dateFormatChange(
            date,
            MyDateUtils.getDateFormatSlash(),
            MyDateUtils.getDateFormatDash()
        )
        viewModel.setDateLang(urlDateFormat, pageLanguage, false)
        observeNews()
    }

    fun changeLanguage(updatedLanguage: String) {
        // previousLanguage is kept for the translation analytics event logged once the reload
        // succeeds.
        previousLanguage = pageLanguage
        pageLanguage = updatedLanguage
        activity?.let { (it as CAActivity).ttsHandler?.stopMediaPlayingCompletely(true) }


        AppPrefs.setPageLanguage(pageLanguage)
        viewModel.setLanguage(pageLanguage)
        setLoading(true)
        val cal = calendar
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]
        val dateFormat =
            MyDateUtils.getDateInUrlFormat(year, month, day)

        // Clearing the adapter and resetting nextInsertPosition lets quiz cards be inserted again
        // from the start. Setting the adapter on the pager again resets its pages. The flags that
        // follow tell the observer to restore the card, allow the notice again and log the
        // translation.
        adapter.clearItems()
        nextInsertPosition = 1
        binding.viewPager.adapter = adapter
        scrollToCurrentPending = true
        translationNoticeShown = false
        shouldRestoreNote = true
        loadDate(dateFormat, MyDateUtils.getDateFormatSlash())
    }

    fun loadDate(date: String, format: String) {
        // Callers pass the date together with its format, which sets the calendar. The request
        // always converts from slash to dash format, and observing starts again because the
        // previous observer removed itself.
        calendar = MyDateUtils.convertStringToCalendar(date, format)
        val dateFormatSlash =
            MyDateUtils.dateFormatChange(date, MyDateUtils.getDateFormatSlash(), MyDateUtils.getDateFormatDash())
        viewModel.setDateLang(dateFormatSlash, pageLanguage, false)
        observeNews()
    }

    private fun loadLanguage() {
        // A language saved for this page takes priority over the general app language.
        pageLanguage = AppPrefs.getPageLanguage() ?: AppPrefs.getLanguage()
    }

    override fun onToggleChanged(noteId: String, isChecked: Boolean) {
        // Saves the bookmark through the view model, then redraws every page so the toggle state
        // is shown.
        viewModel.setNoteBookmark(noteId, isChecked)
        adapter.notifyDataSetChanged()
    }

    fun goToPage(position: Int) {
        binding.viewPager.setCurrentItem(position)
    }

    private fun showFirstDate(date: String) {
        val formatted =
            if (date.contains("/")) MyDateUtils.dateFormatChange(
                date,
                "yy/MM/dd",
                "dd MMM',' yy"
            ) else MyDateUtils.dateFormatChange(date, "yy-MM-dd", "dd MMM',' yy")
        binding.dateText.text = formatted
        binding.prevDayButton.alpha = 0.2f
        binding.prevDayButton.isEnabled = false
    }

    private fun showTodayLabel() {
        binding.dateText.text = context?.getString(R.string.today) ?: ""
        binding.nextDayButton.alpha = 0.2f
        binding.nextDayButton.isEnabled = false
    }

    fun scrollToDate(date: String) {
        // Dashes are turned into slashes before parsing; if either date fails to parse, the header
        // is left as it is.
        val parsedDate =
            DateUtils2.parseShortDate(date.replace("-", "/"))
        val currentDate =
            DateUtils2.parseShortDate(MyDateUtils.getCurrentDate())
        if (parsedDate != null && currentDate != null) {
            // Equal to today shows the today label. A result below 1, meaning on or before
            // minDate, shows the first-date label with the back arrow disabled. Earlier than today
            // shows a past date with both arrows enabled. Anything later shows a future date with
            // the next arrow disabled.
            if (parsedDate.compareTo(currentDate) == 0) {
                showTodayLabel()
            } else if (parsedDate.compareTo(minDate) < 1) {
                showFirstDate(date)
            } else if (parsedDate.compareTo(currentDate) < 0) {
                showPastDate(date)
            } else {
                showFutureDate(date)
            }
        }
    }

    private fun showFutureDate(date: String) {
        val formatted =
            if (date.contains("/")) MyDateUtils.dateFormatChange(
                date,
                "yy/MM/dd",
                "dd MMM',' yy"
            ) else MyDateUtils.dateFormatChange(date, "yy-MM-dd", "dd MMM',' yy")
        binding.dateText.text = formatted
        binding.nextDayButton.alpha = 0.2f
        binding.nextDayButton.isEnabled = false
    }

    private fun goToPreviousDay() {
        // Moves the shared calendar back one day in place, then reloads through changeDate, which
        // logs the change first.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        activity?.let { (it as CAActivity).ttsHandler?.stopMediaPlayingCompletely(true) }

        changeDate(year, month, day, " Left")
        binding.rightHint.visibility = View.GONE
    }

    private fun trackEvent(event: String, label: String, section: String) {
        val tabClickData = TabClickData(event, label, section)
        AnalyticsTracker.track(CurrentAffairsExploreEvent(tabClickData), context)
    }

    private fun showLanguageSheet(date: String) {
        val formattedDate = MyDateUtils.dateFormatChange(
            date,
            MyDateUtils.getDateFormatSlash(),
            MyDateUtils.getDateFormatDash()
        )
        val bundle = Bundle()
        bundle.putString("language", pageLanguage)
        bundle.putString("date", formattedDate)
        val target = CANewsLanguageChangeBottomSheetFragment.newInstance(bundle)
        val fm = childFragmentManager
        if (fm != null) target.show(fm, "CALanguageChangeFragment")
    }

    override fun onMeaningShown(date: String) {
        val arg = CABundle(date)
        ZaldaZo.sendChannelData(Pair(requireContext(), arg))
    }

    override fun onDismiss() {
        // Works as a toggle. A visible header slides away with the hints. A hidden header brings
        // the hints back and slides down, and isHeaderHidden is cleared when the animation ends.
        if (!isHeaderHidden) {
            hideHeader()
        } else {
            if (binding.viewPager.currentItem != 0) {
                binding.rightHint.visibility = View.VISIBLE
            }
            showLeftHint()
            showRightHint()

            binding.header.animate()
                .translationY(0f)
                .setDuration(200)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        isHeaderHidden = false
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                .start()
        }
    }

    private fun jumpToDate(year: Int, month: Int, day: Int) {
        // The month is the zero-based Calendar value. The URL-format date is treated as slash
        // format by loadDate.
        val date = MyDateUtils.getDateInUrlFormat(year, month, day)
        isDateJumping = true
        adapter.clearItems()
        nextInsertPosition = 1
        binding.viewPager.adapter = adapter
        scrollToDate(date)
        loadDate(date, MyDateUtils.getDateFormatSlash())
    }

    fun openSavedNews() {
        val intent = Intent(requireContext(), SavedNewsActivity::class.java)
        startActivity(intent)
    }

    override fun onStop() {
        super.onStop()
        // Logs an exit event with the card's position within its day, counted from one.
        trackDateEvent(currentPosition, BatchNavigationEvent.exit)
    }

    override fun setCurrentPage(position: Int) {
        binding.viewPager.setCurrentItem(position)
    }

    override fun onFragmentChanged() {
        activity?.let { (it as CAActivity).ttsHandler?.stopMediaPlayingCompletely(true) }
    }

}
