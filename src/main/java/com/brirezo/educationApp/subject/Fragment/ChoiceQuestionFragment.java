/*
 * Shows one choice question and checks the user's pick. initData reads the question, position and
 * total count from the arguments and keeps the host AnswerQuestionActivity. initView then fills
 * the texts and hands the question to a ChoiceOptionAdapter that lists the options. The host later
 * calls getHaveSelected and getAnswerResult. The latter takes the adapter's confirmed question,
 * shows or hides the answer card, and either tells the activity which operate button to show or
 * moves it to the next question.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.adapter.ChoiceOptionAdapter;
import com.brirezo.educationApp.entity.QuestionResponse;
import com.brirezo.educationApp.kit.AppKit;
import com.brirezo.educationApp.kit.Kits;
import com.brirezo.educationApp.mvp.XFragment;
import com.brirezo.educationApp.subject.AnswerQuestionActivity;
import com.brirezo.educationApp.widget.NoScrollListview;

import java.util.ArrayList;
import java.util.List;

public class ChoiceQuestionFragment extends XFragment {
    public static String KEYS = "QUESTION";
    @BindView(R.id.indicatorText)
    TextView indicatorText;
    @BindView(R.id.listView)
    NoScrollListview listView;
    @BindView(R.id.tipsText)
    TextView tipsText;
    @BindView(R.id.answerText)
    TextView answerText;
    @BindView(R.id.answerLayout)
    CardView answerLayout;
    @BindView(R.id.questionText)
    TextView questionText;
    @BindView(R.id.typeText)
    TextView typeText;

    public QuestionResponse.QuestionBean question;
    ChoiceOptionAdapter adapter;
    private AnswerQuestionActivity activity;
    private int position;
    private int size;

    @Override
    public int getLayoutId() {
        return R.layout.view_choice_question;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        question = (QuestionResponse.QuestionBean) getArguments().getSerializable(KEYS);
        position = getArguments().getInt("position");
        size = getArguments().getInt("size");
        // The cast throws ClassCastException under any other host activity; getAnswerResult and
        // onClick both rely on this field.
        activity = (AnswerQuestionActivity) getActivity();
        if (question != null) {
            initView();
        }
    }

    public static ChoiceQuestionFragment newInstance(QuestionResponse.QuestionBean question, int position, int size) {
        Bundle args = new Bundle();
        args.putSerializable(KEYS, question);
        args.putInt("position", position);
        args.putInt("size", size);
        ChoiceQuestionFragment fragment = new ChoiceQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        // The contents of the options flagged as answers are highlighted inside the remark text;
        // with an empty remark the answer text keeps its layout value.
        if (!Kits.Empty.check(question.getRemark())) {
            List<String> keys = new ArrayList<>();
            for (QuestionResponse.QuestionBean.OptionListBean option : question.getOptionList()) {
                if (option.isAnswer()) {
                    keys.add(option.getContent());
                }
            }
            answerText.setText(AppKit.HighLight(question.getRemark(), keys));
        }
        questionText.setText(question.getContent());
        indicatorText.setText(position + "/" + size);
        switch (question.getType()) {
            case 1:
                tipsText.setVisibility(View.GONE);
                break;
            case 2:
                tipsText.setVisibility(View.VISIBLE);
                break;
        }
        // questionType 1 selects the first label; every other value, including 0, selects the
        // second.
        if (question.getQuestionType() == 1) {
            typeText.setText("单选题");
        } else {
            typeText.setText("多选题");
        }

        // The answer card starts visible only for an already answered question (hasAnswer 1) whose
        // stored answer differs from myAnswer, for example answer B with myAnswer C.
        if (question.getHasAnswer() == 1 && !question.getAnswer().equals(question.getMyAnswer())) {
            answerLayout.setVisibility(View.VISIBLE);
        } else {
            answerLayout.setVisibility(View.GONE);
        }

        adapter = new ChoiceOptionAdapter(getContext(), question);
        listView.setAdapter(adapter);
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Returns false until initView has created the adapter, for example when no question was
     * passed.
     */
    public boolean getHaveSelected() {
        if (adapter != null) {
            return adapter.haveSelected();
        }
        return false;
    }

    /**
     * Takes the adapter's confirmed question, so myAnswer reflects the current pick. A wrong pick
     * shows the card and requests NEXT while position is below size, otherwise button 3: position
     * 4 of 10 gives NEXT, and 10 of 10 gives 3. A right pick hides the card and calls
     * initNextQuestion, and on the last question it also requests 3.
     */
    public QuestionResponse.QuestionBean getAnswerResult() {
        if (adapter != null) {
            question = adapter.confirmResult();
        }
        if (!question.getAnswer().equals(question.getMyAnswer())) {
            answerLayout.setVisibility(View.VISIBLE);
            if (position < size) {
                activity.changeOperateBtn(AnswerQuestionActivity.NEXT);
            } else {
                activity.changeOperateBtn(3);
            }
        } else {
            answerLayout.setVisibility(View.GONE);
            activity.initNextQuestion();
            if (position == size) {
                activity.changeOperateBtn(3);
            }
        }
        return question;
    }

    /**
     * Opens the activity's popup with the remark and the correct option contents, or shows a toast
     * notice when the remark is empty.
     */
    @OnClick(R.id.tipsText)
    public void onClick() {
        if (!Kits.Empty.check(question.getRemark())) {
            List<String> keys = new ArrayList<>();
            for (QuestionResponse.QuestionBean.OptionListBean option : question.getOptionList()) {
                if (option.isAnswer()) {
                    keys.add(option.getContent());
                }
            }
            activity.showPopupWindow(question.getRemark(), keys);
        } else {
            Toast.makeText(getContext(), "这道题没有解析哦~", Toast.LENGTH_SHORT).show();
        }
    }
}
