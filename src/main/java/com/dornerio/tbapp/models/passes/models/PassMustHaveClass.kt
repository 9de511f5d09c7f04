package com.dornerio.tbapp.models.passes.models

/** The passes page's "why a test pass is a must-have" block; it carries no data. */
data class PassMustHaveClass(val id: String = "passMustHave")
