/*
 * Shows chat entries in a RecyclerView, one row per entry with a query and its result.
 * getItemViewType reads each entry's from value to pick a left or right type, and
 * onCreateViewHolder maps that type to one of two layouts. onBindViewHolder fills both texts and
 * makes a tap on the result play its speech URL. The constructor keeps the caller's list itself,
 * so later changes to it appear after a notify call.
 */
package com.drarotix.translate.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.translate.R;
import com.drarotix.translate.model.ChatsModel;
import com.drarotix.translate.utils.AudioPlayer;

import java.util.List;

public class ChartsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ChatsModel> chats;
    private static final int TYPE_LEFT = 0;
    private static final int TYPE_RIGHT = 1;

    public ChartsAdapter(Context context, List<ChatsModel> chats) {
        this.context = context;
        this.chats = chats;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View viewLeft = LayoutInflater.from(context).inflate(R.layout.item_charts_cn, viewGroup, false);
        View viewRight = LayoutInflater.from(context).inflate(R.layout.item_charts_en, viewGroup, false);
        // Both layouts are inflated before the type is checked, and only the one matching viewType
        // is returned. Any type other than the two constants yields null.
        if (viewType == TYPE_LEFT) {
            return new ViewHolder(viewLeft);
        }
        if (viewType == TYPE_RIGHT) {
            return new ViewHolder(viewRight);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ChatsModel chat = chats.get(i);
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tv_key.setText(chat.getQuery());
        holder.tv_result.setText(chat.getResult());
        // Each bind sets a new listener that replaces the one from the row's previous entry.
        // Because chat is captured here, a tap plays the URL of the entry now shown. The start and
        // complete callbacks do nothing.
        holder.tv_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AudioPlayer.play(chat.getResultSpeakUrl(), new AudioPlayer.PlayCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_result)
        TextView tv_result;
        @BindView(R.id.tv_key)
        TextView tv_key;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * "left" gives TYPE_LEFT (0) and "right" gives TYPE_RIGHT (1). Any other value falls back to
     * the base adapter's default of 0, so that entry also gets the left layout. The match is
     * case-sensitive, so "Left" takes the fallback.
     */
    @Override
    public int getItemViewType(int position) {
        ChatsModel model = chats.get(position);
        if (model.getFrom().equals("left"))
            return TYPE_LEFT;
        if (model.getFrom().equals("right"))
            return TYPE_RIGHT;
        return super.getItemViewType(position);
    }
}
