/*
 * Builds an expandable list of subjects, each holding its chapters with progress details, for one
 * course. getSubjectFilters starts three requests at once on the IO dispatcher: the subject list,
 * the course schedule and the schedule progress. Once all three finish, prepareExapandableData
 * makes one more request through getChapters for the chapters of every subject and groups them by
 * subject id. It then turns each chapter into a schedule item carrying attempted and total counts
 * and a section bundle.
 */
package app.selvolia.subjectwise

import app.api2.SelvoLiaApi
import app.api2.SubjectFilterApi
import app.goal.state.AppPrefs
import app.mapping.SectionProgressMapper
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.models.selvoLia.schedule.Section
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.ClassProgressRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SubjectWise2Repo : BaseRepo() {
    private val subjectFilterService = getRetrofit().create(SubjectFilterApi::class.java)
    private val productService = getRetrofit().create(SelvoLiaApi::class.java)
    private val progressRepo = ClassProgressRepo()

    /**
     * productSubjectIds is the string built in prepareExapandableData; for subjects a and b it
     * reads 'a', 'b', because joinToString separates with a comma and a space.
     */
    suspend fun getChapters(courseId:String,productSubjectIds:String)
    = withContext(ioDispatcher) {
        subjectFilterService.getSectionSchedule(courseId,productSubjectIds)
    }

    suspend fun getSubjectFilters(courseId: String)
    = withContext(ioDispatcher){
            val subjectsDef = safeAsync { subjectFilterService.getSubjectFilterList(courseId) }
            val scheduleDef = safeAsync { productService.getCourseSchedule(courseId) }
            // Progress is started with plain async instead of safeAsync, and its result is passed
            // on as a non-null response.
            val progressDef = async { progressRepo.getScheduleProgress(courseId, AppPrefs.getUserId()) }
            // All three requests are already running before the first await, so awaiting them in
            // sequence costs roughly the time of the slowest one.
            val subjectResponse = subjectsDef.await()
            val scheduleResponse = scheduleDef.await()
            val progressResponse = progressDef.await()
            prepareExapandableData(subjectResponse,scheduleResponse,progressResponse , courseId)
    }

    private suspend fun prepareExapandableData(response: SubjectFilterResponse?,
                                               scheduleResponse: SelvoLiaScheduleResponse?,
                                               progressResponse: SelvoLiaScheduleProgressResponse,
                                               courseId: String
    ): List<SectionWithItemDetailsList> {
        val expandableList = ArrayList<SectionWithItemDetailsList>()
        val subjects = response?.data?.subjects
        val allChaps = HashMap<String, MutableList<Section>>()
        // Subject ids are sent quoted and comma separated
        val list = (subjects?.joinToString { "'${it.id}'" })?.let { getChapters(courseId,it).data }
        // Group the fetched chapters by their subject id
        if (list != null) {
            // Chapters keep the order they were fetched in within each subject's group.
            for (index in list.indices) {
                if (allChaps.containsKey(list[index].subject)) {
                    val chaps = allChaps.getValue(list[index].subject)
                    chaps.add(list[index])
                    allChaps[list[index].subject] = chaps
                } else {
                    val chaps = arrayListOf<Section>()
                    chaps.add(list[index])
                    allChaps[list[index].subject] = chaps
                }
            }
        }
        // When the subject response or its data is null, no chapters are requested and an empty
        // list is returned.
        if (subjects != null) {
            for (index in subjects.indices) {
                // A subject with no grouped chapters keeps this empty list, so it still appears
                // with no children.
                var chaps: MutableList<Section> = ArrayList()
                val childList = ArrayList<SectionWithItemDetails>()
                if (allChaps.containsKey(subjects[index].id)) {
                    chaps = allChaps.getValue(subjects[index].id)
                }
                for (i in chaps.indices) {
                    val sectionItem = SelvoLiaScheduleItem()
                    // Attempted counts are found by matching this chapter's id against the classes
                    // in the progress response.
                    sectionItem.attemptedItems = SectionProgressMapper.attemptedItems(progressResponse.data.classes,chaps[i].id)
                    sectionItem.sectionId = chaps[i].id
                    sectionItem.totalItems = SectionProgressMapper.totalItems(chaps[i])
                    sectionItem.title = chaps[i].name
                    sectionItem.selvoLiaSectionBundle = buildSectionBundle(scheduleResponse,sectionItem,chaps[i],courseId)
                    childList.add(SectionWithItemDetails(chaps[i], sectionItem))
                }
                // One group is added per subject, in the order the subject response lists them.
                expandableList.add(SectionWithItemDetailsList(subjects[index], childList))
            }
        }
        return expandableList
    }

    fun buildSectionBundle(
        response: SelvoLiaScheduleResponse?,
        selvoLiaScheduleItem: SelvoLiaScheduleItem,
        item: Section,
        courseId: String,
    ): SelvoLiaSectionBundle {
        val sectionBundle = SelvoLiaSectionBundle()
        sectionBundle.productId = courseId
        sectionBundle.sectionId = item.id
        val type = response?.data?.product?.classProperties?.classType?.type
        // Only the exact type "Live Class" counts as not self-paced; any other value, or null when
        // the schedule response or its nested fields are missing, sets isSelfPacedCourse to true.
        sectionBundle.isSelfPacedCourse = type != "Live Class"
        // Percentage is read from the item after the caller has filled in its attempted and total
        // counts.
        sectionBundle.percentComplete = selvoLiaScheduleItem.percentage
        sectionBundle.completeBy = item.metadata.completeBy
        sectionBundle.sectionOrder = item.order
        sectionBundle.sectionName = item.name
        // The bundle is also stored on the given item, so the item and the returned value share
        // the same bundle.
        selvoLiaScheduleItem.selvoLiaSectionBundle = sectionBundle
        return sectionBundle
    }
}
