package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

import com.dornerio.tbapp.models.misc.ProductPitch
import com.dornerio.tbapp.models.misc.ProductPitchesNumber
import com.dornerio.tbapp.models.passes.models.FaqItem
import com.dornerio.tbapp.models.testSeriesSections.models.Target

import yl.c_2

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
    @c_2("sectionPitch")
    val pitches: List<ProductPitch>?,
    val facultyTitle: String = "",
    @c_2("pitch")
    val pitchNumbers: List<ProductPitchesNumber>?,
    val currPdf: CurrPdf,
    val brochurePdf: CurrPdf?,
    val studyPlan: StudyPlan?,
    var heading: String = "",
    @c_2("primaryTitle")
    var primaryTitle: String,

    @c_2("descriptionTitle")
    var descriptionTitle: String,

    @c_2("pitchTitle")
    var pitchTitle: String,

    @c_2("pitchVersion")
    var pitchVersion: String,

    @c_2("showExams")
    var showExams: Boolean? = false,

    @c_2("target")
    var target: List<Target>? = null,

    val goalStory: GoalStory?,
    val dashboardComponent: DashboardComponent?,

    @c_2("offerPitchImage")
    var offerPitchImage: String? = null,
    @c_2("showPassPitch")
    var showPassPitch: Boolean? = false,
    val freeProductInfo: GoalFreeProductInfo?,
    @c_2("allowedPaymentPartners")
    val allowedPaymentPartners: List<PaymentPartnerInfo>? = null,
    val isClientEMIAvailable: Boolean?,
    val isComboGoal: Boolean?,
    val childGoalIds: List<String>?,
    @c_2("pitchCarousel")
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
    @c_2("showSubCategoryFilter")
    val showNewCourseUI: Boolean? = false,
    val companionProducts: List<CompanionProduct>? = null
)
