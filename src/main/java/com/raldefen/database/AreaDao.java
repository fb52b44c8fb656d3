/*
 * Looks up province, city and district rows in bundled SQLite files through DatabaseFileManager
 * and turns them into names or Area lists. Each method first calls
 * DatabaseFileManager.init(context) and only then getInstance().openDatabase, so no call depends
 * on earlier setup. The single-name lookups read area.sqlite, while the list methods read
 * area_new.sqlite. Any exception is printed and swallowed, so callers get an empty string or a
 * possibly partial list instead of an error.
 */
package com.raldefen.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raldefen.bean.Area;

import java.util.ArrayList;
import java.util.List;

public class AreaDao {

	private Context context;

	public AreaDao(Context context) {
		this.context = context;
	}

	/**
	 * Returns the ProName of the last matching row when several rows share the id, and "" when
	 * none match or the query fails.
	 */
	public String getProvinceName(String proId) {
		String provinceName = "";
		Cursor cursor = null;
		try {
			DatabaseFileManager.init(context);
			SQLiteDatabase areaDb = DatabaseFileManager.getInstance().openDatabase("area.sqlite");
			cursor = areaDb.query("province", null, "ProId=?", new String[] { proId },
					null, null, null);
			while (cursor.moveToNext()) {
				provinceName = cursor.getString(cursor.getColumnIndex("ProName"));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return provinceName;
	}

	/**
	 * Builds one Area per province row. Rows read before an exception stay in the returned list.
	 */
	public List<Area> getProvinces() {

		List<Area> areas = new ArrayList<Area>();
		Cursor cursor = null;
		try {
			DatabaseFileManager.init(context);
			SQLiteDatabase areaDb = DatabaseFileManager.getInstance().openDatabase("area_new.sqlite");
			cursor = areaDb.query("province", null, null, null, null, null,
					null);
			while (cursor.moveToNext()) {
				int proId = cursor.getInt(cursor.getColumnIndex("ProId"));
				String proName = cursor.getString(cursor.getColumnIndex("ProName"));

				Area area = new Area();
				area.setId(proId);
				// replace removes every space, not only the outer ones: "Bei Jing" becomes
				// "BeiJing".
				area.setAreaName(proName.replace(" ", ""));
				areas.add(area);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return areas;
	}

	/**
	 * The id is concatenated into the where clause as an int, so provinceID 11 produces the filter
	 * "ProId=11".
	 */
	public List<Area> getCities(int provinceID) {

		List<Area> citys = new ArrayList<Area>();
		Cursor cursor = null;
		try {
			DatabaseFileManager.init(context);
			SQLiteDatabase areaDb = DatabaseFileManager.getInstance().openDatabase("area_new.sqlite");
			cursor = areaDb.query("city", null, "ProId=" + provinceID, null,
					null, null, null);
			while (cursor.moveToNext()) {
				int cityID = cursor.getInt(cursor.getColumnIndex("CityID"));
				String cityName = cursor.getString(cursor.getColumnIndex("CityName"));

				Area city = new Area();
				city.setId(cityID);
				city.setAreaName(cityName.replace(" ", ""));
				citys.add(city);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return citys;
	}

	/**
	 * Works like getProvinceName against the city table, keyed by CityID and returning "" when no
	 * row matches.
	 */
	public String getCityName(String cityID) {
		String cityName = "";
		Cursor cursor = null;
		try {
			DatabaseFileManager.init(context);
			SQLiteDatabase areaDb = DatabaseFileManager.getInstance().openDatabase("area.sqlite");
			cursor = areaDb.query("city", null, "CityID=?", new String[] { cityID },
					null, null, null);
			while (cursor.moveToNext()) {
				cityName = cursor.getString(cursor.getColumnIndex("CityName"));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cityName;
	}

	/**
	 * Districts are filtered by their parent CityID, but each Area takes its id from the
	 * district's own "Id" column.
	 */
	public List<Area> getDistricts(int cityID) {

		List<Area> districts = new ArrayList<Area>();
		Cursor cursor = null;
		try {
			DatabaseFileManager.init(context);
			SQLiteDatabase areaDb = DatabaseFileManager.getInstance().openDatabase("area_new.sqlite");
			cursor = areaDb.query("district", null, "CityID=" + cityID, null,
					null, null, null);
			while (cursor.moveToNext()) {
				int id = cursor.getInt(cursor.getColumnIndex("Id"));
				String districtName = cursor.getString(cursor.getColumnIndex("DisName"));

				Area district = new Area();
				district.setId(id);
				district.setAreaName(districtName.replace(" ", ""));
				districts.add(district);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return districts;
	}

	/**
	 * Matches on the district "Id" column, the same value getDistricts stores in each Area.
	 */
	public String getDistrictName(String id) {
		String distirctName = "";
		Cursor cursor = null;
		try {
			DatabaseFileManager.init(context);
			SQLiteDatabase areaDb = DatabaseFileManager.getInstance().openDatabase("area.sqlite");
			cursor = areaDb.query("district", null, "Id=?", new String[] { id }, null,
					null, null);
			while (cursor.moveToNext()) {
				distirctName = cursor.getString(cursor
						.getColumnIndex("DisName"));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return distirctName;
	}
}
