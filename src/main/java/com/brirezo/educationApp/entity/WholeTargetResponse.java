package com.brirezo.educationApp.entity;

import java.util.List;

/**
 * The whole-court target table: a title and one row per court; the table reads each row's
 * fields by name.
 */
public class WholeTargetResponse extends BaseResponse {
    private WholeTaegetModel data;

    public WholeTaegetModel getData() {
        return data;
    }

    public static class WholeTaegetModel {
        private String title;
        private List<Option> optionList;

        public String getTitle() {
            return title;
        }

        public List<Option> getOptionList() {
            return optionList;
        }

        public static class Option {
            private String name, value1, value2, value3, value4, value5, value6;
        }
    }
}
