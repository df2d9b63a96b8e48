package com.brirezo.educationApp.entity;

/**
 * The answer to a submission: the id its result is asked for with.
 */
public class AnswerQuestionResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
