/*
 * Hosts the coding module screen and provides the static entry points that start it. Each launch
 * helper packs string extras into an Intent for CodingModuleActivity. onCreate then hands the
 * whole extras Bundle to CodingModuleFragment as its arguments, and the fragment reads the keys
 * moduleId, courseId, lesson_id, entity_title and course_name from it. The key strings used here
 * must therefore match the ones CodingModuleFragment.readArguments looks up.
 */
package com.dornerio.tbapp.base_course.codingModule

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import app.extensions.FragmentNavigator

class CodingModuleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coding_module)

        // With no extras the fragment is never added, and the container stays empty.
        val androidBundle = intent.extras
        androidBundle?.let {
            CodingModuleFragment.newInstance(androidBundle)?.let {
                FragmentNavigator.showFragment(
                    this,
                    R.id.coding_module_fragment_container,
                    it,
                    "CodingModuleFragment"
                )
            }
        }
    }

    /**
     * lessonIdKey and entityIdKey are exposed only through getters. The fragment reads the lesson
     * id with getLessonIdKey, so both sides share one string.
     */
    companion object{
        private val lessonIdKey = "lesson_id"
        private val entityIdKey = "entity_id"
        fun getEntityIdKey(): String {
            return entityIdKey
        }
        fun getLessonIdKey(): String {
            return lessonIdKey
        }

        /**
         * Puts no lesson id, so the fragment keeps lessonId as "" and its button opens the
         * module's code page rather than a lesson page. Null arguments are stored as null values
         * and read back as null.
         */
        fun launchModule(context: Context, courseId: String?, moduleId:String?, entityTitle: String?, courseName:String?){
            val bundle = Bundle().apply {
                putString("courseId",courseId)
                putString("moduleId",moduleId)
                putString("entity_title",entityTitle)
                putString("course_name",courseName)
            }
            val intent = Intent(context,CodingModuleActivity::class.java).apply {
                putExtras(bundle)
            }
            context.startActivity(intent)
        }

        /**
         * isIxbeVex is accepted but not put in the bundle.
         */
        fun launchModuleWithLesson(context: Context, courseId: String, moduleId: String, lessonId: String, entityTitle: String?, courseName: String?,isIxbeVex: Boolean){
            // Uses the same extras as launchModule plus the lesson id under lesson_id, which sends
            // the fragment down its lesson branch.
            val bundle = Bundle().apply {
                putString("courseId",courseId)
                putString("moduleId",moduleId)
                putString(CodingModuleActivity.getLessonIdKey(),lessonId)
                putString("entity_title",entityTitle)
                putString("course_name",courseName)
            }
            val intent = Intent(context,CodingModuleActivity::class.java).apply {
                putExtras(bundle)
            }
            context.startActivity(intent)
        }


        fun launchEntity(
            context: Context,
            entityId: String,
            entityTitle: String,
            courseName: String,
            isPurchased: Boolean,
            isIxbeVex: Boolean,
            classProgress: ClassProgress?,
            slug: String?,
            isPartOfModule: Boolean,
            parentEntityShortTitle: String?,
            subtype:String?,
            parentEntityId: String?,
            parentEntityType: String? = null,
            groupId: String? = null,
            shouldAutoPlay: Boolean = false
        ) {
            // Writes entity_id, entity_title and course_name as extras and starts the activity
            // with no options Bundle.
            val intent = Intent(context, CodingModuleActivity::class.java)
            intent.putExtra(getEntityIdKey(), entityId)
            intent.putExtra("entity_title",entityTitle)
            intent.putExtra("course_name",courseName)
            ContextCompat.startActivity(context,intent,null)
        }
        fun startModuleForLesson(context: Context, courseId: String?, moduleId: String, lessonId:String) {
            val intent = Intent(context, CodingModuleActivity::class.java)
            // The module id goes under entity_id and under "moduleId", which the fragment reads.
            intent.putExtra(getEntityIdKey(), moduleId)
            intent.putExtra("moduleId", moduleId)
            intent.putExtra("courseId",courseId)
            // These are empty strings rather than absent keys. readArguments copies them, so the
            // toolbar title falls back to "Coding" just as it does for an unset title.
            intent.putExtra("entity_title","")
            intent.putExtra("course_name","")
            intent.putExtra(getLessonIdKey(), lessonId)
            ContextCompat.startActivity(context,intent,null)
        }
    }
}
