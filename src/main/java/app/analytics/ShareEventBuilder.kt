package app.analytics

import androidx.annotation.Keep

/**
 * Values of a course view event: the goal, the course (product) with how it is offered, whether
 * the student is enrolled or premium, and where the view came from. The course setters fill the
 * product fields and the goal title setter the goal name.
 */
@Keep
data class ShareEventBuilder(
    @JvmField var goalId: String = "",
    @JvmField var goalName: String = "",
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var productOffering: String = "",
    @JvmField var isEnrolled: Boolean = false,
    @JvmField var isPremium: Boolean = false,
    @JvmField var type: String = "",
    @JvmField var source: String = ""
) {
    fun setGoalId(value: String) { goalId = value }
    fun setGoalName(value: String) { goalName = value }
    fun setGoalTitle(value: String) { goalName = value }
    fun setProductId(value: String) { productId = value }
    fun setCourseId(value: String) { productId = value }
    fun setProductName(value: String) { productName = value }
    fun setCourseName(value: String) { productName = value }
    fun setProductOffering(value: String) { productOffering = value }
    fun setIsEnrolled(value: Boolean) { isEnrolled = value }
    fun setIsPremium(value: Boolean) { isPremium = value }
    fun setType(value: String) { type = value }
    fun setSource(value: String) { source = value }
}
