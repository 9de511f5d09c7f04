/*
 * Holds no fields, so nothing from the reply is kept.
 */
package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep

@Keep
class ScholarshipRewards
