package masterclassevents

import androidx.annotation.Keep

/** Values of the master class series analytics event, filled in by the screens that report it. */
@Keep
data class MasterClassSeriesEventAttributes(
    @JvmField var seriesId: String = "",
    @JvmField var seriesName: String = "",
    @JvmField var groupTagId: String = "",
    @JvmField var groupTagName: String = "",
    @JvmField var screen: String = "",
    @JvmField var category: String = ""
)
