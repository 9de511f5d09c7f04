/*
 * Stores eleven values in lettered slots and exposes each slot under one or two more property
 * names. The named properties hold no state of their own: each reads and writes its slot directly
 * or through another name. A later write under any name for a slot replaces what an earlier name
 * set.
 */
package app.analytics

class AttributeBagEleven {
    var slotA: String = ""
    var slotB: String = ""
    var slotC: String = ""
    var slotD: String = ""
    var slotE: String = ""
    var slotF: String = ""
    var slotG: String = ""
    var slotH: String = ""
    /**
     * The only non-string slot; it starts at zero and backs both attemptNo and attemptNumber.
     */
    var slotI: Int = 0
    var slotJ: String = ""
    var slotK: String = ""

    // The TestPausedAttributes names of the slots, in slot order.
    var entityID: String get() = slotA; set(value) { slotA = value }
    var entityName: String get() = slotB; set(value) { slotB = value }
    var target: String get() = slotC; set(value) { slotC = value }
    var screen: String get() = slotD; set(value) { slotD = value }
    var category: String get() = slotE; set(value) { slotE = value }
    var tabName: String get() = slotF; set(value) { slotF = value }
    var clickText: String get() = slotG; set(value) { slotG = value }
    var type: String get() = slotH; set(value) { slotH = value }
    var attemptNo: Int get() = slotI; set(value) { slotI = value }
    var productType: String get() = slotJ; set(value) { slotJ = value }
    var userType: String get() = slotK; set(value) { slotK = value }

    // The names the test pause screen sets, on the same values.
    var testId: String get() = entityID; set(value) { entityID = value }
    var testName: String get() = entityName; set(value) { entityName = value }
    var targetTitles: String get() = target; set(value) { target = value }
    var screenName: String get() = screen; set(value) { screen = value }
    /**
     * eventName goes through clickText to slotG, not to the next slot in order.
     */
    var eventName: String get() = clickText; set(value) { clickText = value }
    /**
     * courseId writes tabName; setting courseId to "c1" makes tabName and slotF both read "c1".
     */
    var courseId: String get() = tabName; set(value) { tabName = value }
    var testMode: String get() = type; set(value) { type = value }
    var attemptNumber: Int get() = attemptNo; set(value) { attemptNo = value }
    var userStatus: String get() = userType; set(value) { userType = value }
    var purchaseStatus: String get() = productType; set(value) { productType = value }
}
