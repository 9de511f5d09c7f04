/*
 * Loads the classes the user is not enrolled in and returns them as a flat list.
 * getAllClassDataResponse switches to ioDispatcher, builds the JSON field projection from
 * getQuery, passes it to CourseRepo.getAllClasses and hands the result to extractClasses.
 */
package app.dashboard

import app.channel.AppHolder
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.AllClassesData
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.CourseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class UnEnrolledCourseRepo : BaseRepo() {

    /**
     * Built once per repo instance from the application context's resources obtained through
     * AppHolder.
     */
    private val repository : CourseRepo = CourseRepo(AppHolder.getAppContext().applicationContext.resources)

    /**
     * Returns an empty list when either data or unenrolledClasses is null, so callers never
     * receive null.
     */
    private fun extractClasses(data: AllClassesData): MutableList<Any> {
        val classes = mutableListOf<Any>()

        data.data?.unenrolledClasses?.let { classes.addAll(it) }

        return classes
    }

    suspend fun getAllClassDataResponse(): MutableList<Any> =
        withContext(ioDispatcher) {
            // The deferred is awaited straight away, so the request and extraction run one after
            // the other on the IO context.
            val allCourseResponse = async { repository.getAllClasses(getQuery()) }
            extractClasses(allCourseResponse.await())
        }

    // Projection of the class fields requested from the server
    private fun getQuery(): String {
        val query =
            "{\"UnenrolledClasses\": {" +
                    "\"class\": " +
                    "{\"titles\": 1," +
                    "\"isDemoModuleAvail\": 1, " +
                    "\"courseLogo\": 1, " +
                    "\"_id\": 1, " +
                    "\"classProperties\": {" +
                    "\"classType\": " +
                    "{\"type\": 1}" +
                    "}" +
                    "}" +
                    "}" +
                    "}"
        return query
    }

}
