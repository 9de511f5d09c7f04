package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * One page of the ASM test pager: a section's instruction page or its questions page, with the
 * section's instructions text and the remaining test time when the section was opened.
 */
data class ASMViewPagerFragmentDetails(
    var sectionNumber: Int = 0,
    var isInstructionFragment: Boolean = false,
    var instruction: String = "",
    var sectionTime: Int = 0
)
