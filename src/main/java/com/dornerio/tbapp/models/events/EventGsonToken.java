package com.dornerio.tbapp.models.events;

import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;

/** The server's answer to a sign-in or sign-up: the session token and who it belongs to. */
@Keep
public class EventGsonToken {
    @SerializedName("success") public boolean success;
    @SerializedName("message") public String message;
    @SerializedName("data") public Data data;

    public EventGsonToken() {
    }

    /**
     * Puts a token the app already holds into this answer, for calls that answer without one
     * (a partial profile update of a signed-in user).
     */
    public void setToken(String token, long tokenExpiry, LoginState loginState) {
        if (data == null) data = new Data();
        data.token = token;
        data.tokenExpiry = tokenExpiry;
        data.loginState = loginState;
    }

    @Keep
    public static class Data {
        @SerializedName("token") public String token;
        @SerializedName("tokenExpiry") public long tokenExpiry;
        @SerializedName("_id") public String _id = "";
        @SerializedName("tbToken") public String tbToken = "";
        @SerializedName("isSignUp") public boolean isSignUp;
        @SerializedName("loginState") public LoginState loginState;
    }

    /** The account the sign-in resolved to. */
    @Keep
    public static class LoginState {
        @SerializedName("sid") public String sid;
    }
}
