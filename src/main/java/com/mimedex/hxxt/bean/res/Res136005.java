/*
 * Reply with project members: data holds a count and a list of Volunter entries, each with an id,
 * head image and full name.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * @Description 获取项目成员的回复消息
 */
public class Res136005 extends BaseResponse {
    public Result data;
    public class Result{
        public int count;
        public List<Volunter> volunterList;
    }
    public class Volunter{
        public long id;
        public String headImage;
        public String fullName;
    }
}
