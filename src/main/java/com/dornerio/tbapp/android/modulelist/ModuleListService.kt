/*
 * Declares Retrofit endpoints for fetching product sections, fetching a class's module list and
 * posting a lead. The two GET calls return RxJava Single values, while postLeadForGoal is a
 * suspend function meant for coroutines.
 */
package com.dornerio.tbapp.android.modulelist

import com.dornerio.tbapp.models.ixbeVex.modulesList.Sections
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tb_super.PostLeadBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.Single

interface ModuleListService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path in
     * the base URL, unlike the two relative paths below.
     */
    @GET("/api/v2.2/products/{productId}/sections")
    fun getSections(
        @Path("productId") productId: String,
        @Query("filters") filters: String,
        @Query("subjects") subject: String,
        @Query("moduleTypes") moduleTypes: String
    ): Single<Sections>

    @GET("api/v1/classes/{productId}/sections")
    fun getModuleList(@Path("productId") productId: String, @Query("sections") sectionId:String): Single<ModuleListResponse>

    @POST("api/v1/leads")
    suspend fun postLeadForGoal(@Body postLeadBody: PostLeadBody?): Enroll
}
