/*
 * Binds one popular test series card in a RecyclerView. bind first wires the card and logo click
 * listeners, then fills the card's background, divider, logo, test counts and language summary
 * from the PopularTestSeries model. A card tap notifies the optional filter and selection
 * listeners, posts analytics and search events, and writes the super and goal fields onto the
 * model. It then asks BaseTestSeriesModule to open the series section. A logo tap skips the
 * listeners and suggestion tracking. Callers obtain holders through Factory.create.
 */
package app.testseries.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ClickEventBuilder
import app.analytics.QuestionOptions
import app.analytics.events.ProductClickedEvent
import app.callbacks.ContextCallbacks
import app.goal.state.AppPrefs
import app.analytics.SearchAnalyticsEvent
import app.testseries.databinding.ItemYourExamsBinding
import app.testseries.explore2.PopularTestSeriesListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.TestSeriesSearchEvent
import com.dornerio.tbapp.base.utils.LessonViewModel
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule
import com.dornerio.tbapp.mivivo.BaseTestSeriesModule.ActivityStartType
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import testseries.filter.FilterSelectionListener
import de.greenrobot.event.EventBus

class PopularTestSeriesViewHolder(val binding: ItemYourExamsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Stores the position on the model before binding. Every other bind argument takes its
     * default, so taps reach no listeners or callbacks and isSuper is false.
     */
    fun bindPosition(
        testSeriesData: PopularTestSeries,
        position: Int
    ) {
        testSeriesData.position = position
        bind(testSeriesData)
    }

    fun bind(
        testSeriesData: PopularTestSeries,
        isSuper: Boolean = false,
        goalId: String? = null,
        goalTitle: String? = null,
        source: String? = "",
        contextCallbacks: ContextCallbacks? = null,
        lessonViewModel: LessonViewModel? = null,
        filterListener: FilterSelectionListener? = null,
        listener: PopularTestSeriesListener? = null
    ) {
        // Each rebind replaces both click listeners, so they capture the current model and
        // arguments rather than those of a recycled card.
        bindClicks(
            testSeries = testSeriesData,
            isSuper = isSuper,
            source = source,
            goalId = goalId,
            goalTitle = goalTitle,
            contextCallbacks = contextCallbacks,
            lessonViewModel = lessonViewModel,
            filterListener = filterListener,
            listener = listener
        )
        bindLanguageAndCounts(testSeriesData)

    }

    private fun bindClicks(
        testSeries: PopularTestSeries,
        isSuper: Boolean,
        source: String?,
        goalId: String?,
        goalTitle: String?,
        contextCallbacks: ContextCallbacks?,
        lessonViewModel: LessonViewModel?,
        filterListener: FilterSelectionListener?,
        listener: PopularTestSeriesListener?
    ) {
        binding.root.setOnClickListener {
            handleCardClick(
                testSeries = testSeries,
                isSuper = isSuper,
                source = source,
                goalId = goalId,
                goalTitle = goalTitle,
                contextCallbacks = contextCallbacks,
                lessonViewModel = lessonViewModel,
                filterListener = filterListener,
                listener = listener
            )
        }

        // The logo has its own listener, so tapping it opens the series without listener
        // callbacks, suggestion tracking or goal stamping.
        binding.testSeriesLogo.setOnClickListener {
            handleStartClick(
                testSeries = testSeries,
                lessonViewModel = lessonViewModel
            )
        }
    }

    private fun handleCardClick(
        testSeries: PopularTestSeries,
        isSuper: Boolean,
        source: String?,
        goalId: String?,
        goalTitle: String?,
        contextCallbacks: ContextCallbacks?,
        lessonViewModel: LessonViewModel?,
        filterListener: FilterSelectionListener?,
        listener: PopularTestSeriesListener?
    ) {
        // Listener callbacks run first, then analytics, then the refresh callback and navigation.
        filterListener?.onSelected(testSeries)
        listener?.onTestSeriesSelected(testSeries)

        trackSuggestionClick(testSeries, source, isSuper)
        // The search-click event is posted only when both searchId and searchPage are set;
        // layoutPosition is the card's place in the current layout.
        if (testSeries.searchId != null && testSeries.searchPage != null) {
            EventBus.getDefault().post(
                SearchClickedEvent(
                    testSeries.searchId.toString(),
                    testSeries.id.toString(),
                    testSeries.name.toString(),
                    testSeries.searchPage.toString(),
                    layoutPosition,
                    "TestSeries"
                )
            )
        }

        contextCallbacks?.onRefresh(binding.root.context)
        trackSearchClick(testSeries)

        val id = testSeries.id
        // These fields are written onto the passed model instance, so they stay on it for later
        // readers; the start event below carries only the id.
        testSeries.isSuper = isSuper
        testSeries.goalId = goalId
        testSeries.goalTitle = goalTitle

        val context = binding.root.context

        // A null id sends no start event, but the log event below still fires.
        id
            ?.let {
                Triple(context, it, ActivityStartType.START_TEST_SERIES_SECTION_ACTIVITY)
            }
            ?.let { event ->
                BaseTestSeriesModule.sendEvent(event)
            }
        lessonViewModel?.logEvent(itemView.context, "SuggestedTestSeriesClicked")
    }

    private fun handleStartClick(
        testSeries: PopularTestSeries,
        lessonViewModel: LessonViewModel?
    ) {

        trackSearchClick(testSeries)

        val id = testSeries.id
        val context = binding.root.context

        id
            ?.let {
                Triple(context, it, ActivityStartType.START_TEST_SERIES_SECTION_ACTIVITY)
            }
            ?.let { event ->
                BaseTestSeriesModule.sendEvent(event)
            }

        lessonViewModel?.logEvent(itemView.context, "SuggestedTestSeriesClicked")

    }
    private fun trackSearchClick(series: PopularTestSeries) {
        // Only these two searchPage values post an event; any other value, including null, posts
        // nothing.
        when (series.searchPage) {
            "IndividualTestSeriesSearchPage" -> {
                EventBus.getDefault().post(SearchAnalyticsEvent(series, "search_test_series_click"))
            }

            "AllResultsPage" -> {
                EventBus.getDefault().post(SearchAnalyticsEvent(series, "search"))
            }
        }
    }

    private fun trackSuggestionClick(series: PopularTestSeries, source: String?, isSuper: Boolean) {
        // Non-super cards report a product click whose position is one below the adapter position,
        // so the card at adapter position 3 is reported as 2.
        if (!isSuper) {
            val cc = ClickEventBuilder()
            cc.setProductName(series.name.toString())
            cc.setProductId(series.id.toString())
            cc.setProductType("TestSeries")
            cc.setSection("TestSeriesSuggestions")
            cc.setPosition(adapterPosition - 1)
            cc.setScreen("All Test Series")
            val clickProductCardEvent = ProductClickedEvent(cc)
            AnalyticsTracker.trackEvent(clickProductCardEvent, itemView.context)
        }

        // A search-originated card also reports the search. The selected goal's id and language,
        // the search term, the series id and name, and the source are packed into QuestionOptions
        // fields, with null strings replaced by empty ones.
        if (series.searchType == "search") {
            val questionOptions = QuestionOptions()
            val goalId = AppPrefs.getSelectedGoalId()
            questionOptions.optionFour = goalId
            val supportedLangForGoal = DependencyRepository.getGoalLanguage(goalId)
            questionOptions.hintText = supportedLangForGoal
            questionOptions.explanation = series.searchTerm ?: ""
            questionOptions.optionTwo = series.id ?: ""
            questionOptions.optionThree = series.name ?: ""
            questionOptions.optionOne = source ?: ""
            questionOptions.videoUrl = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.test_series)

            AnalyticsTracker.trackEvent(TestSeriesSearchEvent(questionOptions), itemView.context)
        }
    }


    private fun bindLanguageAndCounts(series: PopularTestSeries) {
        val layout =
            // designing the card containers as per their position
            when {
                // isFirstItem is checked first, so a card flagged as both first and last gets the
                // top-rounded background.
                series.isFirstItem == true -> ThemeUtils.getStyledResourceId(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.bg_test_card_top_rounded
                )

                series.isLastItem == true -> ThemeUtils.getStyledResourceId(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.bg_test_card_bottom_rounded
                )

                else -> ThemeUtils.getStyledResourceId(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.bg_test_card_middle
                )
            }
        // the last item of the list has no divider
        if (series.isLastItem == true) {
            binding.divider.visibility = View.GONE
        } else {
            binding.divider.visibility = View.VISIBLE
        }

        itemView.background = ContextCompat.getDrawable(itemView.context, layout)


        // The icon is appended to "https:", so a null icon yields "https:null"; any failed load
        // falls back to the default exam logo.
        val logo = series.icon

        Glide
            .with(itemView)
            .load(("https:$logo"))
            .apply(
                RequestOptions()
                    .placeholder(com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam)
                    .error(com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam)
            )
            .into(binding.testSeriesLogo)

        // set title
        binding.testSeriesName.text = series.name

        // main header info
        if (series.paidTestCount != null && series.freeTestCount != null) {
            // total test count
            val totalTest = (series.paidTestCount!! + series.freeTestCount!!).toString()
            // Counts are shown only when both are known. For example, 10 paid and 5 free gives "15
            // <total_test> | " next to "5 <free_tests>". With 0 free tests the separator is left
            // off and the free text stays empty.
            binding.totalTestsCount.text =
                totalTest + " " + binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.total_test)

            //free test count
            binding.freeTestsCount.text = ""
            if (series.freeTestCount == 0) {
            } else {
                binding.totalTestsCount.text =
                    totalTest + " " + binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.total_test) + " | "
                binding.freeTestsCount.text = series.freeTestCount.toString() + " " +
                        binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.free_tests)
            }
        }


        // Both language views are hidden first because a recycled holder may still show them from
        // an earlier series; a null list keeps them hidden.
        binding.languageInfo.visibility = View.GONE
        binding.languageTooltip.visibility = View.GONE

        //for language
        val languages = series.languages
        if (languages != null) {
            var subText = ""
            var allLanguages = ""
            val languageCount = languages.size
            // For example, [English, Hindi, Tamil, Bengali] builds allLanguages as "English,
            // Hindi, Tamil, Bengali, " with a trailing separator. It builds subText as "English,
            // Hindi", and the step below then appends " +2 more".
            for (lang in languages) {
                allLanguages = "$allLanguages$lang, "
            }
            var index = 0
            for (sub in languages) {
                if (index < 2) {
                    subText += if (index == 0) {
                        "$sub"
                    } else {
                        ", $sub"
                    }
                    index++
                } else {
                    break
                }
            }
            // Only lists longer than two get the count suffix; one or two languages are shown in
            // full.
            if (languageCount > 2) {
                val moreLanguage = languageCount - 2
                subText += " +$moreLanguage more"
            }
            binding.languageInfo.text = subText
            binding.languageInfo.visibility = View.VISIBLE

            // tapping the language info shows the full list for five seconds
            binding.languageInfo.setDebouncedClickListener {
                // The emptiness check keeps the two-character trim from running on an empty
                // string, where the end index would be negative. An empty list still leaves a
                // visible but blank summary.
                if (!languages.isNullOrEmpty()) {
                    binding.languageTooltipText.text = "\u2022 In " + allLanguages.subSequence(0, allLanguages.length - 2)
                    binding.languageTooltip.visibility = View.VISIBLE
                    // The tooltip hides itself 5000 ms after it is shown; each tap schedules its
                    // own hide.
                    binding.languageTooltip.postDelayed(
                        {
                            binding.languageTooltip.visibility = View.GONE
                        },
                        5000L
                    )
                }
            }

        }
    }

    companion object Factory {
        /**
         * Inflates the card layout without attaching it to the parent and sets a 4 px elevation on
         * the root before wrapping it in a holder.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PopularTestSeriesViewHolder {
            val binding: ItemYourExamsBinding = app.testseries.databinding.ItemYourExamsBindingImpl(
                null, inflater.inflate(R.layout.item_popular_test_series, viewGroup, false))
            ViewCompat.setElevation(binding.root, 4f)
            return PopularTestSeriesViewHolder(binding)
        }

        val layoutResId: Int = R.layout.item_your_exams
    }
}
