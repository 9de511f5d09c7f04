/*
 * Builds one live-coaching entry from a class and the response's current time, then appends it to
 * a list that the caller owns.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoaching
import com.dornerio.tbapp.models.testbookSelect.response.Classes
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

class PrepareMyTbLiveCoachingFirst(private val repo: TestBookSelectRepo,
                               private val classes: Classes,
                               private val response: MyClassesResponse,
                               private val list: ArrayList<LiveCoaching>
) {
    /**
     * Each invoke appends another entry, so two calls add two entries; the returned Boolean comes
     * from ArrayList.add.
     */
    suspend operator fun invoke() = list.add(
            repo.createLiveCoaching(classes, response.curTime))
}
