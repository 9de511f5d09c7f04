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
    var slotI: Int = 0
    var slotJ: String = ""
    var slotK: String = ""
}
