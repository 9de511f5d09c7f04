/*
 * Consumes SavedModule.savedChannel and opens the screen matching the type of each triple's second
 * element: course video, lesson explore, blog post or notes. The when has no else, so unrecognised
 * parameter types are dropped. Every branch casts the first element with context as Context, which
 * throws if it is null or another type and so ends this function. Inside the video and lesson
 * branches, string fields such as parentType, lessonId and entityType choose among several
 * launchers.
 */
package channel

import android.content.Context
import app.savedchannel.SavedModule
import com.dornerio.tbapp.android.blog.BlogPostActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.models.params.BlogPostActivityParams
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import com.dornerio.tbapp.models.params.IxbeVexNotesActivityParams

suspend fun initSavedModuleChannel() {
    for (triple in SavedModule.savedChannel) {
        val context = triple.first
        val properties = triple.second

        when (properties) {
            is CourseVideoActivityParams -> {
                // A parentType of course or class uses the course launchers; any other value,
                // including null, goes to startMasterclassLesson, which receives moduleId before
                // courseId and also gets parentType.
                if (properties.parentType == "course" || properties.parentType == "class") {
                    // With no lessonId (null or empty), the whole module opens through
                    // startCourseVideo with its optional arguments left null; otherwise
                    // startFromLesson opens that lesson. Both set savedNotesActivity and pass
                    // isDalteVia through.
                    if (properties.lessonId.isNullOrEmpty()) CourseVideoActivity.startCourseVideo(
                        context as Context,
                        properties.courseId,
                        properties.moduleId,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        savedNotesActivity = true,
                        isDalteVia = properties.isDalteVia
                    )
                    else CourseVideoActivity.startFromLesson(
                        context as Context,
                        properties.courseId,
                        properties.moduleId,
                        properties.lessonId,
                        null,
                        savedNotesActivity = true,
                        isDalteVia = properties.isDalteVia
                    )

                } else CourseVideoActivity.startMasterclassLesson(
                    context as Context,
                    properties.moduleId,
                    properties.courseId,
                    properties.parentType,
                    properties.lessonId,
                    null,
                    savedNotesActivity = true,
                    isDalteVia = properties.isDalteVia
                )
            }

            is LessonExploreActivityParams -> {
                // The entry point depends on entityType: "galveVan" and "masterClassSeries" have
                // dedicated launchers, and any other value falls through to launchCourse.
                if (properties.entityType == "galveVan") {
                    // Only the galveVan launcher gets category, screen and isSaved from the
                    // params.
                    LessonsExploreActivity.launchFromGalveVan(
                        context as Context,
                        properties.courseId,
                        properties.moduleId,
                        properties.className,
                        properties.category,
                        properties.screen,
                        isSaved = properties.isSaved
                    )
                } else if (properties.entityType == "masterClassSeries") {
                    // The masterclass launcher takes an empty string in its fifth position and the
                    // skill-course flag instead of isDalteVia.
                    LessonsExploreActivity.launchFromMasterClass(
                        context as Context,
                        properties.courseId,
                        properties.moduleId,
                        properties.className,
                        "",
                        isSkillCourse = properties.isSkillCourse
                    )
                } else {
                    // Any other entityType, including null, opens the course version, which takes
                    // neither className nor isSaved.
                    LessonsExploreActivity.launchCourse(
                        context as Context,
                        properties.courseId,
                        properties.moduleId,
                        properties.isSkillCourse,
                        properties.isDalteVia
                    )
                }
            }

            is BlogPostActivityParams -> {
                // The blog params object is handed over whole rather than unpacked.
                BlogPostActivity.start(context as Context, properties)
            }

            is IxbeVexNotesActivityParams -> {
                // Nullable parentType and parentId are replaced with empty strings before the
                // launch, and the second argument is always an empty string.
                IxbeVexNotesActivity.launch(
                    context as Context,
                    properties.moduleId,
                    "",
                    parentType = properties.parentType ?: "",
                    parentId = properties.parentId ?: "",
                    moduleName = properties.moduleName,
                    isFromLesson = properties.isFromLesson,
                    goalId = properties.goalId,
                    goalTitle = properties.goalTitle,
                    isSuper = properties.isSuper,
                    screen = properties.screen,
                )
            }
        }

    }
}
