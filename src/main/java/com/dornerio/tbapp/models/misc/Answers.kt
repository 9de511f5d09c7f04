/*
 * Holds five string fields read by Gson under their JSON names, and can be passed between Android
 * components as a Parcelable or cloned.
 */
package com.dornerio.tbapp.models.misc

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Answers(
        @SerializedName("uid")
        val uid: String,
        @SerializedName("sid")
        val sid: String,
        @SerializedName("answerId")
        val answerId: String,
        @SerializedName("commentId")
        val commentId: String,
        @SerializedName("on")
        val on: String
):Cloneable,Parcelable{
    /**
     * Shallow copy through Object.clone, permitted because the class implements Cloneable; callers
     * must cast the returned Any back to Answers.
     */
    public override fun clone(): Any {
        return super.clone()
    }
}
