package com.mimedex.hxxt.im.presentation.business;

import com.mimedex.hxxt.im.model.ImUserInfo;
import com.mimedex.hxxt.im.presentation.presenter.ChatPresenter;
import com.mimedex.hxxt.util.LogUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * 登录和退出聊天服务器.
 */
public class LoginTencentTask {

    private static LoginTencentTask instance;

    private LoginTencentTask() {
    }

    public static synchronized LoginTencentTask getInstance() {
        if (instance == null) {
            instance = new LoginTencentTask();
        }
        return instance;
    }

    /** 用聊天账号 id 和密码登录, 结果交给 callBack. */
    public void login(String id, String password, TIMCallBack callBack) {
        TIMManager.getInstance().login(id, password, callBack);
    }

    /** 退出聊天服务器: 不再收消息通知, 清掉保存的账号. */
    public void logout() {
        ChatPresenter.getInstance().stop();
        ImUserInfo.getInstance().clear();
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtils.log("imchat", "退出聊天服务器失败. code: " + code + " errmsg: " + desc);
            }

            @Override
            public void onSuccess() {
                LogUtils.log("imchat", "退出聊天服务器成功");
            }
        });
    }
}
