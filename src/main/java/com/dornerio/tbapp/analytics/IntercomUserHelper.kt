/*
 * A single static entry point reads AppPrefs.isSampleUser on each call and, when it is false,
 * forwards the given UserAttributes to Intercom.client().updateUser.
 */
package com.dornerio.tbapp.analytics

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import app.goal.state.AppPrefs

/**
 * Pushes user attributes to Intercom, except for sample users.
 */
class IntercomUserHelper {

    companion object {

        fun updateUser(userAttributes: UserAttributes) {
            if (!AppPrefs.isSampleUser()) {
                val intercom = Intercom.client()
                intercom.updateUser(userAttributes)
            }
        }

    }

}
