package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the test series explore activity analytics event, filled in by the screens that report it. */
@Keep
data class TestSeriesExploreActivityEventAttributes(
    @JvmField var category: String = "",
    @JvmField var testSeriesID: String = "",
    @JvmField var testSeriesName: String = "",
    @JvmField var screen: String = "",
    @JvmField var userStage: String = "",
    @JvmField var examStage: String = "",
    @JvmField var userType: String = "",
    @JvmField var selectedBranch: String = "",
    @JvmField var selectedBranchId: String = "",
    @JvmField var source: String = "",
    @JvmField var testSeriesId: String = "",
    @JvmField var page: String = "",
    @JvmField var cardId: String = "",
    @JvmField var cardName: String = "",
    @JvmField var platform: String = "",
    @JvmField var entryPoint: String = "",
    @JvmField var extraData: String = "",
    @JvmField var testAttempted: String = "",
    @JvmField var deepLinkUtmSource: String = ""
) {
    companion object Constants {
        /** Values of [category]. */
        object Category {
            const val BRANCH = "Branch"
            const val ALL = "All"
            const val BRANCH_ALL = "BranchAll"
            const val STAGE = "Stage"
            const val INFO = "Info"
            const val DETAIL = "Detail"
        }

        /** Values of [screen]. */
        object Screen {
            const val SECTIONS = "Sections"
            const val STAGE = "Stage"
        }
    }
}
