/*
 * Turns a course's class schedule into calendar events and daily-plan rows, and reads the dates a
 * class runs between. getModules and getSchedulesForDate send the same schedule request, limited
 * by MODULE_PROJECTION. Each flattens every class's module entities and drops nulls. getModules
 * passes each module through toEvent, which takes colours from colorsFor and a tag from
 * clickTagFor, while getSchedulesForDate builds ModuleItemViewType rows. Event ids come from
 * nextEventId, which is kept across calls, so the first page of a new calendar must pass
 * initialFetch to restart them at zero.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.api2.SelvoLiaApi
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.TimetableEvent
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.withContext
import network.CourseService
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The course timetable: the modules scheduled between two dates, as calendar events, and the dates
 * the class runs between.
 */
class TimetableRepository(private val resources: Resources) : BaseRepo() {

    /**
     * Both services are created on first use from BaseRepo's retrofit: schedule requests go to
     * CourseService and product details go to SelvoLiaApi.
     */
    private val scheduleService by lazy { retrofit.create(CourseService::class.java) }
    private val courseService by lazy { retrofit.create(SelvoLiaApi::class.java) }

    /** Ids of the events loaded so far; the calendar needs them unique across its pages. */
    private var nextEventId = 0

    /**
     * The modules of the class between [startDate] and [endDate] (server times) as timetable
     * events. [initialFetch] starts a new calendar, so the event ids start over.
     */
    suspend fun getModules(
        classId: String,
        className: String,
        startDate: String,
        endDate: String,
        initialFetch: Boolean,
        isSkillCourse: Boolean
    ): List<TimetableEvent> = withContext(ioDispatcher) {
        // Resetting only on the first fetch keeps ids rising across later pages. For example, two
        // pages of three events get ids 0 to 2 and then 3 to 5.
        if (initialFetch) nextEventId = 0
        val response = scheduleService.getClassSchedule(
            classId, startDate, endDate, true, false, isSkillCourse, MODULE_PROJECTION
        )
        // A single Date serves the whole batch, so every event's live flags are judged against the
        // same instant.
        val now = Date()
        // mapNotNull drops modules whose start time cannot be parsed, because toEvent returns null
        // for them, so the list can be shorter than the module count.
        response.data.classes.orEmpty()
            .flatMap { it.moduleEntities.orEmpty() }
            .filterNotNull()
            .mapNotNull { toEvent(it, className, response.curTime, now) }
    }

    /**
     * The modules of the course [courseId] scheduled between [modulesFrom] and [modulesTo] (server
     * times), as module rows for the daily plan; [viewAll] is handed on to the schedule request.
     */
    suspend fun getSchedulesForDate(
        modulesFrom: String,
        modulesTo: String,
        courseId: String?,
        viewAll: Boolean
    ): ArrayList<Any> = withContext(ioDispatcher) {
        // This is the same request as getModules, except that courseId is used with null turned
        // into "", viewAll is passed where getModules passes false, and the skill-course flag is
        // always false.
        val response = scheduleService.getClassSchedule(
            courseId.orEmpty(), modulesFrom, modulesTo, true, viewAll, false, MODULE_PROJECTION
        )
        val modules = ArrayList<Any>()
        response.data.classes.orEmpty()
            .flatMap { it.moduleEntities.orEmpty() }
            .filterNotNull()
            .forEachIndexed { position, module ->
                val moduleId = module.id ?: module._id.orEmpty()
                // A module whose hasAccess is null still counts as active, because only an
                // explicit false turns it off, while isDemoClass must be exactly true. The id
                // falls back from id to _id and then to "".
                modules.add(ModuleItemViewType().apply {
                    id = moduleId
                    type = module.type
                    isActive = module.hasAccess != false
                    isDemoClass = module.isDemoClass == true
                    selvoLiaModuleBundle = SelvoLiaModuleBundle().apply {
                        this.moduleId = moduleId
                        this.moduleName = module.name ?: module.entityName
                        this.moduleType = module.type
                        this.courseId = courseId
                        this.isActive = module.hasAccess != false
                        // The position is counted over the modules of all classes together, not
                        // within each class.
                        this.itemPosition = position
                        this.availableFrom = module.availableFrom.orEmpty()
                    }
                })
            }
        modules
    }

    /** The class's first and last day (server times); "" where the course gives none. */
    suspend fun getClassDates(classId: String): Pair<String, String> = withContext(ioDispatcher) {
        // The class dates come from the product's classType, and a missing classFrom or classTill
        // becomes "".
        val classType = courseService.getProductDetails(classId, CLASS_DATES_PROJECTION)
            .data.product.classProperties.classType
        Pair(classType.classFrom.orEmpty(), classType.classTill.orEmpty())
    }

    private fun toEvent(
        module: DailyScheduleClass.ModuleEntity,
        className: String,
        curTime: String,
        now: Date
    ): TimetableEvent? {
        // The start falls back from startTime to availableFrom, and the module is skipped when
        // neither can be parsed.
        val startTime = module.startTime ?: module.availableFrom
        val start = AppUtils.parseServerTime(startTime) ?: return null
        // Duration is read as nanoseconds, so 2,700,000,000,000 ns becomes 2,700,000 ms, or 45
        // minutes. Without an endTime that event ends 45 minutes after its start, while a null or
        // zero duration gives the 30-minute minimum.
        val durationMillis = TimeUnit.NANOSECONDS.toMillis(module.duration ?: 0L)
        val end = AppUtils.parseServerTime(module.endTime)
            ?: Date(start.time + maxOf(durationMillis, MIN_EVENT_MILLIS))
        val type = module.type.orEmpty()
        val isLiveType = type == LIVE_CLASS || type == DOUBT_CLASS
        // A module counts as paid unless isDemoClass is true, so null counts as paid.
        val paid = module.isDemoClass != true
        // A module counts as rescheduled only when oldStartTime is present and differs from the
        // current startTime.
        val rescheduled = !module.oldStartTime.isNullOrEmpty() && module.oldStartTime != module.startTime
        val (background, text) = colorsFor(type)
        val instructor = module.instructors?.firstOrNull()
        // The id is taken before the counter moves on. For live types, a start 10 minutes ahead
        // sets startingSoon, a start 20 minutes ahead sets willBeLive, and an end already passed
        // sets wasLive. showGoToModuleCta needs access and a start that is not in the future.
        return TimetableEvent(
            timetableId = nextEventId++,
            moduleId = module.id ?: module._id.orEmpty(),
            moduleName = module.name.orEmpty(),
            type = type,
            subjectName = module.subjects?.firstOrNull()?.name ?: className,
            startFrom = Calendar.getInstance().apply { time = start },
            endTime = Calendar.getInstance().apply { time = end },
            startTime = startTime,
            backgroundColor = resources.getColor(background, null),
            textColor = resources.getColor(text, null),
            clickTag = clickTagFor(module, type, paid, curTime),
            nonLiveModule = isLiveType,
            wasLive = isLiveType && end.before(now),
            willBeLive = isLiveType && start.time - now.time > STARTING_SOON_MILLIS,
            startingSoon = isLiveType && start.after(now) && start.time - now.time <= STARTING_SOON_MILLIS,
            isClassRescheduled = rescheduled,
            rescheduledClassName = if (rescheduled) {
                // The "{date}" placeholder in the string resource is replaced with the formatted
                // new start time.
                resources.getString(R.string.class_rescheduled_to_date)
                    .replace("{date}", ClickTagConstants.formatStartTime(startTime.orEmpty()))
            } else "",
            showGoToModuleCta = module.hasAccess != false && !start.after(now),
            duration = ClickTagConstants.formatDuration(resources, module.duration),
            questionCount = module.qCount ?: 0,
            totalMarks = module.maxM?.toString().orEmpty(),
            instructor = instructor?.let {
                TimetableEvent.Instructor(it.name, it.image, it.companyLogo, it.shortBio)
            }
        )
    }

    /** The click tag the module list gives a module of this type. */
    private fun clickTagFor(
        module: DailyScheduleClass.ModuleEntity,
        type: String,
        paid: Boolean,
        curTime: String
    ): String = when (type) {
        // Types are matched exactly and case-sensitively, and any unlisted type gets the generic
        // click tag. Quiz tags also depend on the server's curTime and the module's availableFrom.
        LIVE_CLASS -> ClickTagConstants.getLiveClassClickTag(paid)
        DOUBT_CLASS -> ClickTagConstants.getDoubtClassClickTag(paid)
        "Video" -> ClickTagConstants.getVideoClickTag(paid)
        "Notes" -> ClickTagConstants.getNotesClickTag(paid)
        "Practice" -> ClickTagConstants.getPracticeClickTag(paid, module.summary)
        "Quiz" -> ClickTagConstants.getQuizClickTag(paid, module.summary, curTime, module.availableFrom.orEmpty())
        "Test" -> ClickTagConstants.testTag()
        "Lesson" -> ClickTagConstants.lessonTag()
        else -> ClickTagConstants.getClickTag()
    }

    /** Background and text colour of a module type on the calendar. */
    private fun colorsFor(type: String): Pair<Int, Int> = when (type) {
        // These are resource ids, not colours; toEvent resolves them with getColor and a null
        // theme.
        LIVE_CLASS, DOUBT_CLASS -> Pair(R.color.red, R.color.white)
        "Test", "Quiz" -> Pair(R.color.blue60, R.color.white)
        "Notes", "Practice" -> Pair(R.color.green, R.color.white)
        else -> Pair(R.color.indigo, R.color.white)
    }

    companion object {
        /**
         * These type names are compared exactly with the module's type string from the server.
         */
        private const val LIVE_CLASS = "Live Class"
        private const val DOUBT_CLASS = "Doubt Class"
        /** A live class this close to its start is "starting soon". */
        private val STARTING_SOON_MILLIS = TimeUnit.MINUTES.toMillis(15)
        /** Modules without an end or a duration get half an hour on the calendar. */
        private val MIN_EVENT_MILLIS = TimeUnit.MINUTES.toMillis(30)
        /**
         * The projections are JSON strings that name which fields the server sends back for each
         * request.
         */
        private const val CLASS_DATES_PROJECTION = "{\"product\":{\"classProperties\":{\"classType\":1}}}"
        private const val MODULE_PROJECTION =
            "{\"classes\":{\"_id\":1,\"moduleEntities\":{\"_id\":1,\"id\":1,\"name\":1,\"type\":1,\"startTime\":1," +
                "\"endTime\":1,\"oldStartTime\":1,\"availableFrom\":1,\"duration\":1,\"qCount\":1,\"maxM\":1," +
                "\"instructors\":1,\"subjects\":1,\"isDemoClass\":1,\"hasAccess\":1,\"summary\":1}}}"
    }
}
