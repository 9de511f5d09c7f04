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
    var slotI: String = ""
    var slotJ: String = ""
    var slotK: String = ""
    var slotL: String = ""
    var slotM: String = ""
}
