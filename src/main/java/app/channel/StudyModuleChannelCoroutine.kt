package app.channel

import android.content.Context
import app.course.ui.BaseCourseModule
import app.study.StudyModule
import com.dornerio.study_module.ui.chapterScreen.ChapterActivity
import com.dornerio.study_module.ui.subjectScreen.SubjectActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.models.bundles.UserLibraryBundle
import com.dornerio.tbapp.models.course.ReattemptPracticeFromChapterBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.models.galveVan.bundle.SubjectPageBundle
import com.dornerio.tbapp.models.galveVan.bundle.OpenTalneVikSubscriptionActivityBundle
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.saved_module.saved_notes.zalsaTix.ZalsaTixActivity

/**
 * Opens the study (galveVan) screens for the (context, payload) pairs that the study pages send
 * on [StudyModule.caChannelFlow]: subjects, chapters, lessons, notes, practice reattempts and the saved
 * library. The pass pitch goes to the payment channel; every other payload (the practice bundles
 * among them) goes to the course navigation channel.
 */
internal suspend fun initStudyModuleChannelCoroutine() {
    for ((context, data) in StudyModule.caChannelFlow) {
        if (context !is Context) continue
        when (data) {
            is ChapterPageBundle -> ChapterActivity.start(context, data)
            is SubjectPageBundle -> SubjectActivity.start(context, data)
            // A study-page reattempt opens the practice in reattempt mode, marked as from galveVan.
            is ReattemptPracticeFromChapterBundle -> (data.data as? CytaNoNewBundle)?.let {
                CytaNoActivity.startPracticeReattempt(context, it, true, true)
            }
            is LessonExploreActivityParams -> LessonsExploreActivity.launchFromGalveVan(
                context, data.courseId, data.moduleId, data.className, data.category, data.screen,
                data.examName, isSaved = data.isSaved
            )
            is IxbeVexNotesActivityParams -> IxbeVexNotesActivity.launch(
                context,
                data.moduleId,
                "",
                parentType = data.parentType ?: "",
                parentId = data.parentId ?: "",
                moduleName = data.moduleName,
                isFromLesson = data.isFromLesson,
                goalId = data.goalId,
                goalTitle = data.goalTitle,
                isSuper = data.isSuper,
                screen = data.screen,
            )
            // Only the "Lesson" library opens the saved lessons; any other type opens the vault.
            is UserLibraryBundle -> if (data.type == "Lesson") ZalsaTixActivity.start(context)
            else VaultActivity.startWithBundle(context, data)
            is OpenTalneVikSubscriptionActivityBundle -> PaymentModule.instance.initPaymentChannel(Pair(context, data))
            else -> BaseCourseModule.initBaseCourseModuleChannel(Pair(context, data))
        }
    }
}
