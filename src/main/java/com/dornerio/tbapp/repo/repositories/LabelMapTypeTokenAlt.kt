/*
 * Subclassing TypeToken keeps the generic type Map<String, LabelData> available to Gson at
 * runtime.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData

class LabelMapTypeTokenAlt : TypeToken<Map<String, LabelData>>()
