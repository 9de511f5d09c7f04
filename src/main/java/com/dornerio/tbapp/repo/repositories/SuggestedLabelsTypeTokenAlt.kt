/*
 * Gson type token that keeps the full Map<String, LabelData> type for deserializing.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData

class SuggestedLabelsTypeTokenAlt : TypeToken<Map<String, LabelData>>()
