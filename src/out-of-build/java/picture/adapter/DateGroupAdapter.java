/*
 * Backs a list of date groups, where each row shows a formatted date title, an optional group
 * checkbox and a nested grid of that group's media. Each inflated row gets one GroupHolder with
 * its own PictureGridAdapter, and that adapter is rebound to whichever group the recycled row
 * shows. Selection is not stored here: the checkbox only reports the wanted state to the
 * StateListener.
 */
package picture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.group.DateGroup;
import app.listener.StateListener;
import app.media.MediaItem;
import com.ralterio.camera.utils.DateUtil;

import com.ralterio.camera.R;
import com.ralterio.camera.modules.person.picture.PicActivity;

import java.util.ArrayList;
import java.util.List;

public class DateGroupAdapter extends BaseAdapter {
    private static final String TAG = DateGroupAdapter.class.getSimpleName();

    private boolean enabled = false;

    /**
     * Read by position in getView and again at click time; replaceItems refills this same
     * instance.
     */
    public List<DateGroup> items = new ArrayList<>();
    private Context context;
    /**
     * Passed unchanged to every nested grid adapter.
     */
    private int mode;
    private StateListener listener;

    public DateGroupAdapter(Context context, int mode, StateListener listener) {
        this.context = context;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DateGroup getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View rowView = view;
        GroupHolder holder;
        // A recycled row keeps its holder and grid adapter, so only the data binding below runs
        // again.
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.person_pic_listview_item, parent, false);
            holder = new GroupHolder(rowView);
            holder.titleView = rowView.findViewById(R.id.title_time);
            holder.checkBox = rowView.findViewById(R.id.title_checkbox);
            rowView.setTag(holder);
        } else {
            holder = (GroupHolder) rowView.getTag();
        }
        final DateGroup photoDate = items.get(position);
        // The stored date string is reparsed with DateUtil.sourceFormat and reformatted with
        // titleFormat for the header.
        String title = DateUtil.convert(photoDate.getDate(), DateUtil.sourceFormat, DateUtil.titleFormat);
        holder.titleView.setText(title);
        // The static flag is checked on every bind, so switching selection mode needs a list
        // refresh before checkboxes appear or disappear.
        if (PicActivity.enableSelect) {
            holder.checkBox.setVisibility(View.VISIBLE);
            setCheckBackground(holder, photoDate.isSelected());
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        holder.checkBox.setOnClickListener(new GroupCheckListener(position, holder));

        // The row position doubles as the group id that the grid's click handlers report back.
        holder.bind(items.get(position).getItems(), position);
        return rowView;
    }

    public class GroupCheckListener implements View.OnClickListener {

        private int position;
        private GroupHolder holder;

        public GroupCheckListener(int position, GroupHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // The inverse of the stored flag is sent; neither the item nor the checkbox background
            // changes here.
            boolean state = items.get(position).isSelected();
            listener.onItemStateChanged(position,!state);
        }
    }

    public void setCheckBackground(GroupHolder holder, boolean state) {
        if (state)
            holder.checkBox.setBackgroundResource(R.drawable.selected_blue);
        else
            holder.checkBox.setBackgroundResource(R.drawable.select_not_blue);
    }

    public class GroupHolder {
        public TextView titleView;
        public GridView gridView;
        public ImageView checkBox;
        public PictureGridAdapter adapter;

        public GroupHolder(View view) {
            gridView = view.findViewById(R.id.gridview);
            // One grid adapter per row view; its constructor requires the context to be an
            // Activity.
            adapter = new PictureGridAdapter(context, mode, listener);
            gridView.setAdapter(adapter);
            view.setTag(this);
        }

        public void bind(List<MediaItem> collection, int groupId) {
            adapter.replaceItems(collection, groupId);
        }
    }

    /**
     * Elements are copied into the existing list before the whole list is redrawn.
     */
    public void replaceItems(List<DateGroup> collection) {
        items.clear();
        items.addAll(collection);
        notifyDataSetChanged();
    }
}
