/*
 * Builds search analytics events and posts them through a Retrofit SearchApi that is created once
 * per repository. Each click tracker fills an EntityEventModel from one clicked item plus the
 * page, position and query, and returns the Single from sendSearchActivity without subscribing to
 * it, so the caller must subscribe and choose threads. The result loggers turn a search response
 * into a SearchResultEvent whose entities are item ids grouped by content kind. They subscribe on
 * the io scheduler themselves and nothing is returned, so they are fire-and-forget. Three private
 * helpers build those groups from course hits, from typed SearchResults, or from one ready-made id
 * list.
 */
package com.dornerio.tbapp.repo.repositories

import app.analytics.QuestionOptions
import android.util.Log
import app.api2.SearchApi
import com.dornerio.tbapp.models.common.Target
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.course.search.CourseSearchData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.ixbeVex.model.Entity as IxbeVexEntity
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem.MasterclassLessonItem
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedQuestions.SavedSubjectQuestionData
import com.dornerio.tbapp.models.search.GlobalSearchResponse
import com.dornerio.tbapp.models.search.IndividualSearchResponse
import com.dornerio.tbapp.models.search.SearchResults
import com.dornerio.tbapp.models.search.searchSuggestions.Suggestion
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.components.SimpleCard
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.BaseRepo
import events.EntityEventModel
import events.EntityEventResponse
import events.SearchEntityGroup
import events.SearchResultEvent
import app.goal.state.AppPrefs
import app.util.AppContextHolder
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Extends BaseRepo only to get its Retrofit instance. The binding is the only state, and user id
 * and language are read from AppPrefs afresh on every call.
 */
class SearchRepository : BaseRepo() {

    /**
     * Built once when the repository is constructed. Every method in the class posts through this
     * one SearchApi instance, each to an absolute URL given per call.
     */
    private val binding = getRetrofit().create(SearchApi::class.java)

    /**
     * Buckets course search hits by their exact, case-sensitive type string and returns one group
     * per type that has hits. A null or empty list gives an empty result. For example, hits typed
     * [Video, Quiz, Video] with ids [a, b, c] give [Quiz:[b], Video:[a, c]], because group order
     * comes from the fixed if-chain below and not from input order. Null ids are kept in their
     * bucket.
     */
    private fun entityGroups(entities: List<Entity>?): List<SearchEntityGroup> {
        val list = ArrayList<SearchEntityGroup>()
        val quiz = ArrayList<String?>()
        val notes = ArrayList<String?>()
        val test = ArrayList<String?>()
        val live = ArrayList<String?>()
        val doubt = ArrayList<String?>()
        val video = ArrayList<String?>()
        val practice = ArrayList<String?>()
        val lesson = ArrayList<String?>()
        val multilangVideo = ArrayList<String?>()
        // The when has no else branch, so a hit whose type matches none of the nine labels, or is
        // null, is dropped and appears in no group.
        entities?.forEach { en ->
            when (en.type) {
                "Quiz" -> quiz.add(en.id)
                "Notes" -> notes.add(en.id)
                "Test" -> test.add(en.id)
                "Live Class" -> live.add(en.id)
                "Doubt Class" -> doubt.add(en.id)
                "Video" -> video.add(en.id)
                "Practice" -> practice.add(en.id)
                "Lesson" -> lesson.add(en.id)
                "Multilang Video" -> multilangVideo.add(en.id)
            }
        }
        // Each bucket becomes a group only if it is non-empty, so no group has an empty id list.
        // The labels match the incoming type strings exactly.
        if (quiz.count() > 0) {
            list.add(SearchEntityGroup("Quiz", quiz))
        }
        if (notes.count() > 0) {
            list.add(SearchEntityGroup("Notes", notes))
        }
        if (test.count() > 0) {
            list.add(SearchEntityGroup("Test", test))
        }
        if (live.count() > 0) {
            list.add(SearchEntityGroup("Live Class", live))
        }
        if (doubt.count() > 0) {
            list.add(SearchEntityGroup("Doubt Class", doubt))
        }
        if (video.count() > 0) {
            list.add(SearchEntityGroup("Video", video))
        }
        if (practice.count() > 0) {
            list.add(SearchEntityGroup("Practice", practice))
        }
        if (lesson.count() > 0) {
            list.add(SearchEntityGroup("Lesson", lesson))
        }
        if (multilangVideo.count() > 0) {
            list.add(SearchEntityGroup("Multilang Video", multilangVideo))
        }
        return list
    }

    /**
     * Always returns exactly one group, even when the list is empty or the label is null. Both
     * values are passed through unchanged.
     */
    private fun singleEntityGroup(list: List<String?>, s: String?): List<SearchEntityGroup> {
        val groups = ArrayList<SearchEntityGroup>()
        groups.add(SearchEntityGroup(s, list))
        return groups
    }

    /**
     * Flattens a typed SearchResults into id groups, one per non-empty result list, in this fixed
     * order: testSeries, tests, practice, lesson, article, course, quiz, free test, PYP, target,
     * video, goalCards, masterclassLessonItem. The labels are lowercase or camel case and differ
     * from those in entityGroups. A null results object gives an empty list.
     */
    private fun searchResultGroups(results: SearchResults?): List<SearchEntityGroup> {
        val list = ArrayList<SearchEntityGroup>()
        if (results != null) {
            val testSeries = results.testSeries
            if (testSeries != null && testSeries.count() > 0) {
                val ls = ArrayList<String>()
                // Both the series entry and its id may be null, and either is skipped. For
                // example, [null, {id=null}, {id="x"}] yields ["x"].
                for (series in testSeries) {
                    series?.id?.let { ls.add(it) }
                }
                // This second count check matters here because null-skipping can leave ls empty
                // even though testSeries was not. The same holds for tests, PYP and masterclass
                // items.
                if (ls.count() > 0) {
                    list.add(SearchEntityGroup("testSeries", ls))
                }
            }
            val tests = results.tests
            if (tests != null && tests.count() > 0) {
                val ls = ArrayList<String>()
                for (test in tests) {
                    test?.id?.let { ls.add(it) }
                }
                if (ls.count() > 0) {
                    list.add(SearchEntityGroup("tests", ls))
                }
            }
            val galveVanPractice = results.galveVanPractice
            // For these typed lists every element adds its id, so the group is as long as the
            // source list.
            if (galveVanPractice != null && galveVanPractice.count() > 0) {
                val ls = ArrayList<String>()
                for (practice in galveVanPractice) {
                    ls.add(practice.id)
                }
                if (ls.count() > 0) {
                    list.add(SearchEntityGroup("practice", ls))
                }
            }
            val galveVanLesson = results.galveVanLesson
            if (galveVanLesson != null && galveVanLesson.count() > 0) {
                val ls = ArrayList<String>()
                for (lesson in galveVanLesson) {
                    ls.add(lesson.id)
                }
                if (ls.count() > 0) {
                    list.add(SearchEntityGroup("lesson", ls))
                }
            }
            val articles = results.articles
            if (articles != null && articles.count() > 0) {
                val ls = ArrayList<String>()
                for (post in articles) {
                    ls.add(post.id)
                }
                if (ls.count() > 0) {
                    list.add(SearchEntityGroup("article", ls))
                }
            }
            val courses = results.courses
            if (courses != null && courses.count() > 0) {
                val ls = ArrayList<String>()
                for (course in courses) {
                    // Courses and targets carry their id in _id rather than id.
                    ls.add(course._id)
                }
                if (ls.count() > 0) {
                    list.add(SearchEntityGroup("course", ls))
                }
            }
            val quizzes = results.quizzes
            if (quizzes != null && quizzes.count() > 0) {
                val ls = ArrayList<String>()
                for (test in quizzes) {
                    ls.add(test.id)
                }
                if (ls.count() > 0) {
                    list.add(SearchEntityGroup("quiz", ls))
                }
            }
            val freeTests = results.freeTests
            if (freeTests != null && freeTests.count() > 0) {
                val ls = ArrayList<String>()
                for (test in freeTests) {
                    ls.add(test.id)
                }
                if (ls.count() > 0) {
                    list.add(SearchEntityGroup("free test", ls))
                }
            }
            // PYP test ids are nullable and are filtered out the same way as series ids.
            val pyp = results.pyp
            if (pyp != null && pyp.count() > 0) {
                val ls = ArrayList<String>()
                for (test in pyp) {
                    test.id?.let { ls.add(it) }
                }
                if (ls.count() > 0) {
                    list.add(SearchEntityGroup("PYP", ls))
                }
            }
            val targets = results.targets
            if (targets != null && targets.count() > 0) {
                val ls = ArrayList<String>()
                for (target in targets) {
                    ls.add(target._id)
                }
                if (ls.count() > 0) {
                    list.add(SearchEntityGroup("target", ls))
                }
            }
            val videos = results.videos
            if (videos != null && videos.count() > 0) {
                val ls = ArrayList<String>()
                for (entity in videos) {
                    ls.add(entity.id)
                }
                if (ls.count() > 0) {
                    list.add(SearchEntityGroup("video", ls))
                }
            }
            val goalCards = results.goalCards
            if (goalCards != null && goalCards.count() > 0) {
                val ls = ArrayList<String>()
                for (card in goalCards) {
                    ls.add(card.id)
                }
                if (ls.count() > 0) {
                    list.add(SearchEntityGroup("goalCards", ls))
                }
            }
            // Masterclass item ids are nullable, so items without one are left out of the group.
            val masterclassLessonItems = results.masterclassLessonItems
            if (masterclassLessonItems != null && masterclassLessonItems.count() > 0) {
                val ls = ArrayList<String>()
                for (item in masterclassLessonItems) {
                    item._id?.let { ls.add(it) }
                }
                if (ls.count() > 0) {
                    list.add(SearchEntityGroup("masterclassLessonItem", ls))
                }
            }
        }
        // Empty when results was null or every list was null, empty or without usable ids.
        return list
    }

    // shared click event for goal cards and masterclass lessons
    private fun trackSearchClick(goalTitle: String? = "", model: Any?, searchPage: String?, index: Int?, term: String?): Single<EntityEventResponse> {
        // Both values stay empty strings for any model that is neither a MasterclassLessonItem nor
        // a GoalCard, and the event is still sent.
        var eventId = ""
        var objectType = ""
        when (model) {
            is MasterclassLessonItem -> {
                // The string template turns a null _id into the text "null" rather than an empty
                // string.
                eventId = "${model._id}"
                objectType = "masterClassLessons"
            }
            is GoalCard -> {
                eventId = model.id
                objectType = "goalCards"
            }
        }
        // Neither public caller passes goalTitle, so event is always the default empty string from
        // those paths. The returned Single is not subscribed here.
        return binding.sendSearchActivity(
            "https://tracker.search-app.example/events/search-click", EntityEventModel(
                event = goalTitle,
                index = index,
                sourceId = "SearchBox",
                objectType = objectType,
                timeStamp = System.currentTimeMillis(),
                contentType = searchPage,
                searchQuery = term,
                eventId = eventId,
                userId = AppPrefs.getUserId(),
                source = "7160005"
            )
        )
    }

    /**
     * The url argument is reported as contentType, and index and term go through unchanged.
     */
    fun trackGoalCardClick(
        goalCard: GoalCard,
        url: String,
        index: Int?,
        term: String?
    ) = trackSearchClick(model = goalCard, searchPage = url, index = index, term = term)
    /**
     * Same payload shape as the goal card click, differing only in eventId and objectType, which
     * come from the lesson item.
     */
    fun trackMasterclassLessonClick(
        masterclassLessonItem: MasterclassLessonItem,
        url: String,
        index: Int?,
        term: String?
    ) = trackSearchClick(model = masterclassLessonItem, searchPage = url, index = index, term = term)
    /**
     * Reuses QuestionOptions fields as event fields: optionOne becomes objectType, correctOption
     * becomes position, optionTwo becomes searchQuery and questionText becomes eventId. index is
     * fixed at 0 and the event name is fixed.
     */
    fun trackSelectCoursePageClick(
        attributes: QuestionOptions,
        url: String,
    ): Single<EntityEventResponse> {
        return binding.sendSearchActivity(
            "https://tracker.search-app.example/events/search-click", EntityEventModel(
                event = "SelectCoursePage",
                index = 0,
                sourceId = "SearchBox",
                objectType = attributes.optionOne,
                timeStamp = System.currentTimeMillis(),
                position = attributes.correctOption,
                contentType = url,
                searchQuery = attributes.optionTwo,
                eventId = attributes.questionText,
                userId = AppPrefs.getUserId(),
                source = "7160005"
            )
        )
    }
    /**
     * userId and source are not passed here, so they take EntityEventModel's parameter defaults.
     * position comes from target.index, while index is whatever the caller passes.
     */
    fun trackTargetClick(
        target: Target,
        url: String,
        index: Int?,
        term: String?
    ): Single<EntityEventResponse> {
        return binding.sendSearchActivity(
            "https://tracker.search-app.example/events/search-click", EntityEventModel(
                event = "",
                index = index,
                sourceId = "SearchBox",
                objectType = "targets",
                timeStamp = System.currentTimeMillis(),
                position = target.index,
                contentType = url,
                searchQuery = term,
                eventId = target._id
            )
        )
    }
    /**
     * Same shape as the target click, with position taken from course.index and eventId from
     * course._id.
     */
    fun trackCourseClick(
        course: Course,
        url: String,
        index: Int?,
        term: String?
    ): Single<EntityEventResponse> {
        return binding.sendSearchActivity(
            "https://tracker.search-app.example/events/search-click", EntityEventModel(
                event = "",
                index = index,
                sourceId = "SearchBox",
                objectType = "courses",
                timeStamp = System.currentTimeMillis(),
                position = course.index,
                contentType = url,
                searchQuery = term,
                eventId = course._id
            )
        )
    }
    /**
     * Reports a video result, with position from entity.index and eventId from entity.id. userId
     * and source are left to their defaults.
     */
    fun trackVideoClick(
        entity: IxbeVexEntity,
        url: String,
        index: Int?,
        term: String?
    ): Single<EntityEventResponse> {
        return binding.sendSearchActivity(
            "https://tracker.search-app.example/events/search-click", EntityEventModel(
                event = "",
                index = index,
                sourceId = "SearchBox",
                objectType = "videos",
                timeStamp = System.currentTimeMillis(),
                position = entity.index,
                contentType = url,
                searchQuery = term,
                eventId = entity.id
            )
        )
    }
    /**
     * Reports an article result, with position from blogPost.index and the post id as eventId.
     */
    fun trackArticleClick(
        blogPost: BlogPost,
        url: String,
        index: Int?,
        term: String?
    ): Single<EntityEventResponse> {
        return binding.sendSearchActivity(
            "https://tracker.search-app.example/events/search-click", EntityEventModel(
                event = "",
                index = index,
                sourceId = "SearchBox",
                objectType = "articles",
                timeStamp = System.currentTimeMillis(),
                position = blogPost.index,
                contentType = url,
                searchQuery = term,
                eventId = blogPost.id
            )
        )
    }
    /**
     * position is fixed at 0. The id parameter is sent as searchQuery, and the card's own id
     * becomes eventId.
     */
    fun trackGalveVanPracticeClick(
        chapterPracticeCard: ChapterPracticeCard,
        individualGalveVanPracticeSearchPage: String,
        index: Int?,
        id: String
    ): Single<EntityEventResponse> {
        return binding.sendSearchActivity(
            "https://tracker.search-app.example/events/search-click", EntityEventModel(
                event = "Study Tab Practice",
                index = index,
                sourceId = "SearchBox",
                objectType = "galveVanPractice",
                timeStamp = System.currentTimeMillis(),
                position = 0,
                contentType = individualGalveVanPracticeSearchPage,
                searchQuery = id,
                eventId = chapterPracticeCard.id
            )
        )
    }
    /**
     * Same shape as the practice card click, with a chapter label and the SimpleCard id as
     * eventId.
     */
    fun trackGalveVanChapterClick(
        simpleCard: SimpleCard,
        individualGalveVanChapterSearchPage: String,
        index: Int?,
        id: String
    ): Single<EntityEventResponse> {
        return binding.sendSearchActivity(
            "https://tracker.search-app.example/events/search-click", EntityEventModel(
                event = "Study Tab Chapter",
                index = index,
                sourceId = "SearchBox",
                objectType = "galveVanChapter",
                timeStamp = System.currentTimeMillis(),
                position = 0,
                contentType = individualGalveVanChapterSearchPage,
                searchQuery = id,
                eventId = simpleCard.id
            )
        )
    }
    /**
     * Same shape again, for lesson cards, using the VerticalCard id as eventId.
     */
    fun trackGalveVanLessonClick(
        card: VerticalCard,
        individualGalveVanLessonSearchPage: String,
        index: Int?,
        id: String
    ): Single<EntityEventResponse> {
        return binding.sendSearchActivity(
            "https://tracker.search-app.example/events/search-click", EntityEventModel(
                event = "Study Tab Lesson",
                index = index,
                sourceId = "SearchBox",
                objectType = "galveVanLesson",
                timeStamp = System.currentTimeMillis(),
                position = 0,
                contentType = individualGalveVanLessonSearchPage,
                searchQuery = id,
                eventId = card.id
            )
        )
    }
    /**
     * position comes from the test series model itself, not from the index argument. Both values
     * are sent.
     */
    fun trackTestSeriesClick(
        popularTestSeries: PopularTestSeries,
        url: String,
        index: Int?,
        term: String?
    ): Single<EntityEventResponse> {
        return binding.sendSearchActivity(
            "https://tracker.search-app.example/events/search-click", EntityEventModel(
                event = "Open Test Series",
                index = index,
                sourceId = "SearchBox",
                objectType = "testSeries",
                timeStamp = System.currentTimeMillis(),
                position = popularTestSeries.position,
                contentType = url,
                searchQuery = term,
                eventId = popularTestSeries.id
            )
        )
    }
    /**
     * The event name is resolved from the string resource id in test.cta through the application
     * context. If test.cta is not a valid resource id, getString throws before any request is
     * built.
     */
    fun trackTestClick(
        test: TestSeriesSectionTest,
        url: String,
        index: Int?,
        term: String?
    ): Single<EntityEventResponse> {
        return binding.sendSearchActivity(
            "https://tracker.search-app.example/events/search-click", EntityEventModel(
                event = AppContextHolder.application.getString(test.cta),
                index = index,
                sourceId = "SearchBox",
                objectType = "tests",
                timeStamp = System.currentTimeMillis(),
                position = test.position,
                contentType = url,
                searchQuery = term,
                eventId = test.id
            )
        )
    }
    /**
     * The caller supplies the event name in s. position is fixed at 0 and the test id becomes
     * eventId.
     */
    fun trackPypClick(
        s: String,
        test: IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test,
        individualPypSearchPage: String,
        index: Int?,
        term: String?
    ): Single<EntityEventResponse> {
        return binding.sendSearchActivity(
            "https://tracker.search-app.example/events/search-click", EntityEventModel(
                event = s,
                index = index,
                sourceId = "SearchBox",
                objectType = "pyp",
                timeStamp = System.currentTimeMillis(),
                position = 0,
                contentType = individualPypSearchPage,
                searchQuery = term,
                eventId = test.id
            )
        )
    }
    /**
     * objectType comes from the doc argument rather than a constant, and ttId is sent as
     * searchQuery.
     */
    fun trackNotesClick(
        cta: String,
        savedItemData: SavedItemData,
        individualLibraryTabNotesSearchPage: String,
        doc: String,
        index: Int?,
        ttId: String
    ): Single<EntityEventResponse> {
        return binding.sendSearchActivity(
            "https://tracker.search-app.example/events/search-click", EntityEventModel(
                event = cta,
                index = index,
                sourceId = "SearchBox",
                objectType = doc,
                timeStamp = System.currentTimeMillis(),
                position = 0,
                contentType = individualLibraryTabNotesSearchPage,
                searchQuery = ttId,
                eventId = savedItemData.id
            )
        )
    }
    /**
     * objectType comes from the libraryTabQuestion argument. The qid argument goes to searchQuery,
     * and the saved question's own qid goes to eventId.
     */
    fun trackQuestionClick(
        s: String,
        savedSubjectQuestionData: SavedSubjectQuestionData,
        individualLibraryTabQuestionSearchPage: String,
        libraryTabQuestion: String,
        index: Int?,
        qid: String
    ): Single<EntityEventResponse> {
        return binding.sendSearchActivity(
            "https://tracker.search-app.example/events/search-click", EntityEventModel(
                event = s,
                index = index,
                sourceId = "SearchBox",
                objectType = libraryTabQuestion,
                timeStamp = System.currentTimeMillis(),
                position = 0,
                contentType = individualLibraryTabQuestionSearchPage,
                searchQuery = qid,
                eventId = savedSubjectQuestionData.qid
            )
        )
    }
    /**
     * The caller supplies the cta label. searchId is reported as searchQuery, and the practice
     * card id becomes eventId.
     */
    fun trackPracticeClick(
        cta: String,
        chapterPracticeCard: ChapterPracticeCard,
        individualPracticeSearchPage: String,
        index: Int?,
        searchId: String
    ): Single<EntityEventResponse> {
        return binding.sendSearchActivity(
            "https://tracker.search-app.example/events/search-click", EntityEventModel(
                event = cta,
                index = index,
                sourceId = "SearchBox",
                objectType = "practice",
                timeStamp = System.currentTimeMillis(),
                position = 0,
                contentType = individualPracticeSearchPage,
                searchQuery = searchId,
                eventId = chapterPracticeCard.id
            )
        )
    }
    /**
     * Mirrors the practice click for lesson cards, with a fixed objectType of "lesson".
     */
    fun trackLessonClick(
        cta: String,
        verticalCard: VerticalCard,
        individualLessonSearchPage: String,
        index: Int?,
        searchId: String
    ): Single<EntityEventResponse> {
        return binding.sendSearchActivity(
            "https://tracker.search-app.example/events/search-click", EntityEventModel(
                event = cta,
                index = index,
                sourceId = "SearchBox",
                objectType = "lesson",
                timeStamp = System.currentTimeMillis(),
                position = 0,
                contentType = individualLessonSearchPage,
                searchQuery = searchId,
                eventId = verticalCard.id
            )
        )
    }
    /**
     * With a null response the let yields null and the ?.run is skipped, so nothing is sent. skip
     * and limit are reported as 0, and the page is fixed to the all-results page.
     */
    fun logGlobalSearchResult(
        response: GlobalSearchResponse?
    ) {
        response?.let { g ->
            // for reporting the search result
            SearchResultEvent(
                category = null,
                searchVersion = g.data?.searchVersion,
                sourceId = "SearchBox",
                timeStamp = System.currentTimeMillis(),
                skip = 0,
                individualSearchPage = "AllResultsPage",
                source = "7160005",
                userId = AppPrefs.getUserId(),
                projectId = "tbapp",
                term = g.term,
                searchKeyString = "enterKey",
                limit = 0,
                searchId = g.data?.searchId,
                lang = AppPrefs.getPrefLanguage(),
                entities = searchResultGroups(g.data?.results),
                searchPage = g.searchPage
            )
        }?.run {
            // Each step uses a safe call, so a null return from sendSearchTracking ends the chain
            // quietly. The work runs on the io scheduler, both callbacks are empty, and the
            // Disposable is not kept.
            binding.sendSearchTracking("https://tracker.search-app.example/events/search-result", this)?.subscribeOn(
                Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                // result tracked
            },{
                // failed to track result
            })
        }
    }
    /**
     * skip and limit are copied from the response, so each paged load is reported with its own
     * offset, and url is reported as individualSearchPage.
     */
    fun logIndividualSearchResult(
        individualSearchResponse: IndividualSearchResponse,
        url: String
    ) {
        // for reporting the search result

            SearchResultEvent(
                category = null,
                searchVersion = individualSearchResponse.data?.searchVersion,
                sourceId = "SearchBox",
                timeStamp = System.currentTimeMillis(),
                skip = individualSearchResponse.skip,
                individualSearchPage = url,
                source = "7160005",
                userId = AppPrefs.getUserId(),
                projectId = "tbapp",
                term = individualSearchResponse.term,
                searchKeyString = "enterKey",
                limit = individualSearchResponse.limit,
                searchId = individualSearchResponse.data?.searchId,
                lang = AppPrefs.getPrefLanguage(),
                entities = searchResultGroups(individualSearchResponse.data?.results),
                searchPage = individualSearchResponse.searchPage
            ).let {
                // Subscribes immediately on the io scheduler. Both success and failure only write
                // a log line tagged with the page url.
                binding.sendSearchTracking("https://tracker.search-app.example/events/search-result", it)?.subscribeOn(Schedulers.io())?.observeOn(
                    AndroidSchedulers.mainThread())?.subscribe({
                    Log.e("SearchesCatRepoSuccess ",url)
                },{
                    // failed to track result
                    Log.e("SearchesCatRepoError ",url)
                })
            }

    }

    /**
     * Unlike the other loggers, the term is read from data rather than the response. The entities
     * are built from the raw hits by entityGroups instead of from typed results.
     */
    fun logCourseSearchResult(
        response: BaseResponse<CourseSearchData>?
    ) {
        // A null response skips building and sending, as in the global logger.
        response?.let { g ->
            // for reporting the search result
            SearchResultEvent(
                category = null,
                searchVersion = g.data?.searchVersion,
                sourceId = "SearchBox",
                timeStamp = System.currentTimeMillis(),
                skip = 0,
                individualSearchPage = "",
                source = "7160005",
                userId = AppPrefs.getUserId(),
                projectId = "tbapp",
                term = g.data?.term,
                searchKeyString = "enterKey",
                limit = 0,
                searchId = g.data?.searchId,
                lang = AppPrefs.getPrefLanguage(),
                entities = entityGroups(g.data?.hits),
                searchPage = "SelectCoursePage"
            )
        }?.run {
            binding.sendSearchTracking("https://tracker.search-app.example/events/search-result", this)?.subscribeOn(
                Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe({
                // result tracked
            },{
                // failed to track result
            })
        }
    }

    /**
     * For lists whose ids the caller has already extracted. All ids go into a single group
     * labelled dtype, even when itemList is empty. page becomes individualSearchPage and referPage
     * becomes searchPage.
     */
    fun logListSearchResult(
        page: String,
        term: String,
        searchId: String?,
        searchVersion: String?,
        itemList: List<String?>,
        dtype: String,
        referPage: String
    ) {
        SearchResultEvent(
            category = null,
            searchVersion = searchVersion,
            sourceId = "SearchBox",
            timeStamp = System.currentTimeMillis(),
            skip = 0,
            individualSearchPage = page,
            source = "7160005",
            userId = AppPrefs.getUserId(),
            projectId = "tbapp",
            term = term,
            searchKeyString = "enterKey",
            limit = 0,
            searchId = searchId,
            lang = AppPrefs.getPrefLanguage(),
            entities = singleEntityGroup(itemList, dtype),
            searchPage = referPage
        ).let {
            // Both callbacks are empty, so any failure is dropped without a log.
            binding.sendSearchTracking("https://tracker.search-app.example/events/search-result", it)
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({}, {})
        }
    }

    /**
     * Uses a different sourceId from every other tracker. The suggestion's query becomes the event
     * name, and its clicked position becomes position. objectType, contentType and searchQuery are
     * not passed, so they keep their defaults.
     */
    fun trackSuggestionClick(
        suggestion: Suggestion
    ): Single<EntityEventResponse> {
        return binding.sendSearchActivity(
            "https://tracker.search-app.example/events/search-click", EntityEventModel(
                event = suggestion.query,
                index = 0,
                sourceId = "SearchSuggestion",
                timeStamp = System.currentTimeMillis(),
                position = suggestion.suggestionClickedPosition,
                eventId = suggestion.id,
                userId = AppPrefs.getUserId(),
                source = "7160005"
            )
        )
    }
}
