package app.analytics

/**
 * Plain mutable holder with no checks; discount, tax and total are never derived from price or
 * quantity here.
 */
class CheckoutState2 {
    var label: String = ""
    var url: String = ""
    var message: String = ""
    var discount: Double = 0.0
    var tax: Double = 0.0
    var total: Double = 0.0
    var status: String = ""
    var token: String = ""
    private var category: String = ""
    var id: String = ""
    var price: Double = 0.0
    var name: String = ""
    private var note: String = ""
    var quantity: Int = 0
    var title: String = ""
    var code: String = ""
    var description: String = ""
}
