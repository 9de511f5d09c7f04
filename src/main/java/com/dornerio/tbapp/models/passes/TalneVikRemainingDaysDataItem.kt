package com.dornerio.tbapp.models.passes

/** The passes page row that tells an active global pass holder how many days are left on it. */
data class TalneVikRemainingDaysDataItem(val daysLeft: Int)
