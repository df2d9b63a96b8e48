/*
 * Shows the ranking list from StudyAnalysisPresenter in a plain ListView through a
 * TopUserListAdapter. The request starts in initData. showData fills the adapter with the
 * response's rank list, and showError shows a toast without changing the list. There is no loading
 * or paging state.
 */
package com.brirezo.educationApp.subject;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.adapter.TopUserListAdapter;
import com.brirezo.educationApp.entity.AnalysisDataResponse;
import com.brirezo.educationApp.mvp.XActivity;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.present.StudyAnalysisPresenter;
import com.brirezo.educationApp.router.Router;

/**
 * 分析统计: the points ranking of every user.
 */
public class StudyAnalysisActivity extends XActivity<StudyAnalysisPresenter> {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Created in initData before the request, so showData always has an adapter to fill.
     */
    TopUserListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_analysis;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
        getSupportActionBar().setTitle("");
        titleText.setText("分析统计");
        adapter = new TopUserListAdapter(this);
        listView.setAdapter(adapter);
        // The ranking is requested once, when the screen opens. There is no refresh.
        getP().getAnalysisData();
    }

    public void showData(AnalysisDataResponse response) {
        // setData receives the rank list exactly as getData().getRankList() returns it.
        adapter.setData(response.getData().getRankList());
    }

    public void showError(NetError error) {
        // The list stays as it was, which is empty if the first load failed.
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public StudyAnalysisPresenter newP() {
        return new StudyAnalysisPresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(StudyAnalysisActivity.class)
                .launch();
    }
}
