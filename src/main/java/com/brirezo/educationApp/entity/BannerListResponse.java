package com.brirezo.educationApp.entity;

import java.util.List;

/**
 * A court's banners: each one is a news item, opened by its id.
 */
public class BannerListResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String images;//comma-separated URLs

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImages() {
            return images;
        }
    }
}
