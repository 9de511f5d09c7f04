/*
 * A class with no members, kept by @Keep from removal or renaming.
 */
package com.dornerio.tbapp.models.selvoLia

import androidx.annotation.Keep

@Keep
class SelvoLiaDashboardResponse
