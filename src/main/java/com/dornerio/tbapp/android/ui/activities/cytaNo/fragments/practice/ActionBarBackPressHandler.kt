/*
 * Singleton function that runs the given activity's onBackPressed, so back handling can be passed
 * around as a value.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice

import androidx.appcompat.app.AppCompatActivity

internal object ActionBarBackPressHandler : Function1<AppCompatActivity, Unit> {
    override fun invoke(activity: AppCompatActivity) {
        activity.onBackPressed()
    }
}
