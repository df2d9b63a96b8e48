package com.brirezo.educationApp.entity;

import java.util.List;

/**
 * The department target table of the user's court: a title and one row per department; the
 * table reads each row's fields by name.
 */
public class DepartmentTargetResponse extends BaseResponse {
    private DepartmentModel data;

    public DepartmentModel getData() {
        return data;
    }

    public static class DepartmentModel {
        private String title;
        private List<Option> optionList;

        public String getTitle() {
            return title;
        }

        public List<Option> getOptionList() {
            return optionList;
        }

        public static class Option {
            private String name, value1, value2, value3, value4, value5;
        }
    }
}
