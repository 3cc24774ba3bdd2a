/*
 * Plain Serializable holder for the two common reply fields, with getters and a toString.
 */
package com.mimedex.hxxt.bean;

import java.io.Serializable;

/**
 * Common reply of every server call: code "0" is success, any other code is an error whose text
 * is in message. The Res* beans extend it and add their own data.
 */
public class BaseResponse implements Serializable {
    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, for example BaseResponse{code='0', message='null'}.
        return "BaseResponse{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
