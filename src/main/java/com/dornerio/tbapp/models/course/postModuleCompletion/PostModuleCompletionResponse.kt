/*
 * Carries no fields; @Keep stops code shrinking from removing or renaming it.
 */
package com.dornerio.tbapp.models.course.postModuleCompletion

import androidx.annotation.Keep

@Keep
class PostModuleCompletionResponse
