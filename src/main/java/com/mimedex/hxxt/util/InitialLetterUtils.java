/*
 * Gives each member a one-character index key for A-Z lists. Latin letters are upper-cased
 * directly; other first characters are encoded in GB2312 and placed by a range search over the
 * table of letter start codes. Everything outside those ranges falls back to "#".
 */
package com.mimedex.hxxt.util;

import com.mimedex.hxxt.bean.VolunteerTeamMember;

import java.io.UnsupportedEncodingException;

/**
 * The index letter of a name for A-Z member lists: a Latin first letter in upper case, the pinyin
 * initial of a common Chinese first character, or "#" for anything else.
 */
public class InitialLetterUtils {

    /**
     * GB2312 lists its first level of characters in pinyin order, so a character's code falls
     * between the first codes of its initial and the next one. LETTER_STARTS[i] is the first code
     * of LETTERS[i]; LEVEL_ONE_END ends the range.
     */
    private static final int[] LETTER_STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8,
            0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1
    };
    /**
     * Parallel to LETTER_STARTS index by index; both have 23 entries, and no letter here is I, U
     * or V.
     */
    private static final char[] LETTERS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'
    };
    private static final int LEVEL_ONE_END = 0xD7FA;

    private static final String OTHER = "#";

    /** Sets member.initialLetter from the first character of member.fullName. */
    public static void setInitialLetter(VolunteerTeamMember member) {
        member.initialLetter = initialLetterOf(member.fullName);
    }

    private static String initialLetterOf(String name) {
        if (name == null || name.trim().isEmpty()) {
            return OTHER;
        }
        char first = name.trim().charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        try {
            // A character GB2312 cannot encode is replaced by a single byte, so the length check
            // below sends it to "#".
            byte[] bytes = String.valueOf(first).getBytes("GB2312");
            if (bytes.length < 2) {
                return OTHER;
            }
            // The bytes are masked to unsigned before combining, since Java bytes are signed;
            // bytes 0xC1 and 0xA2 make 0xC1A2.
            int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
            if (code < LETTER_STARTS[0] || code >= LEVEL_ONE_END) {
                return OTHER;
            }
            // Scans from the top for the last start not above code, so a code from
            // LETTER_STARTS[2] up to just below LETTER_STARTS[3] gives LETTERS[2], 'C'.
            for (int i = LETTER_STARTS.length - 1; i >= 0; i--) {
                if (code >= LETTER_STARTS[i]) {
                    return String.valueOf(LETTERS[i]);
                }
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils.error("GB2312 unavailable: " + e.getMessage());
        }
        return OTHER;
    }
}
