/*
 * Gson type token that keeps the generic type Map<String, LabelData> available at runtime.
 */
package app.dashboard

import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData

private class LabelMapTypeToken : TypeToken<Map<String, LabelData>>()
