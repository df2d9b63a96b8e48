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
 * The options of a choice question as rows "A. ...". Before it is answered a tap picks an option
 * (one when questionType is 1, else any number) and tells AnswerQuestionActivity to show or hide
 * 确定; once answered it shows the user's choice and the right options and takes no more picks.
 */
public class ChoiceOptionAdapter extends BaseAdapter {
    private final Context context;
    private final QuestionResponse.QuestionBean question;
    private final TreeSet<Integer> picked = new TreeSet<>();

    public ChoiceOptionAdapter(Context context, QuestionResponse.QuestionBean question) {
        this.context = context;
        this.question = question;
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
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(16);
        QuestionResponse.QuestionBean.OptionListBean option = question.getOptionList().get(position);
        row.setText((char) ('A' + position) + ". " + option.getContent());
        boolean answered = question.getHasAnswer() == 1;
        int color = R.color.text_gray;
        if (answered && option.isAnswer()) {
            color = R.color.x_green;
        } else if (picked.contains(position)) {
            color = answered ? R.color.x_red : R.color.colorPrimary;
        }
        row.setTextColor(context.getResources().getColor(color));
        row.setActivated(picked.contains(position));
        row.setBackgroundColor(picked.contains(position) ? 0x1A1E88E5 : 0);
        row.setOnClickListener(answered ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(position);
            }
        });
        return row;
    }

    private void pick(int position) {
        if (question.getQuestionType() == 1) {
            picked.clear();
            picked.add(position);
        } else if (!picked.remove(position)) {
            picked.add(position);
        }
        notifyDataSetChanged();
        if (context instanceof AnswerQuestionActivity) {
            ((AnswerQuestionActivity) context).changeOperateBtn(haveSelected() ? 1 : 4);
        }
    }

    public boolean haveSelected() {
        return !picked.isEmpty();
    }

    /**
     * Takes the picks as the user's answer (letters in order) and shows the question answered.
     */
    public QuestionResponse.QuestionBean confirmResult() {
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
