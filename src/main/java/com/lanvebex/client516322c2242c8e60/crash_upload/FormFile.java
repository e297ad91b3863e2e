/*
 * Describes one file part of a multipart upload: the file to stream, the file name sent to the
 * server and the form field it belongs to.
 */
package com.lanvebex.client516322c2242c8e60.crash_upload;

import java.io.File;

/**
 * multipart 上传中的一个文件。
 */
public class FormFile {

	private final File file;
	private final String fileName;
	private final String parameterName;
	/**
	 * Every file is sent with this generic binary type.
	 */
	private final String contentType = "application/octet-stream";

	public FormFile(File file, String fileName, String parameterName) {
		this.file = file;
		this.fileName = fileName;
		this.parameterName = parameterName;
	}

	public File getFile() {
		return file;
	}

	public String getFileName() {
		return fileName;
	}

	public String getParameterName() {
		return parameterName;
	}

	public String getContentType() {
		return contentType;
	}
}
