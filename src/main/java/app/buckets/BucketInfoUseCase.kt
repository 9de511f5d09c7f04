/*
 * Turns the repository's bucket info for a test series into a PreInstructionScreenUiState wrapped
 * in a cold flow, so the repository call happens only when the flow is collected. The result is
 * emitted once as Success, any exception, including a failed cast, becomes Error, and when no
 * bucket list comes back the flow completes without emitting.
 */
package app.buckets

import com.dornerio.tbapp.models.tests.garleLin.Buckets.BucketSection
import com.dornerio.tbapp.test.testInstructions.garleLin.domain.usecases.models.MyBucket
import com.dornerio.tbapp.test.testInstructions.garleLin.models.states.PreInstructionScreenUiState
import com.dornerio.tbapp.models.tests.garleLin.Buckets
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BucketInfoUseCase(val testRepo: TestRepo) {
    suspend fun fetchBuckets(testSeriesId: String, sync: Int): Flow<RequestResult<Any>> = flow {
        try {
            val buckets = testRepo.getTestBucketInfo(testSeriesId, sync) as Buckets?
            val bucketList = buckets?.let { it.buckets?.map { bucketDetail ->
                val sections = bucketDetail?.sections?.map { section ->
                    section?.title?.let { title ->
                        section.id?.let { sectionId ->
                            return@let BucketSection(
                                title = title,
                                id = sectionId,
                                isChosen = section.isChosen ?: false
                            )
                        }
                    }
                }
                // A bucket without an id becomes a null entry in the list, and sections missing a
                // title or id are null entries inside sections, which the isChosen filter below
                // leaves out of enabledSections.
                bucketDetail?.get_id()?.let { id ->
                    val isImplicit = bucketDetail.sections?.size == 1
                    // A bucket with exactly one section is treated as optional, and isAllSelected
                    // then copies that section's isChosen; e.g. one chosen section gives true and
                    // true, two sections give false and false.
                    val hintClickIndex = if (isImplicit) {
                        bucketDetail.sections?.get(0)?.isChosen == true
                    } else false
                    return@let MyBucket(
                        bucketId = id,
                        sections = sections ?: emptyList(),
                        enabledSections = sections?.filter { section -> section?.isChosen == true }
                            ?.toList() ?: emptyList(),
                        bucketName = bucketDetail.title,
                        maxSubjects = bucketDetail.maxAttemptLimit ?: 0,
                        durationPerSection = bucketDetail.sectionDuration ?: 0,
                        isOptional = isImplicit,
                        isAllSelected = hintClickIndex
                    )
                }
            }
            }
            bucketList?.let {
                val uiState = PreInstructionScreenUiState(isLoading = false, buckets = bucketList)
                emit(RequestResult.Success(uiState))
            }
        } catch (e: Exception) {
            emit(RequestResult.Error(e))
        }
    }
}
