package com.brirezo.educationApp.entity;

/**
 * A study item's detail: the same fields as a news item's.
 */
public class StudyContentResponse extends NewsDetailResponse {
}
