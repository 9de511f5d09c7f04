package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.api2.LessonApi
import app.api2.MasterclassApi2
import com.dornerio.tbapp.network.BaseRepo

/**
 * The requests of the lesson screen: the lesson of a course or of a series, its progress and
 * feedback, the class progress, the series' details and the student's pass.
 */
open class LessonsExploreRepo(val resources: Resources? = null) : BaseRepo() {

    val lessonsService: LessonApi by lazy { retrofit.create(LessonApi::class.java) }
    val masterclassService: MasterclassApi2 by lazy { retrofit.create(MasterclassApi2::class.java) }
    val practiceRepo: ProductsRepo by lazy { ProductsRepo() }
    val scheduleProgressRepo: ClassProgressRepo by lazy { ClassProgressRepo() }
    val moduleRepo: BrisaZoRepository by lazy { BrisaZoRepository() }
    val entityRepo: MasterclassRepository by lazy { MasterclassRepository() }
    val analysisRepo: StudentsRepo by lazy { StudentsRepo() }
}
