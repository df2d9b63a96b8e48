/*
 * A page of question sets plus the total page count; code and msg come from BaseResponse. Each set
 * has an id, a day label, a start date and completeStatus, and the fields can only be read.
 */
package com.brirezo.educationApp.entity;

import java.util.List;

/**
 * One page of daily question sets.
 */
public class QuestionListResponse extends BaseResponse {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private int totalPages;
        private List<DataBean> data;

        public int getTotalPages() {
            return totalPages;
        }

        public List<DataBean> getData() {
            return data;
        }

        /** startDate yyyy-MM-dd; completeStatus 1 once every question is answered. */
        public static class DataBean {
            private int id;
            private String day;
            private String startDate;
            private int completeStatus;

            public int getId() {
                return id;
            }

            public String getDay() {
                return day;
            }

            public String getStartDate() {
                return startDate;
            }

            public int getCompleteStatus() {
                return completeStatus;
            }
        }
    }
}
