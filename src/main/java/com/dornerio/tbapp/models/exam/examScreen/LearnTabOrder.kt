/*
 * An empty class kept by @Keep; it holds no fields.
 */
package com.dornerio.tbapp.models.exam.examScreen

import androidx.annotation.Keep

@Keep
class LearnTabOrder
