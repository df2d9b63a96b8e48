/*
 * Shows the result of a finished answer session. On start it reads a type and an id from the
 * launching intent, sets up the toolbar, and passes both values to its presenter's
 * getAnswerResult. The screen is then filled through initAnswerResult, and network failures are
 * reported through showError. The confirm button, the toolbar home arrow and the back key each
 * close the screen.
 */
package com.brirezo.educationApp.subject;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.brirezo.educationApp.R;
import com.brirezo.educationApp.entity.AnswerResultResponse;
import com.brirezo.educationApp.mvp.XActivity;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.present.AnswerResultPresenter;
import com.brirezo.educationApp.router.Router;

public class AnswerResultActivity extends XActivity<AnswerResultPresenter>{

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rightNumText)
    TextView rightNumText;
    @BindView(R.id.rightRateText)
    TextView rightRateText;
    @BindView(R.id.errorNumText)
    TextView errorNumText;
    @BindView(R.id.scoreText)
    TextView scoreText;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.answerLayout)
    CardView answerLayout;
    private int type;
    private int id;
    /**
     * These are the intent extra keys that both launch and initData use. Renaming one without the
     * other makes initData silently fall back to its defaults.
     */
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_ID = "id";
    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the intent lacks the extras, type defaults to 1 and id to 0. Both values are only
        // handed on to the presenter.
        type=getIntent().getIntExtra(PARAM_TYPE,1);
        id=getIntent().getIntExtra(PARAM_ID,0);
        initToolbar();
        getP().getAnswerResult(type,id);
    }

    private void initToolbar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
        // The action bar title is blanked so that titleText is the only heading shown.
        getSupportActionBar().setTitle("");
        titleText.setText("答题结果");
    }

    @Override
    public AnswerResultPresenter newP() {
        return new AnswerResultPresenter();
    }


    @OnClick(R.id.confirmBtn)
    public void onClick() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            finish();
        }
        // The super result is still returned after finish, so the home item is not reported as
        // consumed here.
        return super.onOptionsItemSelected(item);
    }

    public void initAnswerResult(AnswerResultResponse response){
        // A response without data leaves all four texts as the layout set them.
        if (response.getData()!=null){
            // The rate is scaled by 100.0, so 0.75 shows as "75.0%". The double keeps the decimal
            // in the text.
            rightRateText.setText("正确率："+ response.getData().getCorrentRate()*100.0+"%");
            // Wrong answers are derived as answered minus correct. For example, 10 answered and 7
            // correct shows 3.
            errorNumText.setText("错题数："+(response.getData().getAnswerNum()- response.getData().getCorrectNum()));
            // Concatenating with an empty string makes the count text, so setText cannot read a
            // number as a resource id.
            rightNumText.setText(response.getData().getCorrectNum()+"");
            scoreText.setText("得分："+ response.getData().getScore());
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the key-down event of the back key closes the screen and reports the event handled.
        // Any other key gets the default handling.
        if ((event.getAction()==KeyEvent.ACTION_DOWN)&&(keyCode==KeyEvent.KEYCODE_BACK)){
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts this screen from the given activity, with type and id stored under the keys initData
     * reads.
     */
    public static void launch(Activity activity,int type,int id){
        Router.newIntent(activity)
                .to(AnswerResultActivity.class)
                .putInt(PARAM_TYPE,type)
                .putInt(PARAM_ID,id)
                .launch();
    }

    public void showError(NetError error) {
        // A null error is ignored rather than shown.
        if (error!=null){
            Toast.makeText(context,error.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

}
