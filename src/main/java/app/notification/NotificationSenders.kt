package app.notification

import android.content.Context
import androidx.core.app.NotificationCompat
import app.goal.state.AppPrefs
import app.notification.base.NotificationBase
import com.dornerio.tbapp.notifications.notificationTypes.entity.CustomNotificationModel
import com.dornerio.tbapp.resource_module.R

/**
 * The senders of the push notification kinds. Each posts only while the student has notifications
 * turned on, with the app name as the title when the payload has none.
 */
abstract class NotificationSender : NotificationBase() {

    fun send(context: Context, model: CustomNotificationModel) {
        if (!AppPrefs.isNotificationEnabled() && !shouldNotify(model)) return
        val builder = createBuilder(context, model) ?: return
        builder.setContentTitle(model.title?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.app_name_tb))
        builder.setContentText(model.msg)
        applyStyle(builder, model)
        if (!model.ctaText.isNullOrEmpty() && model.pendingIntent != null) {
            builder.addAction(com.dornerio.tbapp.notifications.R.drawable.ic_notification, model.ctaText, model.pendingIntent)
        }
        onNotificationBuilt(context, builder, model)
    }

    protected abstract fun applyStyle(builder: NotificationCompat.Builder, model: CustomNotificationModel)
}

/** Title and one line of message. */
class BasicNotificationSender : NotificationSender() {
    override fun applyStyle(builder: NotificationCompat.Builder, model: CustomNotificationModel) {}
}

/** The message with the payload's big picture below it (the small picture when there is no big one). */
class ImageNotificationSender : NotificationSender() {
    override fun applyStyle(builder: NotificationCompat.Builder, model: CustomNotificationModel) {
        val picture = model.bitmapBig ?: model.bitmapSmall ?: return
        builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(model.msg))
    }
}

/** The whole message, expanded. */
class BigTextNotificationSender : NotificationSender() {
    override fun applyStyle(builder: NotificationCompat.Builder, model: CustomNotificationModel) {
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(model.msg))
    }
}

/** A big picture when the payload brings one, else the whole message expanded. */
class DefaultNotificationSender : NotificationSender() {
    override fun applyStyle(builder: NotificationCompat.Builder, model: CustomNotificationModel) {
        val picture = model.bitmapBig
        if (picture != null) {
            builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(picture).setSummaryText(model.msg))
        } else {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(model.msg))
        }
    }
}
