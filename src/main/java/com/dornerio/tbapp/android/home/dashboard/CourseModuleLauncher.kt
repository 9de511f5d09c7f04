/*
 * Turns a tap on a course module into the screen that opens it. The single entry point,
 * launchModule, compares the type string with the ClickTagConstants tags in order and runs the
 * first branch that matches; a type that matches none starts nothing. Each branch reads ids and
 * names from the SelvoLiaModuleBundle, swaps null for an empty string, and hands them to a
 * screen's static start method. For notes, tests, daily and class quizzes and practice, the
 * bundle's isActive flag picks between the content screen and ModuleStateHandlingActivity, which
 * gets a label and the module and course ids instead.
 */
package com.dornerio.tbapp.android.home.dashboard

import android.content.Context
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.ModuleStateHandlingActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParams
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import util.Pair2
import de.greenrobot.event.EventBus
import galralin.RevampedTestBundle
import java.util.Date

/**
 * Holds no state; everything goes through the companion function, so callers need no instance.
 */
class CourseModuleLauncher {
   companion object{
       /**
        * type selects the branch and selvoLiaLiveData supplies every id and name, while context is
        * passed straight on to whichever start method runs. Nothing is returned, and no branch
        * checks that the ids are non-empty, so a module with a null moduleId still opens its
        * screen with an empty id.
        */
       fun launchModule(context: Context,type:String,selvoLiaLiveData: SelvoLiaModuleBundle){

           if(type==ClickTagConstants.videoModule)
           {
               // The four video tags (videoModule, videoLesson, videoClass and videoSession) all
               // make this same call, so a change to how one video kind opens must be copied to
               // the other three. The positional true and the fixed instanceFrom tag are passed
               // unchanged for every module, and sectionName is filled from sectionId.
               CourseVideoActivity.startCourseVideo(
                   context,
                   selvoLiaLiveData.courseId ?: "",
                   selvoLiaLiveData.moduleId ?: "",
                   true,
                   instanceFrom = "from_module_list",
                   courseName = selvoLiaLiveData.courseName ?: "",
                   sectionName = selvoLiaLiveData.sectionId?:"",
                   sectionId = null,
                   productName = null,
                   savedNotesActivity = false
               )
           }
           else if(type==ClickTagConstants.videoLesson)
               CourseVideoActivity.startCourseVideo(
                   context,
                   selvoLiaLiveData.courseId ?: "",
                   selvoLiaLiveData.moduleId ?: "",
                   true,
                   instanceFrom = "from_module_list",
                   courseName = selvoLiaLiveData.courseName ?: "",
                   sectionName = selvoLiaLiveData.sectionId?:"",
                   sectionId = null,
                   productName = null,
                   savedNotesActivity = false
               )
           else if(type==ClickTagConstants.videoClass)
               CourseVideoActivity.startCourseVideo(
                   context,
                   selvoLiaLiveData.courseId ?: "",
                   selvoLiaLiveData.moduleId ?: "",
                   true,
                   instanceFrom = "from_module_list",
                   courseName = selvoLiaLiveData.courseName ?: "",
                   sectionName = selvoLiaLiveData.sectionId?:"",
                   sectionId = null,
                   productName = null,
                   savedNotesActivity = false
               )
           else if(type==ClickTagConstants.videoSession)
               CourseVideoActivity.startCourseVideo(
                   context,
                   selvoLiaLiveData.courseId ?: "",
                   selvoLiaLiveData.moduleId ?: "",
                   true,
                   instanceFrom = "from_module_list",
                   courseName = selvoLiaLiveData.courseName ?: "",
                   sectionName = selvoLiaLiveData.sectionId?:"",
                   sectionId = null,
                   productName = null,
                   savedNotesActivity = false
               )

           else if (type==ClickTagConstants.notesModule)
           {
               // Notes open only for an active module; otherwise the state screen gets the "Notes"
               // label with the module and course ids and four null extras.
               if(selvoLiaLiveData.isActive)
                   IxbeVexNotesActivity.start(context,selvoLiaLiveData.moduleId?:"",selvoLiaLiveData.moduleName?:"",selvoLiaLiveData.courseName?:"",selvoLiaLiveData.courseId?:"")
               else
                   ModuleStateHandlingActivity.start(context,
                       "Notes",
                       selvoLiaLiveData.moduleId
                           ?: "",
                       selvoLiaLiveData.courseId
                           ?: "",
                       null,
                       null,
                       null,
                       null)
           }

           else if(type==ClickTagConstants.testAnalysisModule){
               // Analysis has no isActive check: it opens for any module, keyed only by moduleId.
               TestAnalysis2Activity.start(context,selvoLiaLiveData.moduleId?:"")
           }
           else if (type==ClickTagConstants.testModule){
               if(selvoLiaLiveData.isActive)
                   // testModule and mockTestModule build the same bundle, including the ot value
                   // "Live Courses Notes", so the launched test cannot tell the two tags apart
                   // from this bundle; inactive ones both get the "Test" state screen.
                   RevampedTestLauncher.start(
                       context,
                       RevampedTestBundle(
                           selvoLiaLiveData.moduleId?:"",
                           from_me = true,
                           courseId = selvoLiaLiveData.courseId?:"",
                           ot= "Live Courses Notes"
                       )
                   )
               else
                   ModuleStateHandlingActivity.start(context,
                       "Test",
                       selvoLiaLiveData.moduleId
                           ?: "",
                       selvoLiaLiveData.courseId
                           ?: "",
                       null,
                       null,
                       null,
                       null)
           }
           else if (type==ClickTagConstants.mockTestModule){
               if(selvoLiaLiveData.isActive)
                   RevampedTestLauncher.start(
                       context,
                       RevampedTestBundle(
                           selvoLiaLiveData.moduleId?:"",
                           from_me = true,
                           courseId = selvoLiaLiveData.courseId?:"",
                           ot= "Live Courses Notes"
                       )
                   )
               else
                   ModuleStateHandlingActivity.start(context,
                       "Test",
                       selvoLiaLiveData.moduleId
                           ?: "",
                       selvoLiaLiveData.courseId
                           ?: "",
                       null,
                       null,
                       null,
                       null)
           }
           else if(type==ClickTagConstants.quizModule){
               // Quiz modules skip the isActive check and always go through the test promotion
               // screen. The params put module fields in other slots: sectionId takes courseId and
               // sectionName takes moduleName. testEndDate is the moment of the tap, and
               // entityDuration is passed as -1.
               val testPromoStartParams = TestPromoStartParams (
                   testId = selvoLiaLiveData.moduleId?:"",
                   entityDuration = -1,
                   isAnalysisGenerated = true,
                   testEndDate = Date(),
                   type = "QUIZ",
                   sectionId = selvoLiaLiveData.courseId?:"",
                   sectionName = selvoLiaLiveData.moduleName?:"",
                   fromPremiumCourse = false
               )
               // Only the params and the "from_select_landing" tag are given; the other four
               // arguments are left null.
               TestPromotionActivity.launchWithSectionDetails(
                   context,
                   testPromoStartParams,
                   null,
                   null,
                   "from_select_landing",
                   null,
                   null
               )
           }

           else if(type==ClickTagConstants.dailyQuizModule) {

               val dailyQuizAttemptActivityParams = DailyQuizAttemptActivityParams()
               dailyQuizAttemptActivityParams.fromPremiumCourse = true
               dailyQuizAttemptActivityParams.instanceFrom = "from_select_landing"

               // An active module opens the quiz through RevampedTestLauncher, an inactive one its
               // "Quiz" state screen; one tap starts one screen.
               val pair = Pair2(context, dailyQuizAttemptActivityParams)
               // Unlike the notes, test and practice branches, the inactive case here passes
               // secondCourseId to the state screen, while the active case passes courseId.
               if(selvoLiaLiveData.isActive)
                   // The bundle marks the attempt as a daily quiz with reviewType "class" and
                   // isPlaytoEarn false, and sends courseId as parentCourseId rather than as
                   // courseId.
                   RevampedTestLauncher.start(
                       context,
                       RevampedTestBundle(
                           selvoLiaLiveData.moduleId?:"",
                           isDailyQuiz = true,
                           from_me = true,
                           parentCourseId = selvoLiaLiveData.courseId?:"",
                           reviewType = "class",
                           isPlaytoEarn = false,
                           ot = "Quiz Analysis"
                       )
                   )
               else
                   ModuleStateHandlingActivity.start(context,
                       "Quiz",
                       selvoLiaLiveData.moduleId
                           ?: "",
                       selvoLiaLiveData.secondCourseId
                           ?: "",
                       null,
                       null,
                       null,
                       null)
           }

           else if(type==ClickTagConstants.classQuizModule) {
               val dailyQuizAttemptActivityParams = DailyQuizAttemptActivityParams()
               dailyQuizAttemptActivityParams.fromPremiumCourse = true
               dailyQuizAttemptActivityParams.instanceFrom = "from_select_landing"

               // As with dailyQuizModule, the isActive check picks the one screen a tap starts.
               val pair = Pair2(context, dailyQuizAttemptActivityParams)
               // classQuizModule repeats the dailyQuizModule branch field for field, including
               // isDailyQuiz = true and the secondCourseId fallback, so the two tags open
               // identical screens.
               if(selvoLiaLiveData.isActive)
                   RevampedTestLauncher.start(
                       context,
                       RevampedTestBundle(
                           selvoLiaLiveData.moduleId?:"",
                           isDailyQuiz = true,
                           from_me = true,
                           parentCourseId = selvoLiaLiveData.courseId?:"",
                           reviewType = "class",
                           isPlaytoEarn = false,
                           ot = "Quiz Analysis"
                       )
                   )
               else
                   ModuleStateHandlingActivity.start(context,
                       "Quiz",
                       selvoLiaLiveData.moduleId
                           ?: "",
                       selvoLiaLiveData.secondCourseId
                           ?: "",
                       null,
                       null,
                       null,
                       null)
           }

           else if(type== ClickTagConstants.practiceModule){
               if(selvoLiaLiveData.isActive)
               {
                  // The practice screen gets the course and module ids and courseName, with null
                  // ids turned into empty strings as in the other branches.
                  CytaNoActivity.start(context, CytaNoNewBundle(selvoLiaLiveData.courseId?:"",selvoLiaLiveData.moduleId?:"",null,null,selvoLiaLiveData.courseName?:"",true,"",true))
                  // Right after the start call, a plain Boolean true is posted on the default
                  // EventBus, so any subscriber for Boolean events receives it whatever sent it;
                  // this happens on every active practice tap.
                  EventBus.getDefault().post(true)

               }
               else
               {
                   // Inactive practice modules get the "Practice" label and, unlike the quiz
                   // branches, the primary courseId.
                   ModuleStateHandlingActivity.start(context,
                       "Practice",
                       selvoLiaLiveData.moduleId
                           ?: "",
                       selvoLiaLiveData.courseId?:"",
                       null,
                       null,
                       null,
                       null)
               }
           }
           else if(type==ClickTagConstants.practiceSetModule){
               // practiceSetModule repeats the practiceModule branch exactly, including the
               // EventBus post.
               if(selvoLiaLiveData.isActive)
               {
                   CytaNoActivity.start(context,CytaNoNewBundle(selvoLiaLiveData.courseId?:"",selvoLiaLiveData.moduleId?:"",null,null,selvoLiaLiveData.courseName?:"",true,"",true))
                   EventBus.getDefault().post(true)

               }
               else
                   ModuleStateHandlingActivity.start(context,
                       "Practice",
                       selvoLiaLiveData.moduleId
                           ?: "",
                       selvoLiaLiveData.courseId?:"",
                       null,
                       null,
                       null,
                       null)
           }
           else if(type == ClickTagConstants.courseModule)
           {
               // Course items open nothing from here
           }
           else if(type == ClickTagConstants.lessonsModule)
           {

               // Lessons open with no isActive check, keyed by course and module id.
               LessonsExploreActivity.start(
                   context,
                   selvoLiaLiveData.courseId?:"",
                   selvoLiaLiveData.moduleId ?:""
               )

           }
       }
   }
}
