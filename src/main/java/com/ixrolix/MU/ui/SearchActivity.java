/*
 * Runs a search screen: typing asks the server for related words and shows them as suggestions,
 * and a submitted keyword shows a result list in place of the hot-search and history tags. Every
 * way to submit (the keyboard action, a suggestion, a hot tag, a history tag) goes through
 * displaySearchResult, which swaps the visible panes and calls requestSearchResult. That call
 * first records the key in a per-user history list kept in SharedPreferences, rebuilds the history
 * tags from it, then posts the search and flattens the courses and catalog entries it gets back
 * into one list. Tapping a result opens either a course detail page or a web page, and the web
 * page can hand its collect state back through onActivityResult.
 */
package com.ixrolix.MU.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.adapter.AutoCompleteAdapter;
import com.ixrolix.MU.adapter.SearchResultListAdapter;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.CourseListBean;
import com.ixrolix.MU.bean.HotSearch;
import com.ixrolix.MU.bean.RelativeWord;
import com.ixrolix.MU.bean.SearchResult;
import com.ixrolix.MU.bean.SearchResultOrigin;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.ui.coursemodel.CourseDetailActivity;
import com.ixrolix.MU.util.SharedPreferencesUtils;
import com.ixrolix.MU.util.StringUtils;
import com.ixrolix.MU.util.TDevice;
import com.ixrolix.MU.util.TLog;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.ixrolix.MU.widget.EmptyLayout;
import com.ixrolix.MU.widget.FlowTagLayout;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Also acts as the result adapter's callback, supplying its image loader, context and time.
 */
public class SearchActivity extends BaseActivity implements BaseListAdapter.Callback {

    private static final String TAG = "SearchActivity";

    /**
     * Catalog id and collect flag from the latest web page that returned result code 2. They
     * override the stored flag for the result with the same catalog id, since the search data
     * still holds the flag from when the search ran.
     */
    private String catalogId;

    private boolean isCollect;

    private String historyString = "";

    @Bind(R.id.et_search)
    EditText autoCompleteTextView;
    @Bind(R.id.ll_content_search)
    LinearLayout llSearch;
    @Bind(R.id.ll_search_list_container)
    LinearLayout llSearchListContainer;
    @Bind(R.id.listView_search_list)
    ListView listViewSearch;

    @Bind(R.id.flowTagLayout_search_history)
    FlowTagLayout flowTagLayoutSearchHistory;
    @Bind(R.id.flowTagLayout_search_hot)
    FlowTagLayout flowTagLayoutSearchHot;

    /**
     * Newest-first keyword history. initSearchHistory sets it to an empty list when nothing is
     * stored, so it is non-null once initWidget has run.
     */
    private List<String> historyList;

    @Bind(R.id.iv_clear_edit)
    ImageView ivClearEdit;

    @Bind(R.id.rl_search_history)
    RelativeLayout rlSearchHistory;

    @Bind(R.id.ll_search_hot)
    LinearLayout llSearchHot;

    @Bind(R.id.listview_search_result)
    ListView listviewSearchResult;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.fl_search_result_container)
    FrameLayout flSearchResultContainer;

    @Bind(R.id.sv_search_hot_and_history)
    ScrollView svSearchHotAndHistory;
    /**
     * All three endpoints are POSTed with the uid and token of the logged-in user.
     */
    private String hotSearchUrl = Constants.BASE_URL + "Search/topSearch";
    private String relatedWordUrl = Constants.BASE_URL + "Search/relatedWord";
    /**
     * Suggestions last handed to the suggestion adapter; a tapped suggestion row is looked up here
     * by its position.
     */
    private ArrayList<String> stringList = new ArrayList<>();

    /**
     * Created in initSearchLayout, which initWidget calls before initSearchList sets it on the
     * list.
     */
    private AutoCompleteAdapter mCustomAdapter;

    private String searchUrl = Constants.BASE_URL + "Search/searchv2";

    /**
     * Reused buffer that remakeResultData clears and refills for each search response.
     */
    private List<SearchResult> resultList = new ArrayList<>();
    private SearchResultListAdapter searchResultListAdapter;

    /**
     * Starts the screen with no extras; it needs no input.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context,SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void initWidget() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Order matters: initSearchLayout creates the suggestion adapter that initSearchList
        // installs, and initSearchHistory must run before any search so historyList is non-null
        // when refreshHistoryContainer adds to it.
        initSearchLayout();
        initEditText();
        initSearchList();
        initSearchHistory();
        initSearchHot();
        initSearchResult();
    }

    /**
     * Installs the result adapter and decides where a tapped result leads.
     */
    private void initSearchResult() {
        searchResultListAdapter = new SearchResultListAdapter(SearchActivity.this);
        listviewSearchResult.setAdapter(searchResultListAdapter);
        listviewSearchResult.setDividerHeight(0);
        listviewSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A non-null, positive cloud id means a course item, built from the course fields
                // remakeResultData copied; that item is rebuilt as a CourseListBean for the detail
                // page. Every other item opens as a web page.
                if(searchResultListAdapter.getItem(position).getCloudId() != null
                        && searchResultListAdapter.getItem(position).getCloudId() > 0){
                    CourseListBean cloudItem = new CourseListBean();
                    cloudItem.setCloudId(searchResultListAdapter.getItem(position).getCloudId());
                    cloudItem.setCloudImage(searchResultListAdapter.getItem(position).getCloudImage());
                    cloudItem.setCloudName(searchResultListAdapter.getItem(position).getCloudName());
                    cloudItem.setCloudBrief(searchResultListAdapter.getItem(position).getCloudBrief());
                    cloudItem.setCloudKeynotespeaker(searchResultListAdapter.getItem(position).getCloudKeynotespeaker());
                    cloudItem.setIsEnroll(searchResultListAdapter.getItem(position).getIsEnroll());
                    cloudItem.setCloudUserNum(searchResultListAdapter.getItem(position).getCloudUserNum());
                    CourseDetailActivity.show(SearchActivity.this, cloudItem);
                }else {
                    Intent intent = new Intent(SearchActivity.this, WebDetailActivity.class);
                    // Ids are compared as strings. For example, if the web page last returned
                    // catalogId "42" with isCollect true, the item with catalog id 42 is opened as
                    // collected even when its own isCollect is 0; other items use isCollect == 1.
                    if (!TextUtils.isEmpty(catalogId) && catalogId.equals(searchResultListAdapter.getItem(position).getCatalogId()+"")) {
                        intent.putExtra("BUNDLE_KEY_COLLECT", isCollect);
                    } else {
                        intent.putExtra("BUNDLE_KEY_COLLECT", (searchResultListAdapter.getItem(position).getIsCollect() == 1));
                    }
                    intent.putExtra("BUNDLE_KEY_TITLE", searchResultListAdapter.getItem(position).getCloudName());
                    intent.putExtra("BUNDLE_KEY_URL", searchResultListAdapter.getItem(position).getCatalogUrl());
                    intent.putExtra("BUNDLE_KEY_RESID", searchResultListAdapter.getItem(position).getCatalogId()+"");
                    // Request code 1 is sent, but onActivityResult checks only the result code.
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, or a missing intent, leaves the saved catalog id and collect flag
        // unchanged.
        if (resultCode == 2 && data != null) {
            catalogId = data.getStringExtra("catalogId");
            isCollect = data.getBooleanExtra("isCollect", false);
        }
    }

    private void initSearchHot() {
        // Clears the hot tags first so the response adds the full set to an empty layout.
        flowTagLayoutSearchHot.removeAllViews();
        requestHotSearch();
    }

    private void requestHotSearch() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("token", AppContext.getInstance().getLoginToken());
        // The request is tagged with this activity and given a 2000 ms connect timeout.
        CustomOkHttpUtils.post().params(params).url(hotSearchUrl)
                .tag(this.getContext())
                .build()
                .connTimeOut(2000)
                .execute(new com.zhy.http.okhttp.callback.Callback<ResultBean<List<HotSearch>>>() {
                    @Override
                    public ResultBean<List<HotSearch>> parseNetworkResponse(Response response, int id) throws Exception {
                        return AppContext.createGson().fromJson(response.body().string(), new
                                TypeToken<ResultBean<List<HotSearch>>>() {
                                }.getType());
                    }

                    // An empty handler, so a failed hot-search request leaves the hot section
                    // empty.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(ResultBean<List<HotSearch>> response, int id) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                displayHotView(response.getData());
                            } else if (response.getCode() == -6) {
                                AppContext.getInstance().Logout();
                                UIHelper.showLoginActivity(getContext());
                            } else {
                                // Other failure codes go to onError, which does nothing here.
                                onError(null, null, 1);
                            }
                        }
                    }
                });

    }

    /**
     * Adds one single-line tag per hot search, in server order; tapping a tag searches its text.
     */
    private void displayHotView(List<HotSearch> hotSearches) {
        for (int i = 0; i < hotSearches.size(); i++) {
            final TextView textView = new TextView(this);
            textView.setText(hotSearches.get(i).getSwName());
            // Same tag style as the history tags, so both sections look alike.
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.rb_subject_border_filter);
            textView.setPadding(30, 10, 30, 10);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(1);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    displaySearchResult(textView.getText().toString());
                }
            });
            flowTagLayoutSearchHot.addView(textView);
        }
    }

    private void initSearchHistory() {
        // History is stored per user under "HISTORY_SEARCH" plus the login uid. Any read failure
        // is swallowed, leaving historyList as it was, which is null on the first call and sends
        // it to the else branch.
        try {
            historyList = (List<String>) SharedPreferencesUtils.getObject(SearchActivity.this, "HISTORY_SEARCH" + AppContext.getInstance().getLoginUid(), "search_history");
        } catch (Exception e) {
        }
        if(historyList != null && !historyList.isEmpty()) {
            rlSearchHistory.setVisibility(View.VISIBLE);
            // Old tags are removed first, because refreshHistoryContainer calls this after every
            // search and the tags would otherwise pile up.
            flowTagLayoutSearchHistory.removeAllViews();
            flowTagLayoutSearchHistory.requestLayout();
            for (int i = 0; i < historyList.size(); i++) {
                final TextView textView = new TextView(this);
                textView.setText(historyList.get(i));
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setTextSize(13);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.rb_subject_border_filter);
                textView.setPadding(30, 10, 30, 10);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setMaxLines(1);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        displaySearchResult(textView.getText().toString());
                    }
                });
                flowTagLayoutSearchHistory.addView(textView);
            }
        }else{
            // Starts an empty list so later searches can add to it, and hides the section until
            // there is something to show.
            historyList = new ArrayList<>();
            rlSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping a suggestion searches the entry at that position in stringList.
     */
    private void initSearchList() {
        listViewSearch.setAdapter(mCustomAdapter);
        listViewSearch.setDividerHeight(1);
        listViewSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                displaySearchResult(stringList.get(position));
            }
        });
    }

    /**
     * 显示搜索结果页
     *
     * @param key 搜索关键字
     */
    private void displaySearchResult(String key) {
        // Hides suggestions and the hot/history scroll view and shows the result container, with
        // the empty layout visible until the response hides it or sets its type. The keyboard is
        // hidden before the request starts.
        llSearchListContainer.setVisibility(View.GONE);
        svSearchHotAndHistory.setVisibility(View.GONE);
        llSearchListContainer.setVisibility(View.GONE);
        flSearchResultContainer.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        TDevice.hideSoftKeyboard(autoCompleteTextView);
        requestSearchResult(key);//显示搜索结果

    }

    private void initEditText() {
        // Each edit of non-empty text shows the suggestion pane and clear button, filters the
        // adapter and fires a related-word request, so fast typing sends several requests;
        // onResponse drops answers for text that has since changed.
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
                                                        @Override
                                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                            TLog.log(TAG, "beforeTextChanged s:" + s.toString());
                                                        }

                                                        @Override
                                                        public void onTextChanged(CharSequence s, int start, int before, int count) {


                                                        }

                                                        @Override
                                                        public void afterTextChanged(Editable s) {
                                                            // Empty text, for example after the clear button,
                                                            // hides both the suggestion pane and the clear
                                                            // button and sends no request.
                                                            if (autoCompleteTextView.getText().toString().length() == 0) {
                                                                llSearchListContainer.setVisibility(View.GONE);
                                                                ivClearEdit.setVisibility(View.GONE);
                                                            } else {
                                                                llSearchListContainer.setVisibility(View.VISIBLE);
                                                                ivClearEdit.setVisibility(View.VISIBLE);
                                                                if (mCustomAdapter != null) {
                                                                    mCustomAdapter.getFilter().filter(s);
                                                                }
                                                                requestKeywordAndNotify(autoCompleteTextView.getText().toString());
                                                            }
                                                        }
                                                    }

        );

        autoCompleteTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Handles the IME send action or an Enter key event. The action is consumed even
                // when the text is empty, so the keyboard's default handling does not run then.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && KeyEvent.KEYCODE_ENTER == event
                        .getKeyCode())) {
                    String searchKey = autoCompleteTextView.getText().toString();
                    // An empty key starts no search, so no empty entry reaches the history.
                    if (!StringUtils.isEmpty(searchKey)) {
                        llSearchListContainer.setVisibility(View.GONE);
                        displaySearchResult(searchKey);//显示搜索结果
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * s is kept so the response can be matched against the text still in the field.
     */
    private void requestKeywordAndNotify(String s) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("keyword", s);
        CustomOkHttpUtils.post().params(params).url(relatedWordUrl)
                .tag(this.getContext())
                .build()
                .connTimeOut(2000)
                .execute(new com.zhy.http.okhttp.callback.Callback<ResultBean<RelativeWord>>() {
                    @Override
                    public ResultBean<RelativeWord> parseNetworkResponse(Response response, int id) throws Exception {
                        return AppContext.createGson().fromJson(response.body().string(), new
                                TypeToken<ResultBean<RelativeWord>>() {
                                }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(ResultBean<RelativeWord> response, int id) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                // an answer for text since changed, searched or cleared (the pane
                                // is then hidden) comes too late
                                if (llSearchListContainer.getVisibility() != View.VISIBLE
                                        || !s.equals(autoCompleteTextView.getText().toString())) return;
                                llSearchListContainer.setVisibility(View.VISIBLE);
                                // If the server has no related words, the only suggestion is the
                                // typed text trimmed: "java " gives one row, "java", so the pane
                                // always offers at least one entry. Otherwise stringList becomes
                                // the server's list.
                                stringList.clear();
                                if(response.getData().getResult().isEmpty()){
                                    stringList.add(autoCompleteTextView.getText().toString().trim());
                                }else{
                                    stringList = response.getData().getResult();
                                }
                                mCustomAdapter.addAll(stringList);
                            } else if (response.getCode() == -6) {
                                AppContext.getInstance().Logout();
                                UIHelper.showLoginActivity(getContext());
                            } else {
                                onError(null, null, 1);
                            }
                        }
                    }
                });

    }

    /**
     * The suggestion adapter starts with no original values; entries come only from related-word
     * responses through addAll.
     */
    private void initSearchLayout() {

        ArrayList<String> mOriginalValues = new ArrayList<String>();
        String[] mCustomHistoryArray = new String[]{
        };
        mOriginalValues.addAll(Arrays.asList(mCustomHistoryArray));

        mCustomAdapter = new AutoCompleteAdapter(this, mOriginalValues);
        mCustomAdapter.setDefaultMode(6);
        // enable search preview
        mCustomAdapter.setSupportPreview(true);
    }

    /**
     * Receives clicks from the three views wired in the view binder and tells them apart by id.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.tv_clear_search_history, R.id.iv_clear_edit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_edit:
                // Clearing the text triggers afterTextChanged, which hides the suggestion pane and
                // the clear button.
                autoCompleteTextView.getText().clear();
                break;
            case R.id.tv_clear_search_history:
                // Saves the now empty list under the same per-user key and hides the section. The
                // old tag views stay in the layout until the next search rebuilds them.
                historyList.clear();
                SharedPreferencesUtils.putObject(SearchActivity.this, "HISTORY_SEARCH" + AppContext.getInstance().getLoginUid(), "search_history", historyList);

                rlSearchHistory.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The key goes into history before the request is sent, so it is recorded even if the search
     * fails.
     */
    private void requestSearchResult(final String key) {
        refreshHistoryContainer(key);
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("keyword", key);
        CustomOkHttpUtils.post().params(params).url(searchUrl)
                .tag(this.getContext())
                .build()
                .connTimeOut(2000)
                .execute(new com.zhy.http.okhttp.callback.Callback<ResultBean<SearchResultOrigin>>() {
                    @Override
                    public ResultBean<SearchResultOrigin> parseNetworkResponse(Response response, int id) throws Exception {
                        return AppContext.createGson().fromJson(response.body().string(), new
                                TypeToken<ResultBean<SearchResultOrigin>>() {
                                }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Also reached for non-success codes other than -6, through the explicit
                        // onError call below; type 1 is passed to the empty layout.
                        emptyLayout.setErrorType(1);
                    }

                    @Override
                    public void onResponse(ResultBean<SearchResultOrigin> response, int id) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                // Both lists empty or missing means no results, and the empty layout
                                // shows type 9. Otherwise it is hidden and the list is rebuilt.
                                if ((response.getData().getCatalog() == null || response.getData().getCatalog().isEmpty())
                                        && (response.getData().getCloudList() == null || response.getData().getCloudList().isEmpty())) {
                                    emptyLayout.setErrorType(9);
                                } else {
                                    // With at least one course or catalog entry, the empty layout
                                    // is hidden and the list is rebuilt from the data.
                                    emptyLayout.setVisibility(View.GONE);
                                    remakeResultData(response.getData());
                                }
                            } else if (response.getCode() == -6) {
                                AppContext.getInstance().Logout();
                                UIHelper.showLoginActivity(getContext());
                            } else {
                                onError(null, null, 1);
                            }
                        }
                    }
                });
    }

    /**
     * Makes the history section visible and puts the key at the front, newest first. For example,
     * ["a","b"] searched with "b" becomes ["b","a"]; a key equal but for case replaces the old
     * one. The whole list is saved on every search, then the tags are rebuilt from it.
     */
    private void refreshHistoryContainer(String key) {
        if (rlSearchHistory.getVisibility() == View.GONE) {
            rlSearchHistory.setVisibility(View.VISIBLE);
        }
        // The first key of an empty list is added directly; the list is not trimmed to any length
        // here.
        if (historyList == null || historyList.isEmpty()) {
            historyList.add(key);
        } else {
            String existing = null;
            // The loop keeps the last entry that matches ignoring case, and only that one entry is
            // removed before the key goes to index 0.
            for (String s : historyList) {
                if (key.equalsIgnoreCase(s)) {
                    existing = s;
                }
            }
            if (existing != null) {
                historyList.remove(existing);
            }
            historyList.add(0, key);
        }
        SharedPreferencesUtils.putObject(SearchActivity.this, "HISTORY_SEARCH" + AppContext.getInstance().getLoginUid(), "search_history", historyList);
        // initSearchHistory reads the list back from preferences and replaces historyList with the
        // loaded copy before rebuilding the tags.
        initSearchHistory();
    }

    /**
     * Appends one tag for key with the shared tag style but without the single-line ellipsis the
     * other tag builders set.
     */
    private void addHistoryView(String key) {
        final TextView textView = new TextView(this);
        textView.setText(key);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(13);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.rb_subject_border_filter);
        textView.setPadding(30, 10, 30, 10);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displaySearchResult(textView.getText().toString());
            }
        });
        flowTagLayoutSearchHistory.addView(textView);
    }

    /**
     * Flattens the response into one list with courses first, then catalog entries. For example, 2
     * courses and 3 catalog entries give 5 items, courses at positions 0 and 1, which is the order
     * the tap handler reads.
     */
    private void remakeResultData(SearchResultOrigin data) {
        resultList.clear();
        if(data.getCloudList() != null && data.getCloudList().size() > 0){
            for(int i=0;i<data.getCloudList().size();i++){
                SearchResult item = new SearchResult();
                // Every course item gets the same fixed title string, and catalog items below get
                // a different one.
                item.setTitle("课程");
                item.setCloudBrief(data.getCloudList().get(i).getCloudBrief());
                item.setCloudImage(data.getCloudList().get(i).getCloudImage());
                item.setCloudName(data.getCloudList().get(i).getCloudName());
                item.setCloudKeynotespeaker(data.getCloudList().get(i).getCloudKeynotespeaker());
                item.setCloudId(data.getCloudList().get(i).getCloudId());
                item.setIsEnroll(data.getCloudList().get(i).getIsEnroll());
                item.setCloudUserNum(data.getCloudList().get(i).getCloudUserNum());
                resultList.add(item);
            }
        }
        // Catalog items get no cloud id or image set, only catalog fields, collect flag and cloud
        // name; the tap handler shows that cloud name as the page title.
        if(data.getCatalog() != null && data.getCatalog().size() > 0){
            for(int i=0;i<data.getCatalog().size();i++){
                SearchResult item = new SearchResult();
                item.setTitle("精选内容");
                item.setCatalogId(data.getCatalog().get(i).getCatalogId());
                item.setCatalogName(data.getCatalog().get(i).getCatalogName());
                item.setParentName(data.getCatalog().get(i).getParentName());
                item.setCatalogUrl(data.getCatalog().get(i).getCatalogUrl());
                item.setIsCollect(data.getCatalog().get(i).getIsCollect());
                item.setCloudName(data.getCatalog().get(i).getCloudName());
                resultList.add(item);
            }
        }
        TLog.log("remakeResultData","resultList:" + resultList.size());
        setResultList(resultList);
    }

    /**
     * Replaces the adapter's contents with the given list, which is the shared resultList buffer;
     * without an adapter nothing is shown.
     */
    private void setResultList(List<SearchResult> resultList){
        if(searchResultListAdapter != null){
            searchResultListAdapter.clear();
            searchResultListAdapter.addItem(resultList);
        }
    }

    /**
     * A Glide request manager tied to this activity, which the result adapter uses to load images.
     */
    @Override
    public RequestManager getImgLoader() {
        return Glide.with(this);
    }

    @Override
    public Context getContext() {
        return SearchActivity.this;
    }

    /**
     * Returns null, so the adapter gets no time from this activity.
     */
    @Override
    public Date getSystemTime() {
        return null;
    }

    /**
     * While results are shown, back returns to the hot and history view without clearing the
     * search text; only a second back closes the screen.
     */
    @Override
    public void onBackPressed() {
        if(flSearchResultContainer.getVisibility() == View.VISIBLE){
            flSearchResultContainer.setVisibility(View.GONE);
            svSearchHotAndHistory.setVisibility(View.VISIBLE);
        }else {
            finish();
        }
    }
}
