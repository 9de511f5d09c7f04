/*
 * Builds Gson JSON payloads for reminder and remind-me requests on masterclass lessons and test
 * results, and wraps a JsonObject as an OkHttp JSON request body. Small view helpers toggle
 * visibility and supply a fixed shimmer style. All helpers are stateless companion functions.
 */
package com.dornerio.tbapp.base.utils

import android.view.View
import com.facebook.shimmer.Shimmer
import com.google.gson.JsonObject
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class BodyUtils {
    companion object {

        /** The name some callers reach these helpers by. */
        val helper: Companion get() = this

        /** Shows the view when [visible], else removes it from the layout. */
        fun setVisible(view: View, visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        fun createJsonRequestBody(jsonObject: JsonObject): RequestBody {
            // Sends the object's JSON text with the JSON media type in UTF-8.
            return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        }

        /**
         * Unlike the other payloads, this one puts the flag under the key "practiceFlag".
         */
        fun buildLessonReminderPayload(childId: String, masterclassSeriesId: String, reminderFlag: String): JsonObject {
            val reminderPayload = JsonObject()

            reminderPayload.addProperty("childId", "" + childId)
            reminderPayload.addProperty("childType", "Lesson")
            reminderPayload.addProperty("parentId", "" + masterclassSeriesId)
            reminderPayload.addProperty("parentType", "MasterclassSeries")
            reminderPayload.addProperty("practiceFlag", reminderFlag)

            return reminderPayload
        }

        /** The remind-me request of a masterclass lesson (no flag: the server toggles the reminder). */
        fun buildRemindMeParams(lessonId: String?, mcSeriesId: String): JsonObject =
            buildMasterclassPayload(lessonId, mcSeriesId)

        /**
         * Child fields are added only for a non-empty childId, and the flag only when it is
         * non-empty, so buildRemindMeParams sends no flag. The deep link to the series is always
         * added.
         */
        fun buildMasterclassPayload(
            childId: String?,
            masterclasseriesId: String, reminderFlag: String?= null
        ): JsonObject {
            val reminderPayload = JsonObject()
            val deepLink = "testbook://tbapp/masterseries/$masterclasseriesId"

            if(!childId.isNullOrEmpty()) {
                reminderPayload.addProperty("childId", "" + childId)
                reminderPayload.addProperty("childType", "Lesson")
            }
            reminderPayload.addProperty("parentId", "" + masterclasseriesId)
            reminderPayload.addProperty("parentType", "MasterclassSeries")
            if(!reminderFlag.isNullOrEmpty()){
                reminderPayload.addProperty("reminderFlag", reminderFlag)
            }
            reminderPayload.addProperty("deepLink", deepLink)

            return reminderPayload
        }

        /**
         * Carries no parentId; the test id is the child, and both types are "TestResult".
         */
        fun buildTestResultPayload(testId: String, reminderFlag: String): JsonObject {
            val reminderPayload = JsonObject()

            reminderPayload.addProperty("childId", testId)
            reminderPayload.addProperty("childType", "TestResult")
            reminderPayload.addProperty("parentType", "TestResult")
            reminderPayload.addProperty("reminderFlag", reminderFlag)

            return reminderPayload
        }

        /**
         * An alpha shimmer with base alpha 0.7, a 3000 ms sweep and a 20 degree tilt.
         */
        fun createShimmer(): Shimmer {
            val builder = Shimmer.AlphaHighlightBuilder()

            val shimmer = builder.setBaseAlpha(0.7f)
                .setDropoff(0.2f)
                .setIntensity(0.34f)
                .setDuration(3000)
                .setTilt(20f)
                .build()
            return shimmer
        }

        /**
         * Returns the first subscription whose goalId matches, or null when none does.
         */
        fun findGoalSubById(selectedGoalId: String, goalSubs: java.util.ArrayList<GoalSubData>): GoalSubData? {
            for (goal in goalSubs) {
                if (goal.goalId == selectedGoalId) return goal;
            }
            return null;
        }

        /**
         * Declared inside the companion, so it is callable only where the companion is in scope,
         * such as inside BodyUtils or after importing it from BodyUtils.Companion.
         */
        fun View.setVisibleOrGone(visible: Boolean) {
            visibility = if (visible) View.VISIBLE else View.GONE
        }

    }
}
