/*
 * Creates one live coaching entry from a class and the response's current time, tagged as given,
 * and appends it to the caller's list, leaving isLive to createLiveCoaching's default.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoaching
import com.dornerio.tbapp.models.testbookSelect.response.Classes
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import kotlinx.coroutines.CoroutineScope

class AddLiveCoachingAltCoroutine(
    private val repo: TestBookSelectRepo,
    private val classes: Classes,
    private val response: MyClassesResponse,
    private val tag: String,
    private val coachings: ArrayList<LiveCoaching>
) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        val cc = repo.createLiveCoaching(classes, response.curTime, tag = tag)
        // ArrayList.add always returns true, so this Boolean carries no success signal.
        return coachings.add(cc)
    }
}
