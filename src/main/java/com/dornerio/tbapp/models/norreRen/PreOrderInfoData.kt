/*
 * Holds one required flag saying whether pre-order is active.
 */
package com.dornerio.tbapp.models.norreRen

data class PreOrderInfoData(
    val preOrderActive: Boolean
)
