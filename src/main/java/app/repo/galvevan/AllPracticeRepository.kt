package app.repo.galvevan

import app.api2.GalveVanApi
import com.dornerio.tbapp.models.galveVan.allPracticePage.AllPracticePageData
import com.dornerio.tbapp.models.galveVan.allPracticePage.ExploreAllPracticeData
import com.dornerio.tbapp.models.galveVan.allPracticePage.RecommendedPracticeData
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * The all practice page: the student's own practice groups as the recommended row, then every
 * group to explore. Empty sections are left out; a failed request fails the whole page.
 */
class AllPracticeRepository : BaseRepo() {
    private val galveVanService: GalveVanApi = retrofit.create(GalveVanApi::class.java)

    suspend fun getAllPracticeGroupsData(): AllPracticePageData = withContext(ioDispatcher) {
        val studentGroups = async { galveVanService.getGroups(isStudentFilter = true) }
        val allGroups = async { galveVanService.getGroups(isStudentFilter = false) }
        val items = mutableListOf<Any>()
        studentGroups.await().data?.groups?.takeIf { it.isNotEmpty() }?.let {
            items.add(RecommendedPracticeData(practices = it))
        }
        allGroups.await().data?.groups?.takeIf { it.isNotEmpty() }?.let {
            items.add(ExploreAllPracticeData(groups = it))
        }
        AllPracticePageData(listOfItems = items)
    }
}
