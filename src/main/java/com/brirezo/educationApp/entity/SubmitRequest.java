/*
 * The request body listing the answers of a set. Each entry has only setters, for the activity id,
 * question id and answer, which the caller fills from each QuestionBean before sending.
 */
package com.brirezo.educationApp.entity;

import java.util.List;

/**
 * The answers sent together when a set is submitted.
 */
public class SubmitRequest {
    private List<questionBean> questionBeanList;

    public List<questionBean> getQuestionBeanList() {
        return questionBeanList;
    }

    public void setQuestionBeanList(List<questionBean> questionBeanList) {
        this.questionBeanList = questionBeanList;
    }

    public static class questionBean {
        private int activityId;
        private int questionId;
        /**
         * Letters in the same form as QuestionBean uses, for example "AC".
         */
        private String answer;

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
