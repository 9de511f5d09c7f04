package analytics

import app.analytics.AttributeBagFive

/**
 * What a form screen reports when the student acts on it: the form, the test it belongs to, the
 * question type and the action ("Closed", "Submitted"). The values fill the custom form action
 * event's slots: screen, entity id, entity name, type and category.
 */
class FormActionAttributes : AttributeBagFive() {
    var formName: String
        get() = slotA
        set(value) { slotA = value }
    var testId: String
        get() = slotB
        set(value) { slotB = value }
    var testName: String
        get() = slotC
        set(value) { slotC = value }
    var questionType: String
        get() = slotD
        set(value) { slotD = value }
    var action: String
        get() = slotE
        set(value) { slotE = value }
}
