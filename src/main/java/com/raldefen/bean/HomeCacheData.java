/*
 * Groups several pieces of screen content under one version string: a list of boot images, two
 * banner groups, a group of icon entries, operation data and one advertisement image. Nothing is
 * initialized, so every part is null until its setter runs, and readers must check before use.
 */
package com.raldefen.bean;

import java.util.List;

public class HomeCacheData {

	/**
	 * One version string for the whole group; nothing here compares it, so deciding whether stored
	 * data is current is left to callers.
	 */
	private String CVersion;

	private List<BootImage> BootImageData;

	private BannerModel FindBannerData;

	private FindInforModel FindIconData;

	private BannerModel UpBannerData;

	private OperationData HomeIconData;
	
//	首页中部维e排产-广告图片
	private AppImageModel WeAdImageModel;

	/**
	 * Pairs an image list with a Total that is set on its own rather than taken from the list
	 * size, so the two can disagree.
	 */
	public static class BannerModel{
		/**
		 * Named List like its type; Java reads List<AppImageModel> in type positions as the
		 * interface, so the field name does not clash with it.
		 */
		private List<AppImageModel> List;
		private int Total;
		public List<AppImageModel> getList() {
			return List;
		}
		public int getTotal() {
			return Total;
		}
		public void setList(List<AppImageModel> list) {
			List = list;
		}
		public void setTotal(int total) {
			Total = total;
		}

	}

	/**
	 * Same list-plus-total shape as BannerModel, holding FindIconData items.
	 */
	public static class FindInforModel{
		private List<FindIconData> List;
		private int Total;
		public List<FindIconData> getList() {
			return List;
		}

		public int getTotal() {
			return Total;
		}

		public void setList(List<FindIconData> list) {
			List = list;
		}

		public void setTotal(int total) {
			Total = total;
		}

	}


	public List<BootImage> getBootImageData() {
		return BootImageData;
	}


	public String getCVersion() {
		return CVersion;
	}

	public BannerModel getFindBannerData() {
		return FindBannerData;
	}

	public FindInforModel getFindIconData() {
		return FindIconData;
	}


	public OperationData getHomeIconData() {
		return HomeIconData;
	}


	public BannerModel getUpBannerData() {
		return UpBannerData;
	}

//	首页中部维e排产-广告图片
	public AppImageModel getWeAdImageModel() {
		return WeAdImageModel;
	}


	public void setBootImageData(List<BootImage> bootImageData) {
		BootImageData = bootImageData;
	}

	public void setCVersion(String cVersion) {
		CVersion = cVersion;
	}

	public void setFindBannerData(BannerModel findBannerData) {
		FindBannerData = findBannerData;
	}

	public void setFindIconData(FindInforModel findIconData) {
		FindIconData = findIconData;
	}


	public void setHomeIconData(OperationData homeIconData) {
		HomeIconData = homeIconData;
	}


	public void setUpBannerData(BannerModel upBannerData) {
		UpBannerData = upBannerData;
	}

//	首页中部维e排产-广告图片
	public void setWeAdImageModel(AppImageModel weAdImageModel) {
		WeAdImageModel = weAdImageModel;
	}
}
