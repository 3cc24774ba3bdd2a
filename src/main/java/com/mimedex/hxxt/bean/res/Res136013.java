/*
 * Reply listing a project's tasks with the shared TaskInfo bean, not Res136007.TaskInfo.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.TaskInfo;

import java.util.List;

/**
 * @Description 获取项目任务列表的回复消息
 */
public class Res136013 extends BaseResponse{
    public List<TaskInfo> data;
}
