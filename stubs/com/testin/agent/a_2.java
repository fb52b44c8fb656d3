// Stand-in for the Testin crash-reporting agent's entry class (obfuscated name as the code
// names it): init is accepted and does nothing.
package com.testin.agent;

public class a_2 {
    public static void a(b_2 config) {
    }
}
