package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.api2.SelvoLiaApi
import app.api2.ReferralApi
import api.SkillApi
import app.goal.state.AppPrefs
import app.obredex.landing.GalraVelDashboardRepo
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.selvoLia.PurchasedTodayLiveClasses
import com.dornerio.tbapp.models.selvoLia.TodayLiveClasses
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.peltedor.PeltedorComponentSharedPrefData
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R

/**
 * Builds the mixed item lists for the purchased-course dashboard; each add method appends to the
 * list it is given, so call order sets display order.
 */
class SelvoLiaSelectDashboardRepo(
    private val resources: Resources
) : BaseRepo() {

    private val api = getRetrofit().b(SelvoLiaApi::class.java)
    private val courseRepo = CourseRepo(resources)
    private val classScheduleRepo = CourseModuleListRepository(resources)
    private val announcementRepo = getRetrofit().b(ReferralApi::class.java)
    private val progressRepo = getRetrofit().b(SkillApi::class.java)
    private val courseBuilder = SkillCourseBuilder(resources)
    private val selvoLiaScheduleRepo = SelvoLiaScheduleRepo()
    private val instalmentRepo = ProgressRepository()
    private var cachedSid = ""
    private var cachedToken = ""
    private val examId = "quick_nav_elements"
    private val announcementMapper =
        GalraVelDashboardRepo(resources)

    private var cachedData : MutableList<Any> = arrayListOf()

    /**
     * A null view type adds nothing; otherwise the chapters title is placed directly before the
     * item so the two always appear together.
     */
    private fun addSectionTitle(list: MutableList<Any>, type: SelvoLiaScheduleItemViewType?) {
        type?.let {
            val item = TitleItem()
            item.titleInt = R.string.all_chapters_title
            item.forSkillCourse = true
            list.add(item)
            list.add(it)
        }
    }

    private fun addAnnouncements(list: MutableList<Any>, response: GetAnnouncementsResponse,
                                 isSub: Boolean = false, sid: String, token: String) {
        val announcements: List<AnnouncementItem> =
            announcementMapper.getAnnouncementItems(response, isSub, sid, token)
        // The announcements are wrapped as one list item, even when the mapper returns none.
        list.add(AnnouncementList(announcements))
    }

    private fun addCourseImage(list: MutableList<Any>, response: CourseResponse) {
        // Theme value 1 selects the dark-theme timeline image; any other value uses the default
        // image. If the chosen image is null, no image item is added.
        if (AppPrefs.getTheme() == 1)
        {
            if (response.data.product.classInfo.courseTimelineDarkThemeImage != null)
                list.add(SupportImageItem(response.data.product.classInfo.courseTimelineDarkThemeImage))
        }
        else{
            if (response.data.product.classInfo.courseTimelineImage != null)
                list.add(SupportImageItem(response.data.product.classInfo.courseTimelineImage))
        }

    }

    private fun addPeltedorStory(list: MutableList<Any>, storyLabel: String, prefData: PeltedorComponentSharedPrefData) {
        list.add(
            PeltedorData(
                storyLabel,
                headingRes = R.string.skill_story_heading_post,
                peltedorComponentSharedPrefData = prefData
            )
        )
    }

    private val fieldList : MutableList<String> = arrayListOf()
    private fun addTodayLiveClasses(
        list: MutableList<Any>, response: DailyScheduleClassResponse, sid: String,
        isOnGoing: Boolean, cp: ClassProgress
    ) {
        // fieldList is shared across calls, so it is cleared first to avoid carrying entries over
        // from a previous build.
        fieldList.clear()

        val items = PurchasedTodayLiveClasses()
        val moduleList: ArrayList<Any> = arrayListOf()


        // The ongoing flag picks the title and subtitle: today's live classes with a show-all
        // link, or preview classes with a demo-modules link.
        items.onGoingClass = isOnGoing
        if (isOnGoing) {
            items.titleId = R.string.today_live_classes
            items.subTitle = R.string.show_all_classes

        } else {
            items.titleId = R.string.preview_classes
            items.subTitle = R.string.show_demo_modules
        }


        // Ids of registered modules, passed to each item builder so it can tell demo modules from
        // the rest.
        val demoModules = arrayListOf<String>()
        response.data.registeredModuleList?.forEach {
            demoModules.add(it.mid)
        }

        // Null class or entity lists are treated as empty, so a response with no classes adds
        // nothing to the dashboard.
        for (dsc in response.data.classes ?: emptyList()) {
            for (entity in dsc.moduleEntities ?: emptyList()) {
                val item1 = TodayLiveClasses().apply { fromSelect = true }

                // A null entity id is looked up as an empty string rather than skipped.
                val module = classScheduleRepo.findModuleProgress(entity?._id ?: "", cp)

                when (entity?.type) {
                    "Doubt Class", "Live Class" -> {
                        item1.liveClassItem =
                            buildLiveClassItem(entity, dsc, demoModules, response, sid, module)
                        item1.startTime = item1.liveClassItem.startTime.toString()
                        item1.liveClass = true
                        item1.lesson = false

                        //filter out past ongoing item
                        if (response.curTime > item1.liveClassItem.endTime.toString() && AppUtils.isValidServerDate(
                                item1.liveClassItem.endTime
                            )
                        ) {
                            moduleList.add(item1)
                        } else
                            items.moduleList.add(item1)
                    }
                    "Video" -> {
                        item1.videoItem =
                            buildVideoLessonItem(entity, dsc, demoModules, response, sid, module)
                        item1.startTime = item1.videoItem.startTime.toString()
                        item1.lesson = false
                        item1.recordedVideo = true
                        //filter out past ongoing item
                        if (response.curTime > item1.startTime && AppUtils.isValidServerDate(
                                item1.startTime
                            )
                        )
                            moduleList.add(item1)
                        else
                            items.moduleList.add(item1)
                    }
                    "Lesson" -> {
                        // Lessons that are not live are skipped entirely and never reach either
                        // list.
                        if (entity.isLive) {
                            item1.liveLessonItem = buildLessonItem(
                                entity,
                                dsc,
                                demoModules,
                                response,
                                sid,
                                module,
                                cp
                            )
                            item1.liveLesson = true
                            item1.startTime = item1.liveLessonItem.startTime.toString()
                            //filter out past ongoing item
                            if (response.curTime > item1.liveLessonItem.endTime.toString() && AppUtils.isValidServerDate(
                                    item1.liveLessonItem.endTime
                                )
                            ) {
                                moduleList.add(item1)
                            } else
                                items.moduleList.add(item1)
                        }
                    }
                }
            }
        }
        // Both lists are sorted separately so that upcoming and past classes each stay in their
        // own order after the past ones are appended.
        sortClasses(items.moduleList)
        sortClasses(moduleList)
        // past classes are listed after the upcoming ones
        items.moduleList.addAll(moduleList)

        // The section is added only when at least one class or lesson was built, so an empty
        // schedule leaves no header behind.
        if (items.moduleList.isNotEmpty()) list.add(items)
    }


}
