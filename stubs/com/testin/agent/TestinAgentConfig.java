// Stand-in for the Testin crash-reporting agent's config and its builder: every setting is
// accepted and nothing is done with it. setFlag1 to setFlag10 are on/off settings whose meaning
// the calls do not show.
package com.testin.agent;

import android.content.Context;

public class TestinAgentConfig {
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setAppKey(String appKey) { return this; }
        public Builder setChannel(String channel) { return this; }
        public Builder setUserId(String userId) { return this; }
        public Builder setFlag1(boolean v) { return this; }
        public Builder setFlag2(boolean v) { return this; }
        public Builder setFlag3(boolean v) { return this; }
        public Builder setFlag4(boolean v) { return this; }
        public Builder setFlag5(boolean v) { return this; }
        public Builder setFlag6(boolean v) { return this; }
        public Builder setFlag7(boolean v) { return this; }
        public Builder setFlag8(boolean v) { return this; }
        public Builder setFlag9(boolean v) { return this; }
        public Builder setFlag10(boolean v) { return this; }

        public TestinAgentConfig build() {
            return new TestinAgentConfig();
        }
    }
}
