package push.notify

import com.google.common.reflect.TypeToken
import com.dornerio.tbapp.notifications.models.BENotificationModel

// Captures the generic type used to parse the notification payload
class NotificationModelToken : TypeToken<BENotificationModel>()
