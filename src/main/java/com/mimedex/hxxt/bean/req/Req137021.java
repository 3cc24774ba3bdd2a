package com.mimedex.hxxt.bean.req;

/**
 * 评论,评论回复/为手机反馈数据
 */
public class Req137021 {
    public long objectId;//评论对象ID
    /**
     * subject 1 to 5 picks the kind of target, and type 2 marks a reply.
     */
    public int subject;//1 团队公告 2 团队公益介绍 3 项目 4 任务 5 风采
    public int type;// 1 为普通评论 2 评论回复
    public String detail;//详情
    public byte[] detailImage;//详情图片
    public long teamId;
}
