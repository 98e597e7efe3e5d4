package com.lannotra.lannotra17dong.toosl;

import com.lannotra.lannotra17dong.HashUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Checks the sign of a LianLian pay result: an MD5 over its non-empty fields but sign, sorted by
 * name as name=value joined by '&', followed by "&key=" and the merchant key.
 */
public class OrderStatusParser {

    private static final String MD5_KEY = "YOUR_LIANLIAN_MD5_KEY";

    private final String content;

    public OrderStatusParser(String content) {
        this.content = content;
    }

    /**
     * 0: not a signed result, 1: the sign does not match, 2: the sign matches.
     */
    public int checkSign() {
        JSONObject result;
        try {
            // Content that is not a JSON object counts as unsigned.
            result = new JSONObject(content);
        } catch (JSONException e) {
            return 0;
        }
        String sign = result.optString("sign");
        if (sign.length() == 0) {
            return 0;
        }
        // A sign of any other type counts as a mismatch, not as unsigned.
        if (!"MD5".equalsIgnoreCase(result.optString("sign_type"))) {
            return 1;
        }
        List<String> names = new ArrayList<String>();
        for (Iterator<String> it = result.keys(); it.hasNext();) {
            String name = it.next();
            // Empty fields and sign itself are left out; sign_type stays in the signed text.
            if (!"sign".equals(name) && result.optString(name).length() > 0) {
                names.add(name);
            }
        }
        // Plain String order, so upper case sorts before lower case.
        Collections.sort(names);
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            // For money_order=10 and oid=5 the text is "money_order=10&oid=5", then "&key=" and
            // the key.
            text.append(text.length() == 0 ? "" : "&").append(name).append('=').append(result.optString(name));
        }
        text.append("&key=").append(MD5_KEY);
        // The hex digests are compared ignoring case.
        return sign.equalsIgnoreCase(HashUtil.hashText(text.toString(), "MD5")) ? 2 : 1;
    }
}
