/*
 * Wraps a nullable list of practice id strings, so readers must tell null apart from empty.
 */
package com.dornerio.tbapp.models.preparationAnalysis

data class AIPracticeIDList(
    val practices : List<String>?
)
