package com.brirezo.educationApp.entity;

/**
 * Only imported by StudyRecycleAdapter; no caller reads a field of it.
 */
public class StudyListResponse extends BaseResponse {
}
