/*
 * Gson type token carrying the generic Map<String, LabelData> type for deserialization.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData

class SuggestedLabelsTypeToken : TypeToken<Map<String, LabelData>>()
