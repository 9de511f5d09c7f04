/*
 * Reads the skill super group id from the remote config singleton, synchronously, with no
 * repository involved.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.analytics.RemoteConfigManager

class LimitedSkillTargetSuperGroupIdFetch {
    operator fun invoke(): String {
        return RemoteConfigManager.getInstance().skillSuperGroupId()
    }
}
