/*
 * Backs a picker that shows either provinces or the cities of a province in one list. setProvinces
 * and setCities rebuild the shared items list from the source beans, switch the mode flag and
 * refresh the view. getView highlights the row that matches the selection for the current mode.
 * The selection setters don't notify, so callers must trigger a redraw themselves.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.Province;
import com.raldefen.bean.ProvinceCity;
import com.raldefen.bean.ProvinceCityItem;

import java.util.ArrayList;
import java.util.List;

public class ProvinceCityAdapter extends BaseAdapter {

	// 点击的省份列表缓存
	private List<Province> provinces;

	// 点击的城市列表缓存
	private List<ProvinceCity> cities;

	/**
	 * Holds the rows shown in either mode. getItems returns this list itself, so a later
	 * setProvinces or setCities clears and refills the list that callers hold.
	 */
	private List<ProvinceCityItem> items;

	// 当前选中的省份
	private ProvinceCityItem selectedProvince;

	// 当前选中的城市
	private ProvinceCityItem selectedCity;

	// 是否展示城市列表，否则展示省份列表
	private boolean showingCities = false;

	private Context context;

	public ProvinceCityAdapter(Context context) {
		this.context = context;
		// Starts empty, so getCount returns 0 until province or city data arrives.
		this.items = new ArrayList<ProvinceCityItem>();
	}

	public List<ProvinceCityItem> getItems() {
		return items;
	}

	/**
	 * Selecting a province clears the selected city, and setSelectedCity does the reverse, so at most
	 * one selection is set.
	 */
	public void setSelectedProvince(ProvinceCityItem province) {
		selectedCity = null;
		selectedProvince = province;
	}

	public void setCities(final List<ProvinceCity> cities) {
		this.showingCities = true;
		this.cities = cities;
		// Clearing and refilling reuses the same list object, so setItems on the line after the
		// loop leaves the field pointing at it.
		items.clear();
		for (ProvinceCity city : cities) {
			// Each city maps to code, name and parent code, the same three fields a province maps
			// to.
			ProvinceCityItem item = new ProvinceCityItem(city.getCityCode(), city.getCityName(), city.getCityParentCode());
			items.add(item);
		}
		this.setItems(items);
		notifyDataSetChanged();
	}

	public void setSelectedCity(ProvinceCityItem city) {
		selectedProvince = null;
		selectedCity = city;
	}

	public void setItems(List<ProvinceCityItem> items) {
		this.items = items;
	}

	public void setProvinces(final List<Province> provinces) {
		this.showingCities = false;
		this.provinces = provinces;
		items.clear();
		for (Province province : provinces) {
			ProvinceCityItem item = new ProvinceCityItem(province.getAreaCode(), province.getAreaName(),
					province.getParentCode());
			items.add(item);
		}
		this.setItems(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Null items, which setItems(null) can cause, count as an empty list.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			// The row is inflated with no parent, and the holder is kept in the tag so recycled
			// rows skip findViewById.
			convertView = LayoutInflater.from(context).inflate(R.layout.view_select_city_item, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.statusView = (ImageView) convertView.findViewById(R.id.iv_select_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final ProvinceCityItem item = items.get(position);
		viewHolder.nameView.setText(item.getName());
		// The highlight appears on rows whose name equals the selected city's name in city mode, or
		// the selected province's name in province mode.
		final ProvinceCityItem selected = showingCities ? selectedCity : selectedProvince;
		// Example: in city mode with a selected city named X, every row named X is highlighted.
		// After setSelectedProvince the city is null, so no city row is highlighted.
		if (selected != null && selected.getName().equals(item.getName())) {
			viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.btn_yellow_default));
			viewHolder.statusView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.black_363636));
			viewHolder.statusView.setVisibility(View.GONE);
		}
		return convertView;
	}

	public static class ViewHolder {
		public TextView nameView;
		public ImageView statusView;
	}
}
