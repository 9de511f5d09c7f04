/*
 * Function object that calls onBackPressed on the activity passed to it.
 */
package com.dornerio.tbapp.android.courseScreen

import androidx.appcompat.app.AppCompatActivity

object SetupActionBarBack : (AppCompatActivity) -> Unit {
    override fun invoke(setupActionBar: AppCompatActivity) {
        setupActionBar.onBackPressed()
    }
}
