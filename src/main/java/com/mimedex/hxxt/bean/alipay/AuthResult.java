/*
 * Parses an Alipay auth response map once in the constructor; the getters then return what was
 * found.
 */
package com.mimedex.hxxt.bean.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map that an Alipay auth call hands back: resultStatus, result and memo. The result string
 * is a list of key=value pairs joined by '&', from which auth_code and result_code ("200" is
 * granted) are taken.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets strip the quotes and braces that wrap each value in the result string
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null rather than throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // With an empty result the raw fields are kept, but authCode and resultCode stay null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Example: result 'success="true"&auth_code="A1"&result_code="200"' with removeBrackets
        // gives authCode A1 and resultCode 200; without it the quotes stay in the values.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Skips pieces with no '=' and pieces whose key would be empty, such as '=x'.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            // Everything after the first '=' is kept, so a value holding '=' stays whole.
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = stripBrackets(value);
            }
            // If a key appears twice, the later pair wins.
            if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("result_code".equals(key)) {
                resultCode = value;
            }
        }
    }

    /**
     * Trims, then drops all leading and then all trailing quotes and braces; inner ones stay.
     */
    private static String stripBrackets(String value) {
        String s = value.trim();
        while (s.length() > 0 && (s.charAt(0) == '"' || s.charAt(0) == '{')) {
            s = s.substring(1);
        }
        while (s.length() > 0 && (s.charAt(s.length() - 1) == '"' || s.charAt(s.length() - 1) == '}')) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String toString() {
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo
                + "}; result={" + result + "}";
    }
}
