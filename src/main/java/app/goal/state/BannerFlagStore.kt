/*
 * Keeps in-memory, per-goal dismissal flags for the reminder and invite banners, plus one
 * process-wide "already shown" flag for each. The two banner kinds use separate maps, and nothing
 * here writes to storage.
 */
package app.goal.state

import java.util.HashMap

object BannerFlagStore {

    private val reminderMap: HashMap<String, Boolean> = hashMapOf()
    private val inviteMap: HashMap<String, Boolean> = hashMapOf()

    private var reminderShown: Boolean = false
    private var inviteShown: Boolean = false

    fun shouldShowReminder(goalId: String): Boolean {
        // A goal with no entry counts as not dismissed, so the reminder shows until
        // dismissReminder stores false for that goal id.
        return reminderMap[goalId] ?: true
    }

    fun dismissReminder(goalId: String) {
        reminderMap[goalId] = false
    }

    fun markReminderShown() {
        reminderShown = true
    }

    fun isReminderShown() = reminderShown


    fun shouldShowInvite(goalId: String): Boolean {
        // Same default as reminders: a missing goal id means the invite should show.
        return inviteMap[goalId] ?: true
    }

    fun dismissInvite(goalId: String) {
        inviteMap[goalId] = false
    }

    fun markInviteShown() {
        inviteShown = true
    }

    fun isInviteShown() = inviteShown
}
