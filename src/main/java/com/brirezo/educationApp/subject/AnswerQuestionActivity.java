/*
 * Runs a daily test or practice session. The presenter fetches the questions, loadQuestionData
 * decides which pages the pager shows, and one toolbar button switches between confirm, next and
 * finish actions as pages change. temporaryList holds the questions currently paged. It starts as
 * the previously answered questions plus one open question, and grows one at a time through
 * initNextQuestion. submitList gathers the answers confirmed in this visit. Leaving with collected
 * answers, by back key or up arrow, asks for confirmation and then submits. submitAnswer hands the
 * request to the presenter, and submitAnswerSuccess or showError close the loading dialog.
 */
package com.brirezo.educationApp.subject;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.droidlover.xstatecontroller.XStateController;

import com.google.android.material.appbar.AppBarLayout;
import com.brirezo.educationApp.R;
import com.brirezo.educationApp.adapter.QuestionPagerAdapter;
import com.brirezo.educationApp.entity.AnswerQuestionResponse;
import com.brirezo.educationApp.entity.QuestionResponse;
import com.brirezo.educationApp.entity.SubmitRequest;
import com.brirezo.educationApp.event.BusProvider;
import com.brirezo.educationApp.event.UpdateScoreEvent;
import com.brirezo.educationApp.mvp.XActivity;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.present.GetQuestionPresenter;
import com.brirezo.educationApp.router.Router;
import com.brirezo.educationApp.subject.Fragment.BlanksFragment;
import com.brirezo.educationApp.subject.Fragment.ChoiceQuestionFragment;
import com.brirezo.educationApp.widget.LoadingDialog;
import com.brirezo.educationApp.widget.NoDoubleClickListener;
import com.brirezo.educationApp.widget.NoScrollViewPager;
import com.brirezo.educationApp.widget.StateView;
import com.brirezo.educationApp.widget.TipsPopWindow;

import java.util.ArrayList;
import java.util.List;

public class AnswerQuestionActivity extends XActivity<GetQuestionPresenter> {

    /**
     * CONFIRM and NEXT are the changeOperateBtn codes for cases 1 and 2; the finish (3) and hide
     * (4) cases are passed as bare numbers.
     */
    static public int CONFIRM = 1;
    static public int NEXT = 2;
    /**
     * Intent extra keys written by launch and read back in initData.
     */
    public static final String PARAM_TYPE = "type";
    public static final String PARAM_ID = "activityId";
    public static final String PARAM_EFFECTIVE = "effective";
    @BindView(R.id.titleText)
    TextView titleText;  //标题
    @BindView(R.id.operateBtn)
    TextView operateBtn;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    /**
     * Values 1 and 2 pick the toolbar title; submitAnswerSuccess forwards the value to the result
     * screen.
     */
    private int type; //类型（测试或者练习）
    private int activityId;  //活动ID
    /**
     * When 1, loadQuestionData marks every question answered, so all of them are paged at once and
     * none is left open.
     */
    private int effective;
    private QuestionPagerAdapter mAdapter;
    /**
     * Pages currently in the pager, in question order; its size also tells which question of
     * response.getData() comes next.
     */
    private List<QuestionResponse.QuestionBean> temporaryList = new ArrayList<>();
    /**
     * Answers confirmed in this visit; when non-empty, leaving asks first and then submits.
     */
    private List<SubmitRequest.questionBean> submitList = new ArrayList<>();
    private QuestionResponse response;
    private SubmitRequest request;
    /**
     * Number of questions already answered when the data arrived, counted before any open question
     * is appended; onPageSelected compares against it to tell whether new questions were reached
     * in this visit.
     */
    private int originSize;
    StateView errorView;
    LoadingDialog loadDialog;
    TipsPopWindow popWindow;

    //判断是否是提交按钮(0:不是，1:是)
    private int CURRENT_STATUE = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults are type 1, activity id 0 and effective 0. The toolbar is set up before loading
        // because its title depends on type, and the error view is installed before any response
        // can show it.
        type = getIntent().getIntExtra(PARAM_TYPE, 1);
        activityId = getIntent().getIntExtra(PARAM_ID, 0);
        effective = getIntent().getIntExtra(PARAM_EFFECTIVE,0);
        request = new SubmitRequest();
        initToolBar();
        initContentLayout();
        loadData();
    }

    private void loadData() {

        getP().getQuestionDetail(activityId);

    }

    private void initContentLayout() {
        // errorView is reused if it already exists; loadQuestionData and showError replace its
        // message for each error.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        contentLayout.errorView(errorView);

        // Shown while answers are submitted; touching outside cannot dismiss it, so it stays until
        // submitAnswerSuccess or showError closes it.
        loadDialog = new LoadingDialog(context, "答案提交中");
        loadDialog.setCanceledOnTouchOutside(false);
    }

    private void initToolBar() {

        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
        // Only types 1 and 2 set a title; any other value leaves titleText as laid out.
        switch (type) {
            case 1:
                titleText.setText("每日一测");
                break;
            case 2:
                titleText.setText("每日一练");
                break;
        }
    }

    public void loadQuestionData(final QuestionResponse response) {

        // Kept for the later handlers, which index into response.getData() for the total count and
        // for the next question.
        this.response = response;

        // A null response or an empty list shows the empty-state message and sets up no pages.
        if (response == null || response.getData().size() == 0) {
            errorView.setMsg("现在没有题目哦~");
            contentLayout.showError();
            return;
        }

        temporaryList.clear();  //清空集合显示的数据

        //遍历数据，把已经答过的题目添加到集合里面进行显示
        for (QuestionResponse.QuestionBean data : response.getData()) {
            // With effective 1, every question counts as answered, so the loop below collects all
            // of them.
            if (this.effective == 1){
                if (data.getHasAnswer() != 1){
                    data.setHasAnswer(1);
                }

            }
            if (data.getHasAnswer() == 1) {
                temporaryList.add(data);
            }

        }

        originSize = temporaryList.size();

        //如果所有题目都没有做过 ，则把第一道题添加进去  。 如果已经做但是没做完，则把未做完的第一题添加进去
        if (temporaryList.size() == 0) {
            // No question was answered, so only the first one is paged. Example: 5 questions, none
            // answered, gives the one-page list [q0].
            temporaryList.add(response.getData().get(0));

        } else if (temporaryList.size() < response.getData().size()) {
            // Some questions were answered, so the question whose index equals the answered count
            // is appended. Example: 5 questions with 2 answered give [q0, q1, q2] and originSize
            // 2. If all questions were answered, nothing is appended.
            temporaryList.add(response.getData().get(temporaryList.size()));
        }

        // The adapter is built only once and receives the total question count as well as the
        // paged list.
        if (mAdapter == null) {
            mAdapter = new QuestionPagerAdapter(getSupportFragmentManager(), temporaryList, response.getData().size());
        }

        // An offscreen limit equal to the total keeps every created page alive while swiping, so
        // fragment state such as a chosen option is not rebuilt.
        viewPager.setOffscreenPageLimit(response.getData().size());
        viewPager.setAdapter(mAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll movement closes the soft keyboard, for example one opened on a
                // fill-in page.
                hideShowKeyboard();
            }

            @Override
            public void onPageSelected(int position) {

                //页面来回切换时的一些btn显示逻辑

                operateBtn.setVisibility(View.GONE);

                // After the button is hidden, an answered page can bring back only the finish or
                // the next button.
                if (temporaryList.get(position).getHasAnswer() == 1) {

                    //如果所有题目已经做完，即数据+1后count = 总数据size   如果是当前页是最后一个Fragment页，则显示”完成“按钮
                    if (position == (response.getData().size() - 1) && originSize < temporaryList.size()) {
                        // Finish appears on the last question only when questions were added in
                        // this visit. Example: 5 questions, originSize 2, list grown to 5:
                        // position 4 shows finish. If all 5 were answered before (originSize 5),
                        // no button appears.
                        changeOperateBtn(3);
                    }
                    //如果当前页不是最后一页,即当前页还能够点击下一页，则当前页是”做过的题“页面    也就是集合的最后一个，即 index = size+1 - 1
                    if (position == (temporaryList.size() - 1) && position < (response.getData().size() - 1)) {
                        // Next appears on the newest paged question while more questions remain,
                        // for example at position 2 of a 3-page list out of 5 questions.
                        changeOperateBtn(NEXT);
                    }

                }

                //当前页是自己继续做的那一页，判断所选内容
                if (temporaryList.get(position).getHasAnswer() == 0) {
                    // On an open page, confirm is offered only if a choice question already has a
                    // selection; fill-in pages get no button here.
                    Fragment item = mAdapter.getFragmentByPosition(position);
                    if (item instanceof ChoiceQuestionFragment) {
                        if (((ChoiceQuestionFragment) item).getHaveSelected())
                            changeOperateBtn(CONFIRM);
                    }
                    if (item instanceof BlanksFragment) {
                        //填空题没监听
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // sum stays 1 only if every paged question is answered. In that case the pager starts at
        // the first page; otherwise it starts at the open question, which is the last entry.
        int sum = 1;
        for (QuestionResponse.QuestionBean item : temporaryList) {
            if (item.getHasAnswer() == 0)
                sum = 0;
        }
        if (sum == 1) {
            viewPager.setCurrentItem(0);  //显示的题目都已做过时，滑动到第一题
        } else {
            viewPager.setCurrentItem(temporaryList.size() - 1);  //有未做的题时，滑动到没有做的那一题的Fragment
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            // The dialog offers to submit the collected answers before leaving. The event still
            // goes on to the superclass after finish or the dialog.
            if (submitList != null && submitList.size() > 0) {
                showNormalDialog();
            } else {
                finish();
            }

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    public GetQuestionPresenter newP() {
        return new GetQuestionPresenter();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so the default handling does not also close the
        // screen.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (submitList != null && submitList.size() > 0) {
                showNormalDialog();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void showError(NetError error) {
        // Re-enables the button that submitAnswer disabled. A null error only closes the dialog
        // and keeps the current content.
        operateBtn.setClickable(true);
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
        if (error == null) {
            return;
        }
        errorView.setMsg(error.getMessage());
        contentLayout.showError();
    }

    public static void launch(Activity activity, int type, int activityId, int effective) {
        // The extras use the same keys that initData reads.
        Router.newIntent(activity)
                .to(AnswerQuestionActivity.class)
                .putInt(PARAM_TYPE, type)
                .putInt(PARAM_ID, activityId)
                .putInt(PARAM_EFFECTIVE, effective)
                .launch();
    }

    public void hideShowKeyboard() {
        // peekDecorView does not create the decor view, so it can be null before the window is set
        // up; in that case there is nothing to hide.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();

        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showPopupWindow(String text, List<String> imgUrls) {
        // Each call builds a new popup anchored to the app bar; popWindow keeps only the latest
        // one.
        popWindow = new TipsPopWindow(context);
        popWindow.showPopFormBottom(appbar, text, imgUrls);
    }

    public void showPopupWindow(String text) {
        popWindow = new TipsPopWindow(context);
        popWindow.showPopFormBottom(appbar, text);
    }

    public void changeOperateBtn(int id) {

        // Each case replaces the button's click listener, so only the most recently chosen mode
        // responds.
        switch (id) {
            case 1:

                operateBtn.setVisibility(View.VISIBLE);
                operateBtn.setText("确定");
                CURRENT_STATUE = 0;
                operateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the current page's answer and appends an entry with its activity
                        // id, answer and question id to submitList.
                        Fragment item = mAdapter.getFragmentByPosition(viewPager.getCurrentItem());
                        QuestionResponse.QuestionBean answerResult = new QuestionResponse.QuestionBean();
                        SubmitRequest.questionBean answer = new SubmitRequest.questionBean();
                        if (item instanceof ChoiceQuestionFragment) {
                            answerResult = ((ChoiceQuestionFragment) item).getAnswerResult();
                        }

                        if (item instanceof BlanksFragment) {
                            //填空题
                        }

                        if (answerResult != null) {
                            answer.setActivityId(answerResult.getActivityId());
                            answer.setAnswer(answerResult.getMyAnswer());
                            answer.setQuestionId(answerResult.getId());
                            submitList.add(answer);
                        }

                    }
                });

                break;
            case 2:

                operateBtn.setVisibility(View.VISIBLE);
                operateBtn.setText("下一题");
                CURRENT_STATUE = 0;
                operateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Moves on only if another question exists after the current page.
                        if ((viewPager.getCurrentItem() + 1) < response.getData().size())
                            initNextQuestion();
                    }
                });

                break;
            case 3:

                operateBtn.setVisibility(View.VISIBLE);
                operateBtn.setText("完成");
                // Status 1 marks finish mode: the exit dialog then only says the answers will be
                // submitted, and a successful submit opens the result screen.
                CURRENT_STATUE = 1;
                operateBtn.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        submitAnswer();
                    }
                });
                break;
            case 4:

                operateBtn.setVisibility(View.GONE);

                break;
        }

    }

    //添加新一页题目到Fragment中
    public void initNextQuestion() {

        // The next question is added to both temporaryList and the adapter before moving, so the
        // target page exists when setCurrentItem runs. Example: on page 2 of 5, question index 3
        // becomes page 3.
        if ((viewPager.getCurrentItem() + 1) < response.getData().size()) {
            temporaryList.add(response.getData().get(viewPager.getCurrentItem() + 1));
            mAdapter.addData(response.getData().get(viewPager.getCurrentItem() + 1));
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }

    }

    public void submitAnswerSuccess(AnswerQuestionResponse responseData) {

        // Posts UpdateScoreEvent on the bus and then closes this screen in both branches; only
        // finish mode also opens the result screen with the returned id.
        loadDialog.dismiss();
        BusProvider.getBus().post(new UpdateScoreEvent());
        if (submitList != null && CURRENT_STATUE == 1) {
            AnswerResultActivity.launch(AnswerQuestionActivity.this, type, responseData.getData().getId());
            finish();
        } else {
            Toast.makeText(context, "答案提交成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void showNormalDialog() {

        AlertDialog.Builder builder;

        //Android 5.0 有个主题叫Theme.Material，系统提供的Activity,Dialog,Menus等所有的控件的样式都换了
        if (Build.VERSION.SDK_INT >= 21) {
            builder = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(context);
        }

        builder.setTitle("提示");
        // Status 0 warns that the set is unfinished; status 1 only says the answers will be
        // submitted.
        if (CURRENT_STATUE == 0)
            builder.setMessage("题目尚未答完，退出时已答题目将会提交");
        else
            builder.setMessage("答案将会提交");


        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Confirming submits whatever is in submitList; cancelling keeps the user on this
                // screen.
                submitAnswer();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // 显示
        builder.create().show();
    }

    public void submitAnswer() {
        // The button stays disabled while the request runs; showError turns it back on.
        operateBtn.setClickable(false);
        loadDialog.show();
        request.setQuestionBeanList(submitList);
        getP().submitAnswer(request);
    }

}
