/*
 * Tells the adapter's DiffUtil when items match and when their content changed. Items match only
 * when equals holds, study streak items compare five fields, masterclass lesson states always
 * count as changed, and all other items count as unchanged.
 */
package app.zaltetia.mainsanswer

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tb_super.analytics.ui.StudyStreakUiData
import com.dornerio.tbapp.masterclass.v2.ui.dashboard.MasterclassSuperDashboardLessonsUiState

class SuperDashboardDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when {
        oldItem is StudyStreakUiData && newItem is StudyStreakUiData -> {
            (oldItem.currentStreak == newItem.currentStreak && oldItem.maxStreak == newItem.maxStreak && oldItem.timeSpent == newItem.timeSpent && oldItem.timeSpentLog == newItem.timeSpentLog && oldItem.streakStatus == newItem.streakStatus)
        }
        oldItem is MasterclassSuperDashboardLessonsUiState && newItem is MasterclassSuperDashboardLessonsUiState -> {
            // Always false, so a masterclass lessons state that equals its predecessor is still
            // rebound on every update.
            false
        }
        else -> true
    }
}
