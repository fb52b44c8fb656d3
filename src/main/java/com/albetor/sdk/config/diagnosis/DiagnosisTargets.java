/*
 * Mutable holder for the URLs and hosts to diagnose; SdkConfig.parse appends to both lists
 * directly.
 */
package com.albetor.sdk.config.diagnosis;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊断的网址和主机
 */
public final class DiagnosisTargets {
    public final List<String> urls = new ArrayList<>();
    public final List<String> hosts = new ArrayList<>();
}
