/*
 * Groups a test series' details, optional pricing and student stats. details and pricing carry
 * renamed JVM getters, while explicit functions return them under the usual getter names as
 * nullable types.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.tests.TestSeriesStageWiseStats

@Keep
data class TestSeries(
    @get:JvmName("getDetailsField") val details: Details = Details(),
    @get:JvmName("getPricingField") val pricing: Pricing? = null,
    val studentStats: StudentStats = StudentStats()
) {
    /**
     * Without the JvmName rename, this function and the property getter would share one JVM
     * signature.
     */
    fun getDetails(): Details? = details
    /**
     * Same pattern; unlike details, pricing can actually be null.
     */
    fun getPricing(): Pricing? = pricing

    /**
     * Flags default false and lists empty, so a bare Details() has no branches or sections.
     */
    @Keep
    data class Details(
        val branches: Branches = Branches(),
        val hasBranches: Boolean = false,
        val id: String = "",
        val isFree: Boolean = false,
        val name: String = "",
        val purchaseInfo: List<PurchaseInfo?>? = null,
        val showAnalysis: Boolean = false,
        val sections: List<Section> = emptyList()
    )

    /** The branches a student can choose in the series, and the label they go under. */
    @Keep
    data class Branches(
        val branchesList: List<TestSeriesBranchItem> = emptyList(),
        val branchLabelName: String = ""
    )

    /**
     * cost is an Int, zero by default.
     */
    @Keep
    data class Pricing(
        val couponCode: String = "",
        val cost: Int = 0
    )

    @Keep
    data class StudentStats(
        val selectedBranch: String = "",
        val selectedBranchName: String = "",
        val selectedStage: String = "",
        val stageWiseStats: List<TestSeriesStageWiseStats> = emptyList(),
        val accessDetails: AccessDetails? = null
    )

    /** Whether the student can open the series' paid tests (set once a purchase goes through). */
    @Keep
    data class AccessDetails(
        var canAccess: Boolean = false
    )
}
