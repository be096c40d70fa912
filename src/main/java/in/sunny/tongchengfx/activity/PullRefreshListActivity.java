/*
 * Base class for screens that show a pull-to-refresh list of paged catalog data. Subclasses supply
 * the loading methods and call setupListView once their layout is set, since it looks up
 * R.id.listview. Responses with requestId 0 then fill the shared items list and update the list's
 * refresh and no-more-data state.
 */
package in.sunny.tongchengfx.activity;

import android.widget.BaseAdapter;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.data.CatalogResult;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.utils.Logger;
import in.sunny.tongchengfx.widget.pulltorefresh.PullToRefreshListView;
import in.sunny.tongchengfx.widget.pulltorefresh.RefreshMode;

import java.util.ArrayList;

public abstract class PullRefreshListActivity extends BaseActivity {

    protected BaseAdapter     adapter;

    /**
     * Backing data for the adapter; it is cleared on a pull-from-start refresh and appended to
     * otherwise.
     */
    protected ArrayList       items;
    protected PullToRefreshListView   listView;
    protected Logger          logger;

    public PullRefreshListActivity() {
        items = new ArrayList();
        logger = new Logger(getClass().getSimpleName());
    }

    public abstract void loadMore();

    public abstract void loadPage(int i);

    public abstract void refresh();

    protected final void setupListView(BaseAdapter baseadapter) {
        adapter = baseadapter;
        listView = (PullToRefreshListView)findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setOnRefreshListener(new RefreshLoadMoreListener(this));
        listView.setOnItemClickListener(new ListItemClickListener(this));
    }

    @Override
    public void onError(ApiResponse apiresponse) {
        super.onError(apiresponse);
        CommonUtils.showErrorToast(this, R.string.msg_error);
        // listView stays null until setupListView runs, so an error arriving earlier only shows
        // the toast.
        if(listView != null)
            listView.onRefreshComplete();
    }

    @Override
    public void onRequestBegin(ApiResponse apiresponse) {
        super.onRequestBegin(apiresponse);
    }

    @Override
    public void onSuccess(ApiResponse apiresponse) {
        super.onSuccess(apiresponse);
        logger.info("OnSuccess !!");
        // Only requestId 0 is handled here; other responses get just the base handling.
        if(apiresponse.requestId == 0) {
            logger.info("OnSuccess Type == 0 !!");
            if(1 == apiresponse.status) {
                logger.info("OnSuccess Status == 1 !!");
                CatalogResult catalogresult = (CatalogResult)apiresponse.data;
                boolean hasMore = catalogresult.hasMore;
                // A pull from the start replaces the data, and any other mode appends: with 20
                // items, a load-more page of 10 gives 30, while a refresh returning 20 gives 20.
                if(listView.getCurrentMode() == RefreshMode.PULL_FROM_START) {
                    items.clear();
                    listView.onRefreshComplete();
                }
                listView.setHasMore(hasMore);
                logger.info(" tableList Size : " + catalogresult.items.size());
                items.addAll(catalogresult.items);
                logger.info(" ArrayList Size : " + items.size());
                adapter.notifyDataSetChanged();
                if(!hasMore)
                    listView.showNoMoreData();
            } else {
                // A status other than 1 still ends the refresh animation, then shows the server
                // message if it has text, or a generic error if not.
                listView.onRefreshComplete();
                if(apiresponse != null && apiresponse.message != null && apiresponse.message.length() != 0)
                    CommonUtils.showToast(this, apiresponse.message);
                else
                    CommonUtils.showErrorToast(this, R.string.msg_error);
                logger.info("OnSuccess Status == 0 !!");
            }
        }
    }
}
