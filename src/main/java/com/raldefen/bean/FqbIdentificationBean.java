/*
 * Describes one authentication item: its id, a description, an image description, and the list of
 * FqbIdentificationImageUrl entries for its pictures.
 */
package com.raldefen.bean;

import java.io.Serializable;
import java.util.List;

public class FqbIdentificationBean implements Serializable {

	/**
	 * 认证描述
	 */
	private String AuthDes;
	private String AuthId;
	private String ImageDes;
	private List<FqbIdentificationImageUrl> ImageList;

	public String getAuthDes() {
		return AuthDes;
	}

	public String getAuthId() {
		return AuthId;
	}

	public String getImageDes() {
		return ImageDes;
	}

	/**
	 * Returns the stored list reference itself, so changes the caller makes to the list also
	 * appear in this bean.
	 */
	public List<FqbIdentificationImageUrl> getImageList() {
		return ImageList;
	}

	public void setAuthDes(String authDes) {
		AuthDes = authDes;
	}

	public void setAuthId(String authId) {
		AuthId = authId;
	}

	public void setImageDes(String imageDes) {
		ImageDes = imageDes;
	}

	public void setImageList(List<FqbIdentificationImageUrl> imageList) {
		ImageList = imageList;
	}

}
