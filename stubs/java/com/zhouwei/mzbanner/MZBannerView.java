package com.zhouwei.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.zhouwei:mzbanner (not served): a banner of pages made by holders, one shown at
 * a time with an "n/N" indicator. When it can loop and is started, it slides to the next page
 * every delayedTime ms (each slide takes duration ms), after the last back to the first.
 */
public class MZBannerView<T> extends FrameLayout {
    private final List<View> pages = new ArrayList<>();
    private final TextView indicator;
    private BannerPageClickListener listener;
    private int current;
    private boolean canLoop = true;
    private boolean playing;
    private int delayedTime = 3000;
    private int duration = 800;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (playing && canLoop && pages.size() > 1) {
                show((current + 1) % pages.size(), true);
                postDelayed(this, delayedTime);
            }
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        indicator.setPadding(padding, padding, padding, padding);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** A banner fills the width it is given, even under a wrap_content parent. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the pages: one per item, made and filled by a holder from the creator. */
    public void setPages(List<T> data, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        for (View page : pages) {
            removeView(page);
        }
        pages.clear();
        for (int i = 0; i < data.size(); i++) {
            MZViewHolder<T> holder = creator.createViewHolder();
            final View page = holder.createView(getContext());
            holder.onBind(getContext(), i, data.get(i));
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPageClick(page, position);
                    }
                }
            });
            addView(page, i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
        }
        show(0, false);
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void start() {
        pause();
        playing = true;
        postDelayed(next, delayedTime);
    }

    public void pause() {
        playing = false;
        removeCallbacks(next);
    }

    private void show(int index, boolean slide) {
        final View old = pages.isEmpty() ? null : pages.get(current);
        current = index;
        View page = pages.isEmpty() ? null : pages.get(index);
        indicator.setText(page == null ? "" : (index + 1) + "/" + pages.size());
        for (View p : pages) {
            p.animate().cancel();
            p.setTranslationX(0);
            p.setVisibility(p == page ? VISIBLE : GONE);
        }
        if (slide && old != null && old != page) {
            old.setVisibility(VISIBLE);
            old.animate().translationX(-getWidth()).setDuration(duration).withEndAction(new Runnable() {
                @Override
                public void run() {
                    old.setVisibility(GONE);
                    old.setTranslationX(0);
                }
            });
            page.setTranslationX(getWidth());
            page.animate().translationX(0).setDuration(duration);
        }
    }
}
