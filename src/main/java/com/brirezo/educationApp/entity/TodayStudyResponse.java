/*
 * Today's study items, each with an id, title, day and status. HistoryStudyResponse and
 * StudyListEntity reuse its DataBean for their rows.
 */
package com.brirezo.educationApp.entity;

import java.util.List;

/**
 * Today's study items, each with the user's status (1 studied).
 */
public class TodayStudyResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String day;
        private int status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDay() {
            return day;
        }

        public int getStatus() {
            return status;
        }
    }
}
