/*
 * Drives a three-level goods catalog picker shown in a popup anchored on a text view. Each level
 * is loaded by loadCatalog. It serves a list from CatalogCache when the cache has one, or else
 * sends a GoodsCatalogRequest whose onSuccess stores the reply in the cache. Either way, the list
 * is posted to a handler with the level being loaded as the message code. onItemClick walks down
 * the levels. A leaf item ends in selectCatalog, which writes the name into the anchor, notifies
 * the listener and closes the popup. Closing puts the first layout back, so the next opening
 * starts at the top level.
 */
package in.sunny.tongchengfx.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.request.RequestCallback;
import in.sunny.tongchengfx.api.request.RequestDialog;
import in.sunny.tongchengfx.api.net.request.GoodsCatalogRequest;
import in.sunny.tongchengfx.api.util.ErrorMessages;
import in.sunny.tongchengfx.api.data.CatalogCache;
import in.sunny.tongchengfx.api.data.CatalogItem;
import in.sunny.tongchengfx.api.data.CatalogResult;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.utils.Logger;

import java.util.ArrayList;

public final class CatalogMenu implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener, RequestCallback {
    ArrayList firstLevelItems = new ArrayList<>();
    ArrayList secondLevelItems = new ArrayList<>();
    ArrayList thirdLevelItems = new ArrayList<>();
    /**
     * Position of the first top-level item whose hasChild is 1, or the list size when none has
     * children. It is set by the level-1 scan in both loadCatalog and onSuccess.
     */
    int firstSecondIndex;
    /**
     * True when no top-level item has children; list3 clicks then index firstLevelItems instead of
     * thirdLevelItems.
     */
    boolean onlyFirstLevel = false;
    private GoodsCatalogRequest requester = new GoodsCatalogRequest();
    /**
     * Set on the first item click and never cleared. After that, onRequestBegin shows the progress
     * dialog for every request, not only root loads.
     */
    private boolean itemClicked = false;
    private Context context;
    LayoutInflater inflater;
    private CatalogSelectListener selectionListener;
    private TextView anchorText;
    private View anchorView;
    CatalogItem selectedCatalog;
    private CatalogItem selectedSecond;
    private View menuView;
    LinearLayout firstLayout;
    RelativeLayout secondLayout;
    private ListView listView1;
    private ListView listView2;
    ListView listView3;
    CatalogAdapter firstAdapter;
    TextListAdapter secondAdapter;
    TextListAdapter thirdAdapter;
    /**
     * Level of the most recent loadCatalog call, from 1 to 3. onSuccess reads it when the reply
     * arrives, so each reply is handled as data for whatever level was requested last.
     */
    private int currentLevel;
    private RequestDialog requestDialog;
    private Handler handler = new CatalogHandler(this);

    private PopupMenuHelper popupHelper;


    public CatalogMenu(Context c, TextView anchor, View animatedLayout) {
        context = c;
        inflater = LayoutInflater.from(context);
        anchorText = anchor;
        anchorView = animatedLayout;

        // The callback must be registered before resetMenu at the end of this constructor sends
        // the first request.
        requester.setCallback(this);
        menuView = inflater.inflate(R.layout.ind_catamenu, null);
        firstLayout = (LinearLayout) menuView.findViewById(R.id.first_layout);
        secondLayout = (RelativeLayout) menuView.findViewById(R.id.second_layout);
        listView1 = (ListView) menuView.findViewById(R.id.list1);
        listView2 = (ListView) menuView.findViewById(R.id.list2);
        listView3 = (ListView) menuView.findViewById(R.id.list3);
        firstAdapter = new CatalogAdapter(this);
        secondAdapter = new TextListAdapter(secondLevelItems, context);
        thirdAdapter = new TextListAdapter(thirdLevelItems, context);
        listView1.setAdapter(firstAdapter);
        listView2.setAdapter(secondAdapter);
        listView3.setAdapter(thirdAdapter);
        listView1.setOnItemClickListener(this);
        listView2.setOnItemClickListener(this);
        listView3.setOnItemClickListener(this);


        popupHelper = new PopupMenuHelper(context, anchorText);
        popupHelper.setPopupContent(menuView);
        popupHelper.setAnimatedView(animatedLayout);
        popupHelper.setDismissListener(this);

        // Runs last because it notifies firstAdapter and may start the root request, and both need
        // the setup above.
        resetMenu();
    }

    /**
     * 选择指定商品列表后回调这个接口
     */
    public final void setSelectListener(CatalogSelectListener listener) {
        selectionListener = listener;
    }

    /**
     * 菜单的显示方式，1002 时居中下拉显示
     */
    public final void setCatalogType(int type) {
        popupHelper.anchorMode = type;
    }

    private void selectCatalog(CatalogItem selected) {
        anchorText.setText(selected.getName());
        if (selectionListener != null) {
            selectionListener.onCatalogSelected(selected);
        }
        // Dismissing reaches onDismiss through the helper's dismiss listener, which shows the
        // first layout again.
        popupHelper.dismissPopup();
    }

    /**
     * Loads the children of parentCode as the given level. The result is never applied here
     * directly; it always arrives as a handler message whose what is the level and whose obj is
     * the list.
     */
    final void loadCatalog(String parentCode, int level) {
        currentLevel = level;
        ArrayList items = CatalogCache.getInstance().getList(parentCode);
        if (items != null && items.size() != 0) {
            // Cached items keep the selected flag from their earlier use, so every flag is cleared
            // before the list is shown again.
            for (int i = 0; i < items.size(); i++) {
                CatalogItem item = (CatalogItem) items.get(i);
                item.setSelected(false);
            }
            if (currentLevel == 1) {
                int i = 0;
                // Finds the first item with children. For example, hasChild values [0, 0, 1] stop
                // at index 2, so onlyFirstLevel is false; values [0, 0] end at 2, which equals the
                // size, so onlyFirstLevel is true.
                while (i < items.size() && ((CatalogItem) items.get(i)).getHasChild() != 1) {
                    i++;
                }
                firstSecondIndex = i;
                Logger.logDebug("CataMenu", "firstSecond=" + i);
                if (i == items.size()) {
                    onlyFirstLevel = true;
                } else {
                    onlyFirstLevel = false;
                }
                Logger.logDebug("GoodsCata", "onlyFirstLevel = " + onlyFirstLevel);
            }
            Message msg = handler.obtainMessage();
            msg.what = currentLevel;
            msg.obj = items;
            handler.sendMessage(msg);
        } else {
            // An absent or empty cache entry falls back to the network, and the reply comes back
            // through onSuccess.
            requester.setParentCode(parentCode);
            requester.send(true);
        }
    }

    private void resetMenu() {
        firstLevelItems.clear();
        firstAdapter.notifyDataSetChanged();
        // Parent code "0" at level 1 requests the top level.
        loadCatalog("0", 1);
    }

    public final void togglePopup() {
        // A top-level list with zero or one item counts as not loaded and is fetched again before
        // showing.
        if (firstLevelItems.size() <= 1) {
            resetMenu();
        }
        // showPopup toggles, so calling this while the menu is open closes it.
        popupHelper.showPopup();
    }

    @Override
    public final void onDismiss() {
        // Undoes the layout switch made by a second-level click, so reopening starts from the
        // two-column view.
        firstLayout.setVisibility(View.VISIBLE);
        secondLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        itemClicked = true;
        switch (parent.getId()) {
            case R.id.list1:
                Log.d("CataMenu", "one level catalog" + pos);
                CatalogItem item = (CatalogItem) firstLevelItems.get(pos);
                // A top item without children is a leaf and is selected at once.
                if (item.getHasChild() == 0) {
                    selectCatalog(item);
                } else {
                    // Reloads only when no second-level items are loaded or a different top item
                    // was tapped. Tapping the already expanded item again does nothing.
                    if (secondLevelItems.size() <= 0 || selectedCatalog == null || !item.equals(selectedCatalog)) {
                        selectedCatalog = (CatalogItem) firstLevelItems.get(pos);
                        for (int i = 0; i < firstLevelItems.size(); i++) {
                            if (i == pos) {
                                ((CatalogItem) firstLevelItems.get(i)).setSelected(true);
                            } else {
                                ((CatalogItem) firstLevelItems.get(i)).setSelected(false);
                            }
                        }
                        firstAdapter.notifyDataSetChanged();
                        loadCatalog(selectedCatalog.getCode(), 2);
                        // Drops the previous item's children so they are not shown while the new
                        // ones load.
                        secondLevelItems.clear();
                        secondAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.list2:
                Log.d("CataMenu", "two level catalog" + pos);
                item = (CatalogItem) secondLevelItems.get(pos);
                // An item with children opens the third level in the second layout, which replaces
                // the first on screen.
                if (item.getHasChild() != 0) {
                    selectedSecond = (CatalogItem) secondLevelItems.get(pos);
                    loadCatalog(selectedSecond.getCode(), 3);
                    thirdLevelItems.clear();
                    thirdAdapter.notifyDataSetChanged();
                    firstLayout.setVisibility(View.GONE);
                    secondLayout.setVisibility(View.VISIBLE);
                } else {
                    selectCatalog(item);
                }
                break;
            case R.id.list3:
                // With no top-level children, pos refers to firstLevelItems.
                if (onlyFirstLevel) {
                    item = (CatalogItem) firstLevelItems.get(pos);
                    selectCatalog(item);
                } else {
                    Log.d("CataMenu", "third level catalog" + pos);
                    item = (CatalogItem) thirdLevelItems.get(pos);
                    selectCatalog(item);
                }
                break;
        }
    }

    @Override
    public final void onRequestBegin(ApiResponse apiResp) {
        // A dialog is created only for root loads or after any click. Otherwise requestDialog
        // keeps whatever value it had before.
        if (itemClicked || currentLevel == 1) {
            requestDialog = new RequestDialog(context, true);
            requestDialog.onRequestBegin(apiResp);
        }
    }

    @Override
    public final void onRequestProgress(ApiResponse apiResp) {
        requestDialog.onRequestProgress(apiResp);
    }

    @Override
    public final void onSuccess(ApiResponse apiResp) {
        // Guarded because onRequestBegin may have skipped creating a dialog.
        if (requestDialog != null) {
            requestDialog.onSuccess(apiResp);
        }
        // Status 1 means success; any other status shows a toast built from the error code and
        // message.
        if (apiResp.status == 1) {
            ArrayList data = ((CatalogResult) apiResp.data).items;
            if (data.size() > 0) {
                if (currentLevel == 1) {
                    int i = 0;
                    // Same first-child scan as in loadCatalog, applied to freshly fetched
                    // top-level data.
                    while (i < data.size() && ((CatalogItem) data.get(i)).getHasChild() != 1) {
                        i++;
                    }
                    firstSecondIndex = i;
                    Logger.logDebug("CataMenu", "firstSecond=" + i);
                    if (i == data.size()) {
                        onlyFirstLevel = true;
                    } else {
                        onlyFirstLevel = false;
                    }
                    Logger.logDebug("GoodsCata", "onlyFirstLevel = " + onlyFirstLevel);
                }
                Message msg = handler.obtainMessage();
                msg.what = currentLevel;
                msg.obj = data;
                handler.sendMessage(msg);
                // Stored under the parent code sent with the request, so the next loadCatalog for
                // that code is served from the cache without a request.
                CatalogCache.getInstance().putList(requester.getParentCode(), data);
            } else {
                // An empty reply posts code 1002 with no list instead of a level message, and
                // nothing is cached.
                handler.sendEmptyMessage(1002);
            }
        } else {
            CommonUtils.showToast(context, ErrorMessages.getErrorMessage(apiResp.errorCode, apiResp.errorMessage));
        }
    }

    /**
     * 应用白色的背景
     */
    public final void applyWhiteBackground() {
        firstLayout = (LinearLayout) menuView.findViewById(R.id.first_layout);
        firstLayout.setBackgroundResource(R.drawable.popup_menu_bg_white_middle);
    }

}
