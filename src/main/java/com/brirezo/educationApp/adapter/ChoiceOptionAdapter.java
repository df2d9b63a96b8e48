/*
 * Lists the options of one choice question as plain TextViews and keeps the user's picks as option
 * indexes in a sorted set. Before the question is answered, each tap updates the picks, redraws
 * the list and tells the hosting AnswerQuestionActivity which operate button to show.
 * confirmResult then writes the picks back into the question as letters. The context must be that
 * activity, because the tap handler casts it.
 */
package com.brirezo.educationApp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.entity.QuestionResponse;
import com.brirezo.educationApp.subject.AnswerQuestionActivity;

import java.util.TreeSet;

/**
 * A choice question's options "A. ...". Unanswered, a tap picks (one when questionType is 1, else
 * any) and shows or hides the activity's 确定; answered, the user's picks and the right options
 * (green) are shown and taps do nothing.
 */
public class ChoiceOptionAdapter extends BaseAdapter {
    private final Context context;
    private final QuestionResponse.QuestionBean question;
    /**
     * Holds 0-based option indexes, kept sorted so confirmResult writes letters in order: taps on
     * C and then A still give "AC".
     */
    private final TreeSet<Integer> picked = new TreeSet<>();

    public ChoiceOptionAdapter(Context context, QuestionResponse.QuestionBean question) {
        this.context = context;
        this.question = question;
        // Restores an earlier answer by turning each letter into an index, so "BD" becomes {1, 3}.
        if (question.getHasAnswer() == 1 && question.getMyAnswer() != null) {
            for (char letter : question.getMyAnswer().toCharArray()) {
                picked.add(letter - 'A');
            }
        }
    }

    @Override
    public int getCount() {
        return question.getOptionList().size();
    }

    @Override
    public Object getItem(int position) {
        return question.getOptionList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView row = new TextView(context);
        row.setPadding(32, 32, 32, 32);
        QuestionResponse.QuestionBean.OptionListBean option = question.getOptionList().get(position);
        row.setText((char) ('A' + position) + ". " + option.getContent());
        boolean answered = question.getHasAnswer() == 1;
        boolean mine = picked.contains(position);
        // Once answered, a right option is green whether picked or not, a wrong pick is red and an
        // unpicked option is gray. Before answering, a pick shows the primary colour and the rest
        // are gray.
        int color = answered && option.isAnswer() ? R.color.x_green
                : !mine ? R.color.text_gray : answered ? R.color.x_red : R.color.colorPrimary;
        row.setTextColor(context.getResources().getColor(color));
        // Picked rows get a tinted background; 0 leaves the others transparent.
        row.setBackgroundColor(mine ? 0x201E88E5 : 0);
        // Listeners are set only before answering, which is why taps on an answered question do
        // nothing.
        if (!answered) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single-choice tap replaces the pick. Otherwise a tap toggles: remove
                    // returns false when the index was not picked, and then it is added.
                    if (question.getQuestionType() == 1) {
                        picked.clear();
                        picked.add(position);
                    } else if (!picked.remove(position)) {
                        picked.add(position);
                    }
                    // Redraws the list for the new colours. The activity then gets CONFIRM while
                    // anything is picked, or the code 4 once the picks are emptied.
                    notifyDataSetChanged();
                    ((AnswerQuestionActivity) context).changeOperateBtn(haveSelected() ? AnswerQuestionActivity.CONFIRM : 4);
                }
            });
        }
        return row;
    }

    public boolean haveSelected() {
        return !picked.isEmpty();
    }

    /**
     * Takes the picks, as letters in order, for the user's answer and marks the question answered.
     */
    public QuestionResponse.QuestionBean confirmResult() {
        // With no picks the answer is an empty string, yet the question is still marked answered.
        StringBuilder answer = new StringBuilder();
        for (int position : picked) {
            answer.append((char) ('A' + position));
        }
        question.setMyAnswer(answer.toString());
        question.setHasAnswer(1);
        notifyDataSetChanged();
        return question;
    }
}
