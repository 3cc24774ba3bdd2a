/*
 * Reply to changing a project's content or proof material; data echoes the project id, both texts
 * and the resulting status, all boxed and so nullable.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

/**
 * @Description 134105 修改项目内容或证明材料
 */
public class Res134105 extends BaseResponse {

    public ResData data;

    public class ResData{
        public Long projectId;
        public String projectContent;
        public String proofContent;
        public Integer projectStatus;
    }
}
