/*
 * The detail of one news item: a title, a type saying whether content holds HTML or url holds an
 * address, plus scoreTime and readStatus. StudyContentResponse reuses it unchanged for study
 * items.
 */
package com.brirezo.educationApp.entity;

public class NewsDetailResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private int type;//1 HTML content, 2 url
        private String content;
        private String url;
        private int scoreTime;
        private int readStatus;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public int getScoreTime() {
            return scoreTime;
        }

        public int getReadStatus() {
            return readStatus;
        }
    }
}
