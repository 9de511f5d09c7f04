/*
 * Does the same as SetupActionBarBack: invoking it calls onBackPressed on the given activity.
 */
package com.dornerio.tbapp.android.courseScreen

import androidx.appcompat.app.AppCompatActivity

object SetupActionBarBackAlt : (AppCompatActivity) -> Unit {
    override fun invoke(setupActionBar: AppCompatActivity) {
        setupActionBar.onBackPressed()
    }
}
