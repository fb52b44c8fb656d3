/*
 * Builds the multipart form body for an upload of diagnosis data through the HttpSender base
 * class, which calls createEntity. The constructor stores each value once, and createEntity turns
 * six of them, plus a fixed codec field, into form fields, then attaches the byte content as a
 * file part. Any failure while building is reported to ErrorReporter, and null is returned instead
 * of an entity.
 */
package com.albetor.sdk.diagnosis;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;

import com.albetor.sdk.http.FormDataEntity;
import com.albetor.sdk.http.HttpSender;
import com.albetor.sdk.network.ErrorReporter;
import com.albetor.sdk.util.TagUtil;

public class NetworkDiagnosisSender extends HttpSender {
    private static final String TAG = TagUtil.makeTag("NetworkDiagnosisSender");

    private final String timestamp;
    private final String packageName;
    private final String mid;
    private final String imei;
    private final String platform;
    private final String type;
    private final byte[] content;
    private final String filename;

    public NetworkDiagnosisSender(String packageName, String timestamp, String mid, String imei, String platform, String type, byte[] content, String filename) {
        super(NetworkDiagnosisSender.class.getSimpleName());
        this.packageName = packageName;
        this.timestamp = timestamp;
        this.mid = mid;
        this.imei = imei;
        this.platform = platform;
        this.type = type;
        this.content = content;
        this.filename = filename;
    }

    @Override
    protected final HttpEntity createEntity() {
        try {

            // A HashMap does not keep insertion order, so the form fields may be written in any
            // order.
            Map<String, String> parameters = new HashMap<>();
            parameters.put("packageName", this.packageName);
            parameters.put("timestamp", this.timestamp);
            parameters.put("imei", this.imei);
            parameters.put("platform", this.platform);
            // Fixed value, not a constructor argument: every upload declares the gzip codec
            // whatever the content is.
            parameters.put("codec", "gzip");
            parameters.put("type", this.type);
            parameters.put("mid", mid);
            String query = parameters.toString();

            FormDataEntity builder = new FormDataEntity();
            Iterator<Map.Entry<String,String>> it = parameters.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String,String> entry = it.next();
                builder.addField(entry.getKey(), entry.getValue());
            }

            // The file part is always named "filename"; the filename field supplies the part's
            // file name and content supplies its bytes.
            builder.addFile("filename", this.filename, this.content, true);
            return builder;


        } catch (Throwable e) {
            // Throwable is caught, so errors as well as exceptions are reported here and never
            // reach the caller.
            ErrorReporter.getInstance().report(e);
        }
        // Reached only after a failure; the caller receives null rather than a body.
        return null;
    }
}
