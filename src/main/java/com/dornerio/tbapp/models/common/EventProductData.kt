/*
 * Pairs a product id with its name; as a plain class, equality is by reference.
 */
package com.dornerio.tbapp.models.common

class EventProductData(
    val productId: String,
    val productName: String,
)
