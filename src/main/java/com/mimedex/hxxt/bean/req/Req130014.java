/*
 * Password-change request body; the old password is sent alongside the new one.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 修改密码 130014
 */
public class Req130014 {
    private String oldPassword;
    private String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
