package app.paging.util

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api2.MasterclassApi
import retrofit2.HttpException
import java.io.IOException

/**
 * Pages the lessons of one masterclass series of the given type by skip offset. Lessons of a
 * remind-me list (live ones) get their reminder flag set, and each lesson carries its series id.
 */
class MasterclassPagingSource(
    private val service: MasterclassApi,
    private val masterclassId: String,
    private val type: String,
    private val initialSkip: Int,
    private val isForRemindMe: Boolean,
) : PagingSource<Int, Any>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val skip = params.key ?: initialSkip
        return try {
            val lessons = service.getLessonsOfASeries(masterclassId, type, skip, params.loadSize)
                .details?.lessons.orEmpty()
            lessons.forEach {
                it.mcSeriesId = masterclassId
                if (isForRemindMe) it.reminderFlag = true
            }
            LoadResult.Page(
                data = lessons,
                prevKey = null,
                nextKey = if (lessons.isEmpty()) null else skip + lessons.size
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
}
