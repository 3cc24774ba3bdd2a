/*
 * Response carrying a list of TeamCommentInfo comments that can be sorted by their commentTime
 * strings; compareTo parses both times through DateUtils and reverses the natural Date order.
 */
package com.mimedex.hxxt.bean.res;

import android.support.annotation.NonNull;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.util.DateUtils;

import java.util.Date;
import java.util.List;

public class Res137027 extends BaseResponse {

    /**
     * A nested class of its own, separate from the bean-package TeamCommentInfo used by other
     * responses.
     */
    public class TeamCommentInfo implements Comparable<TeamCommentInfo> {
        public long fromUserId;
        public String photoImage;
        public String fromUserName;
        public String commentTime;
        public String content;

        /** Newest comment first. */
        @Override
        public int compareTo(@NonNull TeamCommentInfo teamCommentInfo) {
            // Both strings go through the same format constant, so commentTime must follow that
            // format for a meaningful comparison.
            Date date1 =  DateUtils.parseDate(DateUtils.DATE_MINUTE_FORMAT, this.commentTime);
            Date date2 =  DateUtils.parseDate(DateUtils.DATE_MINUTE_FORMAT, teamCommentInfo.commentTime);
            // Arguments are swapped so later dates sort first; for 10:30 against 09:15 the result
            // is negative, placing the 10:30 comment ahead.
            return date2.compareTo(date1);
        }
    }

    public List<TeamCommentInfo> data;
}
