/*
 * Every lookup by id goes through indexOf, a linear search of BANK_IDS. The index it finds selects
 * the matching name, colour or badge. An unknown id gives "" as the name and the gray defaults.
 * getBankId goes the other way, from name to id.
 */
package com.mimedex.hxxt.util;

import com.mimedex.hxxt.R;

/**
 * The banks a card can be added for: id (the bank code the server stores), name, and the colour
 * and badge a card of that bank is drawn with. The arrays are parallel: index i of each describes
 * one bank, and the picker relies on that.
 */
public class BankResourceUtils {

    /**
     * The ids are searched, not used to compute an index, so they need not stay 1 to 15 in order.
     */
    public static final int[] BANK_IDS = {
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15
    };

    public static final String[] BANK_NAMES = {
            "中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行",
            "招商银行", "中国邮政储蓄银行", "中信银行", "中国光大银行", "华夏银行",
            "中国民生银行", "广发银行", "平安银行", "兴业银行", "上海浦东发展银行"
    };

    /**
     * Private, so they are read only through getBankColorRes and getBankIconRes; each array must
     * keep the same length and order as BANK_IDS.
     */
    private static final int[] BANK_COLORS = {
            R.color.color_e60012, R.color.color_4cc949, R.color.color_e60012, R.color.color_4a90e2, R.color.color_4a90e2,
            R.color.color_e60012, R.color.color_4cc949, R.color.color_e60012, R.color.color_e8990f, R.color.color_e60012,
            R.color.color_4a90e2, R.color.color_e60012, R.color.color_e8990f, R.color.color_4a90e2, R.color.color_4a90e2
    };

    private static final int[] BANK_ICONS = {
            R.drawable.ic_bank_red, R.drawable.ic_bank_green, R.drawable.ic_bank_red, R.drawable.ic_bank_blue, R.drawable.ic_bank_blue,
            R.drawable.ic_bank_red, R.drawable.ic_bank_green, R.drawable.ic_bank_red, R.drawable.ic_bank_orange, R.drawable.ic_bank_red,
            R.drawable.ic_bank_blue, R.drawable.ic_bank_red, R.drawable.ic_bank_orange, R.drawable.ic_bank_blue, R.drawable.ic_bank_blue
    };

    /** Colour and badge of a bank the table does not know. */
    private static final int UNKNOWN_COLOR = R.color.color_898989;
    private static final int UNKNOWN_ICON = R.drawable.ic_bank_gray;

    /** The id of the bank called name, 0 when the table has no such bank. */
    public static int getBankId(String name) {
        // Surrounding spaces are removed, then the name must match exactly. For example, " 交通银行 "
        // is found at index 4 and gives 5. Null, a shortened name, or a name not in the table
        // gives 0, which is not a bank id here.
        if (name != null) {
            name = name.trim();
            for (int i = 0; i < BANK_NAMES.length; i++) {
                if (BANK_NAMES[i].equals(name)) {
                    return BANK_IDS[i];
                }
            }
        }
        return 0;
    }

    /** The name of bank bankId, "" when the table has no such bank. */
    static String getBankName(int bankId) {
        // For example, id 6 is found at index 5, which gives "招商银行".
        int index = indexOf(bankId);
        return index < 0 ? "" : BANK_NAMES[index];
    }

    /** The colour resource a card of bank bankId is drawn with. */
    public static int getBankColorRes(int bankId) {
        int index = indexOf(bankId);
        // An id the table lacks gives the gray colour; an id the table has gives the colour at its
        // index.
        return index < 0 ? UNKNOWN_COLOR : BANK_COLORS[index];
    }

    /** The badge resource of bank bankId. */
    public static int getBankIconRes(int bankId) {
        int index = indexOf(bankId);
        return index < 0 ? UNKNOWN_ICON : BANK_ICONS[index];
    }

    private static int indexOf(int bankId) {
        for (int i = 0; i < BANK_IDS.length; i++) {
            if (BANK_IDS[i] == bankId) {
                return i;
            }
        }
        // -1 when the id is not in the table; the getters above turn this into their defaults.
        return -1;
    }
}
