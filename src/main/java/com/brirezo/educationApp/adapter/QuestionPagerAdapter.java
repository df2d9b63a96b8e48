/*
 * Pages through a quiz with one ChoiceQuestionFragment per question, over the adapter's own list
 * of questions. Items can be replaced wholesale or appended, and each change calls
 * notifyDataSetChanged; the data and position hooks feed OpenPagerAdapter.
 */
package com.brirezo.educationApp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brirezo.educationApp.base.OpenPagerAdapter;
import com.brirezo.educationApp.entity.QuestionResponse;
import com.brirezo.educationApp.subject.Fragment.ChoiceQuestionFragment;

import java.util.ArrayList;
import java.util.List;

public class QuestionPagerAdapter extends OpenPagerAdapter<QuestionResponse.QuestionBean> {

    private List<QuestionResponse.QuestionBean> mDatas = new ArrayList<>();
    private int totalPage;

    public QuestionPagerAdapter(FragmentManager fm, List<QuestionResponse.QuestionBean> list,int totalPage) {
        super(fm);
        this.totalPage = totalPage;
        this.mDatas.clear();
        // A null list leaves the pager empty.
        if (list != null)
            this.mDatas.addAll(list);

    }

    @Override
    public Fragment getItem(int position) {
        // Position is zero-based but the fragment gets a one-based number: position 0 becomes
        // question 1 of totalPage.
        return ChoiceQuestionFragment.newInstance(mDatas.get(position),position+1,totalPage);
    }

    @Override
    public Fragment getFragmentByPosition(int position) {
        return super.getFragmentByPosition(position);
    }

    @Override
    protected QuestionResponse.QuestionBean getItemData(int position) {
        return mDatas.get(position);
    }

    @Override
    protected int getDataPosition(QuestionResponse.QuestionBean data) {
        return mDatas.indexOf(data);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }


    public void setNewData(List<QuestionResponse.QuestionBean> list) {
        this.mDatas.clear();
        // Unlike the constructor, this method needs a non-null list, and it does not update
        // totalPage.
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(QuestionResponse.QuestionBean data) {
        mDatas.add(data);
        notifyDataSetChanged();
    }

    @Override
    protected boolean dataEquals(QuestionResponse.QuestionBean oldData, QuestionResponse.QuestionBean newData) {
        // Questions match only when they are the same object, while getDataPosition finds them
        // with equals and returns -1 when absent.
        return oldData == newData;
    }
}
