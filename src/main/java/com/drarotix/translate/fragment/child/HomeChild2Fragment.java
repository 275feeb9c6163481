/*
 * Runs a pull-to-refresh article feed with ads mixed in, built like HomeChild1Fragment but
 * requesting with a different argument. The view is bound, the list is set up and a fetch starts.
 * The response replaces the shared items list and puts a new FeedAdapter over it on the
 * RecyclerView, and an ad request follows. Loaded ad views are spliced into that same list at
 * fixed gaps. The adapter picks a layout per entry by whether it is an ad view.
 */
package com.drarotix.translate.fragment.child;

import util.view.ViewUtils;
import widget.recycler.AdapterItem;
import widget.recycler.SlotAdapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.translate.R;
import com.drarotix.translate.activity.ArticleActivity;
import com.drarotix.translate.http.ApiClient;
import com.drarotix.translate.model.HomeAuthListData;
import com.drarotix.translate.model.NormalItem;
import com.drarotix.translate.utils.ImageLoader;
import com.drarotix.translate.widget.ItemDividerDecoration;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeChild2Fragment extends Fragment implements NativeExpressAD.NativeExpressADListener {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.srl_view)
    SwipeRefreshLayout srlView;
    private int pendingPage = -1;
    private int page = 1;

    private boolean isLoading = false;
    private FragmentActivity activity;
    /**
     * The same list object backs FeedAdapter, so ads added here by onADLoaded appear in the feed.
     */
    private List<NormalItem> items = new ArrayList<>();
    public FeedAdapter adapter;
    private SlotAdapter listAdapter;

    public static int adStartIndex = 1;   //广告起始位置
    public static int adInterval = 4;   //广告间隔
    private NativeExpressAD adLoader;
    private List<NativeExpressADView> adViews;
    /**
     * Ad view to list index, written on insert and again on every bind; emptied on each rebuild.
     */
    private HashMap<NativeExpressADView, Integer> adPositions = new HashMap<>();

    public static HomeChild2Fragment newInstance() {
        return new HomeChild2Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Uses the same layout as HomeChild1Fragment, so the same view IDs are bound.
        View view = inflater.inflate(R.layout.fragment_home_child_1, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        activity = getActivity();


        setupRecyclerView();

        setupRefresh();
        fetchArticles();

    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvView.setLayoutManager(layoutManager);
        listAdapter = new SlotAdapter();
        rvView.setAdapter(listAdapter);

        // Skips the divider when one is already attached, so a repeat setup adds no second
        // divider.
        if (rvView.getItemDecorationCount() == 0) {
            rvView.addItemDecoration(new ItemDividerDecoration(ViewUtils.dpToPx(activity, 1),
                    getResources().getColor(R.color.c_f0f0f0), ViewUtils.dpToPx(activity, 10)));
        }
        rvView.setHasFixedSize(true);
        // Swaps in a fresh manager; LinearLayoutManager is vertical by default, so the orientation
        // is unchanged.
        rvView.setLayoutManager(new LinearLayoutManager(activity));
    }

    private void showArticles(HomeAuthListData data) {
        // The list is reused across fetches, so it is cleared first. Otherwise a refresh would
        // append duplicates. The ads of the last load leave with it and are destroyed.
        if (adViews != null) {
            for (NativeExpressADView ad : adViews) {
                ad.destroy();
            }
        }
        adPositions.clear();
        items.clear();
        // Entries keep response order; with an empty response no articles exist and no ad slot
        // passes the size check.
        for (int i = 0; i < data.getData().size(); i++) {
            String id = data.getData().get(i).getId();
            String uri = data.getData().get(i).getImg();
            String title = data.getData().get(i).getTitle();
            // e.g. author "X" and like 3 produce "X    3".
            String msg = data.getData().get(i).getAuthor() + "    " + data.getData().get(i).getLike();
            items.add(new NormalItem(id, uri, title, msg));
        }
        // The adapter wraps this list directly rather than a copy, which is what lets later ad
        // inserts reach it.
        adapter = new FeedAdapter(items);
        rvView.setAdapter(adapter);
        loadAds();

    }

    private void loadAds() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 代表广告的宽高，自适应卡片高度，单位为dp
        adLoader = new NativeExpressAD(activity, adSize,
                "YOUR_APP_ID", "YOUR_POS_ID",
                this); // 广告数据拉取监听器
        // Up to 10 ads are requested; how many fit is decided in onADLoaded.
        adLoader.loadAD(10);
    }

    @SuppressLint("CheckResult")
    private void fetchArticles() {
        // Passes "4" where HomeChild1Fragment passes "5". The subscription runs on an IO thread
        // and observes on the main thread.
        ApiClient.getApi().getHomeAuthList("4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onArticlesFetched(data), Throwable::printStackTrace);
    }


    private void onArticlesFetched(HomeAuthListData data) throws Exception {

        if (listAdapter != null) {
            listAdapter.clearItems();
        }
        // showArticles, reached through convertToItems, has already swapped in FeedAdapter by the
        // time this line runs.
        listAdapter.setItems(convertToItems(data));
    }

    private void setupRefresh() {
        srlView.setOnRefreshListener(() -> {
            refresh();
        });
    }


    private void refresh() {

        fetchArticles();
        // The spinner is hidden right away, without waiting for the asynchronous fetch to finish.
        srlView.setRefreshing(false);
    }


    // Shows the articles through FeedAdapter; the slot adapter is left without items.
    private List<AdapterItem> convertToItems(HomeAuthListData entity) {
        showArticles(entity);
        return null;

    }


    /**
     * The type of each entry decides its layout and bind branch: NativeExpressADView means ad,
     * anything else is treated as a NormalItem.
     */
    public class FeedAdapter extends RecyclerView.Adapter {
        static final int VIEW_TYPE_ARTICLE = 0;
        static final int VIEW_TYPE_AD = 1;

        private List<Object> items;

        public FeedAdapter(List items) {
            this.items = items;

        }

        public void insertAd(int pos, NativeExpressADView adObj) {
            // The index must be in [0, size), and null ads are dropped. The caller notifies
            // afterwards, since this method does not.
            if (!(pos < 0 || pos >= items.size())) {
                if (null != adObj) {
                    items.add(pos, adObj);
                }
            }
        }

        /**
         * Removes by index and notifies through the fragment's adapter field, then flags a range
         * from 0 as changed.
         */
        public void removeAd(int pos, NativeExpressADView adObj) {
            items.remove(pos);
            adapter.notifyItemRemoved(pos);
            adapter.notifyItemRangeChanged(0, items.size() - 1);
        }

        @Override
        public int getItemCount() {
            // No list means zero rows.
            return null != items ? items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof NativeExpressADView ? VIEW_TYPE_AD :
                    VIEW_TYPE_ARTICLE;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // createHolder always returns a FeedViewHolder, which makes this cast hold for both
            // view types.
            bindViewHolder((FeedViewHolder) holder,
                    position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public void bindViewHolder(FeedViewHolder vh, int position) {
            if (VIEW_TYPE_AD == getItemViewType(position)) {
                NativeExpressADView ad = (NativeExpressADView) items.get(position);
                // Overwrites the insertion index with the position of this bind.
                adPositions.put(ad, position);
                // 广告在列表中展示之前，必须先调用render方法
                if (vh.adContainer.getChildCount() > 0
                        && vh.adContainer.getChildAt(0) == ad) {
                    // Already showing this ad, so nothing to redo.
                    return;
                }
                if (vh.adContainer.getChildCount() > 0) {
                    // Clears an ad left by a recycled holder.
                    vh.adContainer.removeAllViews();
                }
                // Detaching first is needed because addView throws for a view that still has a
                // parent.
                if (ad.getParent() != null) {
                    ((ViewGroup) ad.getParent()).removeView(ad);
                }
                vh.adContainer.addView(ad);
                ad.render();
            } else {
                // Title, image and the author/like line all come from the NormalItem at this
                // position.
                vh.titleView.setText(((NormalItem) items.get(position)).getTitle());
                ImageLoader.loadImage(activity, ((NormalItem) items.get(position)).getIv(),
                        vh.iconView);
                vh.authorView.setText(((NormalItem) items.get(position)).getMsg());

                // position is captured when the item is bound, so a click opens the article whose
                // id was at that index then.
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, ArticleActivity.class);
                        intent.putExtra("id", ((NormalItem) items.get(position)).getId());
                        activity.startActivity(intent);
                    }
                });
            }
        }

        public FeedViewHolder createHolder(ViewGroup parent, int viewType) {
            // Picks the banner layout for ads and the article layout otherwise; the view is
            // inflated with no parent.
            int layoutId = (viewType == VIEW_TYPE_AD) ? R.layout.item_banner_id : R.layout.item_daily_english;
            // 使用不同的布局类型吧
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, null);
            return new FeedViewHolder(view);
        }

        // ViewHolder
        class FeedViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView authorView;
            private ImageView iconView;
            public ViewGroup adContainer;

            /**
             * Fields whose ID the inflated layout lacks stay null; bindViewHolder reads only the
             * ones its branch needs.
             */
            public FeedViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.english_title);
                authorView = itemView.findViewById(R.id.english_author);
                iconView = itemView.findViewById(R.id.english_iv);
                adContainer = itemView.findViewById(R.id.bannerContainer);
            }
        }
    }

    // 拉取联盟广告数据
    @Override
    public void onADLoaded(List<NativeExpressADView> ads) {
        adViews = ads;
        for (int i = 0; i < adViews.size(); i++) {
            // With adStartIndex 1 and adInterval 4, ad i aims at 1 + 4i. With 6 articles: slot 1
            // gives size 7, slot 5 gives size 8, and slot 9 is skipped.
            int pos = adStartIndex + (adInterval * i);
            // items is the adapter's own list, so each insert raises the size that later slots are
            // checked against.
            if (pos < items.size()) {
                NativeExpressADView ad = adViews.get(i);
                adPositions.put(ad, pos);
                adapter.insertAd(pos, adViews.get(i));
            }
        }
        // Inserts send no notifications of their own, so one full refresh redraws the list.
        adapter.notifyDataSetChanged();  //刷新下广告列表
    }


    @Override
    public void onNoAD(AdError error) {

    }


    /**
     * These callbacks are empty, so closing, render results, exposure, clicks and overlays change
     * nothing in the feed.
     */
    @Override
    public void onADClosed(NativeExpressADView ad) {
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }
}
