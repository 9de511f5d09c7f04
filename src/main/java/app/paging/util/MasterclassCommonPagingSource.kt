/*
 * Pages lessons from MasterclassApi using item offsets as keys: each key is passed as skip, and
 * the next key adds the number of lessons returned. An empty categoryId requests the for-you list;
 * any other value requests lessons from that category. Each returned lesson gets the response's
 * curTime, plus the skill course flag when skillCourse is set.
 */
package app.paging.util

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api2.MasterclassApi
import retrofit2.HttpException
import java.io.IOException

class MasterclassCommonPagingSource(
    private val service: MasterclassApi,
    private var initialPage: Int,
    private var type: String,
    private val categoryId: String,
    private val skillCourse: Boolean,
) : PagingSource<Int, Any>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        // The first load has no key, so it starts from initialPage.
        val nextPage = params.key ?: initialPage
        return try {
            var prevKey: Int? = nextPage
            val response =
                if (categoryId == "")
                    service.getAllLessons(
                        lessonType = type,
                        skip = nextPage,
                        isForYou = true,
                        superGroupId = categoryId,
                        isSkillCourse = skillCourse
                    )
                else
                    service.getAllLessons(
                        lessonType = type,
                        skip = nextPage,
                        superGroupId = categoryId,
                        isForYou = false,
                        isSkillCourse = skillCourse
                    )
            var nextKey: Int? = null
            var records: List<Any>? = null

            if (response.success) {
                if (!response.details.lessons.isNullOrEmpty()) {
                    response.details.bindCurTimeInEachLesson(response.curTime)
                    records = response.details.lessons as List<Any>?
                    if (skillCourse) {
                        response.details.bindSkillCourseFlagInEachLesson(skillCourse)
                    }
                    // Example: skip 20 with 10 lessons gives offset 30, which becomes the next
                    // key.
                    val offset = (records?.size ?: 0) + nextPage
                    nextKey =
                        if (records.isNullOrEmpty() || nextPage == offset) null else offset
                    // prevKey still equals nextPage at this point, so loaded pages never report a
                    // previous key.
                    prevKey = if (prevKey == nextPage) null else prevKey
                }
            }
            LoadResult.Page(
                data = records!!,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (httpException: HttpException) {
            LoadResult.Error(httpException)
        } catch (e: NullPointerException) {
            // An unsuccessful response or an empty lesson list leaves records null, so records!!
            // throws and the load ends here as an error.
            LoadResult.Error(e)
        }
    }

    /**
     * The anchor position is an item index, which fits the offset-based keys.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = state.anchorPosition
}
