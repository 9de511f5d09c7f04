/*
 * Models the data block of a scholarship test marketing reply: registration state, the test card,
 * and a scholarship whose reward, past winners and FAQ fill the page.
 */
package com.dornerio.tbapp.models.scholarshipTest.marketing

import androidx.annotation.Keep
import com.dornerio.tbapp.models.passes.models.FaqItem

@Keep
data class Data(
    val isRegistered: Boolean = false,
    val test: Test = Test(),
    val scholarship: Scholarship? = null
)

/**
 * The test card; its fields are var, so code may fill or change them after parsing.
 */
@Keep
data class Test(
    val id: String? = null,
    val scholarshipId: String? = null,
    var registered: Boolean = false,
    var courseName: String? = null,
    var courseId: String? = null,
    var cost: Int? = null,
    var oldCost: Int? = null,
    var rewardTitle: String? = null,
    var subTitle: String? = null,
    var image: String? = null,
    var goalId: String? = null,
    var goalTitle: String? = null,
    var scholarshipCurTime: String? = null
)

@Keep
data class Scholarship(
    val rewardTitle: String? = null,
    val subTitle: String? = null,
    val image: String? = null,
    val rewardMarketing: RewardMarketing? = null,
    val prevWinners: PrevWinners? = null,
    val faq: List<FaqItem>? = null
)

/** The reward block, shown with the test it belongs to. */
@Keep
data class RewardMarketing(
    val title: String? = null,
    var test: Test? = null
)

/**
 * Counts of students who attended and of scholarships won; each is null when the reply does not
 * send it.
 */
@Keep
data class PrevWinners(
    val attended: Int? = null,
    val scholsWon: Int? = null
)
