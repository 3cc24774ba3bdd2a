/*
 * Splits a long message into pieces and passes each piece to LogUtils.log.
 */
package com.mimedex.hxxt.util;

public class LogUtils2 {
    
    // Logs the message in chunks of at most 4000 characters
    public static void printLongMessage(String msg) {
        msg = msg.trim();
        int index = 0;
            while (index < msg.length()) {
                int nextLength = 4000;
                // Example: a 9,000-character message, after trimming, is logged as [0,4000),
                // [4000,8000) and [8000,9000), with each piece trimmed again; nextLength is an end
                // index.
                if (msg.length() <= index + 4000) {
                    nextLength = msg.length();
                    LogUtils.log(msg.substring(index,nextLength).trim());
                } else {
                    nextLength = index + 4000;
                    LogUtils.log(msg.substring(index, nextLength).trim());
                }
                index = nextLength;
                
            }
    }
}
