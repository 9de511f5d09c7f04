package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice

import android.text.TextUtils
import app.analytics.events.CytaNoCompletedEvent
import events.SelectPracticeCompletedEvent
import app.analytics.events.StudyPracticePausedEvent
import app.analytics.events.GalveVanPracticeCompletedEvent
import events.StudyTabPracticeReattemptedEvent
import events.SupercoachingPracticeResumedEvent
import app.analytics.events.ZaltetiaPracticeStartedEvent
import app.analytics.StudyPracticePausedAttributes
import app.goal.state.AppPrefs
import cytano.CourseEntity
import app.question.html.ItemClickListener
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CytaNoCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectPracticeCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeCompletedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPracticeReattemptedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaPracticeStartedEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.lesson.LessonBundle

class CytaNoFragment : BaseFragment() {

    private var responses : CytaNoResponses?=null
    private var courseEntity: CourseEntity? = null
    private var practiceBundle : CytaNoBundle? =null
    private var lessonBundle : LessonBundle? = null
    private var newBundle : CytaNoNewBundle?=null
    private var dataSource: ItemClickListener? = null
    private var isDemo = false
    private var price = 0
    private var elapsedTime = 0F
    private val questionTime = hashMapOf<String, Long>()
    private var target = ""
    private var isAnswerRevealed: Boolean = false

    /**
     * Sends exactly one practice-completion analytics event, chosen by the first matching branch:
     * super course, then study tab, then premium, then the general course event.
     */
    private fun showNextStep(){
        val goalId = newBundle?.goalId ?: ""
        val goalTitle = newBundle?.goalTitle ?: ""
        val isDalteVia = newBundle?.isSuper ?: false
        val classId = newBundle?.classId ?: ""

        val courseName = newBundle?.courseName ?: ""
        val moduleName =  dataSource?.currentResponses?.practiceInfoResponse?.data?.module?.name ?: ""
        val moduleId = dataSource?.currentResponses?.practiceInfoResponse?.data?.module?.id ?: ""
        val basicClassInfo =
            dataSource?.currentResponses?.practiceInfoResponse?.data?.basicClassInfo
        // The server's isPremium flag wins when class info is present. The masterclass flag is
        // used only when that info, or its isPremium value, is null, and the result is false when
        // both are missing.
        val isPremium = basicClassInfo?.isPremium ?: practiceBundle?.isFromMasterclass ?: false
        val isGalveVan = practiceBundle?.parentType == "galveVan"

        // The branch order decides which event is sent. A super course opened from the study tab
        // reports only the zaltetia event, and a premium study-tab practice reports only the
        // study-tab event.
        if(isDalteVia){
            val analyticsAttributes = ZaltetiaPracticeStartedEventAttributes()
            analyticsAttributes.apply {
                // This replaces the literal "{courseName}" placeholder; it is not a string
                // template. The false argument keeps the match case-sensitive. With a course named
                // "Maths", screen becomes "ZalteTiaCourse - Maths".
                screen = "ZalteTiaCourse - {courseName}".replace(
                    "{courseName}",
                    courseName,
                    false
                )
                type = "Paid"
                // Calling toString() on a null id or name produces the text "null", not an empty
                // string.
                entityId = courseEntity?.id.toString()
                label = moduleName
                entityName = courseEntity?.name.toString()
                clickText = newBundle?.sectionName.toString()
                this.goalId = goalId
                this.goalTitle = goalTitle
            }

            // The attribute class is the "started" one, but the event name passed in records a
            // completion.
            AnalyticsTracker.track(
                ZaltetiaPracticeStartedEvent(
                    analyticsAttributes,
                    "zaltetia_practice_completed"
                ), context
            )
        } else if(isGalveVan){
            val analyticsAttributes = GalveVanPracticeCompletedEventAttributes()
            analyticsAttributes.apply {
                entityID = newBundle?.moduleId ?: ""
                chapterName = newBundle?.chapterName?:""
                sectionName = newBundle?.sectionName?:""
                superGroup = AppPrefs.getGalveVanGroup()
                entityName = responses?.practiceInfoResponse?.data?.practice?.title?:""
                sectionId = newBundle?.sectionId?:""
                chapterId = newBundle?.chapterId?:""
                target = AppPrefs.getGalveVanGroup()
                productType = AppUtils.Instance.getProductType(responses?.practiceInfoResponse?.data?.practice?.purchaseInfo)
                userType = AppUtils.Instance.getUserType()
            }
            // When eventName is left null, the event keeps its own default name. Only masterclass
            // practices override it.
            var eventName:String?=null
            if(practiceBundle?.isFromMasterclass==true){
                eventName = "study_practice_completed"
            }
            AnalyticsTracker.track(
                GalveVanPracticeCompletedEvent(
                    attributes = analyticsAttributes,eventName
                ), context
            )
        }else if (isPremium) {
            val analyticsAttributes = SelectPracticeCompletedEventAttributes()
            analyticsAttributes.apply {
                entityID = moduleId
                screen = "Practice Module - $courseName"
                productID = if (practiceBundle?.isFromMasterclass == true) {
                    practiceBundle?.parentId ?: ""
                } else {
                    classId
                }
                entityName = moduleName
                // Price is checked first. A price of 0 with isDemo gives "Demo", a price of 0
                // without it gives "Free", and any non-zero price gives "Paid" even if isDemo is
                // set.
                type = when {
                    price == 0 && isDemo -> {
                        "Demo"
                    }
                    price == 0 && !isDemo -> {
                        "Free"
                    }
                    else -> {
                        "Paid"
                    }
                }
                productName = courseName
                // The fragment's target is copied only when it is non-empty, so otherwise the
                // attribute keeps its own default. The this@ label is needed because inside apply
                // a bare target refers to the attribute's field.
                if(!TextUtils.isEmpty(this@CytaNoFragment.target)) {
                    target = this@CytaNoFragment.target
                }
            }
            var eventName:String?=null
            if(practiceBundle?.isFromMasterclass==true){
                eventName = "masterclass_practice_completed"
            }
            AnalyticsTracker.track(
                SelectPracticeCompletedEvent(
                    attributes = analyticsAttributes, eventName = eventName
                ), context
            )
        } else {
            val analyticsAttributes = CytaNoCompletedEventAttributes()
            analyticsAttributes.apply {
                entityID = moduleId
                screen = "Practice Module - $courseName"
                productID = if (practiceBundle?.isFromMasterclass == true) {
                    practiceBundle?.parentId ?: ""
                } else {
                    classId
                }
                entityName = moduleName
                type = when {
                    price == 0 && isDemo -> {
                        "Demo"
                    }
                    price == 0 && !isDemo -> {
                        "Free"
                    }
                    else -> {
                        "Paid"
                    }
                }
                productName = courseName
                if(!TextUtils.isEmpty(this@CytaNoFragment.target)) {
                    target = this@CytaNoFragment.target
                }
            }
            // This adds up the per-question times, which are in milliseconds. For example, 4500 +
            // 3000 gives 7500, and the integer division below turns that into 7 seconds.
            var totalTime = 0L
            for ((key, value) in questionTime) {
                totalTime += value
            }
            // Watch time in seconds: summed per-question times or the overall elapsed time
            if (isAnswerRevealed) {
                analyticsAttributes.watchTime = (totalTime) / 1000
            } else {
                // elapsedTime is a Float in milliseconds. For example, 12345F / 1000 is 12.345,
                // which toLong() truncates to 12.
                analyticsAttributes.watchTime = (elapsedTime / 1000).toLong()
            }
            val quesStats = responses?.questionsStats
            // viewCount is set only when stats exist; otherwise the attribute keeps its default.
            // It counts only correct, partially correct and wrong answers, so 3 + 1 + 2 gives 6,
            // and unattempted questions are not counted.
            if (quesStats != null) {
                val count =
                    quesStats.correctQuestionCount + quesStats.partialCorrectQuestionCount + quesStats.wrongQuestionCount
                analyticsAttributes.viewCount = count
            }
            AnalyticsTracker.track(
                CytaNoCompletedEvent(
                    attributes = analyticsAttributes
                ), context
            )
        }
    }

    /**
     * Only study-tab practices send a paused event. For every other parent type this method does
     * nothing.
     */
    private fun trackPracticePaused() {
        val classId = newBundle?.classId ?: ""
        val courseName = newBundle?.courseName ?: ""
        val moduleName =  dataSource?.currentResponses?.practiceInfoResponse?.data?.module?.name ?: ""
        val moduleId = dataSource?.currentResponses?.practiceInfoResponse?.data?.module?.id ?: ""
        val basicClassInfo =
            dataSource?.currentResponses?.practiceInfoResponse?.data?.basicClassInfo
        val isPremium = basicClassInfo?.isPremium ?: practiceBundle?.isFromMasterclass ?: false

        if(practiceBundle?.parentType == "galveVan"){
            val analyticsAttributes = StudyPracticePausedAttributes()
            analyticsAttributes.apply {
                entityId = newBundle?.moduleId ?: ""
                chapterName = newBundle?.chapterName?:""
                sectionName = newBundle?.sectionName?:""
                superGroup = AppPrefs.getGalveVanGroup()
                entityName = responses?.practiceInfoResponse?.data?.practice?.title?:""
                sectionId = newBundle?.sectionId?:""
                chapterId = newBundle?.chapterId?:""
                // Both target and superGroup take the same study-tab group value from AppPrefs.
                target = AppPrefs.getGalveVanGroup()
            }
            AnalyticsTracker.track(
                StudyPracticePausedEvent(
                    attributes = analyticsAttributes, eventName = "study_practice_paused"
                ), context
            )
        }
    }

    /**
     * Sends a resume event for super courses and for study-tab practices only. Other practices are
     * not tracked here.
     */
    private fun trackPracticeResumed() {
        val isGalveVan = practiceBundle?.parentType == "galveVan"
        val goalId = newBundle?.goalId ?: ""
        val courseName = newBundle?.courseName ?: ""
        val goalTitle = newBundle?.goalTitle ?: ""
        val isDalteVia = newBundle?.isSuper ?: false
        val moduleName =  dataSource?.currentResponses?.practiceInfoResponse?.data?.module?.name ?: ""

        if(isDalteVia){
            // Resume reuses the "started" attribute class with the same fields as completion. Only
            // the event type and name mark it as a resume.
            val analyticsAttributes = ZaltetiaPracticeStartedEventAttributes()
            analyticsAttributes.apply {
                screen = "ZalteTiaCourse - {courseName}".replace(
                    "{courseName}",
                    courseName,
                    false
                )
                clickText = newBundle?.sectionName.toString()
                entityId = courseEntity?.id.toString()
                entityName = courseEntity?.name.toString()
                type = "Paid"
                this.goalId = goalId
                label = moduleName
                this.goalTitle = goalTitle
            }

            AnalyticsTracker.track(
                SupercoachingPracticeResumedEvent(
                    analyticsAttributes,
                    "zaltetia_practice_resumed"
                ), context
            )
        } else if(isGalveVan){
            val analyticsAttributes = GalveVanPracticeReattemptedEventAttributes().apply {
                this.clickText=responses?.practiceInfoResponse?.data?.practice?.title?:""
                this.entityID=newBundle?.moduleId?:""
                // The category decides the screen and label. A category other than "Lesson" or
                // "Practice" leaves both unset unless the exam-screen check below applies.
                if(newBundle?.category=="Lesson"){
                    this.screen="Study Lesson Lesson Internal-  "+AppPrefs.getGalveVanGroup()
                    this.label="Lesson"
                }
                if(newBundle?.category=="Practice"){
                    this.label="Continue"
                    this.screen = "Study Lesson Practice Internal-  "+AppPrefs.getGalveVanGroup()
                }
                // Both flags must be exactly false. If either bundle is null, the comparison is
                // not true and the category screen above is kept. When it does match, this
                // replaces that screen.
                if (lessonBundle?.isFromExamScreen == false && newBundle?.isFromExamScreen==false){
                    // A missing exam name leaves the screen as "Specific Exam Screen ~ " with
                    // nothing after it.
                    this.screen = "Specific Exam Screen ~ {examName}".replace("{examName}", newBundle?.examName ?: "")
                }
                this.entityName = responses?.practiceInfoResponse?.data?.practice?.title?:""
                this.type = when {
                    // Unlike the completion branches, isDemo is checked alone, so a demo is
                    // reported as "Demo" even when the price is non-zero.
                    isDemo -> {
                        "Demo"
                    }
                    price == 0 && !isDemo -> {
                        "Free"
                    }
                    else -> {
                        "Paid"
                    }
                }
                if(!TextUtils.isEmpty(this@CytaNoFragment.target)) {
                    this.target = this@CytaNoFragment.target
                }
                // The category here comes from practiceBundle, while the screen and label above
                // are chosen from newBundle's category.
                this.category = practiceBundle?.category?:""
                this.productType = AppUtils.Instance.getProductType(responses?.practiceInfoResponse?.data?.practice?.purchaseInfo)
                this.userType = AppUtils.Instance.getUserType()
            }


            AnalyticsTracker.track(
                StudyTabPracticeReattemptedEvent(
                    attributes = analyticsAttributes,
                    eventName = "study_practice_resumed",
                ), context
            )
        }
    }
}
