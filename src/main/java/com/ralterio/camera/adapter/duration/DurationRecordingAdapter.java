/*
 * Shows duration-recording plans as a sectioned list. setData walks the plans in the order given,
 * inserts title rows of type 10 before the first recording or suspended plan and before the first
 * completed plan, and hands the result to the base adapter. convert then binds each row by its
 * item type: 11 and 13 share one binding, 12 adds a pause or resume button, and 10 shows only a
 * title. Plan state drives the badge and which taps react (0 waiting, 1 recording, 2 suspended, 3
 * completed), and every tap is forwarded to the OnRecordListener held in mListener.
 */
package com.ralterio.camera.adapter.duration;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.ralterio.camera.BaseApplication;
import com.ralterio.camera.R;
import com.ralterio.camera.bean.torrarex.DurationPlansBean;
import com.ralterio.camera.utils.DateUtil;
import com.ralterio.camera.utils.DurationsUtils;
import com.ralterio.camera.utils.GlideUtil;
import com.ralterio.camera.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: duration recording manager
 */
public class DurationRecordingAdapter extends BaseMultiItemQuickAdapter<DurationPlansBean.DataBean.PlansBean, BaseViewHolder> {
    private String TAG = this.getClass().getSimpleName();
    int downX = 0;
    Context context;

    // Item types: 10 = section title, 11 = waiting, 12 = recording, 13 = completed
    public DurationRecordingAdapter(Context context) {
        this.context = context;
        LogUtil.i(TAG, "[===  addItemType()  ===]");
        // Each registered pair lets the base adapter choose a layout from a plan's own item type,
        // so every plan passed to setData must already carry one of these four types.
        addItemType(11, R.layout.adapter_duration_wait);
        addItemType(12, R.layout.adapter_duration_record);
        addItemType(13, R.layout.adapter_duration_completed);
        addItemType(10, R.layout.adapter_duration_record_title);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param data   A bean.
     */
    @Override
    protected void convert(BaseViewHolder helper, DurationPlansBean.DataBean.PlansBean data) {
        // A title row shows only its name; it matches none of the later type checks, so nothing
        // else is bound for it.
        if (helper.getItemViewType() == 10) {
            helper.setText(R.id.tv_context, data.getName());
        }
        // Waiting and completed rows share one layout binding, and only type 13 touches
        // tv_real_time.
        if (helper.getItemViewType() == 11 || helper.getItemViewType() == 13) {
            //Not yet started => wait
            //completed => recorded
            if (helper.getItemViewType() == 13) {
                // Only a completed plan shows its real recorded length; every other state hides
                // the view, so a recycled row does not keep the previous plan's text.
                if (data.getState() == 3) {
                    LogUtil.i(TAG, "DEFAULT_VIEW_UI \u5df2\u5b8c\u6210");
                    helper.setVisible(R.id.tv_real_time, true);
                    String s_Record_Duration = DurationsUtils.secondToString(data.getReal_record_duration());
                    helper.setText(R.id.tv_real_time, BaseApplication.getInstance().getString(R.string.tv_duration_real_record)
                            + BaseApplication.getInstance().getString(R.string.tv_duration_about) + s_Record_Duration);
                } else {
                    helper.setVisible(R.id.tv_real_time, false);
                }
            }
            // The row name is the video-name label, a dash, and the start time in
            // DateUtil.DEFAULT_Y_M_D_H_M_FORMAT.
            helper.setText(R.id.tv_record_name, BaseApplication.getInstance().getString(R.string.tv_duration_video_name) + "-"
                    + DateUtil.getStringDateByLong(data.getStart_time(), DateUtil.DEFAULT_Y_M_D_H_M_FORMAT));
            TextView tvStateType = helper.getView(R.id.tv_state_type);
            // The badge shows a wait or recording style for states 0 and 1; any other state, such
            // as 3, removes it with GONE.
            if (data.getState() == 0) {
                tvStateType.setVisibility(View.VISIBLE);
                tvStateType.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_duration_wait_normal));
                helper.setText(R.id.tv_state_type, BaseApplication.getInstance().getString(R.string.tv_duration_wait));
            } else if (data.getState() == 1) {
                // state : 1 => On recording
                tvStateType.setVisibility(View.VISIBLE);
                tvStateType.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_duration_record_normal));
                helper.setText(R.id.tv_state_type, BaseApplication.getInstance().getString(R.string.tv_duration_record));
            } else {
                tvStateType.setVisibility(View.GONE);
            }
            timeLine(data.getStart_time(), data.getEnd_time());
            LogUtil.i(TAG, "secondToString data.getRecord_duration() => " + data.getRecord_duration());
            // Record duration is given in seconds and formatted by DurationsUtils.secondToString
            // after the time-count label.
            helper.setText(R.id.tv_time, BaseApplication.getInstance().getString(R.string.tv_duration_time_count) + DurationsUtils.secondToString(data.getRecord_duration()));
            helper.setText(R.id.tv_dev_name, BaseApplication.getInstance().getString(R.string.tv_duration_device_name) + data.getDevice_name());

            ImageView imageView = helper.findView(R.id.iv_cover);
            GlideUtil.getInstance().loadRoundF(context, imageView, data.getVideo_cover());
            View tvDelete = helper.findView(R.id.tv_delete);
            // mListener is read when the tap happens, so a listener set after binding still
            // receives it; with none set, the tap does nothing.
            tvDelete.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onDeleteItem(data);
                }
            });
            View subLinerLay = helper.findView(R.id.ll_click_item_lay);
            // A waiting plan (state 0) has nothing to play, so tapping its body is ignored.
            subLinerLay.setOnClickListener(v -> {
                if (mListener != null) {
                    if (data.getState() != 0) {
                        mListener.onClickItemPlay(data);
                    }
                }
            });
            return;
        }
        // Recording rows bind like the rows above but add tv_edit, whose text and tap action
        // follow the plan's state.
        if (helper.getItemViewType() == 12) {
            helper.setText(R.id.tv_record_name, BaseApplication.getInstance().getString(R.string.tv_duration_video_name) + "-" + DateUtil.getStringDateByLong(data.getStart_time(), DateUtil.DEFAULT_Y_M_D_H_M_FORMAT));
            TextView textView = helper.getView(R.id.tv_state_type);
            if (data.getState() == 0) {
                //Not yet started => wait
                textView.setVisibility(View.VISIBLE);
                textView.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_duration_wait_normal));
                helper.setText(R.id.tv_state_type, BaseApplication.getInstance().getString(R.string.tv_duration_wait));
            } else if (data.getState() == 1) {
                //1 => on recording
                textView.setVisibility(View.VISIBLE);
                textView.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_duration_record_normal));
                helper.setText(R.id.tv_state_type, BaseApplication.getInstance().getString(R.string.tv_duration_record));
                // While recording, the edit button offers to suspend.
                helper.setText(R.id.tv_edit, BaseApplication.getInstance().getString(R.string.tv_duration_suspend));
            } else if (data.getState() == 2) {
                //2 => Suspended
                textView.setVisibility(View.VISIBLE);
                textView.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_duration_recover_normal));
                helper.setText(R.id.tv_state_type, BaseApplication.getInstance().getString(R.string.tv_duration_record_suspend));
                // While suspended, the edit button offers to resume.
                helper.setText(R.id.tv_edit, BaseApplication.getInstance().getString(R.string.tv_duration_recover));
            } else {
                // A plan in any other state shows no badge, and tv_edit keeps whatever text it
                // already has.
                textView.setVisibility(View.GONE);
            }
            timeLine(data.getStart_time(), data.getEnd_time());
            LogUtil.i(TAG, "secondToString data.getRecord_duration() => " + data.getRecord_duration());
            helper.setText(R.id.tv_time, BaseApplication.getInstance().getString(R.string.tv_duration_time_count) + DurationsUtils.secondToString(data.getRecord_duration()));
            helper.setText(R.id.tv_dev_name, BaseApplication.getInstance().getString(R.string.tv_duration_device_name) + data.getDevice_name());

            ImageView imageView = helper.findView(R.id.iv_cover);
            GlideUtil.getInstance().loadRoundF(context, imageView, data.getVideo_cover());
            View tvEdit = helper.findView(R.id.tv_edit);
            // The state is read at tap time: 2 asks the listener to resume, 1 asks it to pause,
            // and any other state does nothing.
            tvEdit.setOnClickListener(v -> {
                // state : 2 => Suspended ; 1 => On recording
                if (data.getState() == 2) {
                    if (mListener != null) {
                        mListener.onResumeRecordItem(data);
                    }
                } else if (data.getState() == 1) {
                    if (mListener != null) {
                        mListener.onPauseRecordItem(data);
                    }
                }
            });
            View tvDelete = helper.findView(R.id.tv_delete);
            tvDelete.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onDeleteItem(data);
                }
            });
            View subLinerLay = helper.findView(R.id.ll_click_item_lay);
            subLinerLay.setOnClickListener(v -> {
                if (mListener != null) {
                    if (data.getState() != 0) {
                        mListener.onClickItemPlay(data);
                    }
                }
            });
        }

    }

    /**
     * Joins the two times, each formatted with DateUtil's default format, as "start - end".
     */
    public String timeLine(long startTime, long endTime) {
        return DateUtil.getStringDateByLong(startTime) + " - " + DateUtil.getStringDateByLong(endTime);
    }

    @Override
    public DurationPlansBean.DataBean.PlansBean getItem(int position) {
        // Any negative or out-of-range position returns null instead of reaching the base adapter,
        // so callers must check for null.
        if (position < getItemCount() && position >= 0) {
            if (getItemCount() > 0) {
                return super.getItem(position);
            }
        }
        return null;
    }

    /**
     * Headers are added only when a group first appears and something came before it. For example,
     * states [0, 1, 2, 3] become [0, recording title, 1, 2, recorded title, 3], while [1, 3]
     * becomes [1, recorded title, 3] and [3] gets no title. The input is not sorted here, so the
     * grouping depends on the caller's order.
     */
    public void setData(List<DurationPlansBean.DataBean.PlansBean> newData) {
        LogUtil.i(TAG, " == setData 1 ==> " + new Gson().toJson(newData));
        List<DurationPlansBean.DataBean.PlansBean> listData = new ArrayList();
        boolean listWaitState = false;
        boolean listRecordState = false;
        boolean listRecordedState = false;
        if (newData != null && newData.size() > 0) {
            for (int i = 0; i < newData.size(); i++) {
                DurationPlansBean.DataBean.PlansBean item = newData.get(i);
                // Any waiting plan sets this flag, and the flag decides whether a later recording
                // group needs a title.
                if (item.getState() == 0) {
                    listWaitState = true;
                }
                // States 1 and 2 count as one recording group, so a single title covers both.
                if (!listRecordState && (item.getState() == 1 || item.getState() == 2)) {
                    listRecordState = true;
                    if (listWaitState) {
                        DurationPlansBean.DataBean.PlansBean plansBean = new DurationPlansBean.DataBean.PlansBean();
                        plansBean.setName(BaseApplication.getContext().getString(R.string.tv_duration_recording));
                        // Title rows are marked with state 10 as well as type 10, so they match
                        // none of the plan states 0 to 3 used in convert.
                        plansBean.setState(10);
                        plansBean.setItemType(10);
                        listData.add(plansBean);
                    }
                } else if (!listRecordedState && item.getState() == 3) {
                    listRecordedState = true;
                    if (listWaitState || listRecordState) {
                        DurationPlansBean.DataBean.PlansBean plansBean = new DurationPlansBean.DataBean.PlansBean();
                        plansBean.setName(BaseApplication.getContext().getString(R.string.tv_duration_recorded));
                        plansBean.setState(10);
                        plansBean.setItemType(10);
                        listData.add(plansBean);
                    }
                }
                // Each input plan is kept, after any title inserted for it.
                listData.add(item);
            }
        }
        LogUtil.i(TAG, " == setData 2 ==> " + new Gson().toJson(listData));
        // setNewInstance replaces the adapter's whole list with the built one.
        setNewInstance(listData);
    }

    /**
     * This public field is null until a listener is set, and every tap handler checks it before
     * calling.
     */
    public OnRecordListener mListener;

    public void setOnRecordListener(OnRecordListener l) {
        mListener = l;
    }

    public interface OnRecordListener {
        void onResumeRecordItem(DurationPlansBean.DataBean.PlansBean plansBean);

        void onPauseRecordItem(DurationPlansBean.DataBean.PlansBean plansBean);

        void onDeleteItem(DurationPlansBean.DataBean.PlansBean plansBean);

        void onClickItemPlay(DurationPlansBean.DataBean.PlansBean plansBean);
    }
}
