/*
 * Screen state that pairs target chips with subject rows; the defaults give an empty, idle,
 * error-free state that counts as enrolled.
 */
package app.analysis.ui2

data class SolveLiaListScreenData(
    var targetsList: List<TargetChipUIData> = listOf(),
    var subjectsList: List<SolveLiaUIData> = listOf(),
    val isLoading: Boolean = false,
    val errorOccurred: Boolean = false,
    var hasEnrolledInAnyTarget: Boolean = true
)
