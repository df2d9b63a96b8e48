package com.brirezo.educationApp.entity;

import java.util.List;

/**
 * Study items in groups, as StudyRecycleAdapter shows them: a tag per group and its items.
 */
public class StudyListEntity {

    public static class infoBean {
        private String tag;
        private List<TodayStudyResponse.DataBean> infoList;

        public String getTag() {
            return tag;
        }

        public List<TodayStudyResponse.DataBean> getInfoList() {
            return infoList;
        }
    }
}
