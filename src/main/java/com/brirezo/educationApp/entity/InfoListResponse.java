/*
 * One page of news items together with the total page count; code and msg checks come from
 * BaseResponse. Each item carries its id, title, author, publish time, a comma-separated image
 * string and a read count.
 */
package com.brirezo.educationApp.entity;

import java.util.List;

public class InfoListResponse extends BaseResponse {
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
            private int id;
            private String title;
            private String author;
            private String publishTime;
            private String images;//comma-separated URLs
            private int readCount;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getImages() {
                return images;
            }

            public int getReadCount() {
                return readCount;
            }

            /**
             * The only setter in this class, which lets the client change a row's count without a
             * new request.
             */
            public void setReadCount(int readCount) {
                this.readCount = readCount;
            }
        }
    }
}
