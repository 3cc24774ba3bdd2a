/*
 * Reply listing members of a project the user created. Result sorts leaders first, then by
 * applyTime in descending string order.
 */
package com.mimedex.hxxt.bean.res;

import android.support.annotation.NonNull;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 * @Description 获取我创建的志愿者项目成员的回复
 */
public class Res136057 extends BaseResponse {
    public List<Result> data;

    public class Result implements Comparable<Result>{
        public long fundId;
        public String userName;
        public String headImage;
        public String telephone;
        public String applyTime;
        public int isLeader;
        public boolean isSelect;
        public int finishStatus;

        @Override
        public int hashCode() {
            // The hash comes from applyTime alone, so applyTime must be non-null or this throws
            // NullPointerException.
            return applyTime.hashCode();
        }
        @Override
        public int compareTo(@NonNull Result result) {
            int hasLeader = Integer.valueOf(result.isLeader).compareTo(Integer.valueOf(this.isLeader));
            // For example, this.isLeader 1 against 0 gives -1, so leaders sort first. On ties the
            // reversed string comparison puts the greater applyTime first.
            return hasLeader == 0?result.applyTime.compareTo(this.applyTime):hasLeader;
        }
    }
}
