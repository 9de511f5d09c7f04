package pollresult

/**
 * The student's own result line under a poll summary: the heading (right / wrong / skipped), the
 * student's name, the result icon, the correct options of a multi-answer question and the share of
 * the class that got it right.
 */
data class StatItem(
    val subHeading: Int,
    val image: String? = null,
    val icon: Int,
    val correctAns: List<Int>? = null,
    val twoDecimals: String? = null
)
