/*
 * Maps a numeric bank code to its display name, answering a null code itself before consulting the
 * lookup table.
 */
package com.mimedex.hxxt.util;

/**
 * Bank names by code; the table is {@link BankResourceUtils}.
 */
public class BankUtil {

    /** The name of the bank with code bankCode, "" for null or an unknown code. */
    public static String getBankName(Integer bankCode) {
        return bankCode == null ? "" : BankResourceUtils.getBankName(bankCode);
    }
}
