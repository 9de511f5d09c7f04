/*
 * Every field defaults to empty, but null can still be passed explicitly.
 */
package com.dornerio.tbapp.models.tests.proficiencyTests.api

data class ExtraFeatures(
    val type: String? = "",
    val title: String? = "",
    val meta: List<String>? = listOf()
)
