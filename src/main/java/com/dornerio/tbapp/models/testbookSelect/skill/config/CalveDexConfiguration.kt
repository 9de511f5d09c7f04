/*
 * A configuration type that declares no fields or members at all.
 */
package com.dornerio.tbapp.models.testbookSelect.skill.config

import androidx.annotation.Keep

@Keep
class CalveDexConfiguration
