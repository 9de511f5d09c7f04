/*
 * Fetches lessons through a Retrofit-built API inside the base repo's safeAsync wrapper and
 * returns the response's lessons, or null when its data is absent.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.network.BaseRepo
import app.api2.LessonApi

class LessonsRepo  : BaseRepo() {

    private val lessonsApi: LessonApi =
            retrofit.create<LessonApi>(LessonApi::class.java)

    suspend fun getSuperLessons(k: String?, s: String?) : List<Lesson>? = safeAsync {
        return@safeAsync lessonsApi.getSuperLessons(k, s).data?.lessons
    }.await()

}
