package app.analytics

import androidx.annotation.Keep

/** Values of the selected target analytics event, filled in by the screens that report it. */
@Keep
data class SelectedTargetEventBuilder(
    @JvmField var targetName: String = "",
    @JvmField var source: String = "",
    @JvmField var pageType: String = "",
    @JvmField var section: String = ""
) {
    fun setTargetName(value: String) { this.targetName = value }

    fun setSource(value: String) { this.source = value }

    fun setPageType(value: String) { this.pageType = value }

    fun setSection(value: String) { this.section = value }
}
