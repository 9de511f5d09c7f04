/*
 * Wraps a single prerequisite as one text item.
 */
package com.dornerio.tbapp.models.valbeMexHowToEnable

data class ValbeMexSetupPrerequisiteItem(val item: String)
