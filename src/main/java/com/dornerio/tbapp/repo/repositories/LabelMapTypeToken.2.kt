package com.dornerio.tbapp.repo.repositories

import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData

/**
 * Subclassing keeps the generic Map type at runtime for Gson deserialization.
 */
class LabelMapTypeToken : TypeToken<Map<String, LabelData>>()
