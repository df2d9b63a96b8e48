/*
 * The ranking answer: data holds a list of rank rows, each with the rank number, nickname, avatar
 * and points. The fields have no setters and are read only through getters; code and msg come from
 * BaseResponse.
 */
package com.brirezo.educationApp.entity;

import java.util.List;

public class AnalysisDataResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null unless the answer supplied a list, so callers must check it.
         */
        private List<RankListBean> rankList;

        public List<RankListBean> getRankList() {
            return rankList;
        }

        public static class RankListBean {
            private int rankNum;
            private String nickname;
            private String avatar;
            private int points;

            public int getRankNum() {
                return rankNum;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getPoints() {
                return points;
            }
        }
    }
}
