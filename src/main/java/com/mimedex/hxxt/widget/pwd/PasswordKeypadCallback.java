/*
 * Declares what a `PasswordKeypad` reports: a completed entry, success, the forgot link and a
 * cancel. `onCancel` has no body, so it is the one method every implementation must supply.
 */
package com.mimedex.hxxt.widget.pwd;

/**
 * Hears a {@link PasswordKeypad}. Some events go by more than one name: override one name of each
 * group, since each name passes on to the next one in its group and the last one does nothing.
 */
public interface PasswordKeypadCallback {

    /**
     * All digits are entered; the keypad waits for {@link PasswordKeypad#setPasswordState}.
     */
    default void onPasswordComplete(CharSequence password) {
        onInputCompleted(password);
    }

    default void onInputCompleted(CharSequence password) {
        onPasswordEntered(password);
    }

    default void onPasswordEntered(CharSequence password) {
    }

    /**
     * The password was accepted and the keypad has shown so; the keypad may now be dismissed.
     */
    default void onFinish() {
        onClose();
    }

    default void onClose() {
        onDismiss();
    }

    default void onDismiss() {
    }

    /**
     * The "forgot password" link was tapped.
     */
    default void onForgetPassword() {
        onForgotPassword();
    }

    default void onForgotPassword() {
    }

    /**
     * The user closed the keypad without finishing.
     */
    void onCancel();
}
