/*
 * Mutable holder for one attachment: an id, content type, MIME type, caption and an InputStream
 * with its data. equals compares all five fields. toString reports only whether a stream is
 * present and does not read it.
 */
package com.prilaren.si.types;

import java.io.InputStream;

public class Attachment2 extends BaseModel {
	private String id;
	
	private String contentType;
	
	private String mimeType;
	
	private String caption;
	
	/**
	 * This class never reads, closes or copies the stream, so closing it stays with whoever
	 * supplies it.
	 */
	private InputStream stream;

	public Attachment2(final String id, final String contentType, final String mimeType, final String caption, final InputStream stream) {
		super();

		this.id = id;
		this.contentType = contentType;
		this.mimeType = mimeType;
		this.caption = caption;
		this.stream = stream;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) return true;

		if (obj == null) return false;

		if (!(obj instanceof Attachment2)) return false;

		Attachment2 other = (Attachment2) obj;
		// Each field pair counts as equal when both are null or equals() holds, so two attachments
		// whose fields are all null are equal.
		if (this.caption == null) {
			if (other.caption != null) return false;
		}
		else
			if (!this.caption.equals(other.caption)) return false;

		if (this.contentType == null) {
			if (other.contentType != null) return false;
		}
		else
			if (!this.contentType.equals(other.contentType)) return false;

		if (this.id == null) {
			if (other.id != null) return false;
		}
		else
			if (!this.id.equals(other.id)) return false;

		if (this.mimeType == null) {
			if (other.mimeType != null) return false;
		}
		else
			if (!this.mimeType.equals(other.mimeType)) return false;

		// The stream is compared with its own equals, which for an InputStream means the same
		// object unless a subclass overrides it, so two separate streams over identical bytes do
		// not match.
		if (this.stream == null) {
			if (other.stream != null) return false;
		}
		else
			if (!this.stream.equals(other.stream)) return false;

		return true;
	}

	public String getCaption() {
		return caption;
	}

	public String getContentType() {
		return contentType;
	}

	public String getId() {
		return id;
	}

	public String getMimeType() {
		return mimeType;
	}

	public InputStream getStream() {
		return stream;
	}

	public void setCaption(final String caption) {
		this.caption = caption;
	}

	public void setContentType(final String contentType) {
		this.contentType = contentType;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setMimeType(final String mimeType) {
		this.mimeType = mimeType;
	}

	public void setStream(final InputStream dataStream) {
		this.stream = dataStream;
	}

	@Override
	public String toString() {
		String retval = "";

		retval += "id -> '" + this.id + "'\n";
		retval += "contentType -> '" + this.contentType + "'\n";
		retval += "mimeType -> '" + this.mimeType + "'\n";
		retval += "caption -> '" + this.caption + "'\n";
		retval += "stream != null -> '" + (new Boolean(this.stream != null)).toString() + "'\n";

		return retval;
	}

}
