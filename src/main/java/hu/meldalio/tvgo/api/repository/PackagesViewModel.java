/*
 * Runs the package list, order, change, cancel and status calls, and feeds each one into its own
 * MediatorLiveData. Each mediator is created only by its getter, so call that getter, and setApi,
 * before the matching action. Every action adds the API's LiveData as a source and copies each
 * emitted value into the mediator. No source is ever removed. Order and change are refused
 * locally, without a request, when the user is marked as no-payment.
 */
package hu.meldalio.tvgo.api.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import hu.meldalio.tvgo.api.TvgoAccountApi;
import hu.meldalio.tvgo.base.LoggingViewModel;
import hu.meldalio.tvgo.resource.ApiError;
import hu.meldalio.tvgo.resource.ApiResult;
import hu.meldalio.tvgo.util.UserPersisterHelper;

import ixraRa.swagger.client.model.BaseResponse;
import ixraRa.swagger.client.model.PackagesResponse;

public class PackagesViewModel extends LoggingViewModel {
    private MediatorLiveData<ApiResult<PackagesResponse>> packages;
    private MediatorLiveData<ApiResult<BaseResponse>> orderResult;
    private MediatorLiveData<ApiResult<BaseResponse>> changeResult;
    private MediatorLiveData<ApiResult<BaseResponse>> cancelResult;
    private MediatorLiveData<ApiResult<BaseResponse>> statusResult;

    TvgoAccountApi api;

    /**
     * setValue is fine here because MediatorLiveData calls source observers on the main thread.
     */
    private void postChangeResult(ApiResult<BaseResponse> result) {
        changeResult.setValue(result);
    }

    private void postOrderResult(ApiResult<BaseResponse> result) {
        orderResult.setValue(result);
    }

    private void postPackages(ApiResult<PackagesResponse> result) {
        packages.setValue(result);
    }

    public void setApi(TvgoAccountApi api) {
        this.api = api;
    }

    public void loadStatus(String packageId) {
        // The result of disclaimTv feeds statusResult.
        statusResult.addSource(api.disclaimTv(packageId), new Observer<ApiResult<BaseResponse>>() {
            @Override
            public void onChanged(ApiResult<BaseResponse> baseResponse) {
                postResult(baseResponse);
            }

            public void postResult(ApiResult<BaseResponse> baseResponse) {
                statusResult.setValue(baseResponse);
            }
        });
    }

    public void orderPackage(String timestamp, String serviceId, String packageId) {
        if (UserPersisterHelper.getInstance().isNoPayment()) {
            // The failure is built locally with error code 400001; postValue delivers it later on
            // the main thread.
            ApiError error = new ApiError(400001);
            orderResult.postValue(ApiResult.failure(error));
        } else {
            orderResult.addSource(api.orderTv(timestamp, serviceId, packageId), this::postOrderResult);
        }
    }

    public void loadPackages() {
        packages.addSource(api.getPackages(), this::postPackages);
    }

    public void cancelPackage(String packageId) {
        // The result of disclaimSvod feeds cancelResult.
        cancelResult.addSource(api.disclaimSvod(packageId), new Observer<ApiResult<BaseResponse>>() {
            @Override
            public void onChanged(ApiResult<BaseResponse> baseResponse) {
                postResult(baseResponse);
            }

            public void postResult(ApiResult<BaseResponse> baseResponse) {
                cancelResult.setValue(baseResponse);
            }
        });
    }

    public void changePackage(String timestamp, String serviceId, String packageId) {
        if (UserPersisterHelper.getInstance().isNoPayment()) {
            // This no-payment failure is posted to orderResult, not changeResult, so only
            // observers of getOrderResult receive it.
            ApiError error = new ApiError(400001);
            orderResult.postValue(ApiResult.failure(error));
        } else {
            // orderSvod results go to changeResult, while orderPackage sends orderTv results to
            // orderResult.
            changeResult.addSource(api.orderSvod(timestamp, serviceId, packageId), this::postChangeResult);
        }
    }

    /**
     * Returns the same instance on every call after the first, so all observers share one stream.
     */
    public LiveData<ApiResult<PackagesResponse>> getPackages() {
        if (packages == null) {
            packages = new MediatorLiveData<>();
        }

        return packages;
    }

    public LiveData<ApiResult<BaseResponse>> getOrderResult() {
        if (orderResult == null) {
            orderResult = new MediatorLiveData<>();
        }

        return orderResult;
    }

    public LiveData<ApiResult<BaseResponse>> getChangeResult() {
        if (changeResult == null) {
            changeResult = new MediatorLiveData<>();
        }

        return changeResult;
    }

    public LiveData<ApiResult<BaseResponse>> getStatusResult() {
        if (statusResult == null) {
            statusResult = new MediatorLiveData<>();
        }

        return statusResult;
    }

    public LiveData<ApiResult<BaseResponse>> getCancelResult() {
        if (cancelResult == null) {
            cancelResult = new MediatorLiveData<>();
        }

        return cancelResult;
    }
}
