package app.obredex.landing

import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.testbookSelect.response.EnrollCourseDetails
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.tag_stats.Data
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import app.goal.state.AppPrefs
import app.testresponses.DalteViaDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class GalraVelCourseRepo : TestBookSelectRepo() {

    private object DaoSupplier : Function0<DalteViaDao> {

        override fun invoke(): DalteViaDao {
            // Each invoke() asks the database for the dao again, so it holds no reference between
            // calls.
            return AppDatabase.getAppDatabase().dalteViaDao()
        }
    }

    private val daoSupplier = DaoSupplier

    class AllCoursesFetch(private val repo: GalraVelCourseRepo, private val goalId: String, private val filterId: String, private val isSkillCourse: Boolean, private val itemOffset: Int, private val tagId: String) {
        suspend operator fun invoke(): DalteViaDetails {
            return repo.allDalteVia(
                goalId,
                filterId,
                0,
                "",
                isSkillCourse,
                itemOffset,
                tagId
            )
        }
    }

    class AllCoursesOnlyFetch(private val repo: GalraVelCourseRepo, private val goalId: String, private val itemOffset: Int, private val filterId: String) {
        suspend operator fun invoke(): DalteViaDetails {
            return repo.allDalteVia(goalId, "", itemOffset, filterId)
        }
    }

    class CoursesDataFetch(private val repo: GalraVelCourseRepo, private val request: SuperRequestBundle) {
        suspend operator fun invoke(): DalteViaDetails {
            // The filter and course ids are read from AppPrefs and the repo when invoke() runs,
            // not when this object is built.
            return repo.allDalteVia(
                request.goalId, AppPrefs.getToShowSuperFilterId(), 0, repo.getSelectedCourseId()
            )
        }
    }

    class EnrolledCourseFetch(private val repo: GalraVelCourseRepo, private val goalId: String, private val filterId: String, private val tagId: String) {
        suspend operator fun invoke(): EnrollCourseDetails {
            return repo.enrolledCourses(goalId, filterId, repo.getSelectedCourseId(), tagId)
        }
    }

    class EnrollCoursesFetch(private val repo: GalraVelCourseRepo, private val request: SuperRequestBundle) {
        suspend operator fun invoke(): EnrollCourseDetails {
            return repo.enrolledCourses(
                request.goalId, AppPrefs.getToShowSuperFilterId(), repo.getSelectedCourseId()
            )
        }
    }

    class LanguageTagFetch(private val repo: GalraVelCourseRepo, private val goalId: String) {
        suspend operator fun invoke(): GoalTagStatsResponse {
            return repo.superCommonService.getTagStatsForGoal(
                goalId
            )
        }
    }

    class NextItemAllCoursesFetch(private val repo: GalraVelCourseRepo) {
        suspend operator fun invoke(): DalteViaDetails {
            // All four arguments are read at call time, so each call follows the offset and goal
            // currently stored.
            return repo.allDalteVia(
                AppPrefs.getSelectedGoalId(),
                AppPrefs.getToShowSuperFilterId(),
                repo.getItemOffset(),
                repo.getSelectedCourseId()
            )
        }
    }

    class TagDataFetch(private val repo: GalraVelCourseRepo, private val request: SuperRequestBundle) {
        suspend operator fun invoke(): GoalTagStatsResponse {
            return repo.superCommonService.getTagStatsForGoal(
                request.goalId, repo.getSelectedCourseId()
            )
        }
    }

    // Builds the tag list: an "All Courses" entry first, then the fetched tag classes.
    class TagsDataCollector(private val scope: CoroutineScope, private val list: MutableList<TagStats>, private val repo: GalraVelCourseRepo) {
        suspend operator fun invoke(): List<TagStats> {
            // The fetch starts before the "All Courses" entry is added, so the network call
            // overlaps the local insert. Entries are appended after whatever the caller's list
            // already holds.
            val tagData = scope.async {
                TagsDataFetch(repo).invoke()
            }
            list.add(
                TagStats(
                    0,
                    "",
                    "All Courses",
                    false
                )
            )
            // await() rethrows a failed fetch. The "All Courses" entry has already been added to
            // the caller's list by then.
            val tagList: Data? = tagData.await().data
            // If data or classes is null, the result holds only the "All Courses" entry and no
            // error is raised.
            if (tagList != null) {
                val tagStatList: List<TagStats>? = tagList.classes
                if (tagStatList != null) {
                    val tagStatListIterator = tagStatList.iterator()
                    while (tagStatListIterator.hasNext()) {
                        val item = tagStatListIterator.next()
                        list.add(item)
                    }
                }
            }
            // Returns the caller's own list, not a copy, so calling this twice on one list repeats
            // every entry.
            return list
        }
    }

    class TagsDataFetch(private val repo: GalraVelCourseRepo) {
        suspend operator fun invoke(): GoalTagStatsResponse {
            return repo.superCommonService.getTagStatsForGoal(
                repo.getSelectedGoalId2(),
                repo.getSelectedCourseId()
            )
        }
    }
}
