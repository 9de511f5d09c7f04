package com.dornerio.tbapp.libs

/** The items joined by commas with no spaces, e.g. ["a", "b"] gives "a,b". */
fun Array<out String>.joinWithComma(): String = joinToString(",")
