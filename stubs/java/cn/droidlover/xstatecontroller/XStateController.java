package cn.droidlover.xstatecontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for cn.droidlover:xstatecontroller (not served): a frame that shows one state at a
 * time: its content (the children from the layout), a loading view, an error view or an empty
 * view.
 */
public class XStateController extends FrameLayout {
    private View loadingView, errorView, emptyView;

    public XStateController(Context context) {
        super(context);
    }

    public XStateController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadingView(View view) {
        loadingView = replace(loadingView, view);
    }

    public void errorView(View view) {
        errorView = replace(errorView, view);
    }

    public void emptyView(View view) {
        emptyView = replace(emptyView, view);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showError() {
        show(errorView);
    }

    public void showContent() {
        show(null);
    }

    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Shows the given state view, or the content when it is null. */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == loadingView || child == errorView || child == emptyView;
            child.setVisibility((state == null ? !isState : child == state) ? VISIBLE : GONE);
        }
    }
}
