package com.dornerio.tbapp.models.onboarding.models

/** The exam tab picked on the government exams page: "category_all_exams", "category_state_exams" or "category_loading". */
data class AllExamCategoryItem(val type: String)
