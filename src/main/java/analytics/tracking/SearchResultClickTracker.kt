/*
 * Turns a search-result click into a course-page click event: the clicked result's option type
 * picks an entity name, and SearchRepository sends that event and hands back its Single.
 */
package analytics.tracking

import app.analytics.QuestionOptions
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.SearchRepository
import events.EntityEventResponse
import app.analytics.SearchAnalyticsEvent

class SearchResultClickTracker : BaseRepo() {

    private var searchRepo: SearchRepository = SearchRepository()

    fun trackSearchResultClick(searchAnalyticsEvent: SearchAnalyticsEvent): io.reactivex.Single<EntityEventResponse>? {
        // data must be a QuestionOptions, or this cast throws ClassCastException; an optionOne
        // outside the nine listed types, such as "Podcast", gives an empty entity name that is
        // still passed on.
        val entityName : String = when((searchAnalyticsEvent.data as QuestionOptions).optionOne){
            "Quiz" -> {"CourseIndividualQuizSearchPage"}
            "Video" -> {"CourseIndividualVideoSearchPage"}
            "Multilang Video" -> {"CourseIndividualMultiLangVideoSearchPage"}
            "Test" -> {"CourseIndividualTestSearchPage"}
            "Practice" -> {"CourseIndividualPracticeSearchPage"}
            "Live Class" -> {"CourseIndividualLiveClassSearchPage"}
            "Notes" -> {"CourseIndividualNotesSearchPage"}
            "Lesson" -> {"CourseIndividualLessonSearchPage"}
            "Doubt Class" -> {"CourseIndividualDoubtClassSearchPage"}
            else -> {""}
        }
        // An empty action (the result type) returns null without posting anything, so callers must handle null as
        // well as the Single.
        return if (searchAnalyticsEvent.name.isNotEmpty())
            // The event is sent only when the event name is non-empty; the option type alone never
            // stops it.
            searchRepo.trackSelectCoursePageClick(searchAnalyticsEvent.data as QuestionOptions, entityName)
        else null
    }
}
