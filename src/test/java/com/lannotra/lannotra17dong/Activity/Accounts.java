package com.lannotra.lannotra17dong.Activity;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannotra.backend.BackendServer;

/** The account tests' seed user and what they read from the stand-in's data. */
public class Accounts {

    /** The login state that LoginTask keeps for the seed's first user (password 123456). */
    public static void logIn(Context context) {
        // commit() writes at once, so an activity started right after already sees the login.
        context.getSharedPreferences("userInfo", 0).edit().putString("UID", "1").putString("user_name", "13800000001")
                .putString("user_password", "E1DB6F0379E148A24BE84916D1457BD0")
                .putString("user_phonenumber", "13800000001").commit();
    }

    public static JsonObject user(BackendServer server, String id) {
        return BackendServer.find(server.data().getAsJsonArray("users"), "user_id", id);
    }

    /** The code of the last SMS that the stand-in sent. */
    public static String lastSmsCode(BackendServer server) {
        JsonArray codes = server.data().getAsJsonArray("smscodes");
        // Takes the newest code. With no SMS sent the array is empty, and get(-1) throws.
        return codes.get(codes.size() - 1).getAsJsonObject().get("code").getAsString();
    }
}
