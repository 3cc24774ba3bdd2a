/*
 * Uploads a personal voice recording for a project: raw audio bytes, its play length in seconds
 * and the project id, reached only through getters and setters. setAudio keeps the caller's array
 * reference, so edits to that array afterwards change what getAudio returns.
 */
package com.mimedex.hxxt.bean.req;

/**
 * 急难爱心 上传个人声音
 */
public class Req134503 {
    private byte[] audio;//声音数据
    private int aduioPlayTimespan;//播放时长（秒）
    private long fundRaiseProjectId;//项目ID

    public int getAduioPlayTimespan() {
        return aduioPlayTimespan;
    }

    public void setAduioPlayTimespan(int aduioPlayTimespan) {
        this.aduioPlayTimespan = aduioPlayTimespan;
    }

    public byte[] getAudio() {
        return audio;
    }

    public void setAudio(byte[] audio) {
        this.audio = audio;
    }

    public long getFundRaiseProjectId() {
        return fundRaiseProjectId;
    }

    public void setFundRaiseProjectId(long fundRaiseProjectId) {
        this.fundRaiseProjectId = fundRaiseProjectId;
    }
}
