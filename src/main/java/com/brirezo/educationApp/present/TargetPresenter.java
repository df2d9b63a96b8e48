/*
 * Loads four data sets for the target table fragment: whole targets, department targets, all undo
 * cases and court undo cases, each sent with the token kept in SharedPref. Every method builds its
 * own service call, composes XApi's transformer and scheduler with the fragment's bindToLifecycle,
 * and subscribes. Success calls a callback named for that data set, and any NetError goes to
 * showError. The methods keep no state and need no order, and nothing here orders their replies.
 */
package com.brirezo.educationApp.present;

import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.entity.DepartmentTargetResponse;
import com.brirezo.educationApp.entity.UndoCaseResponse;
import com.brirezo.educationApp.entity.WholeTargetResponse;
import com.brirezo.educationApp.mvp.XPresent;
import com.brirezo.educationApp.net.Api;
import com.brirezo.educationApp.net.ApiSubscriber;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.net.XApi;
import com.brirezo.educationApp.subject.Fragment.TargetTableFragment;

public class TargetPresenter extends XPresent<TargetTableFragment> {

    /**
     * Only the token is sent, so no argument narrows which targets come back. The result goes to
     * its own callback, onWholeTargetLoad.
     */
    public void getWholeTarget(){
        final SharedPref sharedPref = SharedPref.getInstance(getV().getContext());
        Api.getGankService().getWholeTarget(sharedPref.getString("token", ""))
                .compose(XApi.<WholeTargetResponse>getApiTransformer())
                .compose(XApi.<WholeTargetResponse>getScheduler()).compose(getV().<WholeTargetResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<WholeTargetResponse>() {
                    @Override
                    public void onNext(WholeTargetResponse wholeTargetResponse) {
                        getV().onWholeTargetLoad(wholeTargetResponse);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
    /**
     * Each target request has its own subscription, so a failure here does not cancel
     * getWholeTarget or stop it from reaching onWholeTargetLoad.
     */
    public void getDepartmentTarget(){
        final SharedPref sharedPref = SharedPref.getInstance(getV().getContext());
        Api.getGankService().getDepartmentTarget(sharedPref.getString("token", ""))
                .compose(XApi.<DepartmentTargetResponse>getApiTransformer())
                .compose(XApi.<DepartmentTargetResponse>getScheduler()).compose(getV().<DepartmentTargetResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<DepartmentTargetResponse>() {
                    @Override
                    public void onNext(DepartmentTargetResponse departmentTargetResponse) {
                        getV().onDepartmentTargetLoad(departmentTargetResponse);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * getAllUndoCase and getCourtUndoCase both yield an UndoCaseResponse, so the view tells the
     * two apart only by which callback fires: onAllUndoCaseLoaded here, onCourtUndoCaseLoaded
     * below.
     */
    public void getAllUndoCase(){
        final SharedPref sharedPref = SharedPref.getInstance(getV().getContext());
        Api.getGankService().getAllUndoCase(sharedPref.getString("token", ""))
                .compose(XApi.<UndoCaseResponse>getApiTransformer())
                .compose(XApi.<UndoCaseResponse>getScheduler()).compose(getV().<UndoCaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<UndoCaseResponse>() {
                    @Override
                    public void onNext(UndoCaseResponse undoCaseResponse) {
                        getV().onAllUndoCaseLoaded(undoCaseResponse);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }

    /**
     * This takes no court id and sends only the token, so no argument here selects which court's
     * cases are returned.
     */
    public void getCourtUndoCase(){
        final SharedPref sharedPref = SharedPref.getInstance(getV().getContext());
        Api.getGankService().getCourtUndoCase(sharedPref.getString("token", ""))
                .compose(XApi.<UndoCaseResponse>getApiTransformer())
                .compose(XApi.<UndoCaseResponse>getScheduler()).compose(getV().<UndoCaseResponse>bindToLifecycle())
                .subscribe(new ApiSubscriber<UndoCaseResponse>() {
                    @Override
                    public void onNext(UndoCaseResponse undoCaseResponse) {
                        getV().onCourtUndoCaseLoaded(undoCaseResponse);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                });
    }
}
