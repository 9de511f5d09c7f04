/*
 * Keeps the Map<String, LabelData> generic type for Gson, which erasure would otherwise lose.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData

class LabelMapTypeToken : TypeToken<Map<String, LabelData>>()
