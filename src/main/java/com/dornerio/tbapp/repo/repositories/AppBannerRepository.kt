/*
 * Fetches app banner data from a single banners endpoint, either as an RxJava Single or through
 * suspend functions that run on the shared IO dispatcher. Each suspend variant sends the session
 * id with a fixed tag string to its own API method.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.AppBannerApi
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AppBannerRepository : BaseRepo() {
    private var appBannerService: AppBannerApi = retrofit.create(AppBannerApi::class.java)
    fun getBannerData(sid: String): Single<AppBannerData> {
        return appBannerService.getAppBannerObservable("https://jarvis.learnapp.example/app/banners/", sid)

    }

 suspend   fun getTestBannerData(sid: String): AppBannerData {
     return withContext(ioDispatcher) {
         // Awaiting the async block at once returns its result or rethrows its failure, so this
         // acts like a direct call moved onto ioDispatcher.
         async {
             appBannerService.getAppBanners("https://jarvis.learnapp.example/app/banners/", sid, "test")
         }.await()
     }
 }
    suspend fun getTestTabBannersData(sid: String): AppBannerData {
        return withContext(ioDispatcher) {
            async {
                appBannerService.getAppBannersSecondary("https://jarvis.learnapp.example/app/banners/", sid, "testtab")
            }.await()
        }
    }
}
