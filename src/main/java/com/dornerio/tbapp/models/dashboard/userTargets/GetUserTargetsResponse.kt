/*
 * A memberless class; @Keep stops shrinking from removing or renaming it.
 */
package com.dornerio.tbapp.models.dashboard.userTargets

import androidx.annotation.Keep

@Keep
class GetUserTargetsResponse
