// Stand-in for ShareSDK's ShortMessage platform: its platform name.
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
