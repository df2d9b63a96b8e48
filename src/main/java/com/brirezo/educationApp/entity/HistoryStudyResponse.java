package com.brirezo.educationApp.entity;

import java.util.List;

/**
 * One page of the study items before today; the rows are shaped as today's.
 */
public class HistoryStudyResponse extends BaseResponse {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private int totalPages;
        private List<TodayStudyResponse.DataBean> data;

        public int getTotalPages() {
            return totalPages;
        }

        public List<TodayStudyResponse.DataBean> getData() {
            return data;
        }
    }
}
