/*
 * Row of view type 2 that shows a DataBean's image, title and an author-and-like line, and opens
 * ArticleActivity for the bean's id when tapped. The Context given at construction is used both to
 * load the image and to start the activity.
 */
package home.items;

import widget.recycler.BaseItem;
import widget.recycler.ItemViewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarotix.translate.R;
import com.drarotix.translate.activity.ArticleActivity;
import com.drarotix.translate.model.HomeAuthListData;
import com.drarotix.translate.utils.ImageLoader;

public class DailyEnglishItem extends BaseItem<HomeAuthListData.DataBean> {

    private Context context;

    public DailyEnglishItem(Context context, HomeAuthListData.DataBean bean) {
        super(bean);
        this.context = context;
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_daily_english, parent, false));
    }

    @Override
    public void bindViewHolder(final ItemViewHolder holder, int position) {
        ImageLoader.loadImage(context, data.getImg(), holder.findImageView(R.id.english_iv));
        holder.setText2(R.id.english_title, data.getTitle());
        // Author and like are joined with four spaces by string concatenation, so a null field
        // prints as "null".
        holder.setText2(R.id.english_author, data.getAuthor() + "    " + data.getLike());
        // Set on every bind, so a recycled holder gets this item's listener in place of the one it
        // had. openArticle reads this item's data at click time.
        holder.getRootView().setOnClickListener(this::openArticle);

    }

    private void openArticle(View v){
        Intent intent = new Intent(context, ArticleActivity.class);
        // The bean's id goes under the key "id", which the receiving side must read by the same
        // key.
        intent.putExtra("id",data.getId());
        context.startActivity(intent);
    }

    @Override
    public int getViewType() {
        // Must differ from the other row types, because ItemAdapter creates a holder from the
        // first item whose type matches. TranslateHistoryItem uses 1 and BannerAdItem uses 3.
        return 2;
    }
}
