package usecases

import app.masterclass.repo.MasterclassSeriesRepoImpl
import com.dornerio.tbapp.models.misc.AppBannerData

/** The banners shown on the masterclass landing for a grouping tag; null when the call fails. */
class GroupingsUseCase(private val masterclassSeriesRepo: MasterclassSeriesRepoImpl) {

    suspend fun getAppBanners(groupTagId: String): AppBannerData? = try {
        masterclassSeriesRepo.getAppBanners(groupTagId).body()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
