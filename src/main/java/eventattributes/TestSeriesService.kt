package eventattributes

/** Values of a plain Firebase click event: its name, the screen it comes from and the user type. */
class TestSeriesService(var screen: String = "") {
    var eventName: String = ""
    var userType: String = ""
}
