/*
 * Holds per-domain settings: domain, prefix, billing type, backup IP and a list of regex rules,
 * each with a port, protocol and pattern. fromJson builds a default instance and fills it through
 * readJson, which turns each entry of the regexList array into a RegexRule. toJson writes the same
 * keys back, Base64-encoding each pattern.
 */
package com.albetor.sdk.config;

import android.util.Base64;

import com.albetor.sdk.util.TagUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 域名规则
 */
public final class HostRuleConfig extends JsonConfig {
    // 计费模式
    private static int BILLING_MODE_0;
    /**
     * Together with BILLING_MODE_0, which is never assigned and so is 0, these give billing modes
     * 0 to 3; readJson does not check billingType against them.
     */
    private static int BILLING_MODE_1 = 1;
    private static int BILLING_MODE_2 = 2;
    private static int BILLING_MODE_3 = 3;
    private static final String DOMAIN_KEY = "domain";
    private static final String PREFIX_KEY = "prefix";
    private static final String BILLING_TYPE_KEY = "billingType";
    private static final String REGEX_LIST_KEY = "regexList";
    private static final String BACKUP_IP_KEY = "backupIp";
    private String domain = "";
    private String prefix = "";
    private int billingType = 0;
    /**
     * Starts empty rather than null, so readJson can append to it and toJson can iterate it
     * without a null check.
     */
    private List<RegexRule> regexList = new ArrayList<RegexRule>();
    private String backupIp = "";

    /**
     * 域名
     * @return 域名
     */
    public final String getDomain() {
        return domain;
    }

    private void setRegexList(List<RegexRule> regexList2) {
        regexList = regexList2;
    }

    /**
     * 域名规则列表
     * @return 域名规则列表
     */
    public final List<RegexRule> getRegexList() {
        // Returns the list itself, so changes made by the caller show up in later toJson output.
        return regexList;
    }

    /**
     * 备用IP地址
     * @return 备用IP地址
     */
    public final String getBackupIp() {
        return backupIp;
    }

    public final String getPrefix() {
        return prefix;
    }

    /**
     * 流量计费类型
     * @return 流量计费模式
     */
    public final int getBillingType() {
        return billingType;
    }

    /**
     * Missing keys keep the field initialisers; for example, an object holding only domain yields
     * an empty prefix and backupIp, billingType 0 and no rules.
     */
    public static HostRuleConfig fromJson(JSONObject obj) {
        HostRuleConfig config = new HostRuleConfig();
        config.readJson(obj);
        return config;
    }

    @Override
    public final boolean readJson(JSONObject obj) {
        // Each opt call falls back to the current value, so a key absent from obj leaves that
        // field unchanged.
        domain = obj.optString(DOMAIN_KEY, domain);
        prefix = obj.optString(PREFIX_KEY, prefix);
        billingType = obj.optInt(BILLING_TYPE_KEY, billingType);
        backupIp = obj.optString(BACKUP_IP_KEY, backupIp);
        // Rules are appended, not replaced: reading two objects that list two rules each leaves
        // four in regexList.
        JSONArray array = obj.optJSONArray(REGEX_LIST_KEY);
        if (array != null) {
            addRegexRules(array);
        }
        // Always reports success; missing keys are absorbed by the fallbacks above.
        return true;
    }

    private void addRegexRules(JSONArray array) {
        int count = array.length();
        for (int i = 0; i < count; ++i) {
            // Each array entry is expected to be a JSON object, since the result goes straight
            // into RegexRule.fromJson.
            JSONObject obj = array.optJSONObject(i);
            RegexRule rule = RegexRule.fromJson(obj);
            regexList.add(rule);
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put(DOMAIN_KEY, domain);
        obj.put(PREFIX_KEY, prefix);
        obj.put(BILLING_TYPE_KEY, billingType);
        obj.put(BACKUP_IP_KEY, backupIp);
        JSONArray arr = new JSONArray();
        // Serialises each rule inline with the same keys and encoding as RegexRule.toJson.
        for (RegexRule rule : regexList) {
            JSONObject ro = new JSONObject();
            ro.put(RegexRule.PORT_KEY, rule.getPort());
            ro.put(RegexRule.PROTOCOL_KEY, rule.getProtocol());
            // When the regex is null, org.json's put with a null value removes the key, so that
            // rule object has no regular entry.
            ro.put(RegexRule.REGULAR_KEY, rule.getRegex() == null ? null
                    : Base64.encodeToString(rule.getRegex().getBytes(), Base64.DEFAULT));
            arr.put(ro);
        }
        obj.put(REGEX_LIST_KEY, arr);
        return obj;
    }

    /**
     * 域名的正则规则
     */
    public final static class RegexRule {
        private static final String PORT_KEY = "port";
        private static final String REGULAR_KEY = "regular";
        private static final String PROTOCOL_KEY = "protocol";
        private static final String TAG = TagUtil.makeTag("Regexp");
        private String regex;
        private int port;
        /**
         * Stays 0 unless the input gives a protocol in the range 1 to 10.
         */
        private int protocol = 0;
        /**
         * 协议类型
         */
        private static int PROTOCOL_TYPE_0;
        private static int PROTOCOL_TYPE_1 = 1;
        private static int PROTOCOL_TYPE_2 = 2;
        private static int PROTOCOL_TYPE_3 = 3;
        private static int PROTOCOL_TYPE_4 = 4;
        private static int PROTOCOL_TYPE_5 = 5;
        private static int PROTOCOL_TYPE_6 = 6;
        private static int PROTOCOL_TYPE_7 = 7;
        private static int PROTOCOL_TYPE_8 = 8;
        private static int PROTOCOL_TYPE_9 = 9;
        private static int PROTOCOL_TYPE_10 = 10;

        /**
         * 正则表达式
         * @return 正则字符串
         */
        public final String getRegex() {
            return regex;
        }

        private void setRegex(String regex2) {
            regex = regex2;
        }

        /**
         * 端口号
         * @return 端口号
         */
        public final int getPort() {
            return port;
        }

        private void setPort(int port2) {
            port = port2;
        }

        /**
         * 协议类型
         * @return 协议类型
         */
        public final int getProtocol() {
            return protocol;
        }

        private void setProtocol(int protocol) {
            // PROTOCOL_TYPE_0 is never assigned and so is 0, which makes the accepted range 1 to
            // 10; out-of-range values leave the current protocol untouched.
            if (protocol > PROTOCOL_TYPE_0 && protocol <= PROTOCOL_TYPE_10) {
                this.protocol = protocol;
            } else {
                new StringBuilder("Invalid protocol: ").append(protocol);
            }
        }

        public static RegexRule fromJson(JSONObject obj) {
            RegexRule rule = new RegexRule();
            // The port gets no range check; a missing or non-numeric port keeps 0.
            rule.port = obj.optInt(PORT_KEY, rule.port);
            int protocol2 = obj.optInt(PROTOCOL_KEY, rule.protocol);
            // Applies the same 1 to 10 check as setProtocol, but directly to the field: a protocol
            // of 11 or 0 leaves protocol at 0.
            if (protocol2 > PROTOCOL_TYPE_0 && protocol2 <= PROTOCOL_TYPE_10) {
                rule.protocol = protocol2;
            } else {
                new StringBuilder("Invalid protocol: ").append(protocol2);
            }
            // A null result from optDecodedString leaves regex null, and toJson then leaves out
            // the regular key.
            String rege = optDecodedString(obj, REGULAR_KEY, true);
            if (rege != null) {
                rule.regex = rege;
            }
            return rule;
        }

        public final JSONObject toJson() throws JSONException {
            JSONObject obj = new JSONObject();
            obj.put(PORT_KEY, port);
            obj.put(PROTOCOL_KEY, protocol);
            // Produces the same keys and encoding as the inline loop in HostRuleConfig.toJson.
            obj.put(REGULAR_KEY, regex == null ? null : Base64.encodeToString(regex.getBytes(), Base64.DEFAULT));
            return obj;
        }
    }
}
