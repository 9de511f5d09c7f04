/*
 * Gson maps the instructions response JSON into these nested classes. Every field is nullable or
 * has a default, so a missing key leaves null or false.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep

/** A test's instructions page: title, duration, sections' marks, languages and optional sections. */
@Keep
data class TestInstructionsResponse(
    val success: Boolean = false,
    val message: String? = null,
    val curTime: String? = null,
    val data: Data? = null
) {
    /**
     * live is the only var here, so it can be changed after parsing. duration is a Double, and the
     * times stay strings as received.
     */
    @Keep
    data class Data(
        val title: String? = null,
        val duration: Double? = null,
        val startTime: String? = null,
        val endTime: String? = null,
        var live: Boolean = false,
        val isASM: Boolean? = null,
        val isScholarship: Boolean? = null,
        val scholarshipId: String? = null,
        val chooseOptionalSecInTest: Boolean? = null,
        val containOptionalSections: Boolean? = null,
        val optionalSections: List<OptionalSection>? = null,
        val forceAndroidUpdate: Boolean? = null,
        val instructions: List<Instruction>? = null,
        val languages: List<String?>? = null,
        val sections: List<Section>? = null
    ) {
        /**
         * Java-style isLive read of live.
         */
        val isLive: Boolean get() = live
    }

    /**
     * One instruction entry, with its text in value.
     */
    @Keep
    data class Instruction(val value: String? = null)

    /**
     * A section's title, its question count (qCount) and its maximum marks (maxM).
     */
    @Keep
    data class Section(
        val title: String? = null,
        val qCount: Int? = null,
        val maxM: Float? = null
    )
}
