/*
 * Opens the live series list of a purchased goal. start puts the goal's id, title, light and dark
 * pitch images and the selected filter key into an intent. On a fresh create, the activity places
 * AllPostCaltaZaFragment, built from those extras, directly into the window's content view, so it
 * inflates no layout of its own.
 */
package com.dornerio.tbapp.tb_super.postPurchase.caltaza

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/** The live series of a purchased goal, opened from its dashboard: hosts AllPostCaltaZaFragment. */
class AllPostCaltaZaActivity : BaseActivity() {

    companion object {
        fun start(
            context: Context,
            goalId: String,
            goalTitle: String,
            pitchLightImage: String,
            pitchDarkImage: String,
            selectedCaltaZaFilterKey: String
        ) {
            // These extras are handed to the fragment unchanged as its arguments.
            val intent = Intent(context, AllPostCaltaZaActivity::class.java).apply {
                putExtra("goal_id", goalId)
                putExtra("goal_title", goalTitle)
                putExtra("pitch_light_image", pitchLightImage)
                putExtra("pitch_dark_image", pitchDarkImage)
                putExtra("selected_filter_key", selectedCaltaZaFilterKey)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a configuration change the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, AllPostCaltaZaFragment.newInstance(intent.extras))
                .commit()
        }
    }
}
