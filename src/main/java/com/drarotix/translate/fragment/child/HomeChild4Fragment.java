/*
 * Shows a pull-to-refresh list of articles from the home list API (category argument "6"), mixed
 * with native express ads. loadData fetches on an IO thread. On the main thread, showData clears
 * the placeholder SlotAdapter, and buildItems and addItems fill the shared items list, put a
 * FeedAdapter over it and request ads. onADLoaded then inserts the ads into that same list, and
 * the adapter tells rows apart by element class.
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

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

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

public class HomeChild4Fragment extends Fragment implements NativeExpressAD.NativeExpressADListener {

  @BindView(R.id.rv_view) RecyclerView rvView;
  @BindView(R.id.srl_view) SwipeRefreshLayout srlView;
  /**
   * Shared by every instance. With these values onADLoaded tries slots 1, 5, 9 and so on, checking
   * each against the list's current size.
   */
  public static int firstAdPosition = 1;
  public static int adInterval = 4;
  private FragmentActivity activity;

  private SlotAdapter itemAdapter;
  private boolean dataLoaded = false;
  private NativeExpressAD expressAd;
  /**
   * The ads of the latest batch, kept so addItems can destroy them before the next load.
   */
  private List<NativeExpressADView> adViews;
  /**
   * This list object becomes FeedAdapter's backing list, so after onADLoaded it holds both
   * NormalItem entries and ad views.
   */
  private List<NormalItem> items = new ArrayList<>();
  /**
   * Ad view to latest adapter position, written on insert and again on every bind.
   */
  private HashMap<NativeExpressADView, Integer> adPositions = new HashMap<>();
  public FeedAdapter feedAdapter;

  public static HomeChild4Fragment newInstance() {
    return new HomeChild4Fragment();
  }

  @Nullable
  @Override
  public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_home_child_3, container, false);
    // Binding must come first because init and everything it calls read rvView and srlView.
    ButterKnife.bind(this, view);
    init();
    return view;
  }

  private void init () {
    activity = this.getActivity();
    setupRecyclerView();
    setupRefresh();
    loadData();
  }


  @Override
  public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  private void setupRecyclerView () {
    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvView.setLayoutManager(layoutManager);

    itemAdapter = new SlotAdapter();
    rvView.setAdapter(itemAdapter);

    // Adding only when none exist keeps dividers from stacking if this runs again on the same
    // view.
    if (rvView.getItemDecorationCount() == 0) {
      rvView.addItemDecoration(
          new ItemDividerDecoration(ViewUtils.dpToPx(activity, 1), getResources().getColor(R.color.c_f0f0f0),
              ViewUtils.dpToPx(activity, 10)));
    }
    rvView.setHasFixedSize(true);
    rvView.setLayoutManager(new LinearLayoutManager(activity));

  }

  /**
   * Refills items, then wraps that same list in a new FeedAdapter, so ads inserted later land
   * in this list too.
   */
  private void addItems (HomeAuthListData data) {
    // The list is reused across fetches, so it is cleared first. Otherwise a refresh would
    // append duplicates. The ads of the last load leave with it and are destroyed.
    if (adViews != null) {
      for (NativeExpressADView ad : adViews) {
        ad.destroy();
      }
    }
    adPositions.clear();
    items.clear();
    for (int i = 0; i < data.getData().size(); i++) {
      String id = data.getData().get(i).getId();
      String uri = data.getData().get(i).getImg();
      String title = data.getData().get(i).getTitle();
      // The author and the like count, joined by four spaces, form the line shown under the title.
      String msg = data.getData().get(i).getAuthor() + "    " + data.getData().get(i).getLike();

      items.add(new NormalItem(id, uri, title, msg));
    }
    // insertAd and the clear() above act on this same list, not a copy, so the fragment and the
    // adapter stay in step.
    feedAdapter = new FeedAdapter(items);
    rvView.setAdapter(feedAdapter);
    // Ads are requested only after the adapter exists, because onADLoaded inserts through
    // feedAdapter.
    loadAds();
  }

  private void loadAds () {

    ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    expressAd = new NativeExpressAD(activity, adSize, "YOUR_APP_ID", "YOUR_POSITION_ID", this);
    // Asks for 10 ads. The result arrives in onADLoaded, or in onNoAD if none come.
    expressAd.loadAD(10);
  }

  @SuppressLint("CheckResult")
  private void loadData () {
    // The request runs on the IO scheduler and the result is handled on the main thread, since
    // showData touches views. Errors are only printed.
    ApiClient.getApi().getHomeAuthList("6").subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(data -> showData(data), Throwable::printStackTrace);

  }

  private void showData (HomeAuthListData resultData) throws Exception {
    if (itemAdapter != null) {
      itemAdapter.clearItems();
    }
    itemAdapter.setItems(buildItems(resultData));
  }

  private void setupRefresh () {
    srlView.setOnRefreshListener(() -> refreshData());
  }

  private void refreshData () {
    loadData();
    // loadData only subscribes and returns, so the spinner is hidden at once, not when the data
    // arrives.
    srlView.setRefreshing(false);
  }

  private List<AdapterItem> buildItems (HomeAuthListData resultData) {
    addItems(resultData);
    return null;
  }

  /**
   * With no ads the list keeps only the articles.
   */
  @Override
  public void onNoAD (AdError adError) {
  }

  @Override
  public void onADLoaded (List<NativeExpressADView> list) {

    this.adViews = list;
    // Because items is shared with the adapter, each insert grows items.size() before the next
    // check. With 6 articles, ad 0 goes to slot 1 (size 7) and ad 1 to slot 5 (size 8). Ad 2's
    // slot 9 is past the end. So two ads show, with three articles between them.
    for (int i = 0; i < adViews.size(); i++) {
      int pos = firstAdPosition + adInterval * i;
      if (pos < items.size()) {

        NativeExpressADView adView = this.adViews.get(i);
        adPositions.put(adView, pos); // 把每个广告在列表中位置记录下来
        feedAdapter.insertAd(pos, this.adViews.get(i));
      }
    }
    // insertAd does not notify, so one full refresh is sent after all the inserts.
    feedAdapter.notifyDataSetChanged();
  }

  @Override
  public void onRenderFail(NativeExpressADView nativeExpressADView) {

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
  public void onADClosed(NativeExpressADView nativeExpressADView) {
  }

  @Override
  public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

  }

  @Override
  public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

  }

  @Override
  public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

  }

  /**
   * Adapter over a mixed list of NormalItem and NativeExpressADView objects, using one holder
   * class for both kinds of row.
   */
  public class FeedAdapter extends RecyclerView.Adapter {

    static final int TYPE_ITEM = 0;
    static final int TYPE_AD = 1;

    private List<Object> items;

    public FeedAdapter(List items) {
      this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindHolder((FeedViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
      return createHolder(parent, type);
    }

    /**
     * Out-of-range positions and null ads are ignored. The caller must notify the adapter
     * afterwards.
     */
    public void insertAd(int position, NativeExpressADView ad) {
      if (position >= 0 && position < items.size()) {
        if (ad != null) {
          items.add(position, ad);
        }
      }
    }

    /**
     * Removes whatever is at position, then announces the removal and a change across the
     * remaining rows.
     */
    public void removeAd(int position, NativeExpressADView ad) {
      items.remove(position);

      feedAdapter.notifyItemRemoved(position);
      feedAdapter.notifyItemRangeChanged(0, items.size() - 1);
    }

    @Override
    public int getItemCount() {
      if (items != null) {
        return items.size();
      } else {
        return 0;
      }
    }

    @Override
    public int getItemViewType(int position) {
      // The row type comes from the element's class alone, so an ad view anywhere in the list gets
      // the ad layout.
      if (items.get(position) instanceof NativeExpressADView) {
        return TYPE_AD;
      } else {
        return TYPE_ITEM;
      }
    }

    public void bindHolder(FeedViewHolder holder, int position) {
      if (TYPE_AD == getItemViewType(position)) {

        NativeExpressADView adView = (NativeExpressADView) items.get(position);
        adPositions.put(adView, position); // 广告位置改变后需要更新
        if (holder.container.getChildCount() > 0
            && holder.container.getChildAt(0) == adView) {
          return;
        } else {
          if (holder.container.getChildCount() > 0) {
            holder.container.removeAllViews();
          }


          // A View can have only one parent, and a recycled ad may still sit in another holder's
          // container, so it is detached first.
          if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
          }

          holder.container.addView(adView);
          // 广告数据初始化后，调用render方法才会开始展示广告
          adView.render();

        }

      } else {
        holder.titleView.setText(((NormalItem) items.get(position)).getTitle());
        ImageLoader.loadImage(activity, ((NormalItem) items.get(position)).getIv(), holder.coverView);
        holder.authorView.setText(((NormalItem) items.get(position)).getMsg());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Intent intent = new Intent(activity , ArticleActivity.class);
            // The row's article id goes to ArticleActivity under the key "id".
            intent.putExtra("id", ((NormalItem) items.get(position)).getId());
            activity.startActivity(intent);
          }
        });

      }
    }

    public FeedViewHolder createHolder(ViewGroup parent, int type) {
      int layoutId = 0;
      if (TYPE_AD == type) {
        layoutId = R.layout.item_banner_id;
      } else {
        layoutId = R.layout.item_daily_english;
      }
      View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, null);
      return new FeedViewHolder(view);
    }

    class FeedViewHolder extends RecyclerView.ViewHolder {

      /**
       * Looks up the views of both layouts. findViewById returns null for ids the inflated layout
       * lacks, and bindHolder reads only the views that match the holder's row type.
       */
      public FeedViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.english_title);
        authorView = itemView.findViewById(R.id.english_author);
        coverView = itemView.findViewById(R.id.english_iv);
        container = itemView.findViewById(R.id.bannerContainer);



      }

      public TextView titleView;
      public TextView authorView;
      private ImageView coverView;
      public ViewGroup container;

    }
  }
}
