/*
 * Holds the settings for a goal page as Gson reads them from JSON. These include text, images,
 * PDFs, pitches, FAQs, tabs, dashboard modules, payment options, combo and child goals, and
 * preferences. The class holds data only and has no logic. Several fields, such as heading,
 * primaryTitle and target, are declared var, so callers can change them after parsing.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

import com.dornerio.tbapp.models.misc.ProductPitch
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.testSeriesSections.models.Target

import com.google.gson.annotations.SerializedName

@Keep
data class GoalProperties(
    val title: String,
    val subtitle: String?,
    val description: String?,
    val icon: String?,
    val features: String?,
    val intercomPriority: String?,
    val bgImage: String?,
    val faqs: List<FaqItem>?,
    @SerializedName("sectionPitch")
    val pitches: List<ProductPitch>?,
    val facultyTitle: String = "",
    @SerializedName("pitch")
    val pitchNumbers: List<ProductPitchesNumber>?,
    val currPdf: CurrPdf,
    val brochurePdf: CurrPdf?,
    val studyPlan: StudyPlan?,
    var heading: String = "",
    @SerializedName("primaryTitle")
    var primaryTitle: String,

    @SerializedName("descriptionTitle")
    var descriptionTitle: String,

    @SerializedName("pitchTitle")
    var pitchTitle: String,

    @SerializedName("pitchVersion")
    var pitchVersion: String,

    @SerializedName("showExams")
    var showExams: Boolean? = false,

    @SerializedName("target")
    var target: List<Target>? = null,

    val goalStory: GoalStory?,
    val dashboardComponent: DashboardComponent?,

    @SerializedName("offerPitchImage")
    var offerPitchImage: String? = null,
    @SerializedName("showPassPitch")
    var showPassPitch: Boolean? = false,
    val freeProductInfo: GoalFreeProductInfo?,
    @SerializedName("allowedPaymentPartners")
    val allowedPaymentPartners: List<PaymentPartnerInfo>? = null,
    val isClientEMIAvailable: Boolean?,
    val isComboGoal: Boolean?,
    val childGoalIds: List<String>?,
    @SerializedName("pitchCarousel")
    val pitchCarousel: ArrayList<PitchCarousel>?,
    val symeToCampaign: SymeToCampaign?,
    val aovType: String? = "",
    val appTabs: List<TabSequence>?,
    val books: List<GoalBooks>? = null,
    val appDashboardComponents: List<TabSequence>?,
    val genericModules: List<DashboardComponent>?,
    val showSticky: Boolean? = false,
    val showTalkToExpert: Boolean? = false,
    val mentoring: Mentoring?,
    val bottomSticky: GoalBottomStickyData?,
    val hasPreferences: Boolean? = false,
    val preferences: GoalPreferencesData? = null,
    @SerializedName("showSubCategoryFilter")
    val showNewCourseUI: Boolean? = false,
    val companionProducts: List<CompanionProduct>? = null
)
