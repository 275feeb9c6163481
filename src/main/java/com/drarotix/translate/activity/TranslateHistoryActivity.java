/*
 * Shows the saved translation history as a list and lets the user tick entries and delete them.
 * onCreate binds the views, loads the history from PreferenceUtils into a MineRadioAdapter and
 * wires the listeners. The toolbar's right button switches between normal and edit mode, and item
 * taps change the selection only in edit mode. Each entry's select flag holds the selection, while
 * selectedCount and allSelected mirror it for the counter, the select-all label and the delete
 * button. Deleting removes ticked entries from the adapter's data, saves the data back and
 * broadcasts CLEAR_HISTORY.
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
import com.drarotix.translate.adapter.MineRadioAdapter;
import com.drarotix.translate.model.TranslateHistoryData;
import com.drarotix.translate.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class TranslateHistoryActivity extends BaseActivity implements View.OnClickListener, MineRadioAdapter.OnItemClickListener {
    @BindView(R.id.translate_history_rv)
    RecyclerView translateHistoryRv;
    private TranslateHistoryActivity activity;
    private MineRadioAdapter adapter = null;
    private LinearLayoutManager layoutManager;
    private TranslateHistoryData historyData;
    private List<TranslateHistoryData> historyList = new ArrayList<>();
    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;
    @BindView(R.id.select_all)
    TextView mSelectAll;
    @BindView(R.id.ll_mycollection_bottom_dialog)
    LinearLayout mLlMycollectionBottomDialog;
    /**
     * Holds MODE_NORMAL or MODE_EDIT. toggleEditMode flips it and hands it to the adapter, and
     * inSelectMode carries the same state as a boolean for onItemClick.
     */
    private int editMode = MODE_NORMAL;
    /**
     * Chooses the branch toggleSelectAll takes. It is set once every entry is ticked and cleared
     * by any untick.
     */
    private boolean allSelected = false;
    private static final int MODE_NORMAL = 0;
    private static final int MODE_EDIT = 1;
    private boolean inSelectMode = false;
    /**
     * Counts ticked entries and is shown in mTvSelectNum. It must move in step with the entries'
     * select flags, and a nonzero value enables the delete button.
     */
    private int selectedCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_history);
        // The views must be bound before initLayoutManager and initAdapter use translateHistoryRv.
        ButterKnife.bind(this);
        applyLightStyle();
        setToolbarTitle("翻译记录");
        // Assigned before the init calls, because they pass activity as the Context for the layout
        // manager, the adapter and the preference read.
        activity = this;
        initLayoutManager();
        initAdapter();
        // Runs after initAdapter, because it registers this activity on the adapter.
        setListeners();
    }

    private void setListeners() {
        adapter.setOnItemClickListener(this);
        mBtnDelete.setOnClickListener(this);
        mSelectAll.setOnClickListener(this);
        getToolbar().setRightText("编辑").setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEditMode();
            }
        });
    }

    private void initLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        translateHistoryRv.setLayoutManager(manager);
    }

    private void initAdapter() {
        historyData = PreferenceUtils.getTranslateHistory(activity);
        adapter = new MineRadioAdapter(activity);
        layoutManager = new LinearLayoutManager(activity);
        translateHistoryRv.setLayoutManager(layoutManager);
        translateHistoryRv.setAdapter(adapter);
        adapter.setData(historyData, false);
    }

    /**
     * Wraps each history entry in a TranslateHistoryItem. Null data, or a null or empty entry
     * list, gives an empty list.
     */
    private List<AdapterItem> buildItems(TranslateHistoryData translateHistoryData) {
        List<AdapterItem> items = new ArrayList<>();
        if (translateHistoryData != null) {
            if (translateHistoryData.getHistoryDataList() != null
                    && translateHistoryData.getHistoryDataList().size() > 0) {
                for (int i = 0; i < translateHistoryData.getHistoryDataList().size(); i++) {
                    TranslateHistoryItem historyItem =
                            new TranslateHistoryItem(activity, translateHistoryData.getHistoryDataList().get(i));
                    items.add(historyItem);
                }
            }
        }
        return items;
    }

    @Override
    public void onItemClick(int position, TranslateHistoryData data) {
        // Taps outside edit mode are ignored. With three entries, ticking all three brings
        // selectedCount to 3, which equals the list size, so allSelected is set and the label
        // switches. Unticking any one entry drops the count to 2 and restores the label.
        if (inSelectMode) {
            final TranslateHistoryData.HistoryData historyData = data.getHistoryDataList().get(position);
            if (!historyData.isSelect()) {
                selectedCount++;
                historyData.setSelect(true);
                if (selectedCount == data.getHistoryDataList().size()) {
                    this.allSelected = true;
                    mSelectAll.setText("取消全选");
                }
            } else {
                historyData.setSelect(false);
                selectedCount--;
                this.allSelected = false;
                mSelectAll.setText("全选");
            }
            updateDeleteButton(selectedCount);
            mTvSelectNum.setText(String.valueOf(selectedCount));
            // Redraws the list so the row shows its changed tick state.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The delete button is enabled only while at least one entry is ticked.
     */
    private void updateDeleteButton(int selectedCount) {
        if(selectedCount != 0) {
            mBtnDelete.setEnabled(true);
        } else {
            mBtnDelete.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_delete:
                deleteSelected();
                break;
            case R.id.select_all:
                toggleSelectAll();
                break;
        }
    }

    private void toggleSelectAll() {
        if(adapter == null)
            return;
        // Ticks or unticks every entry in the adapter's data and sets selectedCount to match,
        // either the list size or 0.
        if(!allSelected) {
            for (int i = 0, count = adapter.getData().getHistoryDataList().size(); i < count; i++) {
                adapter.getData().getHistoryDataList().get(i).setSelect(true);
            }
            selectedCount = adapter.getData().getHistoryDataList().size();
            mBtnDelete.setEnabled(true);
            mSelectAll.setText("取消全选");
            allSelected = true;
        } else {
            for (int i = 0, count = adapter.getData().getHistoryDataList().size(); i < count; i++) {
                adapter.getData().getHistoryDataList().get(i).setSelect(false);
            }
            selectedCount = 0;
            mBtnDelete.setEnabled(false);
            mSelectAll.setText("全选");
            allSelected = false;
        }
        adapter.notifyDataSetChanged();
        // With an empty list, selectedCount is 0 at this point, so this call leaves the delete
        // button disabled even after the branch above enabled it.
        updateDeleteButton(selectedCount);
        mTvSelectNum.setText(String.valueOf(selectedCount));
    }

    private void deleteSelected() {
        // Walk backwards so removals don't shift the indices still to visit
        for (int count = adapter.getData().getHistoryDataList().size(); count > 0; count--) {
            int index = count - 1;
            TranslateHistoryData.HistoryData historyData =
                    adapter.getData().getHistoryDataList().get(index);
            if(historyData.isSelect()) {
                // Removes the entry by object rather than by index.
                adapter.getData().getHistoryDataList().remove(historyData);
                // Saves and broadcasts once per removed entry, so deleting three entries writes
                // the history three times and sends three CLEAR_HISTORY broadcasts.
                PreferenceUtils.saveTranslateHistory(activity, adapter.getData());
                LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("CLEAR_HISTORY"));
                selectedCount--;
            }
        }
        // No ticked entries remain after the loop, so the count is reset outright instead of
        // relying on the decrements above.
        selectedCount = 0;
        mTvSelectNum.setText(String.valueOf(0));
        updateDeleteButton(selectedCount);
        // Once the list is empty, the bottom bar that edit mode shows is hidden.
        if(adapter.getData().getHistoryDataList().size() == 0)
            mLlMycollectionBottomDialog.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void toggleEditMode() {
        // Each call toggles the mode. The first tap enters edit mode and the next one leaves it.
        editMode = (editMode == MODE_NORMAL) ? MODE_EDIT : MODE_NORMAL;

        if (editMode == MODE_EDIT) {
            getToolbar().setRightText("取消");
            mLlMycollectionBottomDialog.setVisibility(View.VISIBLE);
            inSelectMode = true;
        } else {
            getToolbar().setRightText("编辑");
            mLlMycollectionBottomDialog.setVisibility(View.GONE);
            inSelectMode = false;
            clearSelection();
        }

        // The adapter receives the same int mode, MODE_NORMAL or MODE_EDIT.
        adapter.setSelectionMode(editMode);
    }

    private void clearSelection() {
        // Leaving edit mode unticks every entry, so the next edit starts from none.
        for (int i = 0, count = adapter.getData().getHistoryDataList().size(); i < count; i++) {
            adapter.getData().getHistoryDataList().get(i).setSelect(false);
        }
        selectedCount = 0;
        mTvSelectNum.setText(String.valueOf(0));
        allSelected = false;
        mSelectAll.setText("全选");
        updateDeleteButton(0);
    }
}
