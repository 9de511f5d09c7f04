/*
 * Returns a fixed JSON object marking four delivery fields with 1.
 */
package app.queries

class DeliveryQuery {

    companion object {

        fun query(): String {
            return "{\"deliveryPossible\":1,\"estimateDeliveryTime\":1,\"city\":1,\"state\":1}"
        }
    }
}
