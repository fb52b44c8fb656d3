/*
 * Builds a multipart/form-data body in memory for HttpClient-style senders. Parts are appended to
 * a buffer as they are added; every call for the length, the content or a write copies that buffer
 * and appends the closing delimiter. The entity can therefore be written more than once, and parts
 * added later still show up. All parts must be added before the entity is sent.
 */
package com.albetor.sdk.http;

import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.ByteArrayEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

/**
 * multipart/form-data 请求体：先加字段，再加文件
 */
public final class FormDataEntity extends AbstractHttpEntity {
    /**
     * A random UUID as boundary makes a clash with part content unlikely; the same value goes into
     * the content type and every delimiter.
     */
    private final String boundary = UUID.randomUUID().toString();
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();

    public FormDataEntity() {
        setContentType("multipart/form-data; boundary=" + boundary);
    }

    public final void addField(String name, String value) throws IOException {
        // Each field part is a delimiter line, a disposition header, a blank line, then the value
        // and CRLF.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + value + "\r\n").getBytes("utf-8"));
    }

    /**
     * gzip 为 true 时内容先经 gzip 压缩
     */
    public final void addFile(String name, String fileName, byte[] content, boolean gzip) throws IOException {
        if (gzip) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                out.write(content);
            }
            // Closing the GZIP stream in the try block finishes its trailer before the bytes are
            // taken.
            content = zipped.toByteArray();
        }
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("utf-8"));
        body.write(content);
        // The trailing CRLF ends the part so that the next delimiter, or the closing one, starts
        // on its own line.
        body.write("\r\n".getBytes("utf-8"));
    }

    private ByteArrayEntity whole() throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        body.writeTo(all);
        // The closing delimiter is added only to this copy and never to body, so repeated calls do
        // not stack terminators.
        all.write(("--" + boundary + "--\r\n").getBytes("utf-8"));
        return new ByteArrayEntity(all.toByteArray());
    }

    @Override
    public final boolean isRepeatable() {
        return true;
    }

    @Override
    public final long getContentLength() {
        try {
            return whole().getContentLength();
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public final InputStream getContent() throws IOException {
        return whole().getContent();
    }

    @Override
    public final void writeTo(OutputStream out) throws IOException {
        whole().writeTo(out);
    }

    @Override
    public final boolean isStreaming() {
        return false;
    }
}
