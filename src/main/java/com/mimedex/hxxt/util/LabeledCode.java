/*
 * Pairs a display label with an underlying code value; ReviewStatus implements it.
 */
package com.mimedex.hxxt.util;

public interface LabeledCode {

    public String getLabel();
    
    public Object getValue();
}
