/*
 * Renders a mixed list of plain strings, CatalogItem, GoodsSortItem, HeaderItem and FooterItem
 * objects as single-line text rows. The list is passed in once and read directly by getCount,
 * getItem and getView, so changes to it appear after the owning view refreshes. Every row gets the
 * same 46dp height, 20dp left padding and list_color text; the element's type decides only what
 * text is shown.
 */
package in.sunny.tongchengfx.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.data.CatalogItem;
import in.sunny.tongchengfx.api.data.FooterItem;
import in.sunny.tongchengfx.api.data.GoodsSortItem;
import in.sunny.tongchengfx.api.data.HeaderItem;
import in.sunny.tongchengfx.utils.CommonUtils;

import java.util.ArrayList;

public final class TextListAdapter extends BaseAdapter {

	/**
	 * Holds elements of mixed types; getView picks the text for each one with instanceof checks.
	 */
	private ArrayList items;
	private Context context;

	public TextListAdapter(Object items, Context context) {
		// The argument is cast from Object, so anything other than an ArrayList fails here with
		// ClassCastException.
		this.items = (ArrayList) items;
		this.context = context;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Each call builds a new TextView; convertView is never reused.
		TextView view = new TextView(context);
		view.setSingleLine();
		view.setHeight(CommonUtils.dpToPx(context, 46.0f));
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setPadding(
				CommonUtils.dpToPx(context, 20.0f),
				CommonUtils.dpToPx(context, 0.0f),
				0,
				CommonUtils.dpToPx(context, 0.0f));
		// No unit is given, so the size is read as scaled pixels.
		view.setTextSize(16.0f);
		view.setTextColor(context.getResources().getColor(R.color.list_color));
		// Header and footer items render as blank rows of the normal height; an element of any
		// type not listed below gets the styling but no text and no layout params.
		if (items.get(position) instanceof HeaderItem) {
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);
			view.setText("");
		} else if (items.get(position) instanceof FooterItem) {
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);
			view.setText("");
		} else if (items.get(position) instanceof String) {
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);
			view.setText(((String) items.get(position)));
		} else if (items.get(position) instanceof CatalogItem) {
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);
			view.setText(((CatalogItem) items.get(position)).getName());
		} else if (items.get(position) instanceof GoodsSortItem) {
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);
			view.setText(((GoodsSortItem) items.get(position)).getName());
		}
		return view;
	}

}
