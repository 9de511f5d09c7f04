package ui

/** Which pass page the passes screen shows, by the "ui_type" value it is started with. */
enum class UiTypes(val value: String) {
    /** The global pass list (PassesFragment). */
    Pass("pass"),

    /** The combined pass and Pass Pro comparison (the default). */
    CombinedPass("combined-pass"),

    /** The Pass Pro page only. */
    CombinedTalneVik("combined-talnevik")
}
