/*
 * Plain holder that pairs an integer type code with a text message.
 */
package com.mimedex.hxxt.qa.inter;

public class QAMessage {

    public int type;
    public String msg;

}
