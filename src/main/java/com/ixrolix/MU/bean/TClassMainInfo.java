/*
 * Bundles a list of TClassInfoList messages with one Answering and one ClazzSignInfo. All three
 * are null until set, and the list is stored and returned as the same reference.
 */
package com.ixrolix.MU.bean;

import java.util.List;

public class TClassMainInfo {
    private List<TClassInfoList> messageList;
    private Answering answerInfo;
    private ClazzSignInfo signInfo;

    public List<TClassInfoList> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<TClassInfoList> messageList) {
        this.messageList = messageList;
    }

    public Answering getAnswerInfo() {
        return answerInfo;
    }

    public void setAnswerInfo(Answering answerInfo) {
        this.answerInfo = answerInfo;
    }

    public ClazzSignInfo getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(ClazzSignInfo signInfo) {
        this.signInfo = signInfo;
    }
}
