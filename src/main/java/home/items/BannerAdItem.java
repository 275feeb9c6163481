package home.items;

import widget.recycler.BaseItem;
import widget.recycler.ItemViewHolder;

import android.graphics.Point;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarotix.translate.R;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

/**
 * Row of view type 3 that fills R.id.bannerContainer with a UnifiedBannerView. The row is also the
 * banner's listener, and every callback is ignored.
 */
public class BannerAdItem extends BaseItem<String> implements UnifiedBannerADListener {

    private String posId;
    UnifiedBannerView bannerView;
    private FragmentActivity activity;
    private ViewGroup bannerContainer;
    public BannerAdItem(FragmentActivity activity, String bean) {
        super(bean);
        this.activity = activity;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_banner_id, parent, false));
    }

    @Override
    public void bindViewHolder(ItemViewHolder holder, int position) {
        // The container is looked up again on each bind, because a recycled holder may bring a
        // different container.
        bannerContainer = (ViewGroup) holder.findView(R.id.bannerContainer);
        bannerView = createBanner();
        bannerView.loadAD();
    }

    private UnifiedBannerView createBanner() {
        // A banner from an earlier bind is taken out and destroyed before the new one is built, so
        // only one instance stays live per item.
        if (bannerView != null) {
            // Taken from the container it is in, which may not be this bind's.
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            bannerView.destroy();
        }
        posId = "YOUR_BANNER_POS_ID";
        bannerView = new UnifiedBannerView(activity, "YOUR_GDT_APP_ID", posId,
                this);
        bannerView.setRefresh(300);
        bannerContainer.addView(bannerView, buildLayoutParams());
        return bannerView;
    }

    private FrameLayout.LayoutParams buildLayoutParams() {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);      // 获取屏幕宽度
        int width = point.x;
        // The height is the screen width divided by 6.4; for example, 1080 px wide gives 168.75,
        // which rounds to 169 px.
        int height = Math.round(width / 6.4F);
        return new FrameLayout.LayoutParams(width, height);
    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADReceive() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADCloseOverlay() {

    }

    @Override
    public int getViewType() {
        // ItemAdapter builds holders from the first item of a matching type, so this type is one
        // no other row uses (TranslateHistoryItem has 1, DailyEnglishItem 2).
        return 3;
    }


}
