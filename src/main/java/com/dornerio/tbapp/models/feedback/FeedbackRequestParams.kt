package com.dornerio.tbapp.models.feedback

/**
 * Which item feedback is fetched or sent for: its id, the collection it lies in, and the review
 * type and tag. Some callers name these entityId, entity, reviewType and tagCode.
 */
class FeedbackRequestParams(
    var docId: String = "",
    var collection: String = "",
    var type: String = "",
    var innerType: String = "",
    entityId: String? = null,
    entity: String? = null,
    reviewType: String? = null,
    tagCode: String? = null
) {
    init {
        if (entityId != null) docId = entityId
        if (entity != null) collection = entity
        if (reviewType != null) type = reviewType
        if (tagCode != null) innerType = tagCode
    }
}
