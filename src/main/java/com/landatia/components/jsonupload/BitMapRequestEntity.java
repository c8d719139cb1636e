/*
 * HTTP request entity that writes a bitmap as JPEG at quality 100 straight into the request's
 * output stream, without buffering it. It offers no content stream and reports itself as not
 * repeatable, so its body can be written only once.
 */
package com.landatia.components.jsonupload;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.AbstractHttpEntity;

public class BitMapRequestEntity extends AbstractHttpEntity {

	private Bitmap bitmap;

	public BitMapRequestEntity(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public InputStream getContent() throws IOException, IllegalStateException {
		return null;
	}

	@Override
	public long getContentLength() {
		// Unknown until written: the entity is sent chunked.
		return -1;
	}

	@Override
	public boolean isRepeatable() {
		return false;
	}

	@Override
	public boolean isStreaming() {
		return true;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		// Compression happens while the body is written, so the bitmap must stay usable until the
		// request is sent.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
	}

}
