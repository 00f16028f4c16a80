/*
 * Shows a list of file items as rows built from the file-list-item layout, with each row showing
 * an icon, name, time text and, for files only, a size. The click listener is handed to each
 * holder when the holder is created, so setOnItemClickListener must be called before the list
 * first lays out its rows.
 */
package com.rennovan.dday.filebrowser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rennovan.dday.R;
import com.rennovan.dday.filebrowser.file.PhFileItem;

import java.util.List;

public class PhFolderPickerRecyclerViewAdapter extends RecyclerView.Adapter<PhFilePickerHolder> {
    private OnItemClickListener mListener;
    private List<PhFileItem>  mItemList;


    /**
     * The list is kept by reference, not copied, so later changes to it appear once the adapter is
     * notified.
     */
    public PhFolderPickerRecyclerViewAdapter(List<PhFileItem> a_items) {
        mItemList = a_items;
    }

    @Override
    public PhFilePickerHolder onCreateViewHolder(ViewGroup a_parent, int a_viewType) {
        View view = LayoutInflater.from(a_parent.getContext())
                .inflate(R.layout.content_file_list_item, a_parent, false);
        // Passes the listener current at creation time; holders made before a later
        // setOnItemClickListener call received the earlier value, possibly null.
        return new PhFilePickerHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(PhFilePickerHolder a_holder, int a_position) {
        final PhFileItem fileItem = mItemList.get(a_position);
        a_holder.getIvIcon().setImageResource(fileItem.getType().getIconResId());
        a_holder.getTvName().setText(fileItem.getName());
        a_holder.getTvDate().setText(fileItem.getStrTime());
        // Holders are recycled, so the file branch must make the size visible again; otherwise a
        // row last bound to a folder would keep its size hidden.
        if(fileItem.isFolder())
            a_holder.getTvSize().setVisibility(View.GONE);
        else {
            a_holder.getTvSize().setVisibility(View.VISIBLE);
            a_holder.getTvSize().setText(fileItem.getStrSize());
        }
    }

    public int getItemCount() {
        return mItemList.size();
    }

    public void setOnItemClickListener(OnItemClickListener a_listener) {
        this.mListener = a_listener;
    }

    public interface OnItemClickListener {
        void onItemClick (int a_position);
    }
}
