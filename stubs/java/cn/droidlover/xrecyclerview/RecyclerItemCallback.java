package cn.droidlover.xrecyclerview;

/**
 * Stand-in for cn.droidlover:xrecyclerview (not served): told when a row is tapped.
 */
public abstract class RecyclerItemCallback<T, F> {

    public void onItemClick(int position, T model, int tag, F holder) {
    }
}
