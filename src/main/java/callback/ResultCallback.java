package callback;

import errors.ApiError;

import model.BaseRequest;
import model.BaseResponse;

public interface ResultCallback<Req extends BaseRequest, Resp extends BaseResponse> {
    void onSuccess(Req request, Resp response);

    void onFailure(Req request, ApiError error);
}
