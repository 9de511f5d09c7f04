/*
 * Opens the recommendation screen for one test. The static start method puts a
 * RecommendationStartParam into the Intent extras under "start_params". onCreate then inflates the
 * layout, sets up the toolbar and places a RecommendationFragment in the container. That fragment
 * is built from the same extras bundle and reads the parameter back by that key.
 */
package com.dornerio.tbapp.android.ui.activities.recommendation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils

class RecommendationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recommendation_activity)
        init()
    }

    fun init() {
        initToolbar()
        initFragment()
    }

    private fun initFragment() {
        val extras = intent.extras
        // When the activity is started without extras, no fragment is added and the container
        // stays empty.
        if (extras != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.recommendation_activity_fl,
                    RecommendationFragment.newInstance(extras))
                .commit()
        }
    }

    private fun initToolbar() {
        findViewById<Toolbar>(R.id.toolbar_actionbar).run {
            // The click listener goes on whatever setupToolbar returns, and a click there triggers
            // normal back navigation.
            ToolbarUtils.setupToolbar(this,
                getString(com.dornerio.tbapp.resource_module.R.string.promotion_special_offer),
                "").setOnClickListener {
                onBackPressed()
            }
        }
    }

    companion object {
        fun start(context: Context, startParam: RecommendationStartParam) {
            val bundle = Bundle()
            // This key must match the one RecommendationFragment.initArguments looks up, or the
            // fragment never gets a test id.
            bundle.putParcelable("start_params", startParam)
            Intent(context, RecommendationActivity::class.java).apply {
                putExtras(bundle)
                context.startActivity(this)
            }
        }
    }

    @Keep
    data class RecommendationStartParam(
        val testId: String,
        val type: String?
    ) : Parcelable {

        /**
         * Write order must match the read order in createFromParcel: testId first, then type.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(testId)
            parcel.writeString(type)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RecommendationStartParam> {
            override fun createFromParcel(parcel: Parcel): RecommendationStartParam {
                // testId is non-null in the class, so a null string read from the parcel makes the
                // !! throw NullPointerException; type may stay null.
                return RecommendationStartParam(parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<RecommendationStartParam?> {
                return arrayOfNulls(size)
            }
        }

    }

}
