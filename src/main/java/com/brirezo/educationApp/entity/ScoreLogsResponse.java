/*
 * A page of the points log plus the total page count. Each row holds pointType, num and a
 * createTime string as sent, with code and msg from BaseResponse.
 */
package com.brirezo.educationApp.entity;

import java.util.List;

/**
 * One page of the user's points log, newest first.
 */
public class ScoreLogsResponse extends BaseResponse {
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

        public static class DataBean {
            private int pointType;
            private int num;
            private String createTime;

            public int getPointType() {
                return pointType;
            }

            public int getNum() {
                return num;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
