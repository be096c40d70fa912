/*
 * Shows cities grouped under index labels in an expandable list and returns the one the user
 * picks. onCreate loads the city data from CityLoader's cache, or loads it when the cache is
 * empty. It fills groupNames, groupCities and cityCodes, then wires the search bar, list, side bar
 * and back button to helper listeners and an adapter that are each given this activity. search
 * swaps the groups for a single result group. selectCity ends the activity with the chosen City as
 * its result.
 */
package in.sunny.tongchengfx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.data.City;
import in.sunny.tongchengfx.utils.CityLoader;
import in.sunny.tongchengfx.widget.SearchBar;
import in.sunny.tongchengfx.widget.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class CityChoserActivity extends Activity {

	/**
	 * Maps a group label (an upper-cased loader key, or the search-result label) to an ArrayList
	 * of city names in that group.
	 */
	HashMap groupCities = new HashMap();

	/**
	 * Maps a city name to its code; filled only in onCreate, so if two cities share a name the
	 * later code wins.
	 */
	HashMap cityCodes = new HashMap();

	ArrayAdapter adapter;
	/**
	 * Backing list for the simple ArrayAdapter created in onCreate.
	 */
	ArrayList filteredCities = new ArrayList();

	private SideBar sideBar;

	TextView letterHint;

	BaseExpandableListAdapter expandableAdapter;
	ExpandableListView listView;
	Button backButton;
	// 组数据
	String[] groupNames;

	protected View.OnClickListener backClickListener = new CityCloseClickListener(
			this);

	// 返回选中的城市
	static void selectCity(CityChoserActivity activity, String cityName) {
		// The code is looked up by name in cityCodes, so a name missing from that map yields a
		// City with a null code; the City goes back under the "city" extra with RESULT_OK.
		Intent intent = new Intent();
		City city = new City();
		city.setCode((String) activity.cityCodes.get(cityName));
		city.setName(cityName);
		intent.putExtra("city", city);
		activity.setResult(RESULT_OK, intent);
		activity.finish();
	}

	public final void search(String searchString) {

		// A null or blank query returns at once and leaves the current groups and side bar as they
		// are.
		if (searchString == null || searchString.trim().equals("")) {

			return;
		}
		groupNames = new String[1];
		groupCities.clear();
		java.util.ArrayList cityNames = new java.util.ArrayList();
		if (!searchString.trim().equals("")) {
			// Reuses the cached data and only calls loadCities when the cache is empty.
			LinkedHashMap cityDatas = CityLoader.getCachedCities();
			if (cityDatas.size() == 0) {
				cityDatas = CityLoader.loadCities(this);
			}
			Set cityGroupNames = cityDatas.keySet();
			for (Iterator it = cityGroupNames.iterator(); it.hasNext();) {

				String cityGroupName = (String) it.next();
				ArrayList cities = (ArrayList) cityDatas.get(cityGroupName);
				for (int i = 0; i < cities.size(); i++) {
					in.sunny.tongchengfx.api.data.City city = (in.sunny.tongchengfx.api.data.City) cities
							.get(i);
					// Matching is a case-sensitive substring test on name, pinyin or code; a city
					// is added once even if several fields match, in group order then list order.
					if (city.getName().contains(searchString) ||

					city.getPinyin().contains(searchString) ||

					city.getCode().contains(searchString)) {

						cityNames.add(city.getName());
					}
				}
			}
			// The label carries the match count, for example 3 matches gives "搜索结果3件："; the side
			// bar is hidden because only this one group exists.
			groupNames[0] = "搜索结果" + cityNames.size() + "件：";
			groupCities.put(groupNames[0], cityNames);
			sideBar.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐去标题栏（应用程序的名字）
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since window features cannot be requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 绑定布局资源文件
		setContentView(R.layout.choose_city);
		SearchBar searchBar = new SearchBar(this);

		LinkedHashMap cityDatas = CityLoader.getCachedCities();
		if (cityDatas.size() == 0) {
			cityDatas = CityLoader.loadCities(this);
		}
		// struct group names.
		groupNames = new String[cityDatas.size()];
		Set cityGroupNames = cityDatas.keySet();
		int key = 0;
		for (Iterator it = cityGroupNames.iterator(); it.hasNext();) {

			String cityGroupName = (String) it.next();
			ArrayList cities = (ArrayList) cityDatas.get(cityGroupName);
			// Keys are upper-cased here and in groupCities alike, so a loader key "a" is stored as
			// "A" in both and the two stay in step.
			groupNames[(key++)] = cityGroupName.toUpperCase();

			java.util.ArrayList cityNames = new java.util.ArrayList();
			for (int i = 0; i < cities.size(); i++) {
				in.sunny.tongchengfx.api.data.City city = (in.sunny.tongchengfx.api.data.City) cities
						.get(i);
				cityNames.add(city.getName());
				// Only this loop fills cityCodes, which selectCity depends on.
				cityCodes.put(city.getName(), city.getCode());
			}
			// all cities
			groupCities.put(cityGroupName.toUpperCase(), cityNames);
		}

		backButton = (Button) this.findViewById(R.id.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(backClickListener);

		searchBar.setButtonSearchOnclickLinster(new CitySearchClickListener(this,
				searchBar));

		searchBar.setHint(R.string.city_choose_search_hint);
		searchBar.setHintTextColor(0xFF949498);
		searchBar.setTextSize(13);
		searchBar.setTextChangedLinster(new CitySearchTextListener(this));
		this.adapter = new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, this.filteredCities);
		this.letterHint = ((TextView) findViewById(R.id.tView_letter));

		listView = ((ExpandableListView) findViewById(R.id.expandableListView));
		listView.setCacheColorHint(0);
		// The search bar is added as a header before setAdapter is called, the order older
		// ListView versions require for headers.
		listView.addHeaderView(searchBar);
		listView.setOnGroupClickListener(new CityGroupClickListener(this));

		listView.setOnChildClickListener(new CityChildClickListener(this));

		expandableAdapter = new CityExpandableAdapter(this);
		// 为ListView设置适配器
		listView.setAdapter(expandableAdapter);
		sideBar = ((SideBar) findViewById(R.id.side_bar));
		// 设置监听事件
		sideBar.setOnLetterTouchListener(new CityLabelListener(this));
		// The side bar shows the same labels, in the same order, as the list groups.
		sideBar.setShowString(groupNames);

		// 展开所有组
		for (int i = 0; i < groupNames.length; i++) {
			if (!listView.isGroupExpanded(i)) {
				listView.expandGroup(i);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any menu items.
		return true;
	}

}
