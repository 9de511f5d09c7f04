/*
 * Turns a course demo response and the user's class progress into one flat list of view items for
 * an unpurchased course's module screen. getModuleListObservable zips the two sources on the io
 * scheduler and passes both results to buildModuleList. buildModuleList walks the section modules
 * in order and pairs each with its entity, its progress record and its lesson summary. It then
 * dispatches on the module's type string to a builder for that type. Each builder fills a view
 * item and an UnpurchasedCourseModuleListBundle, mostly through ClickTagConstants helpers. A
 * header item goes first whenever at least one item was built, and a lazily created
 * AlnoLiaPageRepo serves goal lookups separately.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.text.TextUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.demo.CourseDemoResponse
import com.dornerio.tbapp.models.course.demo.LessonSummary
import com.dornerio.tbapp.models.course.demo.RegisteredModule
import com.dornerio.tbapp.models.course.demo.SectionModule
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.selvoLia.Courses
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.models.viewType.CourseDemoHeaderItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedDoubtClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedNotesItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedPracticeModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedQuizItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedTestItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import app.mapping.AccuracyFormatter
import io.reactivex.schedulers.Schedulers
import app.obredex.landing.AlnoLiaPageRepo
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Builds the module list of an unpurchased course demo from the demo response and the class progress.
 */
class CourseModuleListRepository(private val resources: Resources) : BaseRepo() {
    /**
     * Created on the first read of goalRepo and then reused, so every goal lookup through this
     * repository goes through one client instance.
     */
    private val client: AlnoLiaPageRepo by lazy { AlnoLiaPageRepo() }

    /**
     * Returns the same lazy client on every read; reading it is what triggers creation the first
     * time.
     */
    val goalRepo: AlnoLiaPageRepo
        get() = client

    /**
     * Suspends until the shared client returns the goal details for goalId; nothing here catches,
     * so an exception from that call reaches the caller unchanged.
     */
    suspend fun getGoalResponse(goalId: String): GoalResponse {
        return goalRepo.getGoalDetails(goalId)
    }

    /**
     * Emits exactly one ModuleListViewType and then completes, because it wraps a Single. Both
     * sources are subscribed on Schedulers.io(), so the build runs on whichever io thread delivers
     * the later of the two results. The same courseId and isForNext values are stamped onto every
     * item.
     */
    fun getModuleListObservable(courseId:String,courseDemoResponse: Single<CourseDemoResponse>,
                                classProgress: Single<ClassProgress>,isForNext:Boolean):Observable<ModuleListViewType>{
        // zip calls buildModuleList only after both sources succeed; if either one fails, the
        // resulting Observable emits that error and no list is built.
        val s=Single.zip(courseDemoResponse.subscribeOn(Schedulers.io()),  classProgress.subscribeOn(Schedulers.io()),
            { courseDemoResponse, classProgress ->
                buildModuleList(courseId, courseDemoResponse, classProgress, isForNext)

            }).toObservable()
        return s
    }

    /**
     * Output order follows response.data.sectionModule, with the header at index 0. For example,
     * section modules typed "Video", "Poll" and "Quiz" yield [header, video item, quiz item]:
     * "Poll" has no builder, so createItem returns null and the module is skipped.
     */
    private fun buildModuleList(
        courseId: String,
        response: CourseDemoResponse,
        progress: ClassProgress,
        isForNext: Boolean
    ): ModuleListViewType {
        // Typed as Any because the list mixes the header object with the different item view
        // types.
        val moduleItems = ArrayList<Any>()
        // May be null; in that case no item gets its registration flag raised in the loop below.
        val registeredModules = response.data.registeredModuleList
        val moduleList1 = ModuleListViewType()

        response.data.sectionModule.forEach {
            // Looks up progress by the section module id; null when the class progress has no
            // module with that id.
            val moduleProgress = findModuleProgress(it.id, progress)
            // The entity map is keyed by section module id; a module without an entry gets a null
            // entity, and the builders fall back to defaults for it.
            val entity = response.data.entities.get(it.id)
            // lessonSummaries can be absent from the response; summaries then stay null, and only
            // Lesson items read them.
            val summaries = if (response.data.lessonSummaries != null)
                response.data.lessonSummaries?.get(it.id)
            else
                null
            // Converts the source entity into the Entity type the builders use, with the section
            // module id as its _id; the builders' registration checks and bundle moduleId depend
            // on that id.
            val entity1 = toPurchasedEntity(it.id, entity)
            // The response's curTime is passed to every module, so all items compare their times
            // against one server time. Both the entity's name and the section module's name go in,
            // which lets the builders fall back from one to the other.
            var module = DashboardBlockModule(
                response.curTime,
                it.id,
                it.availableFrom,
                entity?.name,
                it.startTime,
                it.type,
                it.isDemoClass,
                null,
                it.availableForDownload,
                it.oldStartTime,
                it.endTime,
                it.name
            )
            // The same section module is passed both as the DashboardBlockModule built above and
            // as module2, because some builders read fields like cardBGImage and instructorDetails
            // that exist only on the section module.
            val item = createItem(
                courseId,
                module,
                moduleProgress,
                entity1,
                response,
                isForNext,
                it,
                summaries
            )
            // Every builder returns a subtype of UnpurchasedModuleItemViewType, so this applies to
            // each built item. It compares registered module ids with item.id, which the builders
            // take from the section module id. createLessonItem never sets id, so lesson items get
            // their flag from isRegisteredIn instead.
            if (item is UnpurchasedModuleItemViewType && registeredModules != null) {
                registeredModules.forEach { itemRegistered ->
                    if (itemRegistered.mid == item.id) {
                        // Only ever raises the flag; a flag the builder already set to true is
                        // never cleared here.
                        item.isRegistered = true
                    }
                }
            }
            if (item != null) {
                moduleItems.add(item)
            }
        }
        // An empty result stays empty with no header, so the screen sees zero items rather than a
        // lone header.
        if (moduleItems.size > 0)
            moduleItems.add(0, CourseDemoHeaderItemViewType())
        moduleList1.moduleList = moduleItems
        return moduleList1
    }

    /**
     * Matches the type strings exactly and case-sensitively. Only Live Class and Lesson receive
     * the response, which they need for the registration lookup, and only Lesson receives the
     * lesson summary. Any other type string returns null, so buildModuleList drops that module.
     */
    private fun createItem(
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        entity: Entity?,
        response: CourseDemoResponse,
        isForNext: Boolean,
        module2: SectionModule, moduleSummary: LessonSummary?
    ): Any? {
        return when (module.type) {
            "Live Class" -> createLiveClassItem(
                courseId,
                module,
                progress,
                entity,
                response,
                isForNext,
                module2
            )
            "Test" -> createTestItem(courseId, module, progress, entity, isForNext)
            "Quiz" -> createQuizItem(courseId, module, progress, entity, isForNext)
            "Practice" -> createPracticeItem(courseId, module, progress, entity, isForNext)
            "Video" -> createVideoItem(courseId, module, progress, entity, isForNext, module2)
            "Notes" -> createNotesItem(courseId, module, progress, entity, isForNext)
            "Lesson" -> createLessonItem(
                courseId,
                module,
                progress,
                entity,
                response,
                isForNext,
                module2,
                moduleSummary
            )
            "Doubt Class" -> createDoubtClassItem(
                courseId,
                module,
                progress,
                entity,
                isForNext,
                module2
            )
            else -> null
        }
    }

    /**
     * Returns true only for a non-null entity whose _id equals the mid of some registered module;
     * a null entity or a null list returns false. For example, registered mids ["a","b"] and
     * entity _id "b" give true. Since toPurchasedEntity sets _id to the section module id, this
     * effectively tests the section module id.
     */
    private fun isRegisteredIn(entity: Entity?, response: CourseDemoResponse): Boolean {
        if (entity != null) {
            val moduleId = entity._id
            val listModuleIds: MutableList<RegisteredModule>? =
                response.data.registeredModuleList

            if (listModuleIds != null) {
                listModuleIds.forEach {
                    if (it.mid == moduleId) {
                        return true
                    }
                }
            }
        }

        return false
    }
    /**
     * Builds a new Entity whose _id is the section module id. The remaining fields are copied from
     * the source, each course is rebuilt as a Courses object in the same order, and a null
     * thumbnail becomes "". A null course list gives an empty list. Because the result is a new
     * object, later isRegistered writes in the builders change only this copy.
     */
    private fun toPurchasedEntity(moduleId: String, entity: com.dornerio.tbapp.models.ixbeVex.modulesList.Entity?): Entity? {
        val courses = mutableListOf<Courses>()

        entity?.courses?.forEach { p ->
            courses.add(Courses(p.id, p.name))
        }

        var ePurchase: Entity? = null
        val stage = entity?.stage
        if (entity != null) {
            ePurchase = Entity(
                moduleId, stage, entity.qCount, entity.qsAdded, entity.duration, entity.maxM,
                courses, entity.name, "", entity.url, "", modules = entity.modules, isLive = entity.isLive,
                endTime = entity.endTime, totalT = entity.totalT).apply {
                subjects = entity.subjects
                instructors = entity.instructors
                isRegistered = entity.isRegistered
                // Turns a missing thumbnail into an empty string, so the live and video builders
                // read "" here rather than null.
                thumbnail = entity.thumbnail?: ""
            }
        }

        // A module without a source entity gets null, which the item builders take as no entity;
        // a missing stage stays null in the copy.
        return ePurchase
    }

    /**
     * Builds a lesson card. The title is moduleName, then name, then "". The tag and date come
     * from the status string that AccuracyFormatter.getLessonStatus returns. metaData shows either
     * the lesson metadata or the date, depending on that status. Progress counts come from the
     * lesson summary, and active comes from comparing current time with start time.
     */
    private fun createLessonItem(
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        entity: Entity?,
        response: CourseDemoResponse,
        isForNext: Boolean,
        module2: SectionModule,
        moduleSummary: LessonSummary?
    ): UnpurchasedLessonItemViewType {
        // Replaces the registration flag copied from the source entity with the response-based
        // lookup; the item's isRegistered below reads this value.
        entity?.isRegistered = isRegisteredIn(entity, response)
        val courseModuleAdapter = UnpurchasedLessonItemViewType()
        courseModuleAdapter.type = "lesson"
        // TextUtils.isEmpty treats null and "" alike, so a blank moduleName falls through to name,
        // and a blank name to an empty title.
        if (TextUtils.isEmpty(module.moduleName)) {
            if (TextUtils.isEmpty(module.name)) {
                courseModuleAdapter.title = ""
            } else {
                courseModuleAdapter.title = module.name!!
            }
        } else {
            courseModuleAdapter.title = module.moduleName!!
        }
        courseModuleAdapter.startTime = module.startTime
        courseModuleAdapter.curTime = module.curTime
        courseModuleAdapter.endTime = module.endTime
        courseModuleAdapter.moduleTitle = courseModuleAdapter.title
        // Its status selects the branch below, and its startTime supplies the date for the two
        // "was" and "will be" live statuses.
        val lessonStartTime =
            AccuracyFormatter.getLessonStatus(
                entity?.isLive,
                module.startTime,
                module.availableFrom,
                module.endTime,
                module.curTime
            )
        // The default date is availableFrom formatted as a class date, or "" when there is no
        // availableFrom; the status branches may replace it.
        var date = ""
        if (module.availableFrom != null)
            date =
                ClickTagConstants.formatClassDate(
                    module.availableFrom!!
                )
        // Stays true unless a branch turns it off; true means metaData shows the lesson metadata
        // from the entity instead of the date.
        var isShowDateInMetaData = true
        var tag: String = ""
        // Trace for "WILL_BE_LIVE": tag is the will-be-live tag, date is the status startTime, and
        // metaData is that date. For "IS_LIVE", the date keeps its default and metaData is the
        // lesson metadata. Any status not listed leaves tag as "" and date as its default.
        when (lessonStartTime.status) {
            "WILL_BE_LIVE" -> {
                tag = ClickTagConstants.getWillBeLiveTag()
                isShowDateInMetaData = false
                date = ClickTagConstants.formatModuleDate(lessonStartTime.startTime)
            }
            "WAS_LIVE" -> {
                tag = ClickTagConstants.getWasLiveTag()
                date = ClickTagConstants.formatModuleDate(lessonStartTime.startTime)
            }
            "IS_LIVE" -> {
                tag = ClickTagConstants.getLiveNowTag()
            }
            "NON_LIVE_NOT_AVAILABLE_LESSON" -> {

                // The not-available tag applies only when both startTime and curTime are present;
                // otherwise this status behaves like an unlisted one.
                if (module.startTime != null && module.curTime != null) {
                    tag = ClickTagConstants.getNotAvailableTag()
                    date = ClickTagConstants.formatModuleDate(module.availableFrom!!)
                    isShowDateInMetaData = false
                }
            }
        }
        courseModuleAdapter.tag = tag
        val seen = ClickTagConstants.isModuleSeen(progress)
        courseModuleAdapter.seen = seen
        if (isShowDateInMetaData) {
            courseModuleAdapter.metaData = ClickTagConstants.getLessonMetaData(resources, entity)
        } else {
            courseModuleAdapter.metaData = date
        }
        // Set after the branches, so the date field always holds the final date value, whichever
        // text metaData received.
        courseModuleAdapter.date = date

        val moduleInfo = UnpurchasedCourseModuleListBundle()

        courseModuleAdapter.forNextActivity = isForNext
        // When isDemoClass is null, the bundle's demo flag keeps its default.
        if (module.isDemoClass != null) {
            moduleInfo.demo = module.isDemoClass!!
        }
        moduleInfo.clickTag = ClickTagConstants.getLessonClickTag()
        courseModuleAdapter.isRegistered = entity?.isRegistered ?: false
        // This is the section module id assigned in toPurchasedEntity, or null when there is no
        // entity.
        moduleInfo.moduleId = entity?._id ?: null
        moduleInfo.courseId = courseId
        courseModuleAdapter.selvoLiaModuleBundle = moduleInfo

        courseModuleAdapter.isLesson = true
        setSubjectInfo(courseModuleAdapter, entity)
        setInstructorName(courseModuleAdapter, entity)
        // The count is left at its default when there is no entity or it has no modules.
        if (entity?.modules != null)
            courseModuleAdapter.entityCount = entity.modules!!.size
        courseModuleAdapter.bgImage = module2.cardBGImage
        // Only the first instructor's image is used; a missing image leaves the field at its
        // default.
        if (module2.instructorDetails != null && module2.instructorDetails.size > 0)
            module2.instructorDetails.get(0).image?.let { courseModuleAdapter.instructorImage = it }

        // When no summary exists for this module, modulesCount and modulesCompleted keep their
        // defaults.
        if(moduleSummary != null) {
            courseModuleAdapter.modulesCount = moduleSummary.modulesCount
            courseModuleAdapter.modulesCompleted = moduleSummary.modulesCompleted
        }

        // Lessons compute active with the quiz helper, passing startTime rather than
        // availableFrom; without both times, active keeps its default.
        if (module.curTime != null && module.startTime != null) {
            val active = ClickTagConstants.isQuizActive(module.curTime!!, module.startTime!!)
            courseModuleAdapter.active = active

        }
        return courseModuleAdapter
    }

    /**
     * Builds a doubt class card. It is close to the live class builder, but it does not call
     * isRegisteredIn, so the entity's registration flag is the one copied from the source. It also
     * sets no endTime, instructor image or thumbnails. The date and the reschedule logic are based
     * on startTime.
     */
    private fun createDoubtClassItem(
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        entity: Entity?,
        isForNext: Boolean,
        module2: SectionModule
    ): UnpurchasedDoubtClassItemViewType {
        val liveItem = UnpurchasedDoubtClassItemViewType()

        // getModuleName prefers a non-empty module name, then the entity name, then "".
        liveItem.title = getModuleName(module, entity)
        liveItem.type = "video_class"
        // Without a startTime, date and dateVisible keep their defaults.
        if (module.startTime != null) {
            val liveTime = ClickTagConstants.formatDoubtClassDate(module.startTime!!)

            liveItem.date = liveTime
            liveItem.dateVisible =
                ClickTagConstants.getDateVisibility(module.startTime!!)
        }
        // Duration is 0 when there is no entity or no duration; it is widened to Long for the CTA,
        // tag and metadata helpers.
        val duration = entity?.duration ?: 0
        // CTA, tag and active are computed only when current, available-from and start times are
        // all present; otherwise these fields keep their defaults.
        val m = arrayOf(module.curTime, module.availableFrom, module.startTime).all { it != null }
        if (m) {
            // Because the check above guarantees no nulls, filterNotNull keeps all three values in
            // order, so the destructuring gives curTime, availableFrom and startTime in the right
            // positions.
            val (curTime, aft, st) = listOf(
                module.curTime,
                module.availableFrom,
                module.startTime
            ).filterNotNull()
            val cta =
                ClickTagConstants.getDoubtClassCta(
                    module.isDemoClass,
                    resources,
                    progress,
                    curTime,
                    aft,
                    st,
                    duration.toLong(),
                    false,
                    false
                )

            liveItem.cta = cta

            val tag =
                ClickTagConstants.getDoubtClassTag(
                    resources,
                    progress,
                    curTime,
                    aft,
                    st,
                    duration.toLong(),
                    isLiveCurrently = entity?.isLiveCurrently,
                    isBrokenCurrently = entity?.isBrokenCurrently
                )
            // The helper's result is stored in its string form.
            liveItem.tag = tag.toString()

            // Activity depends only on the current time and availableFrom, not on startTime or
            // duration.
            val active =
                ClickTagConstants.isDoubtClassActive(
                    curTime,
                    aft
                )
            liveItem.active = active
        }
        val metaData = ClickTagConstants.getDoubtClassMetaData(resources, duration.toLong())
        liveItem.metaData = metaData.toString()
        val isSeen =
            ClickTagConstants.isModuleSeen(progress)
        liveItem.seen = isSeen
        liveItem.startTime = module.startTime
        liveItem.curTime = module.curTime
        val moduleInfo = UnpurchasedCourseModuleListBundle()
        // The click tag helper gets the inverse of the demo flag, so isDemoClass true passes
        // false; an unknown demo flag passes null.
        if (module.isDemoClass != null) {
            moduleInfo.clickTag = ClickTagConstants.getDoubtClassClickTag(!module.isDemoClass!!)

        } else {
            moduleInfo.clickTag =
                ClickTagConstants.getDoubtClassClickTag(null)
        }
        moduleInfo.moduleId = entity?._id ?: null
        moduleInfo.moduleName = entity?.name ?: null
        moduleInfo.moduleType = "Doubt Class"
        moduleInfo.courseId = courseId
        if (module.isDemoClass != null) {
            moduleInfo.demo = module.isDemoClass
        }
        liveItem.selvoLiaModuleBundle = moduleInfo
        // The single attachment to show and the full attachment list both come from
        // module.resourceUrls.
        val noteAttachmentToShow =
            ClickTagConstants.getAttachmentToShow(module.resourceUrls)
        liveItem.attachmentToShow = noteAttachmentToShow
        val list =
            ClickTagConstants.getAllAttachments(module.resourceUrls)
        liveItem.allAttachments = list
        liveItem.forNextActivity = isForNext

        // prefer the section module's id, fall back to the entity's id
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            liveItem.id = module.id!!
        } else if (!TextUtils.isEmpty(entity!!._id)) {
            liveItem.id = entity._id!!
        }
        setSubjectInfo(liveItem, entity)
        setInstructorName(liveItem, entity)
        // Uses the section module's card background when there is one; otherwise a fixed default
        // image address.
        module2.cardBGImage?.let {
            liveItem.bgImage = module2.cardBGImage

        } ?: kotlin.run { liveItem.bgImage = "https://cdn.example/promotions/img4.png_temporary_1623064039.png" }
        // This is the flag copied from the source entity, because this builder skips
        // isRegisteredIn; buildModuleList may still raise it afterwards through the registered
        // module list.
        liveItem.isRegistered = entity?.isRegistered ?: false

        // Reschedule handling runs only when an old start time exists. If the old time is a valid
        // server date and the minutesBetween result for startTime and curTime is above 15, the
        // card is marked rescheduled. newStartTime then shows the current start, and date is
        // replaced by the old start. A difference of 20 qualifies; 15 does not.
        if (module.oldStartTime != null) {
            val diff =
                AppUtils.minutesBetween(
                    AppUtils.parseServerTime(module.startTime),
                    AppUtils.parseServerTime(liveItem.curTime)
                )
            val isRescheduleTime =
                AppUtils.isValidServerDate(module.oldStartTime!!) && diff > 15
            if (isRescheduleTime) {
                liveItem.isClassRescheduled = true
                liveItem.newStartTime = liveItem.startTime?.let { ClickTagConstants.formatClassDate(it) }
                    .toString()
                liveItem.date = ClickTagConstants.formatClassDate(module.oldStartTime!!)

            }
        }


        return liveItem
    }

    /**
     * Builds a live class card. Registration comes from the response, title and moduleTitle both
     * come from getModuleName, and date comes from startTime. CTA, tag and active require all
     * three times, and active also depends on the entity's prelaunch flag. The card carries the
     * end time, an instructor image and thumbnails, and applies the same reschedule rule as the
     * doubt class.
     */
    private fun createLiveClassItem(
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        entity: Entity?,
        response: CourseDemoResponse,
        isForNext: Boolean,
        module2: SectionModule
    ): UnpurchasedLiveClassItemViewType {
        // Replaces the source-copied registration flag with the response lookup before the item
        // reads it.
        entity?.isRegistered = isRegisteredIn(entity, response)
        val liveItem = UnpurchasedLiveClassItemViewType()

        liveItem.title = getModuleName(module, entity)
        liveItem.moduleTitle = getModuleName(module, entity)
        liveItem.type = "video_class"
        // Without a startTime, date and dateVisible keep their defaults, unless the reschedule
        // block below later sets date from oldStartTime.
        if (module.startTime != null) {
            liveItem.dateVisible = ClickTagConstants.getDateVisibility(module.startTime!!)
            liveItem.date = ClickTagConstants.formatClassDate(module.startTime!!)
        }
        val duration = entity?.duration ?: 0
        val m = arrayOf(module.curTime, module.availableFrom, module.startTime).all { it != null }
        if (m) {
            // The all-non-null check guarantees three values, so these positions line up with
            // curTime, availableFrom and startTime.
            val (curTime, aft, st) = listOf(
                module.curTime,
                module.availableFrom,
                module.startTime
            ).filterNotNull()
            val cta = ClickTagConstants.getLiveClassCta(
                module.isDemoClass,
                resources,
                progress,
                curTime,
                aft,
                st,
                duration.toLong(),
                false,
                false
            )

            liveItem.cta = cta

            val tag =
                ClickTagConstants.getLiveClassTag(
                    resources,
                    progress,
                    curTime,
                    aft,
                    st,
                    duration.toLong(),
                    entity?.isLiveCurrently,
                    entity?.isBrokenCurrently
                )
            liveItem.tag = tag.toString()

            // A missing entity or an unset prelaunch flag counts as not prelaunch.
            val active =
                ClickTagConstants.isLiveClassActive(
                    curTime,
                    aft,
                    entity?.isPrelaunch ?: false
                )
            liveItem.active = active
        }
        val metaData = ClickTagConstants.getLiveClassMetaData(resources, duration.toLong())
        liveItem.metaData = metaData.toString()
        val isSeen =
            ClickTagConstants.isModuleSeen(progress)
        liveItem.seen = isSeen

        liveItem.startTime = module.startTime
        liveItem.curTime = module.curTime
        liveItem.endTime = module.endTime
        // Uses the section module's card background, or the fixed default image address when it
        // has none.
        liveItem.bgImage = module2.cardBGImage ?: "https://cdn.example/promotions/img4.png_temporary_1623064039.png"
        // Only the first instructor's image is read; a null image leaves instructorImage at its
        // default.
        if (module2.instructorDetails != null && module2.instructorDetails.size > 0)
            module2.instructorDetails.get(0).image?.let { liveItem.instructorImage = it }
        val moduleInfo = UnpurchasedCourseModuleListBundle()
        // Passes the inverse of the demo flag, or null when the flag is unknown, as in the other
        // builders.
        if (module.isDemoClass != null) {
            moduleInfo.clickTag = ClickTagConstants.getLiveClassClickTag(!module.isDemoClass!!)

        } else {
            moduleInfo.clickTag =
                ClickTagConstants.getLiveClassClickTag(null)
        }
        moduleInfo.moduleId = entity?._id ?: null
        moduleInfo.moduleName = entity?.name ?: null
        moduleInfo.moduleType = "Live Class"
        moduleInfo.courseId = courseId
        if (module.isDemoClass != null) {
            moduleInfo.demo = module.isDemoClass
        }
        liveItem.selvoLiaModuleBundle = moduleInfo
        val noteAttachmentToShow =
            ClickTagConstants.getAttachmentToShow(module.resourceUrls)
        liveItem.attachmentToShow = noteAttachmentToShow
        val list =
            ClickTagConstants.getAllAttachments(module.resourceUrls)
        liveItem.allAttachments = list
        liveItem.forNextActivity = isForNext

        // prefer the section module's id, fall back to the entity's id
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            liveItem.id = module.id!!
        } else if (!TextUtils.isEmpty(entity!!._id)) {
            liveItem.id = entity._id!!
        }
        setSubjectInfo(liveItem, entity)
        setInstructorName(liveItem, entity)
        liveItem.isRegistered = entity?.isRegistered ?: false

        // thumbnail and moduleThumbnail both get the entity thumbnail, and "" without an entity;
        // toPurchasedEntity has already turned a null thumbnail into "".
        val thumbnail = entity?.thumbnail ?: ""
        liveItem.thumbnail = thumbnail
        val moduleThumbnail = entity?.thumbnail ?: ""
        liveItem.moduleThumbnail = moduleThumbnail

        // Same reschedule rule as the doubt class: a valid old start time and a minutesBetween
        // result above 15 mark the class rescheduled and show the old start as date.
        if (module.oldStartTime != null) {
            val diff =
                AppUtils.minutesBetween(
                    AppUtils.parseServerTime(module.startTime),
                    AppUtils.parseServerTime(liveItem.curTime)
                )
            val isRescheduleTime =
                AppUtils.isValidServerDate(module.oldStartTime!!) && diff > 15
            if (isRescheduleTime) {
                liveItem.isClassRescheduled = true
                liveItem.newStartTime = liveItem.startTime?.let { ClickTagConstants.formatClassDate(it) }
                    .toString()
                liveItem.date = ClickTagConstants.formatClassDate(module.oldStartTime!!)

            }
        }
        return liveItem
    }

    /**
     * Builds a notes card. Dates, CTA and activity are all based on availableFrom rather than
     * startTime. The same isNotesActive result is computed twice, once for the item's active field
     * and once for the bundle's moduleAvailable, from identical inputs.
     */
    private fun createNotesItem(
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        entity: Entity?,
        isForNext: Boolean
    ): UnpurchasedNotesItemViewType {
        val noteItem = UnpurchasedNotesItemViewType()

        noteItem.title = getModuleName(module, entity)
        noteItem.type = "notes"
        // Without availableFrom, date and dateVisible keep their defaults.
        if (module.availableFrom != null) {
            val date = ClickTagConstants.formatNotesDate(module.availableFrom!!)

            noteItem.date = date
            noteItem.dateVisible =
                ClickTagConstants.getDateVisibility(module.availableFrom!!)
        }
        // Only curTime and availableFrom are required here; startTime may be null.
        val m = arrayOf(module.curTime, module.availableFrom).all { it != null }
        if (m) {
            val (curTime, aft) = listOf(
                module.curTime,
                module.availableFrom

            ).filterNotNull()
            // The entity's stage is passed through even when it is null, unlike the practice and
            // video builders, which skip the CTA without a stage.
            val cta = ClickTagConstants.getNotesCta(
                module.isDemoClass,
                resources,
                progress,
                curTime,
                aft,
                entity?.stage
            )

            noteItem.cta = cta

            val active = ClickTagConstants.isNotesActive(curTime, aft)
            noteItem.active = active

        }
        val metaData = ClickTagConstants.getNotesMetaData(resources)
        noteItem.metaData = metaData

        val isSeen =
            ClickTagConstants.isModuleSeen(progress)
        noteItem.seen = isSeen
        noteItem.startTime = module.startTime
        noteItem.curTime = module.curTime

        // prefer the section module's id, fall back to the entity's id
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            noteItem.id = module.id!!
        } else if (!TextUtils.isEmpty(entity!!._id)) {
            noteItem.id = entity._id!!
        }

        val moduleInfo = UnpurchasedCourseModuleListBundle()
        if (module.isDemoClass != null) {
            moduleInfo.clickTag = ClickTagConstants.getNotesClickTag(!module.isDemoClass!!)

        } else {
            moduleInfo.clickTag =
                ClickTagConstants.getNotesClickTag(null)
        }
        moduleInfo.moduleId = entity?._id ?: null
        moduleInfo.moduleName = entity?.name ?: null
        moduleInfo.moduleType = "Notes"
        moduleInfo.courseId = courseId
        if (module.isDemoClass != null) {
            moduleInfo.demo = module.isDemoClass
        }
        // Repeats the time check so the bundle's availability matches the item's active flag;
        // without both times, moduleAvailable keeps its default.
        val m1 = arrayOf(module.curTime, module.availableFrom).all { it != null }
        if (m1) {
            val (curTime, aft) = listOf(
                module.curTime,
                module.availableFrom
            ).filterNotNull()
            val active = ClickTagConstants.isNotesActive(curTime, aft)
            moduleInfo.moduleAvailable = active
        }
        noteItem.selvoLiaModuleBundle = moduleInfo
        val noteAttachmentToShow =
            ClickTagConstants.getAttachmentToShow(module.resourceUrls)
        noteItem.attachmentToShow = noteAttachmentToShow
        val listAttachments =
            ClickTagConstants.getAllAttachments(module.resourceUrls)
        noteItem.allAttachments = listAttachments
        noteItem.forNextActivity = isForNext
        setSubjectInfo(noteItem, entity)
        setInstructorName(noteItem, entity)
        return noteItem

    }

    /**
     * Builds a practice card. The title comes only from the module name, with no entity fallback,
     * and the date uses the generic module date format. The CTA needs an entity stage, and the
     * click tag also depends on progress. The question count comes from the entity's qCount.
     */
    private fun createPracticeItem(
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        entity: Entity?,
        isForNext: Boolean
    ): UnpurchasedPracticeModuleItemViewType {
        val practiceItem = UnpurchasedPracticeModuleItemViewType()

        // Unlike getModuleName, this does not fall back to the entity name; a blank module name
        // gives an empty title.
        if (TextUtils.isEmpty(module.name)) {
            practiceItem.title = ""
        } else {
            practiceItem.title = module.name!!
        }
        practiceItem.type = "practice"
        if (module.availableFrom != null) {
            val date = ClickTagConstants.formatModuleDate(module.availableFrom!!)

            practiceItem.date = date
            practiceItem.dateVisible =
                ClickTagConstants.getDateVisibility(module.availableFrom!!)
        }
        val moduleInfo = UnpurchasedCourseModuleListBundle()
        val m = arrayOf(module.curTime, module.availableFrom).all { it != null }
        if (m) {
            val (curTime, aft) = listOf(
                module.curTime,
                module.availableFrom

            ).filterNotNull()
            // Evaluates to null when there is no entity or no stage, and the null is then assigned
            // to cta.
            val cta = entity?.stage?.let {
                ClickTagConstants.getPracticeCta(
                    module.isDemoClass,
                    resources,
                    progress,
                    curTime,
                    aft,
                    it
                )
            }

            practiceItem.cta = cta

            // The same helper result goes to both the item's active flag and the bundle's
            // moduleAvailable.
            val active = ClickTagConstants.isPracticeActive(curTime, aft)
            practiceItem.active = active
            moduleInfo.moduleAvailable = ClickTagConstants.isPracticeActive(curTime, aft)

        }
        val metaData1 = ClickTagConstants.getPracticeMetaData(resources, entity)
        practiceItem.metaData = metaData1
        val isSeen =
            ClickTagConstants.isModuleSeen(progress)
        practiceItem.seen = isSeen
        practiceItem.startTime = module.startTime
        practiceItem.curTime = module.curTime

        // Practice click tags take progress along with the inverted demo flag, or null when the
        // demo flag is unknown.
        if (module.isDemoClass != null) {
            moduleInfo.clickTag =
                ClickTagConstants.getPracticeClickTag(!module.isDemoClass!!, progress)

        } else {
            moduleInfo.clickTag =
                ClickTagConstants.getPracticeClickTag(null, progress)
        }
        moduleInfo.moduleId = entity?._id ?: null
        moduleInfo.moduleName = entity?.name ?: null
        moduleInfo.moduleType = "Practice"
        moduleInfo.courseId = courseId
        if (module.isDemoClass != null) {
            moduleInfo.demo = module.isDemoClass
        }
        practiceItem.selvoLiaModuleBundle = moduleInfo
        practiceItem.forNextActivity = isForNext

        // prefer the section module's id, fall back to the entity's id
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            practiceItem.id = module.id!!
        } else if (!TextUtils.isEmpty(entity!!._id)) {
            practiceItem.id = entity._id!!
        }
        // qCount is converted to Int; totalQuestions keeps its default when there is no entity or
        // no count.
        if (entity != null && entity.qCount != null) {
            practiceItem.totalQuestions = entity.qCount!!.toInt()
        }
        setSubjectInfo(practiceItem, entity)
        setInstructorName(practiceItem, entity)
        return practiceItem
    }

    /**
     * Builds a quiz card. Unlike the video and notes builders, the bundle's click tag is set only
     * inside the time check, so without curTime or availableFrom it keeps its default. The bundle
     * also sets secondCourseId to the same courseId.
     */
    private fun createQuizItem(
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        entity: Entity?,
        isForNext: Boolean
    ): UnpurchasedQuizItemViewType {
        val quizItem = UnpurchasedQuizItemViewType()

        quizItem.title = getModuleName(module, entity)
        quizItem.type = "quiz"
        if (module.availableFrom != null) {
            val date = ClickTagConstants.formatQuizDate(module.availableFrom!!)

            quizItem.date = date
            quizItem.dateVisible =
                ClickTagConstants.getDateVisibility(module.availableFrom!!)
        }
        val isSeen =
            ClickTagConstants.isModuleSeen(progress)
        quizItem.seen = isSeen
        quizItem.startTime = module.startTime
        quizItem.curTime = module.curTime

        // Prefers the section module id and falls back to the entity's id, as in the other
        // builders.
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            quizItem.id = module.id!!
        } else if (!TextUtils.isEmpty(entity!!._id)) {
            quizItem.id = entity._id!!
        }

        // Metadata comes from the question count as text, the entity duration and the attempt info
        // from progress.
        val metaData =
            ClickTagConstants.getQuizMetaData(
                resources,
                entity?.qCount.toString(),
                entity?.duration, progress?.attemptInfo
            )

        quizItem.metaData = metaData
        val moduleInfo = UnpurchasedCourseModuleListBundle()
        val m = arrayOf(module.curTime, module.availableFrom).all { it != null }
        if (m) {
            val (curTime, aft) = listOf(
                module.curTime,
                module.availableFrom
            ).filterNotNull()
            // The CTA is built only when both times exist; stage may be null here.
            val cta =
                ClickTagConstants.getQuizCta(
                    module.isDemoClass,
                    resources,
                    progress,
                    curTime,
                    aft,
                    entity?.stage
                )

            quizItem.cta = cta
            // moduleAvailable and active come from the same isQuizActive inputs, so they always
            // agree.
            val m1 = ClickTagConstants.isQuizActive(curTime, aft)
            moduleInfo.moduleAvailable = m1

            val active = ClickTagConstants.isQuizActive(curTime, aft)
            quizItem.active = active

            // isDemoClass?.not() inverts a known flag and keeps null as null; for example, true
            // becomes false.
            val clickTag =
                ClickTagConstants.getQuizClickTag(
                    module.isDemoClass?.not(),
                    progress,
                    curTime,
                    aft
                )
            moduleInfo.clickTag = clickTag


        }

        moduleInfo.moduleId = entity?._id ?: null
        moduleInfo.moduleName = entity?.name ?: null
        moduleInfo.moduleType = "Quiz"
        moduleInfo.courseId = courseId
        // secondCourseId gets the same value as courseId.
        moduleInfo.secondCourseId = courseId
        if (module.isDemoClass != null) {
            moduleInfo.demo = module.isDemoClass
        }

        quizItem.selvoLiaModuleBundle = moduleInfo
        quizItem.forNextActivity = isForNext

        // Each of totalQuestions, maxMarks and totalTime is filled only when the entity and that
        // field are present; otherwise it keeps its default.
        if (entity != null && entity.qCount != null) {
            quizItem.totalQuestions = entity.qCount!!.toInt()
        }
        if (entity != null && entity.maxM != null) {
            quizItem.maxMarks = entity.maxM!!.toLong()
        }
        if (entity != null && entity.totalT != null) {
            quizItem.totalTime = entity.totalT!!.toLong()
        }
        setSubjectInfo(quizItem, entity)
        setInstructorName(quizItem, entity)
        return quizItem
    }

    /**
     * Builds a test card. It follows the quiz builder: the date comes from availableFrom, and the
     * click tag is set only when both times exist. The metadata also includes the user's progress
     * status and marks.
     */
    private fun createTestItem(
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        entity: Entity?,
        isForNext: Boolean
    ): UnpurchasedTestItemViewType {
        val testItem = UnpurchasedTestItemViewType()

        testItem.title = getModuleName(module, entity)
        testItem.type = "test"
        if (module.availableFrom != null) {
            val date = ClickTagConstants.formatTestDate(module.availableFrom!!)

            testItem.date = date
            testItem.dateVisible =
                ClickTagConstants.getDateVisibility(module.availableFrom!!)
        }
        val isSeen = ClickTagConstants.isModuleSeen(progress)
        testItem.seen = isSeen
        testItem.startTime = module.startTime
        testItem.curTime = module.curTime

        // Marks are cut to an Int before being turned into text, so 72.6 becomes "72"; maxM and
        // qCount are passed as their string forms.
        val metaData =
            ClickTagConstants.getTestMetaData(resources, progress?.status, progress?.marks?.toInt().toString(), entity?.maxM.toString(), entity?.duration, entity?.qCount.toString()
            )

        testItem.metaData = metaData
        val moduleInfo = UnpurchasedCourseModuleListBundle()
        val m = arrayOf(module.curTime, module.availableFrom).all { it != null }
        if (m) {
            val (curTime, aft) = listOf(
                module.curTime,
                module.availableFrom
            ).filterNotNull()
            val cta =
                ClickTagConstants.getTestCta(
                    module.isDemoClass,
                    resources,
                    progress,
                    curTime,
                    aft,
                    entity?.stage
                )

            testItem.cta = cta

            // The item's active flag comes from the current time and availableFrom only.
            val active = ClickTagConstants.isTestActive(curTime, aft)
            testItem.active = active

            // The click tag combines the inverted demo flag, the progress and both times; a null
            // demo flag passes null.
            val clickTag =
                ClickTagConstants.getTestClickTag(
                    module.isDemoClass?.not(),
                    progress,
                    curTime,
                    aft
                )
            moduleInfo.clickTag = clickTag


        }

        moduleInfo.moduleId = entity?._id ?: null
        moduleInfo.moduleName = entity?.name ?: null
        moduleInfo.moduleType = "Test"
        moduleInfo.courseId = courseId
        if (module.isDemoClass != null) {
            moduleInfo.demo = module.isDemoClass
        }
        testItem.selvoLiaModuleBundle = moduleInfo
        testItem.forNextActivity = isForNext

        // prefer the section module's id, fall back to the entity's id
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            testItem.id = module.id!!
        } else if (!TextUtils.isEmpty(entity!!._id)) {
            testItem.id = entity._id!!
        }

        if (entity != null && entity.qCount != null) {
            testItem.totalQuestions = entity.qCount!!.toInt()
        }
        if (entity != null && entity.maxM != null) {
            testItem.maxMarks = entity.maxM!!.toLong()
        }
        if (entity != null && entity.totalT != null) {
            testItem.totalTime = entity.totalT!!.toLong()
        }
        setSubjectInfo(testItem, entity)
        setInstructorName(testItem, entity)
        return testItem
    }

    /**
     * A non-empty module name wins; otherwise the entity name is used, and "" when both are
     * missing. For example, name "" with entity name "Algebra" gives "Algebra".
     */
    private fun getModuleName(module: DashboardBlockModule, entity: Entity?): String {
        return if (module.name != null && module.name!!.length != 0) {
            module.name!!
        } else entity?.name ?: ""
    }

    /**
     * Only the first subject is used; with no entity or an empty subject list, subjectId and
     * subjectName keep their defaults.
     */
    private fun setSubjectInfo(
        item: UnpurchasedModuleItemViewType,
        entity: Entity?
    ) {
        if (entity != null && entity.subjects != null && entity.subjects!!.size > 0) {
            val subject = entity.subjects!![0]
            item.subjectId = subject.id
            item.subjectName = subject.name
        }
    }

    /**
     * Only the first instructor's name is copied; with none, the field keeps its default.
     */
    private fun setInstructorName(
        item: UnpurchasedModuleItemViewType,
        entity: Entity?
    ) {
        if (entity != null && entity.instructors != null && entity.instructors!!.size > 0) {
            item.instructoName = entity.instructors!![0].name
        }
    }

    /**
     * Scans every section and module and returns the first module whose id equals moduleId, so a
     * duplicate id later in the list is ignored. A null classProgress, null sections or no match
     * returns null. The builders pass that null on to isModuleSeen and the CTA helpers.
     */
    fun findModuleProgress(moduleId: String, classProgress: ClassProgress?): ProgressModule? {
        val sections = classProgress?.data?.classes?.sections
        if (sections != null) {
            for (s in sections) {
                val modules = s.modules
                if (modules != null) {
                    for (m in modules) {
                        if (moduleId == m.id) {
                            // Builds a ProgressModule from the matched module's status, completion
                            // time, attempt counts and marks, with marks converted to Float; the
                            // remaining arguments are fixed literals.
                            return ProgressModule(
                                m.id, true, m.status,
                                "", false, m.completedOn,
                                com.dornerio.tbapp.models.selvoLia.AttemptInfo(
                                    m.attemptInfo?.correct,
                                    m.attemptInfo?.incorrect,
                                    m.attemptInfo?.skipped),
                                m.marks.toFloat(), false, "tbapp", null
                            )
                        }
                    }
                }
            }
        }
        return null
    }
    /**
     * Builds a video lesson card. Title and moduleTitle come from getModuleName, and the date
     * comes from availableFrom. The CTA needs an entity stage, and the metadata is derived from
     * the entity duration. The background falls back to the default image, and both thumbnail
     * fields come from the entity.
     */
    private fun createVideoItem(
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        entity: Entity?,
        isForNext: Boolean,
        module2: SectionModule
    ): UnpurchasedVideoLessonItemViewType {
        val videoItem = UnpurchasedVideoLessonItemViewType()

        videoItem.title = getModuleName(module, entity)
        videoItem.moduleTitle = getModuleName(module, entity)
        if (module.availableFrom != null) {
            val date = ClickTagConstants.formatVideoDate(module.availableFrom!!)

            videoItem.date = date
            videoItem.dateVisible =
                ClickTagConstants.getDateVisibility(module.availableFrom!!)
        }
        // Duration is 0 without an entity or duration, and is widened to Long for the metadata
        // helper.
        val duration = entity?.duration ?: 0

        // CTA and active are computed only when curTime and availableFrom are both present.
        val m = arrayOf(module.curTime, module.availableFrom).all { it != null }
        if (m) {
            val (curTime, aft) = listOf(
                module.curTime,
                module.availableFrom

            ).filterNotNull()
            // Evaluates to null when there is no entity or no stage, and that null is assigned to
            // cta.
            val cta = entity?.stage?.let {
                ClickTagConstants.getVideoCta(
                    module.isDemoClass,
                    resources,
                    progress,
                    curTime,
                    aft,
                    it
                )
            }

            videoItem.cta = cta

            val active = ClickTagConstants.isVideoActive(curTime, aft)
            videoItem.active = active

        }
        // The helper's result is stored as text in metaData.
        val duration1 = ClickTagConstants.getVideoMetaData(resources, duration.toLong())
        videoItem.metaData = duration1.toString()
        val seen = ClickTagConstants.isModuleSeen(progress)
        videoItem.seen = seen

        videoItem.startTime = module.startTime
        videoItem.curTime = module.curTime

        val moduleInfo = UnpurchasedCourseModuleListBundle()
        // Unlike quiz and test, the click tag is always set here, regardless of the times: the
        // inverse of the demo flag, or null when it is unknown.
        if (module.isDemoClass != null) {
            moduleInfo.clickTag = ClickTagConstants.getVideoClickTag(!module.isDemoClass!!)

        } else {
            moduleInfo.clickTag =
                ClickTagConstants.getVideoClickTag(null)
        }
        moduleInfo.moduleId = entity?._id ?: null
        moduleInfo.moduleName = entity?.name ?: null
        moduleInfo.moduleType = "Video"
        moduleInfo.courseId = courseId
        if (module.isDemoClass != null) {
            moduleInfo.demo = module.isDemoClass
        }
        videoItem.selvoLiaModuleBundle = moduleInfo
        val noteAttachmentToShow =
            ClickTagConstants.getAttachmentToShow(module.resourceUrls)
        videoItem.attachmentToShow = noteAttachmentToShow
        val list =
            ClickTagConstants.getAllAttachments(module.resourceUrls)
        videoItem.allAttachments = list
        videoItem.forNextActivity = isForNext

        // prefer the section module's id, fall back to the entity's id
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            videoItem.id = module.id!!
        } else if (!TextUtils.isEmpty(entity!!._id)) {
            videoItem.id = entity._id!!
        }
        setSubjectInfo(videoItem, entity)
        setInstructorName(videoItem, entity)
        // Uses the section module's card background, or the fixed default image address when it is
        // missing.
        videoItem.bgImage = module2.cardBGImage ?: "https://cdn.example/promotions/img4.png_temporary_1623064039.png"

        // Both thumbnail fields get the entity thumbnail, which is "" without an entity.
        val thumbnail = entity?.thumbnail ?: ""
        videoItem.thumbnail = thumbnail
        val moduleThumbnail = entity?.thumbnail ?: ""
        videoItem.moduleThumbnail = moduleThumbnail

        return videoItem


    }

}
