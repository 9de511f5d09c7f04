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

    /** Values of [source]; SectionScreen is the sections screen (see [Screen]). */
    enum class Source(val value: String) {
        Section("Section"),
        SectionScreen(Constants.Screen.SECTIONS);

        fun getFrom(): String = value
    }

    /** Values of [page]. */
    enum class Page(val value: String) {
        Default("Default")
    }

    /** Values of [entryPoint] (Action) and [extraData] (Category) that the analysis screen reports. */
    object EventValues {
        object Action {
            fun stageChange(): String = "Stage Change"
            fun screenView(): String = "Screen View"
        }

        object Category {
            fun analysis(): String = "Analysis"
        }
    }

    /** Fixed values the sections screen shows beside the event. */
    object Values {
        object Titles {
            /** The sections screen's title when no test is picked: empty, as it starts. */
            fun defaultTitle(): String = ""
        }
    }
}
