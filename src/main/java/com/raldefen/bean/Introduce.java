/*
 * Holds introduction content: an icon address, text, a link address and a version-rights string,
 * all as Strings. It is Serializable and has only String fields, so default serialization writes
 * its full state, and its accessors do no checks.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class Introduce implements Serializable {
	private String IconUrl3x ;
    private String IntroduceText;
    private String IntroduceUrl;
    private String VersionRight;
    
	public String getIconUrl3x() {
		return IconUrl3x;
	}
	public String getIntroduceText() {
		return IntroduceText;
	}
	public String getIntroduceUrl() {
		return IntroduceUrl;
	}
	public String getVersionRight() {
		return VersionRight;
	}
	public void setIconUrl3x(String iconUrl3x) {
		IconUrl3x = iconUrl3x;
	}
	public void setIntroduceText(String introduceText) {
		IntroduceText = introduceText;
	}
	public void setIntroduceUrl(String introduceUrl) {
		IntroduceUrl = introduceUrl;
	}
	public void setVersionRight(String versionRight) {
		VersionRight = versionRight;
	}
	
	
}
