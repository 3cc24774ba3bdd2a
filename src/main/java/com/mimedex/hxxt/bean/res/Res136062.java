/*
 * Reply with one project's detail: logo, title, two content texts each paired with an integer
 * type, project type, count and a result message.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * @Description 获取项目详情的回复
 */
public class Res136062 extends BaseResponse{
    public ServiceInfo data;
    public class ServiceInfo{
        public String logo;
        public String title;
        public String detailContent;
        public String content;
        public int contentType;
        public int detailType;
        public int projectType;
        public int count;
        public String serviceResultMessage;
    }
}
