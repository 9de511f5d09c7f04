/*
 * A class with no members, kept by @Keep from shrinker removal or renaming.
 */
package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep

@Keep
class ScholarshipPostSurveyResponse
