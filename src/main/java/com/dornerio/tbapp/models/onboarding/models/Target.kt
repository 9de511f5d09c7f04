package com.dornerio.tbapp.models.onboarding.models

import com.dornerio.tbapp.models.onboarding.SuperGroupInfo
import com.dornerio.tbapp.models.onboarding.Target as ApiTarget

/**
 * One popular exam chip: the exam with its groups and states, the screen that listed it and, on a
 * category screen, the group it was listed under.
 */
class Target(
    val title: String,
    val _id: String,
    val logo: String,
    /** True when the exam carries state tags (or the caller lists it from a state). */
    val isState: Boolean,
    groupTags: List<ApiTarget.GroupTag>
) {
    val superGroupInfo: List<SuperGroupInfo> =
        groupTags.map { SuperGroupInfo(it._id ?: "", it.isPrimary == true, it.title, it.state) }
    var isEnrolled = false
    var isSelected = false
    var isPrivate = false
        private set
    var from: String? = null
    var selectedSuperGroup: String = ""

    fun setPrivate(private: Boolean) {
        isPrivate = private
    }
}
