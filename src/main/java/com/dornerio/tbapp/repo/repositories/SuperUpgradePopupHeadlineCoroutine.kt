/*
 * Returns upgrade-popup headline items read from remote config; although it is a repository
 * extension, it uses nothing from the repository.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.tests.norveRa.SuperUpgradePopupDataItem

suspend fun WelnoNexRepo.superUpgradePopupHeadlineCoroutine(): ArrayList<SuperUpgradePopupDataItem> =
    RemoteConfigManager.getInstance().upgradeToSuperPopupHeadlineText()
