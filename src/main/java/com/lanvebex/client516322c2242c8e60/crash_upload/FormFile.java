package com.lanvebex.client516322c2242c8e60.crash_upload;

import java.io.File;

/**
 * multipart 上传中的一个文件。
 */
public class FormFile {

	private final File file;
	private final String filname;
	private final String parameterName;
	private final String contentType = "application/octet-stream";

	public FormFile(File file, String filname, String parameterName) {
		this.file = file;
		this.filname = filname;
		this.parameterName = parameterName;
	}

	public File getFile() {
		return file;
	}

	public String getFilname() {
		return filname;
	}

	public String getParameterName() {
		return parameterName;
	}

	public String getContentType() {
		return contentType;
	}
}
