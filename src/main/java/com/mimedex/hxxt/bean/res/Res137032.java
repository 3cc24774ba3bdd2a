/*
 * Serializable response carrying a list of report summaries with title, content, images, owner
 * details, counters and viewer flags.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Res137032 extends BaseResponse implements Serializable {

    /**
     * Implements Serializable like its outer class; being non-static, each instance also
     * references its enclosing Res137032.
     */
    public class VolunteerReportInfoNew implements Serializable {
        public long id;
        public String title;
        public List<String> contentImageList;
        public String logoImage;
        public String content;
        public String publishTime;
        public String forwardInfo;
        public long ownerId;
        public String ownerName;
        public String ownerphotoImage;
        public int commentCount;
        public int favorCount;
        public int favorStatus;
        public int isCollection;
        public int collectionCount;
        public int canDelete;
    }

    public List<VolunteerReportInfoNew> data;
}
