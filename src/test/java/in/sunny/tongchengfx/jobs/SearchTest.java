/*
 * Covers resource search in two ways. The first test works the search screen through a keyword, a
 * category, the price sort, a district, a keyword with no matches, and finally a category with a
 * third level. The second test sends ResourceListRequest directly and checks that nearest-first
 * sorting works under a locale with a decimal comma. It also checks that list-request handlers
 * given an error reply without a list leave an empty item list rather than failing.
 */
package in.sunny.tongchengfx.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import in.sunny.tongchengfx.Await;
import in.sunny.tongchengfx.FxTestRunner;
import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.Screens;
import in.sunny.tongchengfx.api.data.CatalogResult;
import in.sunny.tongchengfx.api.data.FXResourceInfo;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.request.GoodsCatalogRequest;
import in.sunny.tongchengfx.api.net.request.GoodsSortRequest;
import in.sunny.tongchengfx.api.net.request.ResourceListRequest;
import in.sunny.tongchengfx.api.request.RequestCallback;
import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.widget.SearchBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(FxTestRunner.class)
public class SearchTest {

	@Test
	public void searchFindsByKeywordCategorySortOrderAndDistrictAndSaysWhenNothingMatches() {
		String lamps = Fx.category("Search home", "Search lamps");
		String tools = Fx.category("Search garden", "Search tools");
		Fx.SERVER.addCatalog(tools + "1", tools, "Search rakes");
		long owner = Fx.user("Search Owner", "010");
		// Three lamps share the lamps category: two in 010 at prices 90 and 10, and one in 020 at
		// 50. The stand has no category, so the category filter must drop it.
		Fx.SERVER.addResource(owner, "Reading lamp dear", "", lamps, "010", 39.91, 116.40, 90);
		Fx.SERVER.addResource(owner, "Reading lamp cheap", "", lamps, "010", 39.91, 116.40, 10);
		Fx.SERVER.addResource(owner, "Reading lamp south", "", lamps, "020", 23.13, 113.32, 50);
		Fx.SERVER.addResource(owner, "Reading lamp stand", "", "", "010", 39.91, 116.40, 20);
		Activity home = Fx.tab(R.id.check_ranking);
		Fx.click(home, R.id.HeaderContaineRightTextTwo);
		Activity search = Screens.next(home);
		SearchBar bar = (SearchBar) search.findViewById(R.id.searchBar);
		((EditText) bar.getChildAt(0)).setText("reading lamp");
		Fx.click(search, R.id.btn_search);
		Await.until(() -> Fx.shows(search, "Reading lamp stand", "Reading lamp south", "Reading lamp cheap"));

		Fx.pickCategory(search, "Search home", "Search lamps");
		Await.until(() -> Fx.shows(search, "Search lamps", "Reading lamp south", "Reading lamp cheap", "Reading lamp dear"));
		assertFalse(Fx.texts(search).contains("stand"));
		Fx.click(search, R.id.sort);
		ListView sorts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popupList);
		Await.until(() -> sorts.getCount() == 4);
		// Entry 2 of the four sort choices is 价格最低, so the expected order is cheap at 10, south at
		// 50, then dear at 90.
		Fx.clickItem(sorts, 2);
		Await.until(() -> Fx.shows(search, "价格最低", "Reading lamp cheap", "Reading lamp south", "Reading lamp dear"));

		Fx.click(search, R.id.district);
		Activity chooser = Screens.next(search);
		ExpandableListView cities = (ExpandableListView) chooser.findViewById(R.id.expandableListView);
		// Group 4, child 0 of the city list is expected to be 广州. Choosing it keeps only the 020
		// lamp, ends the list and saves 020 as the city code.
		Fx.clickItem(cities, cities.getFlatListPosition(ExpandableListView.getPackedPositionForChild(4, 0)));
		Fx.returnTo(search, chooser);
		Await.until(() -> Fx.shows(search, "广州", "Reading lamp south", "没有更多了"));
		assertFalse(Fx.texts(search).contains("cheap"));
		assertEquals("020", AppPrefs.getInstance().getCityCode());

		((EditText) bar.getChildAt(0)).setText("reading sofa");
		Fx.click(search, R.id.btn_search);
		// A keyword with no match must show the empty-list view.
		Await.until(() -> search.findViewById(R.id.tv_list_null).isShown());
		assertFalse(Fx.texts(search).contains("Reading lamp"));

		Fx.pickCategory(search, "Search garden", "Search tools"); // a third level: listed, and its loading spinner gone
		ListView third = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list3);
		Await.until(() -> third.getCount() == 1);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void listRequestsSendSortOrderAndPositionInAnyLocaleAndTakeAReplyWithoutAList() throws Exception {
		long owner = Fx.user("Sorted Owner", "010");
		Fx.SERVER.addResource(owner, "Sorted near", "", "", "010", 39.91, 116.40, 10);
		Fx.SERVER.addResource(owner, "Sorted far", "", "", "020", 23.13, 113.32, 10);
		ResourceListRequest request = new ResourceListRequest();
		request.setKeyword("sorted");
		request.setSortOrder(1); // nearest first
		request.setLat(39.91);
		request.setLng(116.40);
		List<Object> items = new ArrayList<Object>();
		request.setCallback(new RequestCallback() {
			@Override
			public void onRequestBegin(ApiResponse response) {
			}

			@Override
			public void onSuccess(ApiResponse response) {
				items.addAll(((CatalogResult) response.data).items);
			}
		});
		Locale locale = Locale.getDefault();
		// The locale is restored in finally, so later tests do not run with the German default
		// even if the wait fails.
		Locale.setDefault(Locale.GERMANY); // a decimal comma
		try {
			request.send();
			Await.until(() -> items.size() == 2);
		} finally {
			Locale.setDefault(locale);
		}
		// Sorted near sits at the requested position, so nearest first puts it ahead of Sorted far
		// in 020.
		assertEquals("Sorted near", ((FXResourceInfo) items.get(0)).getTitle());

		ApiResponse refused = new ApiResponse(); // an error reply without a list
		JSONObject noList = new JSONObject("{\"status\":0,\"errorCode\":2001}");
		new GoodsCatalogRequest().handleResponse(refused, noList);
		new GoodsSortRequest().handleResponse(refused, noList);
		// Each handler is fed the same error reply; the last one must leave an empty item list in
		// data.
		request.handleResponse(refused, noList);
		assertEquals(0, ((CatalogResult) refused.data).items.size());
	}
}
