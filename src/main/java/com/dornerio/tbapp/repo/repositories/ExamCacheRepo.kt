/*
 * Repository built on BaseRepo that, at construction, creates a PlaceholderApi client and reads
 * the resolved exam from AppPrefs.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.PlaceholderApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.network.BaseRepo

class ExamCacheRepo : BaseRepo() {

    companion object {}

    private var targetCounts = HashMap<String, Int>()


    private val api = getRetrofit().create(PlaceholderApi::class.java)
    private val label = AppPrefs.getResolvedExam()

}
