/*
 * Forwards video listing and search requests to the Retrofit VideoListApi built from BaseRepo's
 * client, returning each response as an RxJava Single without changing it.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.VideoListApi
import com.dornerio.tbapp.models.misc.SearchVideos
import com.dornerio.tbapp.models.misc.Videos
import com.dornerio.tbapp.network.BaseRepo
import io.reactivex.Single

class VideosRepo : BaseRepo() {
    private var videosService : VideoListApi =
            getRetrofit().create(VideoListApi::class.java)

    fun getAllVideos(): Single<Videos> {
        return videosService.getVisibleVideos()
    }


    fun getVideosByCategory(categoryId: String)  : Single<Videos> {
        return videosService.getVideosFromCategoryOnly(categoryId)
    }

    fun getVideosByCategoryAndExam(categoryId: String, examId: String) : Single<Videos> {
        return videosService.getVideosFromCategory(categoryId, examId)
    }

    /**
     * The arguments are reordered to page, page size, term and category to match the API method's
     * parameter order.
     */
    fun searchVideos(searchTerm : String, pagenum: Int, perpage: Int, categoryId: String) : Single<SearchVideos>{
        return videosService.searchVideosInCategory(pagenum, perpage, searchTerm, categoryId)
    }

    /**
     * Same as searchVideos but with no category filter.
     */
    fun searchVideosAnyCategory(searchTerm: String, pagenum: Int, perpage: Int) : Single<SearchVideos>{
        return videosService.searchVideos(pagenum, perpage, searchTerm)
    }

}
