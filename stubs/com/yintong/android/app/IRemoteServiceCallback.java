// Stand-in for the LianLian pay SDK's client callback type. The pay service stand-in never
// calls back, so it has no members.
package com.yintong.android.app;

public interface IRemoteServiceCallback {
}
