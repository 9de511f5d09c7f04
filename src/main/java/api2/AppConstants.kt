/*
 * Holds an application identifier string in a companion object.
 */
package api2

class AppConstants {

    companion object {
        val fbAppId = "YOUR_APP_ID"
    }
}
