package errors

import com.dornerio.tbapp.models.events.EventGsonStudent

/** Reported when a successful profile response lacks the student id or token. */
class UserProfileException(event: EventGsonStudent) :
    Exception("Profile response without id or token (id empty: ${event.data._id.isEmpty()}, token empty: ${event.data.tbToken.isEmpty()})")
