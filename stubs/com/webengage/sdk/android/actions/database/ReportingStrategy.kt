// Stand-in for the WebEngage SDK (not served here): how events would be reported.
package com.webengage.sdk.android.actions.database

enum class ReportingStrategy { BUFFER, FORCE_SYNC }
