/*
 * Plain request fields with no JSON key annotations; callers may omit projection, which then
 * defaults to an empty string.
 */
package com.dornerio.tbapp.models.common.entity

data class TemplatePDFRequest(
    var notesId: String,
    var lessonId: String,
    var parentType: String,
    var parentId: String,
    var selectedLanguage: String,
    var projection: String = ""
)
