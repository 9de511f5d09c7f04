package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.text.TextUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentUtils
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.dependency.ClassDateHelper
import com.dornerio.tbapp.resource_module.R
import java.util.Date
import java.util.concurrent.TimeUnit

class SelvoLiaSelectDashboardRepo : BaseRepo() {

    /**
     * Must be assigned before any item with reschedule info is built, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var resources: Resources
    /**
     * Must be assigned before a lesson with sub-modules is built, since their progress is looked
     * up through it.
     */
    private lateinit var classScheduleRepo: CourseModuleListRepository

    // Ids of modules whose reschedule info has already been shown
    private val fieldList: MutableList<String> = mutableListOf<String>()

    private fun buildLessonItem(
        module: DailyScheduleClass.ModuleEntity,
        classSuccess: DailyScheduleClass,
        registeredClass: ArrayList<String>,
        classResponse: DailyScheduleClassResponse,
        courseTitle: String,
        moduleProgress: ProgressModule?,
        progressObject: ClassProgress?
    ): UnpurchasedLessonItemViewType {
        val item = UnpurchasedLessonItemViewType()
        // Registration is matched on _id, while the item id below prefers id and falls back to
        // _id.
        if (registeredClass.contains(module._id)) item.registered = true
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            item.id = module.id!!
        } else if (!TextUtils.isEmpty(module._id)) {
            item.id = module._id!!
        }
        item.title = module.entityName.toString()
        item.moduleTitle = module.entityName.toString()
        item.type = "video_class"
        module.startTime?.let {
            item.dateVisible = ClassDateHelper.isDateVisible(it)
            item.date = ClassDateHelper.formatDate(it)
        }
        module.duration?.let {
        }
        val dateList = arrayOf(classResponse.curTime, module.availableFrom)
        // Both times must be non-null before the casts below; otherwise active keeps its default.
        if (dateList.filter { it != null }.size == 2) {
            item.active = ClassDateHelper.isActiveWindow(
                dateList[0] as String,
                dateList[1] as String
            )
        }
        item.seen = ClassDateHelper.isSeen(moduleProgress)
        item.startTime = module.startTime
        item.curTime = classResponse.curTime
        item.endTime = module.endTime
        item.bgImage =
            "https://cdn.example/promotions/img4.png_temporary_1623064039.png"

        val moduleBundle = SelvoLiaModuleBundle()
        moduleBundle.clickTag = ClassDateHelper.clickTag()
        moduleBundle.moduleId = module._id
        moduleBundle.moduleName = item.moduleTitle
        moduleBundle.moduleType = "Lesson"
        moduleBundle.courseId = classSuccess.id
        moduleBundle.courseName = courseTitle

        item.todayLiveClasspurchasedCourseModuleBundle = moduleBundle
        module?.subjects?.let {
            if (it.isNotEmpty()) {
                // Only the first subject is used; a null entry gives empty strings.
                item.subjectId = it[0]?.id ?: ""
                item.subjectName = it[0]?.name ?: ""
            }
        }
        module.instructors?.let {
            if (it.isNotEmpty()) {
                // Only the first instructor is used; a null name or image becomes the text "null"
                // through toString.
                item.instructoName = it[0]?.name.toString()
                item.instructorImage = it[0]?.image.toString()
            }
        }
        module.thumbnail.let {
            item.moduleThumbnail = it ?: ""
        }
        // modulesCount counts every sub-module, while modulesCompleted counts only those whose
        // progress is seen.
        item.modulesCount = module.modules?.count() ?: 0
        module.modules?.forEach {
            val moreModuleProgress =
                classScheduleRepo.findModuleProgress(it.id, progressObject)
            if (ClassDateHelper.isSeen(moreModuleProgress))
                item.modulesCompleted = item.modulesCompleted + 1
        }
        module.rscInfo?.let { rescheduleInfo ->
            rescheduleInfo.prevStartTime?.let {
                item.prevDate = ClassDateHelper.formatDate(it)
            }
        }
        if (module.rscInfo != null) {
            var startTime = AppUtils.parseServerTime(module.startTime)
            var currentTime = AppUtils.parseServerTime(item.curTime)
            // Date.toString starts "EEE MMM dd", so the first ten characters hold weekday, month
            // and day but no year. Both sides use this form, so the comparison matches the
            // calendar day ignoring the year.
            val currentDate = Date().toString().substring(0..9)
            val prevClassDate =
                AppUtils.parseServerTime(module.rscInfo?.prevStartTime).toString()
                    .substring(0..9)
            // Any other status leaves rescheduledInfo unset.
            when (module.rscInfo?.status) {
                "rescheduled" -> {
                    // Shown once per module, only when the class was moved away from today to a later time
                    if (prevClassDate == currentDate && startTime > currentTime && !fieldList.contains(
                            module._id
                        )
                    ) {
                        // Recorded before the text is built, so a later build of the same module
                        // skips this branch. A null _id is never recorded and would be shown every
                        // time.
                        module._id?.let { fieldList.add(it) }
                        val date = module.startTime.toString()
                        val isoDate = DateUtils2.toIsoDate(date)
                        // Assumes toIsoDate returns "yyyy-MM-dd..."; for "2021-06-08T10:00" this
                        // gives day "08", month "06", year "2021".
                        val day = isoDate.substring(8, 10)
                        val month = isoDate.substring(5, 7)
                        val year = isoDate.substring(0, 4)

                        val dateSet = if (DateUtils2.isToday(day, month, year)) {
                            "Today, " + DateUtils2.formatTime12(date)
                        } else {
                            val dayMonthYear = DateUtils2.formatDayMonthYear(date)
                            val serverTime = AppUtils.parseServerTime(date)
                            val dayOfWeek = DateUtils2.getDayOfWeek(serverTime)
                            "$dayMonthYear | $dayOfWeek"
                        }
                        val infoString = resources.getString(R.string.lesson_rescheduled_to_date)
                        // The string resource carries a literal {date} placeholder that is filled
                        // here.
                        item.rescheduledInfo = infoString.replace("{date}", dateSet)
                    }
                }

                "cancelled" -> {
                    item.rescheduledInfo = resources.getString(R.string.lesson_cancelled)
                }

                "pending" -> {
                    item.rescheduledInfo = resources.getString(R.string.lesson_rescheduled_pending)
                }
            }
        }
        return item
    }

    private fun buildLiveClassItem(
        module: DailyScheduleClass.ModuleEntity,
        classSuccess: DailyScheduleClass,
        registeredClass: ArrayList<String>,
        classResponse: DailyScheduleClassResponse,
        courseTitle: String,
        moduleProgress: ProgressModule?
    ): UnpurchasedLiveClassItemViewType {
        val item = UnpurchasedLiveClassItemViewType()
        if (registeredClass.contains(module._id)) item.registered = true
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            item.id = module.id!!
        } else if (!TextUtils.isEmpty(module._id)) {
            item.id = module._id!!
        }
        item.title = module.entityName.toString()
        item.moduleTitle = module.entityName.toString()
        item.type = "video_class"
        item.liveCurrently = module.isLiveCurrently
        module.startTime?.let {
            item.dateVisible = ClassDateHelper.isDateVisible(it)
            item.date = ClassDateHelper.formatDate(it)
        }
        module.duration?.let {
        }
        val dateList = arrayOf(classResponse.curTime, module.availableFrom)
        // Both times must be non-null before the casts; a missing prelaunch flag counts as false.
        if (dateList.filter { it != null }.size == 2) {
            item.active = ClassDateHelper.isActiveLive(
                dateList[0] as String,
                dateList[1] as String, module.isPrelaunch ?: false
            )
        }
        item.seen = ClassDateHelper.isSeen(moduleProgress)
        item.startTime = module.startTime
        item.curTime = classResponse.curTime
        item.endTime = module.endTime
        item.bgImage =
            "https://cdn.example/promotions/img4.png_temporary_1623064039.png"

        val moduleBundle = SelvoLiaModuleBundle()
        moduleBundle.clickTag = ClassDateHelper.liveClickTag()
        moduleBundle.moduleId = module._id
        moduleBundle.moduleName = item.moduleTitle
        moduleBundle.moduleType = "Live Class"
        moduleBundle.courseId = classSuccess.id
        moduleBundle.courseName = courseTitle

        item.todayLiveClasspurchasedCourseModuleBundle = moduleBundle
        module?.subjects?.let {
            if (it.isNotEmpty()) {
                item.subjectId = it[0]?.id ?: ""
                item.subjectName = it[0]?.name ?: ""
            }
        }
        module.instructors?.let {
            if (it.isNotEmpty()) {
                item.instructoName = it[0]?.name.toString()
                item.instructorImage = it[0]?.image.toString()
            }
        }
        module.thumbnail.let {
            // The same thumbnail fills both fields; null becomes an empty string.
            item.thumbnail = it ?: ""
        }
        module.thumbnail.let {
            item.moduleThumbnail = it ?: ""
        }
        if (module.rscInfo != null) {
            var startTime = AppUtils.parseServerTime(module.startTime)
            var currentTime = AppUtils.parseServerTime(item.curTime)
            // Same ten-character "EEE MMM dd" comparison as in lessons, so only the day and month,
            // not the year, must match.
            val currentDate = Date().toString().substring(0..9)
            val prevClassDate =
                AppUtils.parseServerTime(module.rscInfo?.prevStartTime).toString()
                    .substring(0..9)
            // prevDate is filled whenever a previous start exists, whatever the status.
            module.rscInfo?.prevStartTime.let { prevStartTime ->
                prevStartTime?.let {
                    item.prevDate = ClassDateHelper.formatDate(it)
                }
            }
            when (module.rscInfo?.status) {
                "rescheduled" -> {
                    // Shown once per module, only when the class was moved away from today to a later time
                    if (prevClassDate == currentDate && startTime > currentTime && !fieldList.contains(
                            module._id
                        )
                    ) {
                        // Recorded before the text is built, so this module's note is not repeated
                        // in this repo instance.
                        module._id?.let { fieldList.add(it) }
                        val date = module.startTime.toString()
                        val isoDate = DateUtils2.toIsoDate(date)
                        val day = isoDate.substring(8, 10)
                        val month = isoDate.substring(5, 7)
                        val year = isoDate.substring(0, 4)

                        val dateSet = if (DateUtils2.isToday(day, month, year)) {
                            "Today, " + DateUtils2.formatTime12(date)
                        } else {
                            val dayMonthYear = DateUtils2.formatDayMonthYear(date)
                            val serverTime = AppUtils.parseServerTime(date)
                            val dayOfWeek = DateUtils2.getDayOfWeek(serverTime)
                            "$dayMonthYear | $dayOfWeek"
                        }
                        val infoString = resources.getString(R.string.class_rescheduled_to_date)
                        item.rescheduledInfo = infoString.replace("{date}", dateSet)
                    }
                }

                "cancelled" -> {
                    item.rescheduledInfo = resources.getString(R.string.class_cancelled)
                }

                "pending" -> {
                    item.rescheduledInfo = resources.getString(R.string.class_rescheduled_pending)
                }
            }
        }
        return item
    }

    // Adds the instalments that are due within the next five days
    private fun addPendingEmi(
        instalmentList: MutableList<Any>,
        instalmentResponse: InstalmentResponse?,
        termsAndConditions: String
    ) {
        instalmentResponse?.details?.let { instalmentDetaills ->
            for (instalmentDetail in instalmentDetaills) {
                val hoursDue = InstalmentUtils.findNumberOfHoursDue(instalmentDetail)
                // 24 * 5 = 120 hours. Overdue instalments with a negative hour count also pass
                // this check.
                if (hoursDue < 24 * 5) {
                    instalmentList.add(instalmentDetail)
                }
            }
        }
    }

    private fun announcementTimeConvert(startTime: String?): String {
        val dateTime = startTime?.let { AppUtils.parseServerTime(it) }
        // A null or unparsable startTime throws here instead of returning an empty string.
        val millis = dateTime?.time!!.toLong()
        val localMillis = System.currentTimeMillis()
        val localSeconds = TimeUnit.MILLISECONDS.toSeconds(localMillis)
        val localMinutes = TimeUnit.MILLISECONDS.toMinutes(localMillis)
        val localHours = TimeUnit.MILLISECONDS.toHours(localMillis)
        val localDays = TimeUnit.MILLISECONDS.toDays(localMillis)

        // These are whole units since the epoch, so each difference counts unit boundaries
        // crossed, not elapsed time rounded.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val days = TimeUnit.MILLISECONDS.toDays(millis)

        var time = ""
        time = when {
            // The largest unit wins once its finer unit is over its range. For example, 90 seconds
            // ago gives a seconds gap of 90, which is over 59, so "1 mins" or "2 mins" is returned
            // depending on the minute boundary.
            localDays != days && localHours - hours > 23 -> {
                "${(localDays - days)} d"
            }
            localHours != hours && localMinutes - minutes > 59 -> {
                "${(localHours - hours)} hrs"
            }
            localMinutes != minutes && localSeconds - seconds > 59 -> {
                "${(localMinutes - minutes)} mins"
            }
            // abs keeps the count positive when the start lies slightly in the future.
            localSeconds != seconds -> {
                "${Math.abs(localSeconds - seconds)} secs"
            }
            else -> {
                ""
            }
        }
        return time
    }

    // Extra spacing of 40 per line when the title contains line breaks
    private fun checkForLineBreak(title: String): Int {
        val replace = title.replace("\n", "")
        var lineSpacing = 0
        if (title.length - replace.length == 0) {
            lineSpacing = 0
        } else {
            // The count is line breaks plus one. For example, "a\nb\nc" has 2 breaks, so 3 * 40 =
            // 120; with no break the result is 0.
            lineSpacing = (((title.length - replace.length) + 1) * 40).toInt()
        }
        return lineSpacing
    }
}
