// Stand-in for the SymeTo campaign SDK (not served here): the registration result the SDK hands back.
package com.symeto.sdk.Modal

class RegisterModal(val userId: String)
