/*
 * Mutable solution card state: strings start empty, flags false and Long fields zero, except
 * subject and sectionName, which have preset text.
 */
package app.analytics

class SolutionCardState {
    var active = false
    var imageUrl = ""
    var title = ""
    var subtitle = ""
    var createdAt = 0L
    var description = ""
    var ctaUrl = ""
    var ctaText = ""
    var tag = ""
    var free = false
    var buttonLabel = ""
    var subject = "Test"
    var expiresAt = 0L
    var sectionName = "Solution & Analysis - Solutions"
}
