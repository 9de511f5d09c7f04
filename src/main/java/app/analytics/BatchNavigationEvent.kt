/*
 * Lists three batch navigation events: completion, exit and a date change.
 */
package app.analytics

enum class BatchNavigationEvent{
    batchComplete,
    exit,
    dateChanged
}
