/*
 * Displays help entries as an expandable list, each HelpContentDTO being one group with a single
 * child row holding its content text. A group row also shows a section heading and divider line
 * when its entry has a parent title. Expanding and collapsing is driven by a click listener on the
 * group's child-title text. That listener toggles the group on the ExpandableListView passed to
 * the constructor, so that view must be the one this adapter is attached to. setData replaces the
 * whole list and refreshes it.
 */
package com.tg.bookreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tg.bookreader.R;
import com.tg.bookreader.adapter.viewholder.ViewHolder;
import com.tg.bookreader.model.bean.HelpContentDTO;

import java.util.ArrayList;
import java.util.List;

public class ExpandableHelpAdapter extends BaseExpandableListAdapter {

    private List<HelpContentDTO> data;
    private Context mContext;
    /**
     * Held so the click listener can expand and collapse groups directly.
     */
    ExpandableListView expandableListView;

    public ExpandableHelpAdapter(Context mContext,ExpandableListView expandableListView) {
        this.mContext = mContext;
        // Starts empty so the group count is 0 before setData is called.
        data = new ArrayList<>();
        this.expandableListView = expandableListView;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each entry has exactly one child, its content text.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_item_helper, null);
            holder = new ViewHolder(convertView, new int[]{R.id.tv_item_helper_title,R.id.tv_item_helper_child_title,R.id.view_item_helper_line});
        }
        HelpContentDTO dto = data.get(groupPosition);

        // Only entries with a parent title show the heading and divider. Both are hidden
        // otherwise, which also clears them from a recycled row.
        if(dto.getParentTitle()!=null){
            holder.getItemView()[2].setVisibility(View.VISIBLE);
            holder.getItemView()[0].setVisibility(View.VISIBLE);
            (((TextView) holder.getItemView()[0])).setText(dto.getParentTitle());
        }else{
            holder.getItemView()[0].setVisibility(View.GONE);
            holder.getItemView()[2].setVisibility(View.GONE);
        }
        // A new listener is attached on each bind because recycled rows move between positions. It
        // toggles the group position captured at this bind.
        holder.getItemView()[1].setOnClickListener(new ExpandableHelpToggleListener( groupPosition));
        (((TextView) holder.getItemView()[1])).setText(dto.getContentTitle());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_item_helper_child, null);
            holder = new ViewHolder(convertView, new int[]{R.id.tv_item_helper_child_content});
        }
        ((TextView)holder.getItemView()[0]).setText(data.get(groupPosition).getContents());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The caller's list is kept as the given reference, not copied. Later changes to that list
     * appear after the next refresh.
     */
    public void setData(List<HelpContentDTO> data){
        this.data = data;
        notifyDataSetChanged();
    }

    private class ExpandableHelpToggleListener implements View.OnClickListener{
        final int groupPosition;

        ExpandableHelpToggleListener(int groupPosition){
            this.groupPosition = groupPosition;
        }

        // Repeated taps are filtered by the SingleClickAspect aspect woven around onClick.
        @Override
        public void onClick(View v) {
            // The current expanded state decides the action, so each tap flips the group between
            // open and closed.
            if (expandableListView.isGroupExpanded(groupPosition)) {
                expandableListView.collapseGroup(groupPosition);
            } else {
                expandableListView.expandGroup(groupPosition);
            }
        }
    }

}
