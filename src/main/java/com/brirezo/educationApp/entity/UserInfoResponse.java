/*
 * The user's profile inside data: avatar, nickname, court and department names, and total and
 * today's points. The fields are read-only, and code and msg come from BaseResponse.
 */
package com.brirezo.educationApp.entity;

public class UserInfoResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String nickname;
        private String courtName;
        private String departmentName;
        private int totalPoints;
        private int todayPoints;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCourtName() {
            return courtName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public int getTotalPoints() {
            return totalPoints;
        }

        public int getTodayPoints() {
            return todayPoints;
        }
    }
}
