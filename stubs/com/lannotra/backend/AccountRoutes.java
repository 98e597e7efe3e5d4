/*
 * Part of the stand-in for the app's backend server (see BackendServer): the endpoints of the account.
 * Users are kept under "users" with their password as the upper-case MD5 digest that the app also
 * keeps after a login (logins send the plain password, the state checks the digest); their
 * addresses under "addresses", their travellers under "travellers", the SMS codes given out under
 * "smscodes".
 */
package com.lannotra.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AccountRoutes {
    private static final String API = "/api/v2.0/";
    private static final Random RANDOM = new Random();

    void register(BackendServer server) {
        // Login by name or phone with the plain password: -2 no such user, -1 wrong password.
        server.route(API + "user/login", (request, data) -> {
            String name = request.param("UserName");
            JsonObject user = BackendServer.find(users(data), "user_name", name);
            if (user == null) {
                user = BackendServer.find(users(data), "user_phonenumber", name);
            }
            if (user == null) {
                return result(-2);
            }
            if (!digest(request.param("UserPassword")).equals(user.get("user_password").getAsString())) {
                return result(-1);
            }
            return withUser(BackendServer.ok(), user, "user_id", "user_name", "user_points", "user_phonenumber");
        });
        server.route(API + "user/queryinfo", (request, data) -> {
            JsonObject user = user(data, request.param("UID"));
            if (user == null) {
                return BackendServer.fail("no such user");
            }
            // The counts: the user's orders and unused coupons.
            int orders = 0, coupons = 0;
            for (JsonElement e : BackendServer.list(data, "orders")) {
                orders += BackendServer.text(e, "preorder_userid").equals(request.param("UID")) ? 1 : 0;
            }
            for (JsonElement e : BackendServer.list(data, "coupons")) {
                coupons += BackendServer.text(e, "coupon_userid").equals(request.param("UID"))
                        && ListRoutes.kind(e.getAsJsonObject()).equals("1") ? 1 : 0;
            }
            JsonObject shown = user.deepCopy();
            shown.addProperty("user_order_count", String.valueOf(orders));
            shown.addProperty("user_coupon_count", String.valueOf(coupons));
            JsonObject reply = BackendServer.ok();
            reply.addProperty("UserAvatar", user.get("user_avatar").getAsString());
            return withUser(reply, shown, "user_nickname", "user_phonenumber", "user_coupon_count", "user_order_count",
                    "user_points_count=user_points", "user_interest", "user_gender", "user_birthday", "user_address", "user_email");
        });
        // The stored session: the user id with the password digest the app kept. 0 ends the session.
        server.route(API + "user/checkstate", (request, data) -> {
            JsonObject user = user(data, request.param("UID"));
            if (user == null || !user.get("user_password").getAsString().equals(request.param("UserPassword"))) {
                JsonObject reply = BackendServer.ok();
                reply.addProperty("result", 0);
                reply.addProperty("GiftCode", "");
                return reply.toString();
            }
            JsonObject reply = BackendServer.ok();
            reply.addProperty("GiftCode", user.get("user_giftcode").getAsString());
            return withUser(reply, user, "user_id", "user_nickname", "user_name", "user_points",
                    "user_vendorphonenumber");
        });
        server.route(API + "user/baseinfo/update", (request, data) -> {
            JsonObject user = user(data, request.param("UID"));
            String[] birthday = request.param("UserBirthday").split("-");
            if (user == null || birthday.length != 3) {
                return BackendServer.fail("no such user or no birthday");
            }
            user.addProperty("user_gender", request.param("UserGender"));
            JsonObject args = new JsonObject();
            JsonArray ymd = new JsonArray();
            for (String part : birthday) {
                ymd.add(Integer.parseInt(part.trim()));
            }
            args.add("args", ymd);
            user.addProperty("user_birthday", args.toString());
            user.addProperty("user_address", request.param("UserAddress"));
            user.addProperty("user_interest", request.param("UserInterest"));
            return result(1);
        });
        // The picture comes as the multipart file "myfile"; the avatar's address names its file.
        server.route(API + "user/avatar/upload", (request, data) -> {
            JsonObject user = user(data, request.param("uid"));
            Matcher file = Pattern.compile("name=\"myfile\"; filename=\"([^\"]+)\"")
                    .matcher(new String(request.body, StandardCharsets.ISO_8859_1));
            if (user == null || !file.find()) {
                return BackendServer.fail("no such user or no file");
            }
            user.addProperty("user_avatar", "http://127.0.0.1:" + BackendServer.PORT + "/img/avatar/"
                    + request.param("uid") + "/" + file.group(1));
            return result(1);
        });
        server.route(API + "user/nickname/update", (request, data) -> {
            JsonObject user = user(data, request.param("UID"));
            String nickname = request.param("UserNickname");
            if (user == null || nickname.isEmpty() || nickname.length() > 30) {
                return result(0);
            }
            user.addProperty("user_nickname", nickname);
            return result(1);
        });
        // A code for a registered phone (findpassword) or for a new one (registration): 1 with the
        // code, 0 when the phone is (not) registered, -2 no phone, -3 not a phone number. The text
        // message the phone receives is printed on the standard output.
        for (String purpose : new String[] { "findpassword", "registration" }) {
            server.route(API + "sendsmscode/" + purpose, (request, data) -> {
                String phone = request.param("mobilePhone");
                if (phone.isEmpty()) {
                    return result(-2);
                }
                if (!phone.matches("1[3-9]\\d{9}")) {
                    return result(-3);
                }
                boolean registered = BackendServer.find(users(data), "user_phonenumber", phone) != null;
                if (registered != purpose.equals("findpassword")) {
                    return result(0);
                }
                JsonObject code = new JsonObject();
                code.addProperty("phone", phone);
                code.addProperty("purpose", purpose);
                code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
                smsCodes(data).add(code);
                System.out.println("SMS to " + phone + ": " + code.get("code").getAsString());
                JsonObject reply = BackendServer.ok();
                reply.addProperty("VerifyCode", code.get("code").getAsString());
                return reply.toString();
            });
        }
        // A phone that no other user has.
        server.route(API + "user/phonenumber/update", (request, data) -> {
            JsonObject user = user(data, request.param("UID"));
            String phone = request.param("UserPhonenumber");
            if (user == null || !phone.matches("1[3-9]\\d{9}")
                    || BackendServer.find(users(data), "user_phonenumber", phone) != null) {
                return result(0);
            }
            user.addProperty("user_phonenumber", phone);
            return result(1);
        });
        server.route(API + "user/email/verify", (request, data) -> {
            JsonObject user = user(data, request.param("UID"));
            String email = request.param("UserEmail");
            if (user == null || !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                return result(0);
            }
            user.addProperty("user_email", email);
            return result(1);
        });
        // 2 wrong old password, 3 not 6 to 16 characters, 4 has spaces.
        server.route(API + "user/password/update", (request, data) -> {
            JsonObject user = user(data, request.param("UID"));
            if (user == null) {
                return result(0);
            }
            if (!digest(request.param("OldPassword")).equals(user.get("user_password").getAsString())) {
                return result(2);
            }
            return setPassword(user, request.param("NewPassword"));
        });
        // Only for a phone that was sent a findpassword code; the code is used up.
        server.route(API + "user/password/reset", (request, data) -> {
            String phone = request.param("UserPhonenumber");
            JsonObject user = BackendServer.find(users(data), "user_phonenumber", phone);
            if (user == null || !useCode(data, phone, "findpassword")) {
                return result(0);
            }
            return setPassword(user, request.param("NewPassword"));
        });
        // A new user for a phone that was sent a registration code: 0 phone taken, 3 and 4 as for
        // a password update, -1 no code sent. The reply carries the user as a login's does.
        server.route(API + "user/registration", (request, data) -> {
            String phone = request.param("UserPhonenumber");
            if (BackendServer.find(users(data), "user_phonenumber", phone) != null) {
                return result(0);
            }
            JsonObject user = new JsonObject();
            String checked = setPassword(user, request.param("UserPassword"));
            if (!checked.equals(result(1))) {
                return checked;
            }
            if (!useCode(data, phone, "registration")) {
                return result(-1);
            }
            String nickname = request.param("UserNickname");
            user.addProperty("user_id", BackendServer.nextId(users(data), "user_id"));
            user.addProperty("user_name", phone);
            user.addProperty("user_nickname", nickname.isEmpty() ? phone : nickname);
            user.addProperty("user_phonenumber", phone);
            user.addProperty("user_avatar", request.param("UserAvatar"));
            user.addProperty("user_points", "0");
            for (String empty : new String[] { "user_gender", "user_birthday", "user_address", "user_interest",
                    "user_email", "user_giftcode", "user_vendorphonenumber" }) {
                user.addProperty(empty, "");
            }
            users(data).add(user);
            return withUser(BackendServer.ok(), user, "user_id", "user_name", "user_points", "user_phonenumber");
        });
        server.route(API + "user/address/list", (request, data) ->
                mine(data, "addresses", "useraddress_userid", request.param("UID"), "AllUserAddress"));
        server.route(API + "user/address/add", (request, data) -> {
            if (user(data, request.param("UID")) == null || request.param("AddressDetail").isEmpty()) {
                return result(0);
            }
            JsonObject address = new JsonObject();
            address.addProperty("useraddress_id", BackendServer.nextId(BackendServer.list(data, "addresses"), "useraddress_id"));
            address.addProperty("useraddress_userid", request.param("UID"));
            address.addProperty("useraddress_recipients", request.param("AddressName"));
            address.addProperty("useraddress_address", request.param("AddressDetail"));
            address.addProperty("useraddress_phonenumber", request.param("AddressPhonenumber"));
            address.addProperty("useraddress_zipcode", request.param("AddressZipcode"));
            BackendServer.list(data, "addresses").add(address);
            return result(1);
        });
        server.route(API + "user/address/delete", (request, data) -> result(remove(data, "addresses",
                "useraddress_id", request.param("UserAddressID"), "useraddress_userid", request.param("UID"))));
        server.route(API + "user/traveller/list", (request, data) ->
                mine(data, "travellers", "usertraveller_userid", request.param("UID"), "AllUserTraveller"));
        server.route(API + "user/traveller/delete", (request, data) -> result(remove(data, "travellers",
                "usertraveller_id", request.param("UserTravellerID"), "usertraveller_userid", request.param("UID"))));
    }

    private static JsonArray users(JsonObject data) {
        return BackendServer.list(data, "users");
    }

    private static JsonObject user(JsonObject data, String id) {
        return BackendServer.find(users(data), "user_id", id);
    }

    private static JsonArray smsCodes(JsonObject data) {
        return BackendServer.list(data, "smscodes");
    }

    /** Takes the code sent to the phone for the purpose, if one was. */
    private static boolean useCode(JsonObject data, String phone, String purpose) {
        JsonArray codes = smsCodes(data);
        for (int i = 0; i < codes.size(); i++) {
            JsonObject code = codes.get(i).getAsJsonObject();
            if (code.get("phone").getAsString().equals(phone) && code.get("purpose").getAsString().equals(purpose)) {
                codes.remove(i);
                return true;
            }
        }
        return false;
    }

    private static String setPassword(JsonObject user, String password) {
        if (password.length() < 6 || password.length() > 16) {
            return result(3);
        }
        if (password.matches(".*\\s.*")) {
            return result(4);
        }
        user.addProperty("user_password", digest(password));
        return result(1);
    }

    /** The user's entries of the array, as a list under the given name. */
    private static String mine(JsonObject data, String array, String userField, String uid, String name) {
        if (user(data, uid) == null) {
            return BackendServer.fail("no such user");
        }
        JsonArray mine = new JsonArray();
        for (JsonElement e : BackendServer.list(data, array)) {
            if (e.getAsJsonObject().get(userField).getAsString().equals(uid)) {
                mine.add(e.deepCopy());
            }
        }
        JsonObject reply = BackendServer.ok();
        reply.add(name, mine);
        return reply.toString();
    }

    /** Removes the user's entry with the id: 1 when there was one, else 0. */
    private static int remove(JsonObject data, String array, String idField, String id, String userField, String uid) {
        JsonArray entries = BackendServer.list(data, array);
        JsonObject entry = BackendServer.find(entries, idField, id);
        if (entry == null || !entry.get(userField).getAsString().equals(uid)) {
            return 0;
        }
        entries.remove(entry);
        return 1;
    }

    /** The reply with the user's fields as its UserInfo; "name=field" gives a field under another name. */
    private static String withUser(JsonObject reply, JsonObject user, String... fields) {
        JsonObject info = new JsonObject();
        for (String field : fields) {
            String[] names = field.split("=");
            info.add(names[0], user.get(names[names.length - 1]));
        }
        reply.add("UserInfo", info);
        return reply.toString();
    }

    private static String result(int result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", result);
        return reply.toString();
    }

    /** The upper-case MD5 digest of the password, as the app keeps it. */
    static String digest(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
