package server;

/** Test support: which top-up channels the stand-in offers (data.json "topUpAllowType"). */
public final class Channels {
    private Channels() { }

    /** Sets the AllowType Payment_IsAllowRecharge answers; returns the one it replaced. */
    public static String allowType(Server s, String allowType) {
        String was = s.cat.getString("topUpAllowType");
        s.cat.put("topUpAllowType", allowType);
        return was;
    }
}
