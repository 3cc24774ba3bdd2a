/*
 * Extends BaseResponse; data holds a project id, projectName and a list of AgreementInfo entries,
 * each with title, content and contentDetailed strings.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res131004 extends BaseResponse {

    public ProjectAgreementsInfo data;

    public class AgreementInfo {


        public String title;

        public String content;

        public String contentDetailed;

    }

    public class ProjectAgreementsInfo {

        public long id;

        public String projectName;

        public List<AgreementInfo> projectAgreementList;

    }
}
