package com.brirezo.educationApp.entity;

/**
 * The user's result of a set: answered and right counts, the rate of right ones and the points.
 */
public class AnswerResultResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int answerNum;
        private int correctNum;
        private double correntRate;
        private int score;

        public int getAnswerNum() {
            return answerNum;
        }

        public int getCorrectNum() {
            return correctNum;
        }

        public double getCorrentRate() {
            return correntRate;
        }

        public int getScore() {
            return score;
        }
    }
}
