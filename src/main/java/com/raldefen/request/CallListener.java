package com.raldefen.request;

/**
 * The call listener BaseActivity and BaseFragment implement: told of each call a request starts,
 * so the screen can cancel it. The request classes take it as RequestBase.CallListener.
 */
public interface CallListener extends RequestBase.CallListener {
}
