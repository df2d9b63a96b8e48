/*
 * Shows one of four court statistics tables in a SmartTable, chosen by an integer type passed
 * through newInstance's arguments. initData reads the type and styles the table and error view in
 * initView. It then shows the loading view and, after 500 ms, calls loadData, which asks the
 * presenter from getP() for the matching data set. The public result methods build the columns,
 * fill the table and switch contentLayout to content, or they put a no-data message on the shared
 * StateView and show the error state. The same StateView retries loadData with the stored type
 * when tapped, so initView must run before any load or result.
 */
package com.brirezo.educationApp.subject.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.droidlover.xstatecontroller.XStateController;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DensityUtils;
import com.brirezo.educationApp.R;
import com.brirezo.educationApp.entity.DepartmentTargetResponse;
import com.brirezo.educationApp.entity.UndoCaseResponse;
import com.brirezo.educationApp.entity.WholeTargetResponse;
import com.brirezo.educationApp.mvp.XLazyFragment;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.present.TargetPresenter;
import com.brirezo.educationApp.widget.StateView;

public class TargetTableFragment extends XLazyFragment<TargetPresenter> {


    /**
     * contentLayout switches between the loading, content and error views that surround tableView;
     * the binding class sets both fields from the layout's ids.
     */
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    @BindView(R.id.tableView)
    SmartTable tableView;

    /**
     * initView creates this once and every error path shares it; its message is replaced before
     * each call to showError on contentLayout.
     */
    StateView errorView;
    /**
     * Selects the table: 1 for whole-court targets, 2 for department targets, 3 for the 12-month
     * case list and 4 for the three-year case list; it is read from the arguments and reused for
     * retries.
     */
    private int type;
    private Handler handler;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A fragment built through newInstance always carries this key; without it the value is 0,
        // which matches no case in loadData, so no request is sent and the loading view stays up.
        type = getArguments().getInt("type", 0);
        // initView must come first, because it installs the loading view that showLoading displays
        // and the errorView that the result methods write to.
        initView();
        contentLayout.showLoading();
        handler = new Handler();
        // The first request goes out 500 ms after the loading view is shown; the Runnable reads
        // the type field that was set above.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(type);
            }
        }, 500);
    }

    /**
     * Maps position to one presenter request; for example, type 3 calls getCourtUndoCase, whose
     * table onCourtUndoCaseLoaded draws with its 12-month title. Any value outside 1 to 4 sends
     * nothing.
     */
    private void loadData(int position) {
        // Shown again here because retries from the error view also come through this method, not
        // only the first load.
        contentLayout.showLoading();
        switch (position) {
            case 1:
                getP().getWholeTarget();
                break;
            case 2:
                getP().getDepartmentTarget();
                break;
            case 3:
                getP().getCourtUndoCase();
                break;
            case 4:
                getP().getAllUndoCase();
                break;
        }
    }

    private void initView() {
        // This must be set before the first showLoading call in initData, or that call has no
        // custom view to show.
        contentLayout.loadingView(View.inflate(context, R.layout.view_zhiyun_loading, null));
        // FontStyle's default size is static, so this 16sp value, converted to pixels for the
        // screen density, applies to every SmartTable drawn afterward and not only to this one.
        FontStyle.setDefaultTextSize(DensityUtils.sp2px(getContext(), 16));
        // The null check keeps a single StateView and a single click listener even if initView
        // runs again.
        if (errorView == null) {
            errorView = new StateView(context);
            // Tapping the error view retries the same request with the stored type.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(type);
                }
            });
            contentLayout.errorView(errorView);
        }
        tableView.getConfig().setShowTableTitle(true);
        // Stripes the rows: odd row indexes get content_bg and even ones return 0, which leaves
        // the default background, so with rows 0 to 3 only rows 1 and 3 are tinted.
        tableView.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 1)
                    return ContextCompat.getColor(getActivity(), R.color.content_bg);
                return 0;
            }
        }).setColumnCellBackgroundFormat(new BaseCellBackgroundFormat<Column>() {
            // Only the column whose field name is "name", the first and fixed column of both
            // target tables, gets column_bg and white text; other columns get 0 and keep the
            // defaults, and the case-list tables have no such column.
            @Override
            public int getBackGroundColor(Column column) {
                if ("name".equals(column.getFieldName()))
                    return ContextCompat.getColor(getActivity(), R.color.column_bg);
                return 0;
            }

            @Override
            public int getTextColor(Column column) {
                if ("name".equals(column.getFieldName()))
                    return ContextCompat.getColor(getActivity(), R.color.white);
                return 0;
            }
        });
    }

    @Override
    public TargetPresenter newP() {
        return new TargetPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_target_table;
    }

    /**
     * The type argument is set only here, so callers pick the table by this value; for example,
     * newInstance(2) gives the department targets.
     */
    public static TargetTableFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);  //放入bundle数据
        TargetTableFragment fragment = new TargetTableFragment();
        fragment.setArguments(bundle); //传递到fragment中
        return fragment;
    }

    /**
     * 全院年度目标
     */
    public void onWholeTargetLoad(WholeTargetResponse response) {
        // Only a null response or null data counts as empty here; an empty option list still takes
        // the content branch and draws a titled table with no rows.
        if (response != null && response.getData() != null) {
            contentLayout.showContent();
            // Each Column pairs a header with a field of the Option bean, read by the field name
            // given, so "value3" fills the normal-term closing-rate column, and renaming a bean
            // field breaks that column.
            Column<String> column1 = new Column<>("法院", "name");
            column1.setAutoCount(true);
            // Fixing the court-name column keeps it in place while the other columns scroll
            // sideways.
            column1.setFixed(true);
            Column<String> column2 = new Column<>("结收案比", "value1");
            column2.setAutoCount(true);
            Column<String> column3 = new Column<>("结案率", "value2");
            column3.setAutoCount(true);
            Column<String> column4 = new Column<>("法定正常审限内结案率", "value3");
            column4.setAutoCount(true);
            Column<String> column5 = new Column<>("人均结案数", "value4");
            column5.setAutoCount(true);
            Column<String> column6 = new Column<>("长期未结案件", "value5");
            column6.setAutoCount(true);
            Column<String> column7 = new Column<>("3年以上未结诉讼案件", "value6");
            column7.setAutoCount(true);
            // Columns appear in the order passed here.
            TableData<WholeTargetResponse.WholeTaegetModel.Option> tableData = new TableData<>(response.getData().getTitle(), response.getData().getOptionList(),
                    column1, column2, column3, column4, column5, column6, column7);
            // setAutoCount enables per-column totals, but the count row is switched off here, so
            // no totals row is drawn.
            tableData.setShowCount(false);
            tableView.getConfig().setShowTableTitle(true);
            // Hides the library's column-letter and row-number sequences, which leaves only the
            // title, the headers and the data.
            tableView.getConfig().setShowXSequence(false).setShowYSequence(false);
            tableView.setTableData(tableData);
            // Enables pinch zoom, with 3 as the largest and 1 as the smallest scale.
            tableView.setZoom(true, 3, 1);
        } else {
            // This uses the same StateView as network errors, so tapping the no-data message also
            // retries the request.
            errorView.setMsg("暂无数据");
            contentLayout.showError();
        }
    }

    /**
     * 各部门年度目标
     */
    public void onDepartmentTargetLoad(DepartmentTargetResponse response) {
        // Follows the same steps as onWholeTargetLoad but with six columns: there is no per-person
        // column, so value4 and value5 hold the long-pending and the over-three-year counts.
        if (response != null && response.getData() != null) {
            contentLayout.showContent();
            Column<String> column1 = new Column<>("部门", "name");
            column1.setAutoCount(true);
            column1.setFixed(true);
            Column<DepartmentTargetResponse.DepartmentModel.Option> column2 = new Column<>("结收案比", "value1");
            column2.setAutoCount(true);
            Column<DepartmentTargetResponse.DepartmentModel.Option> column3 = new Column<>("结案率", "value2");
            column3.setAutoCount(true);
            Column<DepartmentTargetResponse.DepartmentModel.Option> column4 = new Column<>("法定正常审限内结案率", "value3");
            column4.setAutoCount(true);
            Column<DepartmentTargetResponse.DepartmentModel.Option> column5 = new Column<>("长期未结案件", "value4");
            column5.setAutoCount(true);
            Column<DepartmentTargetResponse.DepartmentModel.Option> column6 = new Column<>("3年以上未结诉讼案件", "value5");
            column6.setAutoCount(true);
            TableData<DepartmentTargetResponse.DepartmentModel.Option> tableData = new TableData<>(response.getData().getTitle(), response.getData().getOptionList(),
                    column1, column2, column3, column4, column5, column6);
            tableData.setShowCount(false);
            tableView.getConfig().setShowTableTitle(true);
            tableView.getConfig().setShowXSequence(false).setShowYSequence(false);
            tableView.setTableData(tableData);
            tableView.setZoom(true, 3, 1);
        } else {
            errorView.setMsg("暂无数据");
            contentLayout.showError();
        }
    }

    /**
     * 三年以上长期未结诉讼案件
     */
    public void onAllUndoCaseLoaded(UndoCaseResponse response) {
        // Unlike the two target tables, an empty case list is treated like missing data and shows
        // the no-data message.
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            contentLayout.showContent();
            Column<String> column1 = new Column<>("案号", "caseNo");
            column1.setAutoCount(true);
            Column<String> column2 = new Column<>("案由", "caseReason");
            column2.setAutoCount(true);
            Column<String> column3 = new Column<>("承办人", "undertaker");
            column3.setAutoCount(true);
            Column<String> column4 = new Column<>("立案日期", "caseDate");
            column4.setAutoCount(true);
            // The title is fixed in code rather than taken from the response, and the columns read
            // caseNo, caseReason, undertaker and caseDate from each UndoCaseModel.
            TableData<UndoCaseResponse.UndoCaseModel> tableData = new TableData<>("三年以上未结诉讼案件", response.getData(),
                    column1, column2, column3, column4);
            tableData.setShowCount(false);
            tableView.getConfig().setShowTableTitle(true);
            tableView.getConfig().setShowXSequence(false).setShowYSequence(false);
            tableView.setTableData(tableData);
            tableView.setZoom(true, 3, 1);
        } else {
            errorView.setMsg("暂无数据");
            contentLayout.showError();
        }
    }

    /**
     * 12个月以上长期未结诉讼案件
     */
    public void onCourtUndoCaseLoaded(UndoCaseResponse response) {
        // This matches onAllUndoCaseLoaded except for the 12-month title; this method answers type
        // 3 and that one answers type 4.
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            contentLayout.showContent();
            Column<String> column1 = new Column<>("案号", "caseNo");
            column1.setAutoCount(true);
            Column<String> column2 = new Column<>("案由", "caseReason");
            column2.setAutoCount(true);
            Column<String> column3 = new Column<>("承办人", "undertaker");
            column3.setAutoCount(true);
            Column<String> column4 = new Column<>("立案日期", "caseDate");
            column4.setAutoCount(true);
            TableData<UndoCaseResponse.UndoCaseModel> tableData = new TableData<>("12个月以上未结诉讼案件", response.getData(),
                    column1, column2, column3, column4);
            tableData.setShowCount(false);
            tableView.getConfig().setShowTableTitle(true);
            tableView.getConfig().setShowXSequence(false).setShowYSequence(false);
            tableView.setTableData(tableData);
            tableView.setZoom(true, 3, 1);
        } else {
            errorView.setMsg("暂无数据");
            contentLayout.showError();
        }
    }

    /**
     * A null error is ignored and leaves the current view in place, which can be the loading view.
     */
    public void showError(NetError error) {
        if (error != null) {
            errorView.setMsg(error.getMessage());
            contentLayout.showError();
        }
    }
}
