package app.analytics

/**
 * Represents attributes associated with a super coaching page visit event.
 *
 * @property productID ID of the product.
 * @property productName Name of the product.
 * @property screen Screen where the event occurred (default "ZalteTia").
 * @property productType Type of the product.
 */
data class ZalteTiaPageVisitedEventAttributes(
    var productID : String = "",
    var productName : String = "",
    var screen : String = "ZalteTia",
    var productType : String = ""
)
