package com.dornerio.tbapp.models.updateprofile

import androidx.annotation.Keep

/**
 * The dashboard's "complete your profile" card: the profile fields the student has not filled yet
 * ("mobile", "profile_image", "pincode", "dob", "category", "degrees", "mobile_verified").
 */
@Keep
data class UpdateProfileItemData(
    val unavailableDataList: List<String> = emptyList()
)
