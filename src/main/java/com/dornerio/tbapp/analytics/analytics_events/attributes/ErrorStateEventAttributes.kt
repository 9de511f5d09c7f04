/*
 * Holds the attributes of an error-state analytics event and passes them between Android
 * components as a Parcelable. setConstantAttributes fills the network and pass-status fields from
 * system services and AppPrefs. writeToParcel and the nested creator handle the eleven fields by
 * position, so both must keep the same order and types.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.goal.state.AppPrefs

@Keep
data class ErrorStateEventAttributes(
        @set:JvmName("screenValue") var screen:String = "",
        @set:JvmName("errorMsgValue") var errorMsg: String = "",
        @set:JvmName("errorCodeValue") var errorCode: Int = -1,
        @set:JvmName("apiValue") var api :String = "",
        @set:JvmName("fileLineNoValue") var fileLineNo: String = "",
        var device: String = "",
        var internetMedium: String = "",
        var isPurchasedUser: Boolean = false,
        var sid: String = AppPrefs.getUserId() ?: "",
        var androidVersion: Int = Build.VERSION.SDK_INT,
        var appVersion: String = "7.16.5.1"
 
):Parcelable{

        /** The setter forms that the screens call. */
        fun setScreen(value: String) { screen = value }
        fun setErrorMsg(value: String) { errorMsg = value }
        fun setErrorCode(value: Int) { errorCode = value }
        fun setFileLineNo(value: String) { fileLineNo = value }
        fun setApi(value: String) { api = value }

        /**
         * Maps the current Wi-Fi RSSI onto five buckets, so the result lies in 0 to 4.
         */
        private fun getWifiLevel(context: Context) : Int{
                val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                return WifiManager.calculateSignalLevel(wm.connectionInfo.rssi, 5)
        }

        /**
         * True when AppPrefs reports an active pass or an expired global pass; false only when
         * neither holds.
         */
        fun getIsPurchasedUser(context: Context) : Boolean{
                return if (AppPrefs.hasActivePass() || AppPrefs.isGlobalPassExpired()) {
                        true
                } else false
        }

        /**
         * Fills the two attributes that come from device and account state; getInternetMedium
         * already stores its result, so this assignment writes the same value again.
         */
        fun setConstantAttributes(context: Context) {
                this.internetMedium = getInternetMedium(context)
                this.isPurchasedUser = getIsPurchasedUser(context)
        }

        /**
         * Returns a label for the active network and also stores it in internetMedium. A null or
         * unconnected network gives "No Internet", Wi-Fi gives e.g. "WIFI (level: 3)", mobile
         * gives "MOBILE", and any other type gives "Others-" plus its numeric type.
         */
        fun getInternetMedium(context: Context): String {
                val connectivityManager = context
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                return if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        when (activeNetworkInfo.type) {
                                ConnectivityManager.TYPE_WIFI -> "WIFI (level: ${getWifiLevel(context)})"
                                ConnectivityManager.TYPE_MOBILE -> "MOBILE"
                                else -> "Others-${activeNetworkInfo.type}"
                        }.also { internetMedium = it }                }
                else "No Internet".also { internetMedium = it }
        }



        override fun describeContents(): Int {
                return 0
        }

        /**
         * Writes fields in constructor order; the Boolean is written as the int 1 or 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(screen)
                out.writeString(errorMsg)
                out.writeInt(errorCode)
                out.writeString(api)
                out.writeString(fileLineNo)
                out.writeString(device)
                out.writeString(internetMedium)
                out.writeInt(if (isPurchasedUser) 1 else 0)
                out.writeString(sid)
                out.writeInt(androidVersion)
                out.writeString(appVersion)
        }


        class ErrorStateEventAttributesCreator :Parcelable.Creator<ErrorStateEventAttributes> {
                /**
                 * Reads back in the exact writeToParcel order; orEmpty turns any null string into
                 * an empty one, and a nonzero int restores isPurchasedUser as true.
                 */
                override fun createFromParcel(parcel: Parcel): ErrorStateEventAttributes {
                        return ErrorStateEventAttributes(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readInt(), parcel.readString().orEmpty(), parcel.readString().orEmpty()
                                , parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readInt() != 0, parcel.readString().orEmpty(), parcel.readInt() , parcel.readString().orEmpty()
                        )
                }

                override fun newArray(i: Int): Array<ErrorStateEventAttributes?> {
                        return arrayOfNulls<ErrorStateEventAttributes?>(i)
                }

        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ErrorStateEventAttributes> = ErrorStateEventAttributesCreator()
        }


}
