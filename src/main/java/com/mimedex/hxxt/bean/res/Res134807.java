/*
 * Reply listing a project's progress states. Each entry has an id, update time and remark, plus
 * the images and chat messages attached to that state. IProjectProgressState is declared here as a
 * concrete non-static inner class, not an interface.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.IProgressChat;
import com.mimedex.hxxt.bean.IProjectProgressStateImage;

import java.util.List;

/**
 * @Description 134807 获取项目进度状态
 */
public class Res134807 extends BaseResponse {
    public List<IProjectProgressState> data;

    public class IProjectProgressState {
        public long id;
        public String updateTime;
        public String stateRemark;
        public List<IProjectProgressStateImage> progressStateImageList;
        public List<IProgressChat> progressChatList;
    }
}
