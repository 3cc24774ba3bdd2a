/*
 * Reply with how many projects and tasks a volunteer can join, plus a list of ProjectInfo entries
 * held in taskInfoList.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.ProjectInfo;

import java.util.List;

/**
 * @Description 136002（获取志愿者可参与的项目跟任务数目）的回复数据类型
 */
public class Res136002 extends BaseResponse{
    public ProjectAndTask data;
    public class ProjectAndTask{
        public int projectCount;
        public int taskCount;

        public List<ProjectInfo> taskInfoList;
    }
}
