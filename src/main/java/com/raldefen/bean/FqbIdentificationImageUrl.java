/*
 * Holds one image's id together with the URLs of its full-size picture and its thumbnail. The two
 * URLs are stored independently, so setting one does not change the other.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class FqbIdentificationImageUrl implements Serializable {

	private String ImageId;
	private String ImageUrl;
	private String ThumbnailUrl;

	public String getImageId() {
		return ImageId;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public String getThumbnailUrl() {
		return ThumbnailUrl;
	}

	public void setImageId(String imageId) {
		ImageId = imageId;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		ThumbnailUrl = thumbnailUrl;
	}

}
