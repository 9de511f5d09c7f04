/*
 * Appends a live-coaching entry, built from a class and the response's current time, to a
 * caller-owned list, as PrepareMyTbLiveCoachingFirst does.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoaching
import com.dornerio.tbapp.models.testbookSelect.response.Classes
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

class PrepareMyTbLiveCoachingSecond(private val repo: TestBookSelectRepo,
                                  private val classes: Classes,
                                  private val response: MyClassesResponse,
                                  private val list: ArrayList<LiveCoaching>
) {
/**
 * Repeated invokes add repeated entries; the returned Boolean comes from ArrayList.add.
 */
suspend operator fun invoke() = list.add(
        repo.createLiveCoaching(classes, response.curTime))
}
