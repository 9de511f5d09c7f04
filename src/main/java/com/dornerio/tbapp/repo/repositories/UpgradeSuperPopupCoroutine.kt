/*
 * Supplies upgrade popup items from RemoteConfigManager instead of a repo service.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.tests.norveRa.SuperUpgradePopupDataItem
import java.util.ArrayList

suspend fun WelnoNexRepo.UpgradeSuperPopupCoroutine(): ArrayList<SuperUpgradePopupDataItem> {
    // Reads through RemoteConfigManager.getInstance() on each call.
    return RemoteConfigManager.getInstance().upgradeToSuperPopupText()
}
