package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * A title row of the ASM test's single page list: the title (string resource, which may hold
 * {currentComp}, {from} and {to}), the comprehension number (-1 when the title has no
 * placeholders), the first and last question it covers, and a subtitle (string resource, 0 for none).
 */
data class ASMTestTitle(
    val title: Int,
    val currentComp: Int = -1,
    val skip: Int = 0,
    val limit: Int = 0,
    val subTitle: Int = 0
)
