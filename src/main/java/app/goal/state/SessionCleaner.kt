/*
 * Resets what a signed-in session leaves behind: SharedPreferences keys, in-memory singletons, and
 * cached stores. clearAll runs every step in a fixed list, mostly through AppPrefs calls and the
 * objects' own clear methods. One step only posts a message through PrefsModule's channel, so its
 * effect happens in a listener after clearAll has returned.
 */
package app.goal.state

import android.content.Context

class SessionCleaner {

    companion object {

        fun clearCache(context: Context) {
            // Builds a fresh BlogDataStore on the given context just to call clear on it.
            BlogDataStore(context).clear()
        }

        fun clearRemindPrefs(context: Context) {
            // Both the remind and invite entries are removed from the same prefs file.
            RemindPrefs(context).run {
                clearRemindMap()
                clearInviteMap()
            }
        }

        fun clearAll(context: Context) {
            clearRemindPrefs(context)
            clearGoalState()
            clearFlags()
            clearSingletonState()
            AppPrefs.setMobileVerificationRequired(false)
            clearCache(context)
            clearSessionFlags()
            clearLoginState()
            clearUserPrefs()
            BestCouponPopupManager.clearAll()
            CouponPromotionCache.clearCoupon()
            ComponentStateCache.clear()
            PurchaseStateCache.clear()
            PromotionStateHolder.clearPromotionState()
            PromotionStateCache.clearPromotionState()
            GoalLanguageCache.clear()
            // The toggle goes back to its starting value of true, not to false.
            FeatureToggle.setEnabled(true)
            clearChannelPrefs(context)
            clearInviteFlags()
            resetCounters()
            clearBannerFlags()
        }

        fun clearGoalState() {
            AppPrefs.clearSessionToken()
        }

        fun clearFlags() {
            AppPrefs.resetSessionCount()
        }

        private fun clearSingletonState() {
            SavedTestStore.clear()
        }

        private fun clearLoginState() {
            AppPrefs.clearMasterclassFirstTimeFlag()
            AppPrefs.clearDlcKeys()
            AppPrefs.setMasterclassSelectedGroupTagId("")
        }

        private fun clearUserPrefs() {
            AppPrefs.clearValbeMexKeys()
        }

        private fun clearSessionFlags() {
            AppPrefs.clearSessionKeys()
        }

        private fun clearInviteFlags() {
            AppPrefs.clearPeltedorCounters()
        }

        private fun clearBannerFlags() {
            AppPrefs.clearUpscSessionCount()
        }

        private fun clearChannelPrefs(context: Context) {
            Triple(
                context,
                "symeTo",
                PrefsModule.ResetPolicy.CLEAR_SINGLETON_DATA_ON_LOGOUT
            ).also {
                // The post runs asynchronously, so its reset may finish after clearAll has
                // returned.
                PrefsModule.postChannelData(
                    channelData = it
                )
            }
        }

        private fun resetCounters() {
            // Both entry-point target sessions are set to 0, not removed.
            AppPrefs.setCgSuperEntryPointTargetSession(0)
            AppPrefs.setCgPassEntryPointTargetSession(0)
        }
    }
}
