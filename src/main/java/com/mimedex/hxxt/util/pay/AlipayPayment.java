package com.mimedex.hxxt.util.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.mimedex.hxxt.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Pays an order through Alipay's app payment. {@link #pay()} builds the order string, runs
 * {@link PayTask#payV2} off the main thread, and posts Alipay's answer (the map with resultStatus,
 * result and memo) to the handler as message {@link #SDK_PAY_FLAG}, on the handler's thread. Only
 * resultStatus "9000" means paid.
 */
public class AlipayPayment {

    /** what of the message that carries the payment answer. */
    public static final int SDK_PAY_FLAG = 1;

    private static final String METHOD = "alipay.trade.app.pay";
    private static final String PRODUCT_CODE = "QUICK_MSECURITY_PAY";
    private static final String CHARSET = "utf-8";

    private final Activity activity;
    private final Handler handler;
    private final String outTradeNo;
    private final String notifyUrl;
    private final String payMoney;
    private final String subject;

    /**
     * @param outTradeNo the order number the server gave
     * @param notifyUrl  where Alipay reports the payment to the server
     * @param payMoney   the amount due in fen (1/100 yuan), as the server sends it
     * @param subject    what is being paid for
     */
    public AlipayPayment(Activity activity, Handler handler, String outTradeNo, String notifyUrl,
                         String payMoney, String subject) {
        this.activity = activity;
        this.handler = handler;
        this.outTradeNo = outTradeNo;
        this.notifyUrl = notifyUrl;
        this.payMoney = payMoney;
        this.subject = subject;
    }

    /** Starts the payment; the answer arrives later through the handler. */
    public void pay() {
        final String orderInfo = buildOrderInfo();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                LogUtils.debug("alipay result: " + result);
                Message msg = handler.obtainMessage(SDK_PAY_FLAG, result);
                handler.sendMessage(msg);
            }
        }, "alipay-pay").start();
    }

    /**
     * The order in Alipay's app-payment form: the request parameters sorted by name, each value
     * URL-encoded, joined as key=value pairs with '&'. The order itself goes in biz_content.
     */
    String buildOrderInfo() {
        Map<String, String> params = new TreeMap<>();
        params.put("method", METHOD);
        params.put("charset", CHARSET);
        params.put("version", "1.0");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        if (notifyUrl != null && !notifyUrl.isEmpty()) {
            params.put("notify_url", notifyUrl);
        }
        params.put("biz_content", "{\"out_trade_no\":\"" + json(outTradeNo)
                + "\",\"total_amount\":\"" + yuan(payMoney)
                + "\",\"subject\":\"" + json(subject)
                + "\",\"product_code\":\"" + PRODUCT_CODE + "\"}");
        StringBuilder order = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (order.length() > 0) {
                order.append('&');
            }
            order.append(param.getKey()).append('=').append(encode(param.getValue()));
        }
        return order.toString();
    }

    /** fen as yuan with two decimals, e.g. "2500" gives "25.00"; "0.00" when fen is not a number. */
    private static String yuan(String fen) {
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            LogUtils.error("alipay: amount is not a number: " + fen);
            return "0.00";
        }
    }

    /** text escaped for a JSON string value; "" for null. */
    private static String json(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
