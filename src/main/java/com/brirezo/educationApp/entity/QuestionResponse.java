/*
 * Holds the questions of one set. Each QuestionBean carries its options, the correct answer, the
 * user's myAnswer and hasAnswer. ChoiceOptionAdapter reads myAnswer only when hasAnswer is 1, and
 * on confirm it sets both through the only two setters. QuestionBean and its options are
 * Serializable, so they can be put in an Intent or Bundle.
 */
package com.brirezo.educationApp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The questions of a set, each marked with the user's earlier answer.
 */
public class QuestionResponse extends BaseResponse {
    private List<QuestionBean> data;

    public List<QuestionBean> getData() {
        return data;
    }

    /** type 1 test, 2 practice; questionType 1 single choice; answers are letters, e.g. "AC". */
    public static class QuestionBean implements Serializable {
        private int id;
        private int activityId;
        private String content;
        private int type;
        private int questionType;
        private String answer;
        private String myAnswer;
        /**
         * 1 once answered. ChoiceOptionAdapter checks this value, not whether myAnswer is null, to
         * lock the options.
         */
        private int hasAnswer;
        private String remark;
        /**
         * An option's index gives its letter: index 0 is A and index 2 is C.
         */
        private List<OptionListBean> optionList;

        public int getId() {
            return id;
        }

        public int getActivityId() {
            return activityId;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public int getQuestionType() {
            return questionType;
        }

        public String getAnswer() {
            return answer;
        }

        public String getMyAnswer() {
            return myAnswer;
        }

        public void setMyAnswer(String myAnswer) {
            this.myAnswer = myAnswer;
        }

        public int getHasAnswer() {
            return hasAnswer;
        }

        public void setHasAnswer(int hasAnswer) {
            this.hasAnswer = hasAnswer;
        }

        public String getRemark() {
            return remark;
        }

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        public static class OptionListBean implements Serializable {
            private String content;
            /**
             * Marks a right option; ChoiceOptionAdapter colours these green once the question is
             * answered.
             */
            private boolean isAnswer;

            public String getContent() {
                return content;
            }

            public boolean isAnswer() {
                return isAnswer;
            }
        }
    }
}
