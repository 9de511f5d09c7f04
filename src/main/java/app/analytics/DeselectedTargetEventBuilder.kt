package app.analytics

import androidx.annotation.Keep

/** Values of the deselected target analytics event, filled in by the screens that report it. */
@Keep
data class DeselectedTargetEventBuilder(
    @JvmField var target: String = "",
    @JvmField var screen: String = "",
    @JvmField var medium: String = "",
    @JvmField var targetName: String = "",
    @JvmField var source: String = "",
    @JvmField var pageType: String = "",
    @JvmField var category: String = ""
) {
    fun setScreen(value: String) { this.screen = value }

    fun setTargetName(value: String) { this.targetName = value }

    fun setSource(value: String) { this.source = value }

    fun setPageType(value: String) { this.pageType = value }

    fun setCategory(value: String) { this.category = value }
}
