/*
 * Fixed set of five answer-result values, with ordinals in declaration order.
 */
package com.mimedex.hxxt.qa.inter;

public enum AnswerResultEnum {
    somebody, nobody, wrong, help, next
}
