/*
 * Runs a keyword search and shows paged video results. onCreateView reads the keyword and type
 * from the arguments, sets up the list and opens the database. It then calls search, which cleans
 * the keyword, requests the current page through VideoListLoader and, on page 1, records the
 * keyword in search history. SearchResultCallback fills the list and advances page. A download
 * listener, registered 500 ms later by ListenerRegisterTask and removed in onDestroy, pushes
 * download updates to the adapter. The host activity must implement OnSearchListener, which
 * SearchResultHandler uses to start a new search.
 */
package com.vallarex.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.community.VideoListAdapter;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.download.OnChangeListener;
import com.vallarex.app.follow.VideoListLoader;
import com.vallarex.app.framework.util.DeviceUtil;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.app.ui.extendviews.SearchDarenHeaderView;
import com.vallarex.service.store.db.SearchHistroy;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.kymjs.aframe.database.KJDB;

@SuppressLint("NewApi")
public class SearchResultFragment extends BaseFragment {
    CustomListView listView;
    private SearchDarenHeaderView headerView;
    OnSearchListener listener;
    /**
     * Created in the constructor, so it exists before onCreateView posts the listener task. It is
     * passed to the adapter, and its message 200 starts a new search.
     */
    Handler handler;
    /**
     * Kept so onDestroy can unregister the same instance; null until ListenerRegisterTask runs.
     */
    OnChangeListener downloadListener;

    //存储列表
    VideoListAdapter videoAdapter = null;
    ArrayList<ChuandaVideo> videos = null;

    String keyword;
    String type;
    View rootView;
    /**
     * Next page to request, starting at 1; SearchResultCallback increments it after each delivered
     * page.
     */
    int page = 1;
    private KJDB database;
    /**
     * Static, so it is shared by all instances. It is set in onCreateView and read by the header
     * view, the adapter and the tracking parameters.
     */
    static String deviceId = null;
    DownloadManager downloadManager;

    public SearchResultFragment() {
        handler = new SearchResultHandler(SearchResultFragment.this);
    }

    /**
     * 初始化列表视图
     */
    private void initListView(View rootView) {
        // The header view is built with keyword and deviceId, so both must be set first; it
        // receives the keyword before search filters it.
        listView = (CustomListView) rootView.findViewById(R.id.search_list);
        //设置CustomeListView,并且自定义headerView
        headerView = new SearchDarenHeaderView(getActivity(), listView.getHandler(), keyword, deviceId);
        //把headerView作为listview的适配器
        listView.setup(this.getActivity(), headerView);
        listView.setFocusable(false);
        // Pull-to-load-more is on and pull-to-refresh is off; further pages are requested through
        // SearchResultLoadMoreListener.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setOnRefreshListener(new SearchResultLoadMoreListener(SearchResultFragment.this));
    }

    /**
     * 过滤搜索关键字
     * @param key 关键字
     * @return 过滤后的关键字
     */
    private String filterKeyword(String key) {
        // Removes ASCII and full-width punctuation, including '-', then trims. For example,
        // "red-dress!" becomes "reddress" and " shoes, " becomes "shoes".
        String regEx="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\-]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(key);
        key = m.replaceAll("");
        key = key.trim();
        return key;
    }

    /**
     * 准备搜索
     */
    final void showLoading() {
        // Only toggles the reload and loading views; SearchResultCallback.onResult checks that
        // loading is visible before switching views.
        rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.loading_layout).setVisibility(View.VISIBLE);
    }

    /**
     * 真正开始搜索请求
     */
    final void search() {
        HashMap<String, String> post = new HashMap<String, String>();
        // The filtered keyword is stored back, so later pages, history and tracking all use the
        // cleaned form.
        keyword = filterKeyword(keyword);
        post.put("key", keyword);
        post.put("page", "" + page);
        SearchResultCallback callback = new SearchResultCallback(this);
        VideoListLoader.getInstance().loadVideos(activity, "vk.app.chuanda.search", post, listView, callback);
        // Only the first page is recorded, so loading more pages leaves history unchanged.
        if(this.page == 1) {
            saveHistory(keyword);
        }
    }

    private void saveHistory(String key) {
        // One row per key: an existing match only has its search time refreshed, otherwise a new
        // row is saved.
        List<SearchHistroy> histroyList = database.findAllByWhere(SearchHistroy.class, "key='"+key+"'");
        if(histroyList != null && histroyList.size() != 0) {
            SearchHistroy searchHistroy = histroyList.get(0);
            searchHistroy.setSearchTime(new Date().getTime());
            database.update(searchHistroy, "key='"+key+"'");
        }else{
            SearchHistroy histroy = new SearchHistroy();
            histroy.setKey(key);
            histroy.setSearchTime(new Date().getTime());
            database.save(histroy);
        }
    }

    final void trimHistory() {
        // Rows are read newest first. When more than six exist, the sixth newest row's time is the
        // cutoff and older rows are deleted; with 9 rows at distinct times, the 3 oldest go and 6
        // remain. Rows sharing the cutoff time are kept.
        List<SearchHistroy> histroyList = database.findAll(SearchHistroy.class, "searchTime desc");
        if(histroyList != null) {
            if(histroyList.size() > 6) {
                SearchHistroy histroy = histroyList.get(5);
                database.deleteByWhere(SearchHistroy.class, "searchTime <"+histroy.getSearchTime());
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host activity that does not implement OnSearchListener fails here, at attach time.
            this.listener = (OnSearchListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnSearchListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.search_result_fragment, null);
        if(getArguments() != null) {
            // Without arguments, keyword and type stay null.
            keyword = getArguments().getString("key");
            type = getArguments().getString("type");
        }
        // Must be set before initListView and search, which both read it.
        deviceId = DeviceUtil.getDeviceId();
        this.initListView(rootView);
        // The database must exist before search, because page 1 writes history.
        database = KJDB.create(activity);
        this.search();

        // Set before the listener task is posted, because ListenerRegisterTask registers with it.
        downloadManager = DownloadManager.getInstance();
        //加载下载监听器
        handler.postDelayed(new ListenerRegisterTask(this), 500);

        rootView.findViewById(R.id.reload_logo).setOnClickListener(new ReloadClickListener(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Removes the listener registered by ListenerRegisterTask, so the manager stops calling
        // into this fragment's adapter.
        if(downloadManager != null) {
            downloadManager.removeOnChangeListener(downloadListener);
        }
        super.onDestroy();
    }
}
