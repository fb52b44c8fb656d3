/*
 * Holds a title, in the field named Tile, and its content text, set either by the two-argument
 * constructor or by the setters.
 */
package com.raldefen.bean;

import java.io.Serializable;

public class TitlContent implements Serializable{
	private String Tile;
	private String Content;
	
	/**
	 * Leaves both fields null.
	 */
	public TitlContent(){
		
	}
	
	public TitlContent(String Tile,String Content){
		this.Tile=Tile;
		this.Content=Content;
	}
	
	public String getContent() {
		return Content;
	}
	public String getTile() {
		return Tile;
	}
	
	public void setContent(String content) {
		Content = content;
	}
	public void setTile(String tile) {
		Tile = tile;
	}
}
