/*
 * Response carrying one VolunteerTopicInfoNew record that combines a post's content and images,
 * owner details, counters, the viewer's status flags, the owning team and an embedded comment
 * list.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.TeamCommentInfo;

import java.util.List;

public class Res137025 extends BaseResponse {

    public class VolunteerTopicInfoNew {
       public long id;
       public String content;
       /**
        * Image strings for the post, kept apart from the text in content.
        */
       public List<String> contentImageList;
       public long ownerId;
       public String ownerName;
       public String publishTime;
       public String photoImage;
       public int favorCount;
       public int commentCount;
       public int favorStatus;
       /**
        * Embedded comments use the bean-package TeamCommentInfo, not a nested class.
        */
       public List<TeamCommentInfo> commentList;
       public long teamId;
       public String teamName;
       public String teamLogoImage;
       public int ralationType;
       /**
        * favorStatus, isCollection and canDelete are ints rather than booleans, so callers compare
        * them against numeric codes.
        */
       public int isCollection;
       public int canDelete;
       public int collectionCount;
       public String forwardUrl;
    }

    public VolunteerTopicInfoNew data;
}
