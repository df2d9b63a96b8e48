/*
 * Builds the user-center screen: a header with avatar, name, department and scores above a
 * three-column grid of four menu entries, plus a settings button. initData subscribes to
 * UpdateScoreEvent, creates the menu list in initClass, and then initAdapter wires the grid and
 * the header and requests the user info from the presenter. The header views are kept in fields so
 * setUserInfo can fill them, and each UpdateScoreEvent requests the info again. showError either
 * signs the user out and opens the login screen or shows a toast.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.blankj.rxbus.RxBus;
import com.brirezo.educationApp.R;
import com.brirezo.educationApp.adapter.MenuAdapter;
import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.entity.PersonMenu;
import com.brirezo.educationApp.entity.UserInfoResponse;
import com.brirezo.educationApp.event.BusProvider;
import com.brirezo.educationApp.event.LoginOutEvent;
import com.brirezo.educationApp.event.UpdateScoreEvent;
import com.brirezo.educationApp.imageloader.ILFactory;
import com.brirezo.educationApp.imageloader.ILoader;
import com.brirezo.educationApp.kit.AppKit;
import com.brirezo.educationApp.mvp.XLazyFragment;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.present.PersonInfoPresenter;
import com.brirezo.educationApp.subject.LoginActivity;
import com.brirezo.educationApp.subject.QuestionListActivity;
import com.brirezo.educationApp.subject.SettingActivity;
import com.brirezo.educationApp.subject.StudyAnalysisActivity;
import com.brirezo.educationApp.subject.SubmitSuggestionActivity;
import com.brirezo.educationApp.subject.WebActivity;
import com.brirezo.educationApp.widget.NoDoubleClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserCenterFragment extends XLazyFragment<PersonInfoPresenter> {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @BindView(R.id.setBtn)
    ImageView setBtn;

    MenuAdapter adapter;
    /**
     * initClass fills this and initAdapter hands its list to the adapter, so initClass must run
     * first.
     */
    PersonMenu personMenu = new PersonMenu();

    SharedPref sharedPref;
    CircleImageView image;
    /**
     * initAdapter assigns these header widgets, and they must be set before setUserInfo writes to
     * them.
     */
    TextView scoreTotalText, scoreTodayText, nameText, departmentText;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters: initClass builds the menu list that initAdapter passes to the
        // adapter.
        initRxBus();
        initClass();
        initAdapter();
    }

    private void initRxBus() {
        // Each UpdateScoreEvent requests the user info again.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<UpdateScoreEvent>() {
            @Override
            public void onEvent(UpdateScoreEvent updateScoreEvent) {
                getP().getUserInfo();
            }
        });
    }

    private void initClass() {
        // The click handler switches on the type set on each entry; the titles and icons only
        // affect what is displayed.
        PersonMenu.menu practice = new PersonMenu.menu();
        PersonMenu.menu exam = new PersonMenu.menu();
        PersonMenu.menu analysis = new PersonMenu.menu();
        PersonMenu.menu submit = new PersonMenu.menu();
        List<PersonMenu.menu> list = new ArrayList<>();


        practice.setScr(R.mipmap.icon_practice);
        practice.setType(1);
        practice.setTitle("每日一练");
        exam.setScr(R.mipmap.icon_exam);
        exam.setType(2);
        exam.setTitle("每日一测");
        analysis.setScr(R.mipmap.icon_analysis);
        analysis.setType(3);
        analysis.setTitle("分析统计");
        submit.setType(4);
        submit.setScr(R.mipmap.icon_submit_suggestion);
        submit.setTitle("意见反馈");
        list.add(practice);
        list.add(exam);
        list.add(analysis);
        list.add(submit);
        personMenu.setMenuList(list);
    }

    private void initAdapter() {

        setBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SettingActivity.launch(getActivity());
            }
        });

        sharedPref = SharedPref.getInstance(getContext());
        adapter = new MenuAdapter(getContext());
        adapter.setData(personMenu.getMenuList());
        adapter.setRecItemClick(new RecyclerItemCallback<PersonMenu.menu, MenuAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, PersonMenu.menu model, int tag, MenuAdapter.ViewHolder holder) {
                // Dispatches on the menu type: type 1 opens QuestionListActivity with 2 and type 2
                // opens it with 1, type 3 opens the analysis screen and type 4 the suggestion
                // form.
                switch (model.getType()) {
                    case 1:
                        QuestionListActivity.launch(getActivity(), 2);
                        break;
                    case 2:
                        QuestionListActivity.launch(getActivity(), 1);
                        break;
                    case 3:
                        StudyAnalysisActivity.launch(getActivity());
                        break;
                    case 4:
                        SubmitSuggestionActivity.launch(getActivity());
                        break;
                    case 5:
                        WebActivity.launch(getActivity(), "https://www.baidu.com", "一键百度");
                        break;
                }
                super.onItemClick(position, model, tag, holder);
            }
        });
        recyclerView.setAdapter(adapter);
        // Three columns with vertical scrolling disabled, so the four entries take two rows, one
        // of three and one of one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        // The header views are kept in fields so setUserInfo can fill them once getUserInfo
        // answers.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_person_head, null);
        image = view.findViewById(R.id.profile_image);
        nameText = view.findViewById(R.id.nameText);
        departmentText = view.findViewById(R.id.departmentText);
        scoreTotalText = view.findViewById(R.id.scoreTotalText);
        scoreTodayText = view.findViewById(R.id.scoreTodayText);
        recyclerView.addHeaderView(view);
        // Requested last, after the header fields above are assigned, because setUserInfo writes
        // into them.
        getP().getUserInfo();
    }


    /**
     * Needs a response with non-null getData(), since the fields are read without checks. The
     * department line joins the court and department names with no separator, so court "A" and
     * department "B" show as "AB".
     */
    public void setUserInfo(UserInfoResponse response) {
        ILFactory.getLoader().loadNet(image, response.getData().getAvatar(), new ILoader.Options(R.mipmap.ic_image_empty, R.mipmap.ic_image_empty));
        nameText.setText(response.getData().getNickname());
        departmentText.setText(response.getData().getCourtName() + response.getData().getDepartmentName());
        scoreTotalText.setText("总得分：" + response.getData().getTotalPoints());
        scoreTodayText.setText("今日得分：" + response.getData().getTodayPoints());
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public PersonInfoPresenter newP() {
        return new PersonInfoPresenter();
    }

    /**
     * 处理错误：类型2时退出登录并跳转登录页，否则提示错误信息
     */
    public void showError(NetError error) {
        // A null error does nothing.
        if (error != null) {
            if (error.getType() == 2) {
                AppKit.changeLoginStatue(getActivity());
                BusProvider.getBus().post(new LoginOutEvent());
                LoginActivity.launch(getActivity());
            } else
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    public static UserCenterFragment newInstance() {
        return new UserCenterFragment();
    }
}
