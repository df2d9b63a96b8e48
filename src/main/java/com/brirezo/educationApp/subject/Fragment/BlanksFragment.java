/*
 * Shows one fill-in-the-blank question. A factory packs the question bean, its position and the
 * total count into the fragment arguments, and initData reads them back. initView then fills the
 * blank view, sets the indicator, wires the answer text and sets the tips visibility. The view
 * fields are filled from the inflated layout by BlanksFragment_ViewBinding. Tapping the answer
 * text shows the blank view's current answers as a toast.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.entity.QuestionResponse;
import com.brirezo.educationApp.mvp.XFragment;
import com.brirezo.educationApp.subject.AnswerQuestionActivity;
import com.brirezo.educationApp.widget.FillBlankView;
import com.brirezo.educationApp.widget.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class BlanksFragment extends XFragment {
    /**
     * Argument key for the serialized question; ChoiceQuestionFragment uses the same literal.
     */
    public static String KEYS = "QUESTION";
    public QuestionResponse.QuestionBean question;
    @BindView(R.id.indicatorText)
    TextView indicatorText;
    @BindView(R.id.tipsText)
    TextView tipsText;
    @BindView(R.id.fbv_content)
    FillBlankView fbvContent;
    @BindView(R.id.answerText)
    TextView answerText;
    @BindView(R.id.answerLayout)
    CardView answerLayout;

    private AnswerQuestionActivity activity;
    private int position;
    private int size;

    @Override
    public int getLayoutId() {
        return R.layout.view_fill_blanks;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getSerializable yields null when the key is absent, as with the two-argument
        // newInstance, and then initView is skipped and the views keep their layout values.
        question = (QuestionResponse.QuestionBean) getArguments().getSerializable(KEYS);
        position = getArguments().getInt("position");
        size = getArguments().getInt("size");
        if (question != null) {
            initView();
        }
    }

    /**
     * position and size are shown together as position/size, so 3 and 10 become 3/10.
     */
    public static BlanksFragment newInstance(QuestionResponse.QuestionBean question, int position, int size) {
        Bundle args = new Bundle();
        args.putSerializable(KEYS, question);
        args.putInt("position", position);
        args.putInt("size", size);
        BlanksFragment fragment = new BlanksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView() {
        List<FillBlankView.AnswerRange> list = new ArrayList<>();
        list.add(new FillBlankView.AnswerRange(5, 13));
        list.add(new FillBlankView.AnswerRange(23, 31));
        list.add(new FillBlankView.AnswerRange(38, 46));
        fbvContent.setData("纷纷扬扬的________下了半尺多厚。天地间________的一片。我顺着________工地走了四十多公里，只听见各种机器的吼声，可是看不见人影，也看不见工点。一进灵官峡，我就心里发慌。", list);
        answerText.setText(question.getAnswer());
        answerText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Joins the blank answers with semicolons, so a, b and c give a;b;c; with no
                // answers the toast text is empty.
                StringBuilder result = new StringBuilder();
                for (String answer : fbvContent.getAnswerList()) {
                    if (result.length() > 0) {
                        result.append(";");
                    }
                    result.append(answer);
                }
                Toast.makeText(getActivity(), result.toString(), Toast.LENGTH_SHORT).show();
            }
        });
        indicatorText.setText(position + "/" + size);
        // Type 1 hides the tips text and type 2 shows it; any other type leaves the visibility set
        // by the layout.
        switch (question.getType()) {
            case 1:
                tipsText.setVisibility(View.GONE);
                break;
            case 2:
                tipsText.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * No question is stored here, so initData finds nothing under KEYS and skips initView; only
     * the indicator arguments are kept.
     */
    public static BlanksFragment newInstance(int position, int size) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("size", size);
        BlanksFragment fragment = new BlanksFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
