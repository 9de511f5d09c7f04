/*
 * Sends a test series' chosen sections to the repository as one comma-joined string and emits
 * Success only when the response is non-null and reports success; any other response emits
 * nothing, and exceptions emit Error.
 */
package app.buckets

import android.text.TextUtils
import com.dornerio.tbapp.test.testInstructions.garleLin.domain.usecases.models.MyBucket
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PostBucketInfoUseCase(val testRepo: TestRepo) {
    suspend fun fetchPostBuckets(testSeriesId: String, bucketList: List<Any?>, sync: Int):
            Flow<RequestResult<Any>> = flow {
        try {
            val sectionSlugList = arrayListOf<String>()
            // Only MyBucket entries count; their enabled sections with non-null ids are collected
            // in list order, e.g. ids a and b across two buckets join to a,b.
            bucketList.forEach {
                if (it is MyBucket) {
                    it.enabledSections.forEach {
                        it?.id?.let { sectionSlug ->
                            sectionSlugList.add(sectionSlug)
                        }
                    }
                }
            }
            val joinSectionNames = TextUtils.join(",", sectionSlugList)
            val postBuckets = testRepo.postSectionChoices(testSeriesId, joinSectionNames, sync) as BaseResponse?
            if (postBuckets != null && postBuckets.success) {
                emit(RequestResult.Success(postBuckets))
            }
        } catch (e: Exception) {
            emit(RequestResult.Error(e))
        }
    }
}
