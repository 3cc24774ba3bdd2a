/*
 * Three phase values, start, next and end, with ordinals 0 to 2.
 */
package com.mimedex.hxxt.qa.inter;

public enum EndEnum {
    start,next,end
}
