package jt

import androidx.annotation.Keep

/**
 * Values of the sticky component event: the live masterclass strip pinned on the purchased goal
 * dashboard (its group tag, video, lesson and series) and what the user did with it (category).
 */
@Keep
class StickyComponentEventAttributes {
    @JvmField var groupTagId: String = ""
    @JvmField var groupTag: String = ""
    @JvmField var videoId: String = ""
    @JvmField var videoName: String = ""
    @JvmField var lessonId: String = ""
    @JvmField var lessonName: String = ""
    @JvmField var screen: String = ""
    @JvmField var goalId: String = ""
    @JvmField var goalName: String = ""
    @JvmField var seriesId: String = ""
    @JvmField var seriesName: String = ""
    @JvmField var category: String = ""
    @JvmField var productType: String = ""

    fun setGroupTagId(value: String) { groupTagId = value }
    fun setGroupTag(value: String) { groupTag = value }
    fun setVideoId(value: String) { videoId = value }
    fun setVideoName(value: String) { videoName = value }
    fun setLessonId(value: String) { lessonId = value }
    fun setLessonName(value: String) { lessonName = value }
    fun setScreen(value: String) { screen = value }
    fun setGoalId(value: String) { goalId = value }
    fun setGoalName(value: String) { goalName = value }
    fun setSeriesId(value: String) { seriesId = value }
    fun setSeriesName(value: String) { seriesName = value }
    fun setCategory(value: String) { category = value }
    fun setProductType(value: String) { productType = value }
}
