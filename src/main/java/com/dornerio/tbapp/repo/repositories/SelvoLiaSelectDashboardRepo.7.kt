package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.api2.SelvoLiaApi
import app.api2.ReferralApi
import api.SkillApi
import app.goal.state.AppPrefs
import app.obredex.landing.GalraVelDashboardRepo
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementsList
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.ClassLeaderboard
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.CurrentLeader
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.StuMapsData
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.network.BaseRepo
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SelvoLiaSelectDashboardRepo : BaseRepo() {
    private val resources: Resources = baseApplication.resources
    private val api = ApiWrapper.getInstance(SelvoLiaApi::class.java)
    private val announcementApi = ApiWrapper.getInstance(ReferralApi::class.java)
    private val skillApi = ApiWrapper.getInstance(SkillApi::class.java)
    private val courseRepo = CourseRepo()
    private val scheduleRepo = SelvoLiaScheduleRepo()
    private val repo = SelvoLiaDashboardRepo()
    private val selectCourseRepo = SelectCourseRepo()
    private val ixbeVexRepo = IxbeVexRepo()
    private var fromDate: String = ""
    private var toDate: String = ""
    private val requestFields: String = ""
    private val mapper = GalraVelDashboardRepo()
    private var cachedData: List<Any> = ArrayList()

    private val realmFields: List<String> = ArrayList()

    suspend fun loadUpcomingClassesDashboard(
        dalteViaId: String?,
        courseId: String?,
        goalId: String?,
        isDalteViaFlag: Boolean
    ): List<Any> {
        // Sets fromDate and toDate before the schedule call below reads them; if this ran later,
        // that call would use the previous range.
        updateDateRange()

        return withContext(ioDispatcher) {
            val cqSuperGroupBannersFetchJob =  async {
                UpcomingSuperGroupBannersCall().call()
            }

            val cqTodayScheduleFetchJob =  async {
                // A missing dalteViaId is passed as an empty string here, while the other calls
                // receive it as nullable.
                UpcomingTodayLiveClassesCall(dalteViaId ?: "").call()
            }

            // Runs on the IO dispatcher between the async launches, so the jobs started above are
            // already in flight while this call blocks.
            val classProgress: ClassProgress = courseRepo.allOfflineClassProgress(dalteViaId)

            // Schedule and its progress are only fetched for super courses
            val scheduleFetchJob = if(isDalteViaFlag) {
                async {
                    UpcomingScheduleCall(
                        dalteViaId,
                        fromDate,
                        toDate
                    ).call()
                }
            } else null

            val scheduleProgressFetchJob = if(isDalteViaFlag) {
                async {
                    UpcomingScheduleProgressCall(dalteViaId).call()
                }
            } else null

            val announcementCall =  async {
                UpcomingAnnouncementsCall(dalteViaId).call()
            }

            val referralCardApiCall = async { UpcomingReferralCall(dalteViaId).call() }
            val emiCall = async {
                UpcomingEmiPendingCall(dalteViaId).call()
            }
            // Read after all fetches are launched, so it overlaps with them instead of delaying
            // them.
            val savedState = getPeltedorSharedPrefData()
            // The awaits run in argument order, and the total wait is set by the slowest job. The
            // two schedule jobs give null when they were never started for a non-super course.
            return@withContext buildSkillCourseItems(
                cqSuperGroupBannersFetchJob.await(),
                cqTodayScheduleFetchJob.await(),
                announcementCall.await(),
                referralCardApiCall.await(),
                courseId,
                goalId,
                emiCall.await(),
                dalteViaId,
                scheduleFetchJob?.await(),
                scheduleProgressFetchJob?.await(),
                classProgress,
                savedState
            )
        }
    }

    fun buildClassLeaderboardItems(
        result: ClassLeaderboard,
        fields: String
    ): List<ClassLeaderboardItemDetails> {
        // Scores keep at most one decimal digit, and ties go down: 7.25 formats as "7.2" and 7.26
        // as "7.3".
        val scoreDataFormat = DecimalFormat("##.#")
        scoreDataFormat.roundingMode = RoundingMode.HALF_DOWN
        var stuMapItem = mapOf<String, StuMapsData>()
        val topStudents = mutableListOf<ClassLeaderboardItemDetails>()
        val classLeaderboard = mutableListOf<ClassLeaderboardItemDetails>()
        if (result.data?.stuMap != null) {
            stuMapItem = result.data?.stuMap!!
        }

        // Any value other than "currentLeaders" builds the full leaderboard from data.leaderboard.
        if (fields == "currentLeaders") {
            result.data?.currentLeaders?.let {
                for (item: CurrentLeader in it) {
                    val rankDetails = ClassLeaderboardItemDetails()
                    // A missing mark shows as "0", and so does a missing rank below.
                    rankDetails.score = if (item.marks == null) "0" else scoreDataFormat.format(item.marks!!)
                    rankDetails.rank = if (item.rank == null) "0" else item.rank.toString()
                    rankDetails.sid = item.sid ?: ""
                    // The name and image stay empty when the sid has no entry in stuMap. An entry
                    // whose name or image is null turns into the text "null" through toString().
                    rankDetails.name =
                        if (stuMapItem.containsKey(rankDetails.sid)) stuMapItem[rankDetails.sid]?.name.toString() else ""
                    rankDetails.imageUrl =
                        if (stuMapItem.containsKey(rankDetails.sid)) stuMapItem[rankDetails.sid]?.image.toString() else ""
                    // The signed-in student is left out of the list
                    if (rankDetails.sid != AppPrefs.buildStudentFromPrefs()._id) topStudents.add(
                        rankDetails
                    )
                }
            }
            return topStudents
        } else {
            result.data?.leaderboard?.let {
                for (k in it) {
                    val item = k
                    val rankDetails = ClassLeaderboardItemDetails()
                    rankDetails.score = if (item.marks == null) "0" else scoreDataFormat.format(item.marks!!)
                    rankDetails.rank = if (item.rank == null) "0" else item.rank.toString()
                    rankDetails.sid = item.sid ?: ""
                    rankDetails.name =
                        if (stuMapItem.containsKey(rankDetails.sid)) stuMapItem[rankDetails.sid]?.name.toString() else ""
                    rankDetails.imageUrl =
                        if (stuMapItem.containsKey(rankDetails.sid)) stuMapItem[rankDetails.sid]?.image.toString() else ""
                    // As in the leaders list, the signed-in student's own row is skipped. The
                    // student is read from prefs again on every row.
                    if (rankDetails.sid != AppPrefs.buildStudentFromPrefs()._id) classLeaderboard.add(
                        rankDetails
                    )
                }
            }
            return classLeaderboard
        }
    }

    /**
     * Rebuilds the cached list in the same order, replacing each AnnouncementsList with its
     * filtered form for the given id, and stores the result as the new cache.
     */
    fun readAnnouncements(id: String): List<Any> {
        val items = mutableListOf<Any>()
        (cachedData.indices).forEach { i ->
            if (cachedData[i] is AnnouncementsList) {
                // Inserting at index i matches appending here, because items grows by exactly one
                // entry per cached entry.
                items.add(
                    i,
                    filterAnnouncements(
                        items,
                        id,
                        (cachedData[i] as AnnouncementsList)
                    )
                )
            } else {
                items.add(i, cachedData[i])
            }
        }
        cachedData = items
        return items
    }

    fun appendAnnouncements(
        announcementItem: AnnouncementItem,
        list: List<Any>?
    ): List<Any> {
        // The merge of the new item into the list is left entirely to the mapper. The cached list
        // is not updated here.
        return mapper.updateAnnoucementsListNew(announcementItem, list)
    }

    /**
     * Drops every InstalmentDetails entry from the cache regardless of the id passed in, and keeps
     * all other entries in their original order.
     */
    fun removeEMI(id: String): List<Any> {
        val items = mutableListOf<Any>()
        (cachedData.indices).forEach { i ->
            if (cachedData[i] !is InstalmentDetails) {
                items.add(cachedData[i])
            }
        }
        cachedData = items
        return items
    }

    /**
     * Projection that limits the daily schedule response to the marked fields, including the
     * nested class and module entity fields.
     */
    private fun getDailyScheduleResponseProjection(): String {
        return "{\"curTime\":1,\"data\":1,\"registeredData\":1,\"classes\":{\"_id\":1,\"moduleEntities\":{\"_id\":1,\"thumbnail\":1,\"modules\":1,\"isLive\":1,\"isExternal\":1,\"entityName\":1,\"startTime\":1,\"availableFrom\":1,\"endTime\":1,\"instructors\":1,\"type\":1,\"oldStartTime\":1,\"subjects\":1,\"rscInfo\":1,\"isLiveCurrently\":1}}}"
    }

}
