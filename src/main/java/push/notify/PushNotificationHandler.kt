/*
 * Turns a push data map into a shown notification. handleMessage parses the "extraData" JSON into
 * a BENotificationModel, lets top-level keys override some fields, and attaches a tap
 * PendingIntent built from the model's link. It then logs a "notification_received" analytics
 * event, copies the model into a CustomNotificationModel with a resolved channel, and picks a
 * sender by the model's UI code. canHandle accepts only maps whose "action" is "general", and
 * handle just runs handleMessage.
 */
package push.notify

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.TaskStackBuilder
import app.analytics.AnalyticsParams
import app.analytics.events.NotificationEvent
import app.deeplink.DeepLinkValidator
import app.notification.BasicNotificationSender
import app.notification.BigTextNotificationSender
import app.notification.DefaultNotificationSender
import app.notification.ImageNotificationSender
import app.notification.NotificationHelper
import app.service.ServiceProvider
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.notifications.models.BENotificationModel
import com.dornerio.tbapp.notifications.models.Channel
import com.dornerio.tbapp.notifications.notificationTypes.entity.CustomNotificationModel

class PushNotificationHandler {
    companion object {

        /**
         * A null category or entityId is sent as an empty string.
         */
        private fun trackReceived(model: BENotificationModel, context: Context) {
            val analyticsParams = AnalyticsParams().apply {
                source("push")
                category(model.category ?: "")
                entityId(model.entityId ?: "")
            }

            AnalyticsTracker.track(NotificationEvent(analyticsParams, "notification_received"), context)
        }

        /**
         * API 23 (M) is the first level that defines PendingIntent.FLAG_IMMUTABLE, so
         * buildPendingIntent adds it only from there.
         */
        fun isMarshmallowOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

        /**
         * Returns null when the URI fails DeepLinkValidator, so only validated links get a tap
         * intent.
         */
        private fun buildPendingIntent(context: Context?, model: BENotificationModel): PendingIntent? {
            // Falls back to the home screen when the notification has no link
            val uri = Uri.parse(if (model.link.isNullOrEmpty()) "testbook://tbapp/home" else model.link)
            // These extras let the opened screen know it came from a push, with its category and
            // entityId.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = uri
                putExtra("isFromBENotification", true)
                putExtra("category", model.category.orEmpty())
                putExtra("entityId", model.entityId.orEmpty())
                putExtra("label", "push")
            }

            // Needed so the activity can be started from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            if (DeepLinkValidator.isValid(uri)) {
                val stackBuilder = TaskStackBuilder.create(context!!).addNextIntent(intent)

                return if (isMarshmallowOrLater())
                    // Request code 0 is the same for every push, so two pushes with the same link
                    // match one PendingIntent, and FLAG_UPDATE_CURRENT gives it the newer push's
                    // extras.
                    stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                else
                    stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
            }
            return null
        }

        /**
         * Returns null when extraData fails to parse or parses to null. Otherwise it returns the
         * model with overrides applied and pendingIntent set.
         */
        private fun parseModel(context: Context?, map: Map<String, Any>): BENotificationModel? {

            val gson = ServiceProvider.getService()

            // Any exception thrown while parsing becomes a null result rather than propagating.
            val model = try {
                gson.fromJson<BENotificationModel>(map["extraData"].toString(), NotificationModelToken().type)
            } catch (ex: Exception) {
                return null
            } ?: return null

            // Top-level keys win over values inside extraData. A non-String value here throws
            // ClassCastException, which is not caught.
            if (map.containsKey("action")) {
                model.action = map["action"] as String
            }

            if (map.containsKey("title")) {
                model.title = map["title"] as String
            }

            if (map.containsKey("mp_message")) {
                model.mp_message = map["mp_message"] as String
            }

            if (map.containsKey("eventType")) {
                // The payload's "eventType" becomes the category. Because this runs before
                // buildPendingIntent, the intent's "category" extra carries the overridden value.
                model.category = map["eventType"] as String
            }

            model.pendingIntent = buildPendingIntent(context, model)
            return model
        }

        fun handleMessage(context: Context?, data: Map<String, Any>) {
            val model = PushNotificationHandler.parseModel(
                context, data
            )
            // Nothing is tracked or shown when parsing fails or the context is null.
            if (model != null && context != null) {
                trackReceived(model, context)
                val customModel = buildCustomNotification(model)
                // A missing UI code becomes "0", which falls to the else branch. For example, "0"
                // or "4" both use DefaultNotificationSender, the same as "5".
                val type = customModel.ui ?: "0"
                when (type) {
                    "1" -> BasicNotificationSender().send(context, customModel)
                    "2" -> ImageNotificationSender().send(context, customModel)
                    "3" -> BigTextNotificationSender().send(context, customModel)
                    "5" -> DefaultNotificationSender().send(context, customModel)
                    "6" -> NotificationHelper().showNotification(
                        context,
                        customModel
                    )
                    else -> DefaultNotificationSender().send(context, customModel)
                }

            }
        }

        /** Whether this handler shows the push [data]: only "general" action pushes. */
        fun canHandle(data: Map<String, Any>): Boolean = isGeneralAction(data)

        /** Shows the push [data] as a notification. */
        fun handle(context: Context?, data: Map<String, Any>) = handleMessage(context, data)

        fun isGeneralAction(data: Map<String, Any>): Boolean {
            // The Any value is compared with equals, so only the String "general" matches.
            if (data.containsKey("action") && data["action"] == "general")
                return true
            return false
        }

        private fun buildCustomNotification(model: BENotificationModel): CustomNotificationModel {

            // With a channel present, each null field takes its default, but idUpdate defaults to
            // false. With no channel at all, idUpdate is true.
            val channel = if (model.channel != null)
                Channel(
                    model.channel?.cname ?: "Important Updates",
                    model.channel?.cid ?: 251,
                    model.channel?.cdescription ?: "Get Important Updates from StudyHub",
                    model.channel?.cpriority ?: 4,
                    model.channel?.idUpdate ?: false
                )
            else
                Channel("Important Updates", 251, "Get Important Updates from StudyHub", 4, true)
            val channelGroup = model.channelGroup
            val groupId = model.groupId
            val id = model.id
            val pendingIntent = model.pendingIntent
            val deletePendingIntent = model.deletIntent
            val message = model.mp_message
            val title = model.title
            val link = model.link
            // Each of the three bitmaps is passed through ToolbarUtils.scaleBitmap before display.
            val bitmapBig = ToolbarUtils.scaleBitmap(model.bitmapBig)
            val bitmapSmall = ToolbarUtils.scaleBitmap(model.bitmapSmall)
            val bitmap = ToolbarUtils.scaleBitmap(model.bitmap)
            val stickyHourCount = model.stickyTill
            val sticky = model.isSticky
            val time = model.time
            val ui = model.UI
            val ctaText = model.ctaText
            val action = model.action

            // The leading arguments are positional, so they must follow the constructor's
            // parameter order.
            return CustomNotificationModel(
                channel, channelGroup, id, pendingIntent, deletePendingIntent, bitmap, bitmapBig, bitmapSmall, message,
                title, time, sticky, stickyHourCount, null, ui = ui,
                groupId = groupId, link = link, ctaText = ctaText, action = action
            )
        }

    }
}
