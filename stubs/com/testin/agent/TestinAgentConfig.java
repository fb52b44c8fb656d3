// Stand-in for the Testin crash-reporting agent's config and its builder: every setting is
// accepted and nothing is done with it. a to j are on/off settings whose meaning the calls do
// not show, so they keep the agent's own letters.
package com.testin.agent;

import android.content.Context;

public class TestinAgentConfig {
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setAppKey(String appKey) { return this; }
        public Builder setChannel(String channel) { return this; }
        public Builder setUserId(String userId) { return this; }
        public Builder a(boolean v) { return this; }
        public Builder b(boolean v) { return this; }
        public Builder c(boolean v) { return this; }
        public Builder d(boolean v) { return this; }
        public Builder e(boolean v) { return this; }
        public Builder f(boolean v) { return this; }
        public Builder g(boolean v) { return this; }
        public Builder h(boolean v) { return this; }
        public Builder i(boolean v) { return this; }
        public Builder j(boolean v) { return this; }

        public TestinAgentConfig build() {
            return new TestinAgentConfig();
        }
    }
}
