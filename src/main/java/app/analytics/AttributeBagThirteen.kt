/*
 * Stores thirteen string values in lettered slots and exposes each under one named property that
 * reads and writes the slot directly. Slots A through H are nullable but start as empty strings,
 * so they read null only after a caller assigns null.
 */
package app.analytics

class AttributeBagThirteen {
    var slotA: String? = ""
    var slotB: String? = ""
    var slotC: String? = ""
    var slotD: String? = ""
    var slotE: String? = ""
    var slotF: String? = ""
    var slotG: String? = ""
    var slotH: String? = ""
    /**
     * From here the slots are non-null, so screen, subject, target, group and superGroup can never
     * be set to null.
     */
    var slotI: String = ""
    var slotJ: String = ""
    var slotK: String = ""
    var slotL: String = ""
    var slotM: String = ""

    // The TestDiscussionViewedEventAttributes names of the slots, in slot order.
    var videoID: String? get() = slotA; set(value) { slotA = value }
    var videoName: String? get() = slotB; set(value) { slotB = value }
    var testID: String? get() = slotC; set(value) { slotC = value }
    var parentProductCategory: String? get() = slotD; set(value) { slotD = value }
    var parentProductId: String? get() = slotE; set(value) { slotE = value }
    var parentProductType: String? get() = slotF; set(value) { slotF = value }
    var parentProductName: String? get() = slotG; set(value) { slotG = value }
    var isParentFree: String? get() = slotH; set(value) { slotH = value }
    var screen: String get() = slotI; set(value) { slotI = value }
    var subject: String get() = slotJ; set(value) { slotJ = value }
    var target: String get() = slotK; set(value) { slotK = value }
    var group: String get() = slotL; set(value) { slotL = value }
    var superGroup: String get() = slotM; set(value) { slotM = value }
}
