/*
 * Shows one date group's media as thumbnail cells sized for three per screen row, with mode 0 for
 * videos and 1 for pictures. Each bind loads the thumbnail at the computed size and shows a
 * selection dot only while PicActivity.enableSelect is set. Taps and long presses do not change
 * selection themselves; they report the group index and position to the StateListener. Outside
 * selection mode a tap opens a picture preview or a video player.
 */
package picture.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.listener.StateListener;
import app.media.MediaItem;
import app.util.ImageLoader;
import com.ralterio.camera.utils.LogUtil;
import app.util.ScreenUtil;
import com.ralterio.camera.utils.ToastUtils;
import com.ralterio.camera.utils.VibratorUtil;

import com.ralterio.camera.R;
import com.ralterio.camera.modules.person.picture.LocalJCVedioPlayActivity;
import com.ralterio.camera.modules.person.picture.PicActivity;
import com.ralterio.camera.modules.person.picture.PicturePreviewActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureGridAdapter extends BaseAdapter {
    private static final String TAG = PictureGridAdapter.class.getSimpleName();

    private List<MediaItem> items = new ArrayList<>();
    /**
     * Pixel spacing used only in the width formula: two gaps and two margins come off the screen
     * width before dividing by three.
     */
    private int gap = 5;
    private int margin = 10;
    private int itemWidth;
    private int itemHeight;
    private Context context;
    // 0：视频，1：图片
    private int mode;
    private StateListener listener;
    private int groupId;

    public PictureGridAdapter(Context context, int mode, StateListener listener) {
        this.context = context;
        this.mode = mode;
        this.listener = listener;
        // The context must be an Activity or this cast throws. Example: a 1080-pixel-wide screen
        // gives (1080 - 10 - 20) / 3 = 350.
        itemWidth = (ScreenUtil.getDisplayMetrics((Activity) context).widthPixels - gap * 2 - margin * 2) / 3;
        // Keeps a 230:160 aspect ratio with integer division: 350 * 160 / 230 = 243.
        this.itemHeight = itemWidth * 160 / 230;
        int dpItemWidth = ScreenUtil.pxToDp(context, itemWidth);
        int dpItemHeight = ScreenUtil.pxToDp(context, itemHeight);
        LogUtil.i(TAG, "widget : " + dpItemWidth);
        LogUtil.i(TAG, "height : " + dpItemHeight);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MediaItem getItem(int position) {
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View rowView = view;
        ItemHolder holder;
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.person_pic_gridview_item, parent, false);
            holder = new ItemHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (ItemHolder) rowView.getTag();
        }
        final MediaItem nImage = getItem(position);
        // The flag is read on every bind, so entering or leaving selection mode shows only after
        // the grid is redrawn.
        if (PicActivity.enableSelect) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            if (nImage.selected)
                updateSelectionBackground(holder, true);
            else
                updateSelectionBackground(holder, false);
        } else
            holder.selectIcon.setVisibility(View.GONE);
        // Videos load from localPath as a file Uri and pictures from path; any mode other than 0
        // takes the picture branch.
        if (mode == 0)
            ImageLoader.getInstance().loadUri(context, holder.thumbnail, itemWidth, itemHeight, Uri.fromFile(new File(nImage.localPath)));
        else
            ImageLoader.getInstance().loadPath(context, holder.thumbnail, itemWidth, itemHeight, nImage.path);

        // Fresh listeners on each bind let a recycled cell report its current position, while
        // groupId is read from the adapter field only when the click happens.
        holder.thumbnail.setOnLongClickListener(new GridLongClickListener(position, holder));
        holder.thumbnail.setOnClickListener(new GridClickListener(position, holder));

        return rowView;
    }

    public class GridClickListener implements View.OnClickListener {
        private int position;
        private ItemHolder holder;

        public GridClickListener(int position, ItemHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            LogUtil.i(TAG, "== onLongClick ==");
            // In selection mode the tap asks the listener to flip this item by sending the inverse
            // of its flag, leaving the flag itself for the listener to change.
            if (PicActivity.enableSelect) {
                final MediaItem nImage = getItems().get(position);
                boolean state = nImage.selected;
                listener.onRangeChanged(groupId, position, !state);
                VibratorUtil.Vibrate(context, 100);
            } else {
                if (mode == 1) {
                    Intent intent = new Intent(context, PicturePreviewActivity.class);
                    // The cast holds because items is always the ArrayList from the field
                    // initializer; the preview gets the whole group plus the tapped index.
                    intent.putExtra("imags", (Serializable) getItems());
                    intent.putExtra("selected", position);
                    context.startActivity(intent);
                } else if (mode == 0) {
                    playVideo(getItems().get(position));
                }
            }
        }
    }

    public class GridLongClickListener implements View.OnLongClickListener {

        private int position;
        private ItemHolder holder;

        public GridLongClickListener(int position, ItemHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            LogUtil.i(TAG, "== onLongClick ==");
            // 当处于编辑时，长按无效
            if (PicActivity.enableSelect)
                return false;
            // onReset is sent first, so the listener handles the reset before this item is marked
            // selected.
            listener.onReset();
            listener.onRangeChanged(groupId, position, true);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    // 更新选择背景
    public void updateSelectionBackground(ItemHolder holder, boolean state) {
        if (state)
            holder.selectIcon.setBackgroundResource(R.mipmap.dynamic_play_point_pre);
        else
            holder.selectIcon.setBackgroundResource(R.mipmap.dynamic_play_point);
    }

    // 播放
    private void playVideo(MediaItem mImage) {
        try {
            String path = mImage.path;
            LogUtil.i(TAG, "path = " + path);
            File videoFile = new File(path);
            // A missing file gives the no-file toast; an existing file whose path has four
            // characters or fewer gives the open-error toast, as does any exception on the way.
            if (videoFile.exists()) {
                videoFile.length();
                if (path.length() > 4) {
                    Intent intent = new Intent(context, LocalJCVedioPlayActivity.class);
                    intent.putExtra("itmeData", mImage);
                    context.startActivity(intent);
                } else {
                    ToastUtils.MyToast(context.getString(R.string.openVideo_error));
                }
            } else {
                ToastUtils.MyToast(context.getString(R.string.local_nofile));
            }
        } catch (Exception e) {
            ToastUtils.MyToast(context.getString(R.string.openVideo_error));
            e.printStackTrace();
        }
    }

    public class ItemHolder {
        public ImageView thumbnail;
        public ImageView videoIcon;
        public ImageView selectIcon;

        public ItemHolder(View view) {
            this.thumbnail = view.findViewById(R.id.imageview);
            this.videoIcon = view.findViewById(R.id.icon_video);
            this.selectIcon = view.findViewById(R.id.icon_select);
            // Mode is fixed after construction, so setting the video badge once per inflated cell
            // is enough.
            if (mode == 0) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the items into the existing list and records the group index both click listeners
     * report.
     */
    public void replaceItems(List<MediaItem> collection, int groupId) {
        items.clear();
        items.addAll(collection);
        this.groupId = groupId;
        notifyDataSetChanged();
    }

    public List<MediaItem> getItems() {
        return items;
    }
}
