/*
 * Holds one prompt page: a drawable resource id and two title lines.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class FindPromptInforPage implements Serializable {
	private int drawableid;
	private String title1;
	private String title2;
	
	/**
	 * This is the only constructor, so every instance needs all three values. The id comes last
	 * here, although it is declared first.
	 */
	public FindPromptInforPage(String title1, String title2, int drawableid) {
		this.title1 = title1;
		this.title2 = title2;
		this.drawableid = drawableid;
	}
	public int getDrawableid() {
		return drawableid;
	}
	public String getTitle1() {
		return title1;
	}
	public String getTitle2() {
		return title2;
	}
	public void setDrawableid(int drawableid) {
		this.drawableid = drawableid;
	}
	public void setTitle1(String title1) {
		this.title1 = title1;
	}
	public void setTitle2(String title2) {
		this.title2 = title2;
	}
	
}
