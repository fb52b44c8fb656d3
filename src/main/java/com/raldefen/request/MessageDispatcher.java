package com.raldefen.request;

import android.os.Message;

import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

/**
 * 返回处理
 */
class MessageDispatcher implements ResultCallback {
    /**
     * Turns each result into a Message posted to the owner's handler. The what codes are: 97
     * string, 98 success, 99 or the tag for sendResult, 100 error, 102 text, 103 no data and 182
     * failure.
     */
    final RequestBase owner;

    MessageDispatcher(RequestBase owner) {
        this.owner = owner;
    }

    @Override
    public void sendNoDataResult(int tag) {
        Message msg = new Message();
        msg.what = 103;
        msg.arg1 = tag;
        // The owner's handler must be non-null, or posting throws.
        owner.handler.sendMessage(msg);
    }

    @Override
    public void sendErrorResult(int tag, ResultErrorInfo obj) {
        Message msg = new Message();
        msg.what = 100;
        msg.arg1 = tag;
        // obj must be non-null, because its error code is read into arg2.
        msg.arg2 = obj.getErrorCode();
        msg.obj = obj;
        owner.handler.sendMessage(msg);
    }

    @Override
    public void sendSuccessResult(int tag, ResultInfo obj) {
        Message msg = new Message();
        msg.what = 98;
        msg.arg1 = tag;
        msg.obj = obj;
        owner.handler.sendMessage(msg);
    }

    @Override
    public void sendResult(int tag, Object obj, int type) {
        Message msg = new Message();
        // If type is not -2, what equals the tag. A tag equal to one of the fixed codes cannot be
        // told apart by the handler.
        if (type == -2) {
            msg.what = 99;
        } else {
            msg.what = tag;
        }
        msg.arg1 = tag;
        msg.arg2 = type;
        msg.obj = obj;
        owner.handler.sendMessage(msg);
    }

    @Override
    public void sendStringResult(int tag, String obj) {
        Message msg = new Message();
        msg.what = 97;
        msg.arg1 = tag;
        msg.obj = obj;
        owner.handler.sendMessage(msg);
    }

    @Override
    public void sendTextResult(String obj) {
        Message msg = new Message();
        msg.what = 102;
        // No tag is carried, so arg1 stays 0.
        msg.obj = obj;
        owner.handler.sendMessage(msg);
    }

    @Override
    public void sendFailureResult(int tag, ResultErrorInfo obj) {
        Message msg = new Message();
        msg.what = 182;
        msg.arg1 = tag;
        msg.arg2 = obj.getErrorCode();
        msg.obj = obj;
        owner.handler.sendMessage(msg);
    }

}
