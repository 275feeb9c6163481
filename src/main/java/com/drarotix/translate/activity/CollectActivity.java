/*
 * Lists the user's saved items, read from local preferences, and lets them be ticked and deleted.
 * The toolbar's right button toggles editMode. In edit mode, item taps flip each entry's isSelect
 * flag, with selectedCount, allSelected and the select-all text updated alongside. Deletion
 * removes ticked entries from the adapter's data, writes the list back to preferences and
 * broadcasts CLEAR_HISTORY. The adapter must exist before setListeners registers on it.
 */
package com.drarotix.translate.activity;

import home.items.TranslateHistoryItem;

import widget.recycler.AdapterItem;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotix.translate.R;
import com.drarotix.translate.adapter.CollectAdapter;
import com.drarotix.translate.model.CollectData;
import com.drarotix.translate.model.TranslateHistoryData;
import com.drarotix.translate.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */

public class CollectActivity extends BaseActivity implements View.OnClickListener,CollectAdapter.OnItemClickListener{


    /**
     * These two values are handed to the adapter through setSelectionMode.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_EDITING = 1;

    @BindView(R.id.translate_history_rv)
    RecyclerView translateHistoryRv;

    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;
    @BindView(R.id.select_all)
    TextView mSelectAll;
    @BindView(R.id.ll_mycollection_bottom_dialog)
    LinearLayout mLlMycollectionBottomDialog;

    private CollectActivity activity;
    private CollectAdapter adapter = null;
    private LinearLayoutManager layoutManager;

    private List<CollectData> historyItems = new ArrayList<>();
    private CollectData collectData;

    private int editMode = STATE_NORMAL;
    /**
     * True when every entry is ticked. It decides whether the select-all button ticks or clears
     * all.
     */
    private boolean allSelected = false;
    /**
     * Mirrors editMode as a boolean: true exactly when editMode is STATE_EDITING.
     */
    private boolean selectMode = false;
    /**
     * Number of items with isSelect true. onItemClick, toggleSelectAll and deleteSelected keep
     * it in step.
     */
    private int selectedCount = 0 ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_history);
        ButterKnife.bind(this);
        applyLightStyle();
        setToolbarTitle("我的收藏");
        activity = this;
        // initRecycler uses activity, so activity must be set first. setListeners must come
        // after initData because it needs the adapter.
        initRecycler();
        initData();
        setListeners();
    }

    private void setListeners() {
        adapter.setOnItemClickListener(this);
        mBtnDelete.setOnClickListener(this);
        mSelectAll.setOnClickListener(this);
        //设置右侧编辑按钮事件
        getToolbar().setRightText("编辑")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleEditMode();
                    }
                });
    }

    private void initRecycler() {
        // The manager set here is replaced by the one initData installs, so the later one is in
        // use.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        translateHistoryRv.setLayoutManager(layoutManager);
    }

    private void initData() {
        // Later code reads the list back through adapter.getData(), so selection and deletion act
        // on the adapter's data.
        collectData = PreferenceUtils.getCollectData(activity);
        adapter = new CollectAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        translateHistoryRv.setLayoutManager(layoutManager);
        translateHistoryRv.setAdapter(adapter);
        adapter.setData(collectData,false);
    }

    private List<AdapterItem> buildItems(TranslateHistoryData info) {
        List<AdapterItem> items = new ArrayList<>();
        if (info != null && info.getHistoryDataList()!=null && info.getHistoryDataList().size() > 0) {
            for (int i = 0; i < info.getHistoryDataList().size(); i++) {
                items.add(new TranslateHistoryItem(activity, info.getHistoryDataList().get(i)));
            }
        }
        return items;
    }


    @Override
    public void onItemClick(int position, CollectData data) {
        // Taps outside edit mode are ignored.
        if(selectMode){
            // position indexes straight into the adapter's list, so it must match the row order
            // the adapter shows.
            CollectData.HistoryData historyData =data.getHistoryDataList().get(position);
            if(!historyData.isSelect()){
                //添加到选中列表
                selectedCount++;
                historyData.setSelect(true);
                // Example: with 3 entries, ticking the third while 2 are ticked makes
                // selectedCount 3 and switches the button to deselect-all.
                if(selectedCount == data.getHistoryDataList().size()){
                    allSelected =true;
                    mSelectAll.setText("取消全选");
                }
            }else {
                historyData.setSelect(false);
                selectedCount--;
                // Unticking any one entry means not all are ticked, so allSelected is cleared
                // without counting.
                allSelected =false;
                mSelectAll.setText("全选");
            }
            updateDeleteButton(selectedCount);
            mTvSelectNum.setText(String.valueOf(selectedCount));
            adapter.notifyDataSetChanged();
        }
    }

    private void updateDeleteButton(int size) {
        // Delete is enabled exactly when at least one entry is ticked.
        if(size!=0){
            mBtnDelete.setEnabled(true);
        }else{
            mBtnDelete.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_delete:
                deleteSelected();
                break;
            case R.id.select_all:
                toggleSelectAll();
                break;
        }
    }

    private void toggleSelectAll() {
        if (adapter == null) return;

        // Example: with 4 entries and none ticked, all four are ticked and the count becomes 4.
        // Pressed again, all four are cleared and the count becomes 0.
        if (!this.allSelected) {
            // 全选所有消息
            for(int i = 0,len=adapter.getData().getHistoryDataList().size();i<len;i++){
                adapter.getData().getHistoryDataList().get(i).setSelect(true);
            }
            selectedCount =adapter.getData().getHistoryDataList().size();
            mBtnDelete.setEnabled(true);
            mSelectAll.setText("取消全选");
            allSelected =true;
        } else {
            for(int i = 0,len=adapter.getData().getHistoryDataList().size();i<len;i++){
                adapter.getData().getHistoryDataList().get(i).setSelect(false);
            }
            selectedCount =0;
            mBtnDelete.setEnabled(false);
            mSelectAll.setText("全选");
            allSelected =false;
        }
        adapter.notifyDataSetChanged();
        updateDeleteButton(selectedCount);
        mTvSelectNum.setText(String.valueOf(selectedCount));
    }


    private void deleteSelected() {
        // Walks from the last index down, so removing an entry does not shift the ones still to be
        // checked. Example: with ticked entries at indexes 1 and 3 of five, index 3 goes first and
        // index 1 still holds the same entry. The list is saved and the broadcast sent once per
        // removed entry, not once after the loop.
        for(int i = adapter.getData().getHistoryDataList().size(); i > 0; i--)
        {
            CollectData.HistoryData data = adapter.getData().getHistoryDataList().get(i-1);
            if(data.isSelect()){
                //先删除再遍历
                adapter.getData().getHistoryDataList().remove(data);
                //每次删除后更新本地缓存数据
                PreferenceUtils.saveCollectData(activity,adapter.getData());
                //通知主页更新
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("CLEAR_HISTORY"));
                selectedCount--;
            }

        }
        // Set to zero outright after the loop, since every ticked entry has been removed.
        selectedCount=0;
        mTvSelectNum.setText(String.valueOf(0));
        updateDeleteButton(selectedCount);

        // With nothing left, the bottom bar is hidden, though editMode itself stays STATE_EDITING.
        if(adapter.getData().getHistoryDataList().size()==0){
            mLlMycollectionBottomDialog.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();

    }
    private void toggleEditMode() {
        // Example: STATE_NORMAL (0) becomes STATE_EDITING (1), and the next tap turns it back to
        // 0.
        editMode = (editMode == STATE_NORMAL) ? STATE_EDITING : STATE_NORMAL;
        if(editMode ==STATE_EDITING){
            getToolbar().setRightText("取消");
            mLlMycollectionBottomDialog.setVisibility(View.VISIBLE);
            selectMode =true;
        }else {
            getToolbar().setRightText("编辑");
            mLlMycollectionBottomDialog.setVisibility(View.GONE);
            selectMode = false;
            resetSelection();
        }
        // The adapter is told the new mode after the local state and bottom bar are updated.
        adapter.setSelectionMode(editMode);
    }

    private void resetSelection() {
        // Leaving edit mode unticks every item, so the next edit starts from none.
        for(int i = 0,len=adapter.getData().getHistoryDataList().size();i<len;i++){
            adapter.getData().getHistoryDataList().get(i).setSelect(false);
        }
        selectedCount =0;
        mTvSelectNum.setText(String.valueOf(0));
        allSelected =false;
        mSelectAll.setText("全选");
        updateDeleteButton(0);
    }
}
