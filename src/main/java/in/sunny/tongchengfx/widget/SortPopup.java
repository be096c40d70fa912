/*
 * Shows a popup list of goods sort options anchored on a TextView and reports the chosen one.
 * Options are fetched with GoodsSortRequest when show finds the list empty, and the same items
 * list backs the adapter, so onSuccess refills it in place and notifies the adapter. Picking a row
 * writes its name into the anchor, closes the popup and passes the item id as a string to the
 * listener.
 */
package in.sunny.tongchengfx.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import in.sunny.tongchengfx.api.data.CatalogResult;
import in.sunny.tongchengfx.api.data.GoodsSortItem;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.request.GoodsSortRequest;
import in.sunny.tongchengfx.api.request.RequestCallback;

import java.util.ArrayList;

/**
 * 排序方式弹出菜单，列表来自 goodsSort.php
 */
public final class SortPopup implements AdapterView.OnItemClickListener, RequestCallback {
    private ArrayList items = new ArrayList();
    private TextListAdapter adapter;
    private TextView anchorText;
    private PopupMenuHelper popupHelper;
    private GoodsSortRequest requester = new GoodsSortRequest();
    private OnValueSelectedListener sortListener;

    public SortPopup(Activity activity, TextView anchor, View animatedLayout) {
        anchorText = anchor;
        adapter = new TextListAdapter(items, activity);
        popupHelper = new PopupMenuHelper(activity, anchor);
        popupHelper.createPopupList(this);
        popupHelper.setListAdapter(adapter);
        popupHelper.setAnimatedView(animatedLayout);
        requester.setCallback(this);
    }

    public final void setSortListener(OnValueSelectedListener listener) {
        sortListener = listener;
    }

    public final void show() {
        if (items.isEmpty()) {
            // The popup opens at once, possibly empty, and fills when the reply arrives; each show
            // while the list is still empty sends another request, so a failed fetch is retried.
            requester.send();
        }
        popupHelper.showPopup();
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        GoodsSortItem item = (GoodsSortItem) items.get(pos);
        anchorText.setText(item.getName());
        popupHelper.dismissPopup();
        if (sortListener != null) {
            sortListener.onValueSelected(String.valueOf(item.getId()));
        }
    }

    @Override
    public final void onRequestBegin(ApiResponse apiResp) {
    }

    @Override
    public final void onSuccess(ApiResponse apiResp) {
        // Only status 1 replaces the list; other statuses and transport errors, which reach the
        // interface's empty onError, leave it unchanged.
        if (apiResp.status == 1) {
            items.clear();
            // Relies on the request's handleResponse having set data to a CatalogResult.
            items.addAll(((CatalogResult) apiResp.data).items);
            adapter.notifyDataSetChanged();
        }
    }
}
