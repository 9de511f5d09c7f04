/*
 * Holds an optional TargetInfo and an optional Target for one overview entry; both default to
 * null.
 */
package exam.overview

import com.dornerio.tbapp.models.ralneRa.info.Target
import com.dornerio.tbapp.models.ralneRa.info.TargetInfo

data class ExamOverViewItemData(
    val targetInfo: TargetInfo? = null,
    val target: Target? = null
)
