// Stand-in for an APM SDK's network callback type: only named as a parameter type.
package com.lib.common;

public interface NetworkListener {
}
