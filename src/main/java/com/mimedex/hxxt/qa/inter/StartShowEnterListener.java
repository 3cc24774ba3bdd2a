package com.mimedex.hxxt.qa.inter;

/**
 * Callbacks for the countdown and answer phases; showCount receives the milliseconds left.
 */
public interface StartShowEnterListener {

    void showCount(long second);

    void showCountEnd();

    void showAnswerStart();

    void showAnswerEnd();
}
