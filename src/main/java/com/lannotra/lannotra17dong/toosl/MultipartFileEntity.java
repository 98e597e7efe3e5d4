/*
 * Builds a multipart/form-data body in memory: each addFile appends one complete part to the parts
 * buffer, and every read of the length or content builds the full body again by adding the closing
 * boundary to a copy. Because the body is rebuilt on each call, all files must be added before the
 * client reads the length and writes the body.
 */
package com.lannotra.lannotra17dong.toosl;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * A multipart/form-data request body of file fields.
 */
public class MultipartFileEntity extends AbstractHttpEntity {
	/**
	 * One random boundary per entity, with the UUID's dashes removed so the boundary is a single
	 * plain token.
	 */
	private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
	private final ByteArrayOutputStream parts = new ByteArrayOutputStream();

	public MultipartFileEntity() {
		setContentType("multipart/form-data; boundary=" + boundary);
	}

	/**
	 * Adds the stream's bytes as the file field name, sent under the file name.
	 */
	public void addFile(String name, String fileName, InputStream in) throws IOException {
		parts.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
				+ fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		byte[] buffer = new byte[4096];
		// Copies the stream in 4 KB chunks until read returns -1; the stream is not closed here.
		for (int n; (n = in.read(buffer)) != -1;) {
			parts.write(buffer, 0, n);
		}
		parts.write("\r\n".getBytes("UTF-8"));
	}

	private byte[] bytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] content = parts.toByteArray();
		out.write(content, 0, content.length);
		// The closing delimiter is the boundary followed by "--", and it goes only on the copy, so
		// parts can still take more files.
		byte[] end = ("--" + boundary + "--\r\n").getBytes();
		out.write(end, 0, end.length);
		return out.toByteArray();
	}

	public boolean isRepeatable() {
		return true;
	}

	public long getContentLength() {
		return bytes().length;
	}

	public InputStream getContent() {
		return new ByteArrayInputStream(bytes());
	}

	public void writeTo(OutputStream out) throws IOException {
		out.write(bytes());
	}

	public boolean isStreaming() {
		return false;
	}
}
