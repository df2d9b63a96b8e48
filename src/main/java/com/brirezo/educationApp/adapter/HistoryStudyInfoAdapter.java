package com.brirezo.educationApp.adapter;

import android.content.Context;

/**
 * History rows look and act as today's: title, day, 已学/未学, a tap opens the study detail.
 */
public class HistoryStudyInfoAdapter extends TodayStudyInfoAdapter {

    public HistoryStudyInfoAdapter(Context context) {
        super(context);
    }
}
