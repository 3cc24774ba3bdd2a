package com.mimedex.hxxt.im.model;

/**
 * 登录聊天服务器成功后保存的账号和密码, 聊天会话断开时用它重新登录.
 */
public class ImUserInfo {

    private static ImUserInfo instance;

    private String userId;
    private String password;

    private ImUserInfo() {
    }

    public static synchronized ImUserInfo getInstance() {
        if (instance == null) {
            instance = new ImUserInfo();
        }
        return instance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /** 退出登录时清空. */
    public void clear() {
        userId = null;
        password = null;
    }
}
