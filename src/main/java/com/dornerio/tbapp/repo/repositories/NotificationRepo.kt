/*
 * Fetches, counts and deletes the current user's notifications through a NotificationApi built
 * from BaseRepo's Retrofit instance. Each method switches to ioDispatcher, reads the user id from
 * AppPrefs at call time and awaits its async call at once, so every call makes one request and
 * suspends until it returns.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.NotificationApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.notification.NotificationDeleteResponse
import com.dornerio.tbapp.models.notification.NotificationResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class NotificationRepo : BaseRepo() {

    /**
     * Created once per repo instance and shared by all three methods.
     */
    val api: NotificationApi = getRetrofit().create(NotificationApi::class.java)

    suspend fun getNotification(page: Int, pageSize: Int): NotificationResponse =
        withContext(ioDispatcher) {
            val notify = async {
                api.getNotifications(AppPrefs.getUserId(), page, pageSize)
            }
            notify.await()
        }

    /**
     * forceRefresh defaults to false and is passed to the API as is.
     */
    suspend fun getNotificationCount(forceRefresh: Boolean = false): NotificationCountResponse =
        withContext(ioDispatcher) {
            val notificationCount = async {
                api.getNotificationCount(AppPrefs.getUserId(), forceRefresh)
            }
            notificationCount.await()
        }

    suspend fun deleteNotification(id: String, pos: Int): NotificationDeleteResponse =
        withContext(ioDispatcher) {
            val notification = async {
                api.deleteNotifications(AppPrefs.getUserId(), id)
            }
            // Copies the caller's pos into the response's deletePosition before returning it.
            notification.await().apply {
                deletePosition = pos
            }
        }

}
