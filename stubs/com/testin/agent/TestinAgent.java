// Stand-in for the Testin crash-reporting agent's entry class: init is accepted and does
// nothing.
package com.testin.agent;

public class TestinAgent {
    public static void init(TestinAgentConfig config) {
    }
}
