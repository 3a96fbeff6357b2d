/*
 * Shows the user's device groups (labels) as a vertical list that can be reordered by dragging,
 * and opens the screens for viewing or creating a label. On creation, GetDevGroupsViewModel loads
 * the groups, and its LiveData observer refills the static lableList that the adapter also holds.
 * A finished drag sends the new order of group ids to SortDevGroupViewModel, which reports back
 * through the SortDevGroupCallBack methods. On success an UpdateLables event is posted, and this
 * activity's own subscriber reloads the list, so the shown order is refreshed from the fetched
 * data.
 */
package com.ralterio.camera.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.library.BaseViewHolder;
import com.kotlin.presenter.labels.GetDevGroupsViewModel;
import com.kotlin.presenter.labels.SortDevGroupCallBack;
import com.kotlin.presenter.labels.SortDevGroupViewModel;
import com.prilalix.views.LoadingDialog;
import com.ralterio.camera.R;
import com.ralterio.camera.adapter.home.LableHomeAdapter;
import com.ralterio.camera.base.BaseActivity;
import com.ralterio.camera.bean.devgroup.DevGroupsBean;
import com.ralterio.camera.event.UpdateLables;
import com.ralterio.camera.utils.Constants;
import com.ralterio.camera.utils.DensityUtil;
import com.ralterio.camera.utils.LogUtil;
import com.ralterio.camera.utils.ToastUtils;
import com.ralterio.camera.utils.VibratorUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabelHomeActivity extends BaseActivity implements LableHomeAdapter.StartDragListener, SortDevGroupCallBack {

    /**
     * Tag for LogUtil; it is the runtime class's simple name.
     */
    private String TAG = getClass().getSimpleName();

    @BindView(R.id.ll_recycler_lay)
    LinearLayout llRecyclerLay;
    @BindView(R.id.iv_add_lable)
    Button ivAddLable;
    @BindView(R.id.ll_main_lay)
    RelativeLayout llMainLay;

    /**
     * Captured once in onCreate and then edited in place by uploadRecyclerLay, so the container's
     * height can change without building new params.
     */
    RelativeLayout.LayoutParams recyclerLayLayoutParams;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.rl_add_group_lable_lay)
    RelativeLayout rlAddGroupLableLay;
    @BindView(R.id.tv_move_tip)
    TextView tvMoveTip;

    LableHomeAdapter mAdapter;
    GetDevGroupsViewModel viewModel;
    /**
     * Static and shared: the adapter, both intents and the drag code all use this same list
     * object, so reordering it here is what the adapter shows.
     */
    public static List<DevGroupsBean.DataBean> lableList = new ArrayList<>();
    BaseViewHolder homeHolder;
    private ItemTouchHelper itemTouchHelper;
    private MainHandler mainHandler = new MainHandler(this);
    /**
     * Last drop target recorded by onMove; nothing in this class reads it back.
     */
    private int mToPosition = 0;
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null once the screen is
     * destroyed.
     */
    private static LabelHomeActivity s_activity = null;

    SortDevGroupViewModel sortViewModel;
    LoadingDialog loadingDialog;

    public static LabelHomeActivity getInstance() {
        return s_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_lables_home);
        setTvTitle(getString(R.string.tv_edit_lable));
        EventBus.getDefault().register(this);

        // The cast only works while llRecyclerLay sits directly inside a RelativeLayout.
        recyclerLayLayoutParams = (RelativeLayout.LayoutParams) llRecyclerLay.getLayoutParams();
        loadingDialog = new LoadingDialog(this);
        s_activity = this;
        // initRecycler must run before initProvider, because the observer set up there calls
        // mAdapter.setData.
        initRecycler();
        initProvider();
    }

    private void initProvider() {
        tvMoveTip.setVisibility(View.GONE);

        sortViewModel = new SortDevGroupViewModel(this);
        viewModel = new ViewModelProvider(this).get(GetDevGroupsViewModel.class);
        viewModel.devGroupsLiveData.observe(this, new Observer<DevGroupsBean>() {
            @Override
            public void onChanged(DevGroupsBean devGroupsBean) {

                // Each load or reload ends here, so the dialog shown before getDevsByGroups is
                // dismissed.
                if(loadingDialog != null) loadingDialog.dismiss();

                // The list is cleared before the code is checked, so any response code other than
                // 2000 leaves the list empty and shows the empty layout.
                lableList.clear();
                if (devGroupsBean.getCode() == 2000) {
                    lableList.addAll(devGroupsBean.getData());
                    mAdapter.setData(lableList);
                }
                // Empty list: hide the move tip and the recycler and show the add-group layout;
                // otherwise the reverse, plus a height recalculation.
                if (lableList.size() == 0) {
                    tvMoveTip.setVisibility(View.GONE);
                    rlAddGroupLableLay.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                } else {
                    tvMoveTip.setVisibility(View.VISIBLE);
                    rlAddGroupLableLay.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                    uploadRecyclerLay();
                }

            }
        });
        loadingDialog.show();
        viewModel.getDevsByGroups();

    }

    private void initRecycler() {
        mAdapter = new LableHomeAdapter(LabelHomeActivity.this, LabelHomeActivity.lableList);
        mAdapter.openLoadAnimation(false);
        mAdapter.setDraglistener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapter);
        mAdapter.setOnRecyclerItemClickListener((view, position) -> {
            Intent intent = new Intent(LabelHomeActivity.this, LabelDetailsActivity.class);
            intent.putExtra("LablesBean", mAdapter.getItem(position));
            // Passes the whole shared list as well, which requires the concrete ArrayList to be
            // Serializable.
            intent.putExtra("AllLablesBean", (Serializable) lableList);
            startActivity(intent);

        });

        // Uses the callback field below; it is already initialised here, because field
        // initialisers run before onCreate.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recycler);
    }


    public void uploadRecyclerLay() {
        // With U the value dip2px returns for 50, the height is U times (count + 1); for example,
        // U = 100 and 3 labels give 400.
        int lablesLayHeight = (DensityUtil.dip2px(LabelHomeActivity.this, 50) * (lableList.size()+1));

        // If that fits in llMainLay (say 1000), it is used as is; 12 labels give 1300, so the
        // height is capped at 1000 - 100 = 900.
        if (lablesLayHeight <= llMainLay.getHeight()) {
            recyclerLayLayoutParams.height = lablesLayHeight;
            llRecyclerLay.setLayoutParams(recyclerLayLayoutParams);
        } else {
            recyclerLayLayoutParams.height = (llMainLay.getHeight() - DensityUtil.dip2px(LabelHomeActivity.this, 50));
            llRecyclerLay.setLayoutParams(recyclerLayLayoutParams);
        }
    }

    @Override
    public void startDragItem(RecyclerView.ViewHolder viewHolder) {
        // Because isLongPressDragEnabled returns false, a drag begins only through this call or
        // setVibrate.
        itemTouchHelper.startDrag(viewHolder);
        VibratorUtil.Vibrate(this, 200);

    }

    /**
     * Drag-only touch handling: drags move items in lableList, and the finished order is saved
     * from clearView.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

            // Four directions only for a grid; this screen uses a LinearLayoutManager, so items
            // move up and down only.
            int dragFlags = 0;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            // Swipe flags are 0, so onSwiped is never triggered.
            return makeMovementFlags(dragFlags, 0);

        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            final int fromPosition = viewHolder.getAdapterPosition();
            final int toPosition = target.getAdapterPosition();
            // Adjacent swaps move one item and shift the rest; for example, from 1 to 3 swaps
            // (1,2) then (2,3), so the item ends at 3 and the old items 2 and 3 move up one place.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(lableList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(lableList, i, i - 1);
                }
            }
            LogUtil.i(TAG, "fromPosition : " + fromPosition + " , toPosition : " + toPosition);
            mToPosition = toPosition;

            // The list has already been changed, so notifying the move keeps the adapter's
            // positions in step with the data.
            mAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Runs when a drag starts: margins are cleared and the item's icon is swapped to the
            // drag image.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {

                ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
                ViewGroup.MarginLayoutParams mlp;

                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    mlp = (ViewGroup.MarginLayoutParams) lp;
                } else {
                    mlp = new ViewGroup.MarginLayoutParams(lp);
                }

                mlp.setMargins(0, 0, 0, 0);

                viewHolder.itemView.setLayoutParams(mlp);

                // The cast needs the adapter to create BaseViewHolder instances.
                BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
                baseViewHolder.setImageResource(R.id.iv_add_lable, R.mipmap.home_label_btn_drag);

            }
            super.onSelectedChanged(viewHolder, actionState);

        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Runs once the dragged item is released.
            super.clearView(recyclerView, viewHolder);

            ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
            ViewGroup.MarginLayoutParams mlp;

            if (lp instanceof ViewGroup.MarginLayoutParams) {
                mlp = (ViewGroup.MarginLayoutParams) lp;
            } else {
                mlp = new ViewGroup.MarginLayoutParams(lp);
            }

            mlp.setMargins(0, 0, 0, 0);

            viewHolder.itemView.setLayoutParams(lp);

            // Save the new order shortly after the drag ends
            Handler mHandle = new Handler();
            mHandle.postDelayed(() -> {
                LogUtil.i(TAG, "== clearView updateLables ==");

                // Group ids are collected in the list's current, reordered sequence; this order is
                // what gets sent for sorting.
                ArrayList<String> groupIds = new ArrayList<>();
                for (DevGroupsBean.DataBean bean : lableList) {
                    groupIds.add(bean.getGroupId());
                }

                if(loadingDialog != null) loadingDialog.show();
                // The dialog is dismissed in OnSortDevGroupSuc or OnSortDevGroupFailed.
                sortViewModel.sortDevGroups(groupIds);
                mAdapter.setData(lableList);
            }, 100);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        s_activity = null;
        // Unregistering stops UpdateLables posts from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sets the shared Constants.ISCLICK flag back to true each time this screen stops.
        Constants.ISCLICK = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createLableComplete(UpdateLables  event) {
        if(viewModel != null) viewModel.getDevsByGroups();
    }

    public void onRefresh() {
        if(viewModel != null) viewModel.getDevsByGroups();
    }

    @OnClick(R.id.iv_add_lable)
    public void onClick() {
        Intent intent = new Intent(LabelHomeActivity.this, LabelCreateActivity.class);
        intent.putExtra("AllLablesBean", (Serializable) LabelHomeActivity.lableList);
        startActivity(intent);

    }

    /**
     * Holds the activity only through a WeakReference, so a pending message does not keep a
     * destroyed activity alive.
     */
    public class MainHandler extends Handler {
        WeakReference<LabelHomeActivity> weakReference;

        public MainHandler(LabelHomeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // On message 1000 it calls setVibrate, and only if the activity has not been
            // collected.
            if (msg.what == 1000) {
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get().setVibrate();
                } else {
                    return;
                }

            }
        }
    }

    public void setVibrate() {

        // Starts a drag on homeHolder, which needs that field to be set to a holder in the list
        // first.
        itemTouchHelper.startDrag(homeHolder);

        VibratorUtil.Vibrate(this, 200);
    }


    /**
     * 分组排序成功
     */
    @Override
    public void OnSortDevGroupSuc() {
        if(loadingDialog != null) loadingDialog.dismiss();
        // The event reaches createLableComplete, which reloads the groups.
        EventBus.getDefault().post(new UpdateLables());
    }

    /**
     * 分组排序失败
     */
    @Override
    public void OnSortDevGroupFailed() {
        if(loadingDialog != null) loadingDialog.dismiss();
        // No reload happens, so the list keeps the dragged order on screen.
        ToastUtils.MyToastCenter(getString(R.string.net_err_and_try));
    }
}
