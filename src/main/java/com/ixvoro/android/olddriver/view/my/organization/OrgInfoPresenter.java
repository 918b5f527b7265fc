/*
 * Loads an organization's details and lets the driver leave it, reporting each result to an
 * OrgInfoView. Both methods take the same path: they check connectivity, send the JSON-encoded id
 * through the API service on the io scheduler, and handle the reply on the main thread. A
 * successful load calls showOrgInfo and a successful leave calls onQuitSuccess. Every other
 * outcome (offline, server refusal or stream error) goes to onFail with a message.
 */
package com.ixvoro.android.olddriver.view.my.organization;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.ixvoro.android.olddriver.model.response.BaseResModel;
import com.ixvoro.android.olddriver.model.response.OrganizationInfoResModel;

import app.base.ui.Destroyable;
import app.util.JsonUtils;
import network.ApiClient;
import rx.Subscriber;
import connectivity.NetworkUtils;

final class OrgInfoPresenter implements Destroyable {

    private OrgInfoView view;

    public OrgInfoPresenter(OrgInfoView view) {
        this.view = view;
    }

    public void loadOrgInfo(String orgId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        // The id string itself is passed through JsonUtils, so the service receives its JSON form
        // rather than a wrapping request object.
        ApiClient.getService()
                .getOrganizationInfo(JsonUtils.toJson(orgId))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<OrganizationInfoResModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<OrganizationInfoResModel> resModel) {
                        if (resModel.success) {
                            view.showOrgInfo(resModel.data);
                        } else {
                            // Unlike HandleOrgPresenter, a server refusal reaches the view only as
                            // the server's message text through onFail.
                            view.onFail(resModel.message);
                        }
                    }
                });

    }

    public void quitOrg(String id) {
        if (!NetworkUtils.isNetworkAvailable()) {
            view.onFail("请检查你的网络");
            return;
        }

        // Leaving uses the same driverHandleOrg endpoint as HandleOrgPresenter but sends only the
        // id. The Boolean in the reply is not read, because the success flag alone triggers
        // onQuitSuccess.
        ApiClient.getService()
                .driverHandleOrg(JsonUtils.toJson(id))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResModel<Boolean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Offline, refused and errored leaves all end in onFail, so the view
                        // cannot tell them apart except by the message text.
                        view.onFail("网络异常");
                    }

                    @Override
                    public void onNext(BaseResModel<Boolean> resModel) {
                        if (resModel.success) {
                            view.onQuitSuccess();
                        } else {
                            view.onFail(resModel.message);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Requests are not kept, so there is nothing to release.
    }
}
