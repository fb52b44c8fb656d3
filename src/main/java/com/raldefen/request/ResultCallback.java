package com.raldefen.request;

import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

/**
 * 请求结果回调
 */
public interface ResultCallback {

    /**
     * MessageDispatcher implements this interface by posting each call to a Handler as a Message.
     */
    void sendNoDataResult(int tag);

    void sendErrorResult(int tag, ResultErrorInfo obj);

    void sendSuccessResult(int tag, ResultInfo obj);

    void sendResult(int tag, Object obj, int type);

    void sendStringResult(int tag, String obj);

    void sendTextResult(String obj);

    void sendFailureResult(int tag, ResultErrorInfo obj);

}
