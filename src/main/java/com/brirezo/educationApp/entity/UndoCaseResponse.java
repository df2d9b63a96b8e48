package com.brirezo.educationApp.entity;

import java.util.List;

/**
 * A list of unclosed cases; the table reads each case's fields by name.
 */
public class UndoCaseResponse extends BaseResponse {
    private List<UndoCaseModel> data;

    public List<UndoCaseModel> getData() {
        return data;
    }

    public static class UndoCaseModel {
        private String caseNo, caseReason, undertaker, caseDate;
    }
}
