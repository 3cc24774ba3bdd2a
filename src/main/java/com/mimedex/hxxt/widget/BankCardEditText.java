/*
 * Reformats its own text after every edit. afterTextChanged strips everything but digits (at most
 * 19), regroups them in fours and writes the result back while the formatting flag blocks the
 * nested callback. It then puts the cursor back after the same number of digits. The same digit
 * string goes to lookUpBank, which matches the first six digits against BANK_PREFIXES and calls
 * the listener only when the matched bank changes. foundBank carries the last reported bank from
 * one edit to the next.
 */
package com.mimedex.hxxt.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

/**
 * Card-number field: keeps digits only and shows them in groups of four ("6222 0212 3456 7890").
 * From the first six digits it looks up the issuing bank and tells its {@link BankCardListener}
 * when a bank is found and when a found bank no longer matches.
 */
public class BankCardEditText extends AppCompatEditText {

    /**
     * Cap on kept digits: digitsOf stops collecting at this count, so extra pasted digits are
     * dropped, and the length filter adds room for the four group spaces.
     */
    private static final int MAX_DIGITS = 19;

    /**
     * Issuer number prefixes of the major Chinese banks and the bank each belongs to.
     */
    private static final String[][] BANK_PREFIXES = {
            {"622202", "中国工商银行"}, {"622208", "中国工商银行"}, {"621226", "中国工商银行"},
            {"621225", "中国工商银行"},
            {"622848", "中国农业银行"}, {"622845", "中国农业银行"}, {"622846", "中国农业银行"},
            {"622849", "中国农业银行"},
            {"621700", "中国建设银行"}, {"622700", "中国建设银行"}, {"436742", "中国建设银行"},
            {"622280", "中国建设银行"},
            {"621661", "中国银行"}, {"601382", "中国银行"}, {"456351", "中国银行"},
            {"622588", "招商银行"}, {"622575", "招商银行"}, {"621483", "招商银行"},
            {"410062", "招商银行"},
            {"622260", "交通银行"}, {"622262", "交通银行"}, {"601428", "交通银行"},
            {"621799", "中国邮政储蓄银行"}, {"622188", "中国邮政储蓄银行"}, {"622150", "中国邮政储蓄银行"},
            {"622151", "中国邮政储蓄银行"},
    };

    private BankCardListener bankCardListener;
    /**
     * Bank last reported to the listener, or null when none is shown; compared on each edit so a
     * bank is reported once per change, not once per keystroke.
     */
    private String foundBank;
    /**
     * Re-entry guard: s.replace below fires afterTextChanged again, and this flag makes that
     * nested call return at once.
     */
    private boolean formatting;

    public BankCardEditText(Context context) {
        super(context);
        init();
    }

    public BankCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BankCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Digits, and the spaces this field puts between groups; the key listener also filters
        // the text, so it has to let the spaces through.
        setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        // 19 digits plus the 4 spaces between their groups.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_DIGITS + 4)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                formatting = true;
                String digits = digitsOf(s);
                String grouped = group(digits);
                if (!grouped.equals(s.toString())) {
                    // Keeps the cursor after the same number of digits as before.
                    int digitsBeforeCursor = digitsOf(s.subSequence(0, Math.max(0, Math.min(getSelectionEnd(), s.length())))).length();
                    s.replace(0, s.length(), grouped);
                    // Example: typing a fifth digit gives "62220" with the cursor at 5; grouped is
                    // "6222 0", and cursorAfterDigits(grouped, 5) returns 6, the end.
                    setSelection(cursorAfterDigits(grouped, digitsBeforeCursor));
                }
                formatting = false;
                // Called once per outer edit, outside the guard; the nested call from replace
                // returns before reaching it.
                lookUpBank(digits);
            }
        });
    }

    private static String digitsOf(CharSequence text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length() && digits.length() < MAX_DIGITS; i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /**
     * Puts a space before every fourth digit after the first group: "62220212345" gives "6222 0212
     * 345". No trailing space is added, and empty input gives an empty string.
     */
    private static String group(String digits) {
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        return grouped.toString();
    }

    /**
     * Returns the index just past the digitCount-th non-space character. Zero digits puts the
     * cursor at the start, and a count beyond the digits present puts it at the end.
     */
    private static int cursorAfterDigits(String grouped, int digitCount) {
        if (digitCount == 0) {
            return 0;
        }
        int seen = 0;
        for (int i = 0; i < grouped.length(); i++) {
            if (grouped.charAt(i) != ' ') {
                seen++;
                if (seen == digitCount) {
                    return i + 1;
                }
            }
        }
        return grouped.length();
    }

    /**
     * Fewer than six digits, or an unlisted prefix, counts as no bank; the first matching entry
     * wins.
     */
    private void lookUpBank(String digits) {
        String bank = null;
        if (digits.length() >= 6) {
            String prefix = digits.substring(0, 6);
            for (String[] entry : BANK_PREFIXES) {
                if (entry[0].equals(prefix)) {
                    bank = entry[1];
                    break;
                }
            }
        }
        // Found and cleared fire only on a change: the same bank again, or no bank twice in a row,
        // calls nothing.
        if (bank != null) {
            if (!bank.equals(foundBank)) {
                foundBank = bank;
                if (bankCardListener != null) {
                    bankCardListener.onBankNameFound(bank);
                }
            }
        } else if (foundBank != null) {
            foundBank = null;
            if (bankCardListener != null) {
                bankCardListener.onBankNameCleared();
            }
        }
    }

    /**
     * The card number without the group spaces.
     */
    public String getBankCardText() {
        // Same 19-digit cap as the input, with spaces and other non-digits removed; a null
        // Editable reads as empty.
        return digitsOf(getText() == null ? "" : getText());
    }

    /**
     * Takes effect on the next edit; the current bank is not reported to a listener set
     * afterwards.
     */
    public void setBankCardListener(BankCardListener listener) {
        this.bankCardListener = listener;
    }

    public interface BankCardListener {
        /**
         * The first six digits belong to {@code name}.
         */
        void onBankNameFound(String name);

        /**
         * The bank found before no longer matches the number.
         */
        void onBankNameCleared();
    }
}
