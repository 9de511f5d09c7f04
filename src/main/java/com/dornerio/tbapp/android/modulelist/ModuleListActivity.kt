/*
 * Every launcher in the companion builds its intent through the one private factory, which packs
 * the module list bundle, the optional section bundle, the course flags and the goal's title and
 * id as extras. onCreate reads them back: without a module list bundle the screen closes;
 * otherwise the toolbar gets a title, and on first creation only, the presence of the section
 * bundle decides which fragment fills the container. The toolbar field is set before
 * setSectionName first runs, and the fragments may call it again later.
 */
package com.dornerio.tbapp.android.modulelist

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.unpurchasedModuleList.UnpurchasedModuleListFragment
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.payment.BasePaymentActivity

/**
 * The modules of one course section: the purchased list when the section is known, the demo
 * (unpurchased) list otherwise.
 */
class ModuleListActivity : BasePaymentActivity() {

    companion object {
        /**
         * Passed to startActivityForResult by both for-result launchers, so a caller's result
         * handling can tell this screen's result apart by it.
         */
        const val REQUEST_CODE = 1107
        private const val MODULE_LIST_BUNDLE = "moduleListBundle"
        private const val SECTION_BUNDLE = "sectionBundle"
        private const val IS_PREMIUM = "isPremium"
        private const val IS_DALTE_VIA = "isDalteVia"
        private const val IS_SKILL_COURSE = "isSkillCourse"
        private const val GOAL_TITLE = "goal_title"
        private const val GOAL_ID = "goal_id"

        private fun intent(
            activity: Activity,
            moduleListBundle: ModuleListBundle,
            sectionBundle: SelvoLiaSectionBundle?,
            isPremiumCourse: Boolean,
            isDalteVia: Boolean,
            isSkillCourse: Boolean,
            goalTitle: String?,
            goalId: String?
        ) = Intent(activity, ModuleListActivity::class.java).apply {
            putExtra(MODULE_LIST_BUNDLE, moduleListBundle)
            // The section extra is left out when null rather than stored as null, so onCreate
            // finds no section bundle and shows the unpurchased list.
            sectionBundle?.let { putExtra(SECTION_BUNDLE, it) }
            putExtra(IS_PREMIUM, isPremiumCourse)
            putExtra(IS_DALTE_VIA, isDalteVia)
            putExtra(IS_SKILL_COURSE, isSkillCourse)
            putExtra(GOAL_TITLE, goalTitle)
            putExtra(GOAL_ID, goalId)
        }

        /**
         * Plain start with no result; the skill-course flag comes from the bundle itself, not from
         * a parameter.
         */
        fun start(
            activity: Activity,
            moduleListBundle: ModuleListBundle,
            sectionList: SelvoLiaSectionBundle?,
            isPremiumCourse: Boolean = false,
            isDalteVia: Boolean = false,
            goalTitle: String? = null,
            goalId: String? = null
        ) {
            activity.startActivity(
                intent(activity, moduleListBundle, sectionList, isPremiumCourse, isDalteVia,
                    moduleListBundle.isSkillCourse, goalTitle, goalId)
            )
        }

        fun startForResult(
            activity: Activity,
            moduleListBundle: ModuleListBundle,
            sectionBundle: SelvoLiaSectionBundle?,
            isSkillCourse: Boolean = false
        ) {
            // The premium flag comes from the section bundle, false when there is none; the
            // isDalteVia flag and the goal fields come from the module list bundle.
            activity.startActivityForResult(
                intent(activity, moduleListBundle, sectionBundle, sectionBundle?.isPremiumCourse ?: false,
                    moduleListBundle.isDalteVia, isSkillCourse, moduleListBundle.goalTitle, moduleListBundle.goalId),
                REQUEST_CODE
            )
        }

        fun startForResultForSuper(
            activity: Activity,
            moduleListBundle: ModuleListBundle,
            sectionBundle: SelvoLiaSectionBundle? = null,
            extraActivitiesToFinish: ArrayList<String>? = null,
            isFromMSL: Boolean = false,
            gotoVideoTab: Boolean = false,
            isDalteVia: Boolean = true,
            goalId: String? = null,
            goalTitle: String? = null,
            dependencyKey: String? = null
        ) {
            // The caller's bundle is changed in place before it is packed, so the caller's own
            // object keeps the new isDalteVia value and goal fields. A null goalId or goalTitle
            // keeps the bundle's current value rather than clearing it.
            moduleListBundle.isDalteVia = isDalteVia
            moduleListBundle.goalId = goalId ?: moduleListBundle.goalId
            moduleListBundle.goalTitle = goalTitle ?: moduleListBundle.goalTitle
            activity.startActivityForResult(
                intent(activity, moduleListBundle, sectionBundle, sectionBundle?.isPremiumCourse ?: false,
                    isDalteVia, moduleListBundle.isSkillCourse, moduleListBundle.goalTitle, moduleListBundle.goalId),
                REQUEST_CODE
            )
        }
    }

    private var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_module_list)
        toolbar = findViewById(R.id.toolbar_actionbar)
        // Without the module list bundle nothing can be shown, so the activity finishes and
        // returns before any title or fragment is set.
        val moduleListBundle = readParcelable(MODULE_LIST_BUNDLE, ModuleListBundle::class.java) ?: run {
            finish()
            return
        }
        // The title falls back to the product name when the section name is null or empty; for
        // example a null sectionName becomes "" and productName is shown.
        setSectionName(moduleListBundle.sectionName.orEmpty().ifEmpty { moduleListBundle.productName })
        // After recreation the fragment manager restores the fragment already in the container, so
        // adding one again is skipped; the title above is still set every time.
        if (savedInstanceState != null) return

        val sectionBundle = readParcelable(SECTION_BUNDLE, SelvoLiaSectionBundle::class.java)
        val fragment = if (sectionBundle != null) {
            PurchasedModuleListFragment.newInstance(
                moduleListBundle,
                sectionBundle,
                intent.getBooleanExtra(IS_PREMIUM, false),
                intent.getBooleanExtra(IS_DALTE_VIA, false),
                intent.getStringExtra(GOAL_TITLE),
                intent.getStringExtra(GOAL_ID)
            )
        } else {
            UnpurchasedModuleListFragment.newInstance(moduleListBundle)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.module_list_fragment_container, fragment)
            .commit()
    }

    /** Shows the section's name in the toolbar; the fragments call it once the list has loaded. */
    fun setSectionName(name: String?) {
        // The click listener goes on whatever setupToolbar returns and routes to the back
        // dispatcher, so a tap acts like the system back action.
        ToolbarUtils.setupToolbar(toolbar, name.orEmpty(), "").setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun openAllPaymentActivity(toPurchaseModel: ToPurchaseModel) {
        // The screen tag is written onto the caller's model before the base activity's contract
        // launches it.
        toPurchaseModel.screen = "module_list_screen"
        openAllPaymentIntentContract.launch(toPurchaseModel)
    }

    /**
     * From API 33 the typed getParcelableExtra overload is used; older versions use the untyped
     * one, whose result is inferred as T. Either gives null when the key is absent.
     */
    private fun <T : android.os.Parcelable> readParcelable(key: String, type: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(key, type)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(key)
        }
}
