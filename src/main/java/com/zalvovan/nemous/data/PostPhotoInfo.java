/*
 * Holds a message and an image name, both starting as empty strings.
 */
package com.zalvovan.nemous.data;

public class PostPhotoInfo {
	public String _message;
	public String _imageName;

	public PostPhotoInfo() {
		_message = "";
		_imageName = "";
	}
}
