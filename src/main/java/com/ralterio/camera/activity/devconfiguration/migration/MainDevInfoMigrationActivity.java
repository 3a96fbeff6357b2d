/*
 * Shows the packages currently in use on one device as the first screen of a device migration, and
 * forwards that device to the next screen. onCreate reads a serialized DevicesBean from the
 * "device_info" extra, then builds the list, wires the next-step button, and starts observing the
 * view model. The observer fills or hides the package section from each response, and the request
 * is made by device id. A static instance, set in onCreate and cleared in onDestroy, is exposed
 * through Companion.
 */
package com.ralterio.camera.activity.devconfiguration.migration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralterio.camera.utils.DensityUtil;
import com.ralterio.camera.utils.LogUtil;

import com.google.gson.Gson;
import com.kotlin.presenter.migrations.DevMigratableViewModel;
import com.ralterio.camera.R;
import com.ralterio.camera.adapter.InUsePackageAdapter;
import com.ralterio.camera.base.BaseActivity;
import com.ralterio.camera.base.DevicesBean;
import com.ralterio.camera.databinding.ActivityMainDevInfoMigrationBinding;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** 设备迁移第一步 */
public final class MainDevInfoMigrationActivity extends BaseActivity {
  public MainDevInfoMigrationActivity() {}

  private InUsePackageAdapter mAdapter;

  /**
   * Tag for every log line written by this activity.
   */
  private String TAG = MainDevInfoMigrationActivity.class.getSimpleName();

  private DevMigratableViewModel migratableViewModel;

  @Nullable private ActivityMainDevInfoMigrationBinding binding;
  /**
   * Stays null when the intent has no "device_info" extra; then no package request is made and the
   * next step receives a null extra.
   */
  private DevicesBean device_info;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityMainDevInfoMigrationBinding.inflate(getLayoutInflater());
    setView(binding.getRoot());
    setTvTitle(getString(R.string.tv_device_info_migration));
    Serializable inteSer = getIntent().getSerializableExtra("device_info");
    if (inteSer != null) {
      device_info = (DevicesBean) inteSer;
    }
    // The static reference is reachable through Companion.getInstance() until onDestroy clears it.
    instance = MainDevInfoMigrationActivity.this;
    initView();
    initListener();
    // Runs after initView so that the adapter and recycler already exist when the observer first
    // fires; the observer skips its adapter update while mAdapter is null.
    initViewModelProvider();
  }

  private void initListener() {
    if (binding != null && binding.btnNextStep != null) {
      binding.btnNextStep.setOnClickListener(
          view -> {
            Intent intent =
                new Intent(MainDevInfoMigrationActivity.this, SelectMigrationDeviceActivity.class);
            // The same device object travels on to SelectMigrationDeviceActivity under the same
            // key.
            intent.putExtra("device_info", device_info);
            startActivity(intent);
          });
    }
  }

  private void initView() {
    if (binding != null) {
      // The package section starts hidden and is shown only by a response with code 2000 and a
      // non-empty list.
      binding.rlPackgeLay.setVisibility(View.GONE);
      mAdapter = new InUsePackageAdapter(this);
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
      linearLayoutManager.setSmoothScrollbarEnabled(true);
      linearLayoutManager.setAutoMeasureEnabled(true);
      binding.recyclerView.setLayoutManager(linearLayoutManager);
      binding.recyclerView.setAdapter(mAdapter);
      // With nested scrolling off, the list does not scroll itself, so its full height is set by
      // setRecyclerViewHeight.
      binding.recyclerView.setNestedScrollingEnabled(false);
    }
  }

  private void initViewModelProvider() {
    // Scoped to this activity, so the view model and its LiveData outlive a configuration change.
    migratableViewModel = new ViewModelProvider(this).get(DevMigratableViewModel.class);
    if (migratableViewModel != null && migratableViewModel.inUsePackageModel != null) {
      migratableViewModel.inUsePackageModel.observe(
          this,
              inUsePackageBean -> {
                LogUtil.i(
                    TAG, "inUsePackageModel back ==> " + new Gson().toJson(inUsePackageBean));
                // Only code 2000 with a non-empty data list shows the section; an empty list, a
                // null list or any other code hides it and passes null to the adapter.
                if (inUsePackageBean.getCode() == 2000) {
                  if (inUsePackageBean.getData() != null
                      && inUsePackageBean.getData().size() > 0) {
                    if (binding != null && binding.rlPackgeLay != null) {
                      binding.rlPackgeLay.setVisibility(View.VISIBLE);
                    }
                    if (mAdapter != null) {
                      mAdapter.setNewInstance(inUsePackageBean.getData());
                    }
                    // Resized from the item count on each non-empty response.
                    setRecyclerViewHeight(inUsePackageBean.getData().size());
                  } else {
                    if (binding != null && binding.rlPackgeLay != null) {
                      binding.rlPackgeLay.setVisibility(View.GONE);
                    }
                    if (mAdapter != null) {
                      mAdapter.setNewInstance(null);
                    }
                  }
                } else {
                  if (binding != null && binding.rlPackgeLay != null) {
                    binding.rlPackgeLay.setVisibility(View.GONE);
                  }
                  if (mAdapter != null) {
                    mAdapter.setNewInstance(null);
                  }
                }
              });
    }
    if (device_info != null && migratableViewModel != null) {
      // The response arrives through the observer registered above, not as a return value.
      migratableViewModel.getCurrentPackages(MainDevInfoMigrationActivity.this, device_info.getId());
    }
  }

  /** 动态设置 recyclerView高度 */
  private void setRecyclerViewHeight(int size) {
    if (binding != null) {
      ViewGroup.LayoutParams layoutParams = binding.recyclerView.getLayoutParams();
      // Each row is given a fixed 90 dp. For example, if dip2px returns 180 px, three items give a
      // height of 540 px.
      int px = DensityUtil.dip2px(MainDevInfoMigrationActivity.this, 90.0F);
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.height = px * size;
      LogUtil.i(TAG, "setRecyclerViewHeight ==> " + layoutParams.height);
      binding.recyclerView.setLayoutParams(layoutParams);
    }
  }

  @Nullable private static MainDevInfoMigrationActivity instance = null;

  @NotNull public static final Companion Companion = new Companion();

  /**
   * Static accessors that read and replace the shared instance field.
   */
  public static final class Companion {
    private Companion() {}

    @Nullable
    public final MainDevInfoMigrationActivity getInstance() {
      return instance;
    }

    public final void setInstance(@Nullable MainDevInfoMigrationActivity activity) {
      instance = activity;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cleared so the static field does not keep a destroyed activity alive.
    instance = null;
  }
}
