/*
 * Creates one live coaching entry from a class, the response's current time, an explicit isLive
 * flag and a tag, then appends it to the caller's shared list.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoaching
import com.dornerio.tbapp.models.testbookSelect.response.Classes
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import kotlinx.coroutines.CoroutineScope

class AddLiveCoachingClassCoroutine(
    private val repo: TestBookSelectRepo,
    private val classes: Classes,
    private val response: MyClassesResponse,
    private val isLive: Boolean,
    private val tag: String,
    private val coachings: ArrayList<LiveCoaching>
) : suspend (CoroutineScope) -> Boolean {
    override suspend operator fun invoke(scope: CoroutineScope): Boolean {
        // Arguments are positional here, so their order must match createLiveCoaching's parameter
        // order.
        val cc = repo.createLiveCoaching(classes, response.curTime, isLive, tag)
        return coachings.add(cc)
    }
}
