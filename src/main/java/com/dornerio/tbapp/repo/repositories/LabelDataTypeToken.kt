/*
 * Supplies the generic Map<String, LabelData> type so Gson can deserialize a string-keyed label
 * map.
 */
package com.dornerio.tbapp.repo.repositories

import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData

class LabelDataTypeToken: TypeToken<Map<String, LabelData>>()
