/*
 * Holds tab icon settings: a show type, a background URL and a list of ItemIconData. From that
 * list it builds, on demand, a map keyed by zero-based sort order.
 */
package com.raldefen.bean;

import java.util.HashMap;
import java.util.List;

public class TabIconData {
	
	//0.自定义呈现样式 1.底部图片自适应
	private int ShowType;
	
	private String BackGroundUrl;
	
	private List<ItemIconData> List;
	/**
	 * Cache filled by getmSorList; it stays null until the first call that finds List non-null.
	 */
	private HashMap<Integer, ItemIconData> mSorList;
	
	
	

	public String getBackGroundUrl() {
		return BackGroundUrl;
	}

	public List<ItemIconData> getList() {
		return List;
	}

	public int getShowType() {
		return ShowType;
	}

	public HashMap<Integer, ItemIconData>  getmSorList() {
		// The map is built only once. An item with sort order 1 is stored under key 0, and when
		// two items share a sort order the later one stays in the map. The method returns null
		// while List is null.
		if(mSorList == null && List != null){
			mSorList = new HashMap<Integer, ItemIconData>();
			for (ItemIconData itemIcon : List) {  //按排序号（从0开始）建立索引
				int sortOrder = itemIcon.getSortOrder() - 1;
				mSorList.put(sortOrder, itemIcon);
			}
			
		}	
		return mSorList;
	}

	public void setBackGroundUrl(String backGroundUrl) {
		BackGroundUrl = backGroundUrl;
	}

	public void setList(List<ItemIconData> list) {
		List = list;
	}

	public void setShowType(int showType) {
		ShowType = showType;
	}
	
	
}
