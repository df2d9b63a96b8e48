package com.brirezo.educationApp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text with blanks: each answer range of the text becomes a field to type into.
 */
public class FillBlankView extends LinearLayout {
    private final List<EditText> blanks = new ArrayList<>();

    public FillBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** ranges in text order, not overlapping. */
    public void setData(String text, List<AnswerRange> ranges) {
        removeAllViews();
        blanks.clear();
        int from = 0;
        for (AnswerRange range : ranges) {
            addText(text.substring(from, range.start));
            EditText blank = new EditText(getContext());
            blank.setHint("填空" + (blanks.size() + 1));
            blank.setSingleLine();
            addView(blank);
            blanks.add(blank);
            from = range.end;
        }
        addText(text.substring(from));
    }

    private void addText(String piece) {
        if (piece.length() > 0) {
            TextView textView = new TextView(getContext());
            textView.setText(piece);
            addView(textView);
        }
    }

    /**
     * The typed answers, one a blank, in order.
     */
    public List<String> getAnswerList() {
        List<String> answers = new ArrayList<>();
        for (EditText blank : blanks) {
            answers.add(blank.getText().toString().trim());
        }
        return answers;
    }

    /**
     * A blank: the characters from start up to end of the text.
     */
    public static class AnswerRange {
        public final int start;
        public final int end;

        public AnswerRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
