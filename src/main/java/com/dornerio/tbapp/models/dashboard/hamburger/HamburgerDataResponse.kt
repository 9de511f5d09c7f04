package com.dornerio.tbapp.models.dashboard.hamburger

import androidx.annotation.Keep

/**
 * The hamburger menu's server response. Callers only store it whole (AppPrefs.setHamburgerData
 * writes it as JSON) and read no member of it.
 */
@Keep
class HamburgerDataResponse
