/* Stand-in for the Alipay SDK (com.alipay.sdk.app): only the members this app calls. A billing stand-in: no payment is ever made. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays or authorises through Alipay. This build has no Alipay: every call answers unpaid, with
 * resultStatus "6001" and a memo saying payment is not available. Only a test's own call to
 * {@link #setNextResultForTest} changes the answer, for the next call only.
 */
public class PayTask {

    private static final String KEY_RESULT_STATUS = "resultStatus";
    private static final String KEY_RESULT = "result";
    private static final String KEY_MEMO = "memo";

    private static final String STATUS_NOT_PAID = "6001";
    private static final String MEMO_NOT_AVAILABLE = "此版本不提供支付宝支付";

    private static Map<String, String> nextResultForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Pays for orderInfo; answers resultStatus, result and memo. Blocks no thread here. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // The order string, showLoading and the kept activity are all ignored and no Alipay screen
        // opens, while the real SDK starts a payment for the given order.
        return answer();
    }

    /** Authorises with authInfo; answers resultStatus, result and memo. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return answer();
    }

    /** For tests only: the answer of the next payV2 or authV2 call (a copy is kept). */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResultForTest = result == null ? null : new HashMap<String, String>(result);
    }

    private static synchronized Map<String, String> answer() {
        Map<String, String> result = nextResultForTest;
        nextResultForTest = null;
        if (result != null) {
            return result;
        }
        result = new HashMap<String, String>();
        result.put(KEY_RESULT_STATUS, STATUS_NOT_PAID);
        result.put(KEY_RESULT, "");
        result.put(KEY_MEMO, MEMO_NOT_AVAILABLE);
        return result;
    }
}
