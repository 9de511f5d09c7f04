/*
 * Singleton function that triggers the given activity's onBackPressed, the same path a system back
 * press takes.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice

import androidx.appcompat.app.AppCompatActivity

internal object ActionBarBackPressLambda : Function1<AppCompatActivity, Unit> {
    override fun invoke(activity: AppCompatActivity) {
        activity.onBackPressed()
    }
}
