/*
 * Sends diagnosis files to the collect URL from one background thread, one request per existing
 * file, each carrying the stored report id, app id, uuid and system info.
 */
package com.albetor.sdk.diagnosis;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 在后台线程把诊断文件逐个上传到收集地址
 */
final class ReportUploader {
    private final String reportId;
    private final String appId;
    private final String uuid;
    private final String systemInfo;
    private final String collectUrl;

    ReportUploader(String reportId, String appId, String uuid, String systemInfo, String collectUrl) {
        this.reportId = reportId;
        this.appId = appId;
        this.uuid = uuid;
        this.systemInfo = systemInfo;
        this.collectUrl = collectUrl;
    }

    /**
     * 不存在的文件跳过
     */
    final void upload(final String... paths) {
        new Thread(() -> {
            for (String path : paths) {
                File file = new File(path);
                // Missing paths and directories are skipped, so one absent file does not stop the
                // rest.
                if (!file.isFile()) {
                    continue;
                }
                try (FileInputStream in = new FileInputStream(file)) {
                    // The whole file is loaded into memory; its length is cast to int, so it must
                    // fit in an int.
                    byte[] content = new byte[(int) file.length()];
                    for (int n = 0; n < content.length; ) {
                        n += in.read(content, n, content.length - n);
                    }
                    // Each file gets its own current-time string, and the boolean from send is
                    // ignored, so a failed upload is not retried.
                    new NetworkDiagnosisSender(appId, String.valueOf(System.currentTimeMillis()), reportId, uuid,
                            systemInfo, file.getName(), content, file.getName()).send(collectUrl);
                } catch (IOException e) {
                }
            }
        }, "Albetor-Upload").start();
    }
}
