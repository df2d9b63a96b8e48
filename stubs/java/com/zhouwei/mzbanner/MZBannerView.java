package com.zhouwei.mzbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.zhouwei:mzbanner (not served): pages made by holders, one shown at a time;
 * when it can loop and is started it slides on every delayedTime ms
 * (a slide takes duration ms), from the last page back to the first.
 */
public class MZBannerView<T> extends FrameLayout {
    private final List<View> pages = new ArrayList<>();
    private BannerPageClickListener listener;
    private int current;
    private boolean canLoop;
    private int delayedTime;
    private int duration;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (canLoop && pages.size() > 1) {
                slideTo((current + 1) % pages.size());
                postDelayed(this, delayedTime);
            }
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public void setPages(List<T> data, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        for (View page : pages) {
            removeView(page);
        }
        pages.clear();
        for (int i = 0; i < data.size(); i++) {
            MZViewHolder<T> holder = creator.createViewHolder();
            final View page = holder.createView(getContext());
            holder.onBind(data.get(i));
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPageClick(page, position);
                    }
                }
            });
            page.setVisibility(i == 0 ? VISIBLE : GONE);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
        }
        current = 0;
    }

    /** The banner draws no indicator. */
    public void setIndicatorVisible(boolean visible) {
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
        postDelayed(next, delayedTime);
    }

    public void pause() {
        removeCallbacks(next);
    }

    /** The shown page slides out to the left as the next one slides in from the right. */
    private void slideTo(int index) {
        final View old = pages.get(current);
        View page = pages.get(index);
        current = index;
        page.setVisibility(VISIBLE);
        page.setTranslationX(getWidth());
        page.animate().translationX(0).setDuration(duration);
        old.animate().translationX(-getWidth()).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                old.setVisibility(GONE);
                old.setTranslationX(0);
            }
        });
    }
}
