/*
 * Shows the BookTask enum as an expandable task list, with one group row per task and one child
 * row holding the task's description and a start button. Section-title tasks render as plain
 * header rows. Other tasks show an icon and either a finished status view or their reward text.
 * notifyDataSetChanged first copies finish flags and links from locally stored ActivityStatus
 * records into the enum constants, posts a PLAYGAME EventBus message, and only then redraws. A tap
 * on a child's start button posts the task stored in the button's tag as a TASK_EVENT message.
 */
package com.tg.bookreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.bookreader.R;
import com.tg.bookreader.adapter.viewholder.ViewHolder;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.domain.BookTask;
import com.tg.bookreader.model.bean.dbmodel.ActivityStatus;
import com.tg.bookreader.model.local.LocalRepository;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ExpandableAdapter extends BaseExpandableListAdapter implements View.OnClickListener {

    /**
     * An array taken from BookTask.values(). Enum constants are shared, so state set on them is
     * seen through this array and through any later values() call.
     */
    private BookTask[] tasks;
    private Context mContext;
    /**
     * The status map last read in notifyDataSetChanged, keyed by task type. It stays null until
     * the first refresh unless setMap supplies one.
     */
    HashMap<String, ActivityStatus> map;

    public ExpandableAdapter(Context mContext) {
        this.mContext = mContext;
        tasks = BookTask.values();
    }

    public int getGroupCount() {
        return tasks.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every task has exactly one child row, including title tasks. getChildView hides that row
        // when the task has no description.
        return  1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return tasks[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No child object is provided, so child views look up their task by group position
        // instead.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_item_booktask, null);
            holder = new ViewHolder(convertView, new int[]{R.id.booktask_item_icon, R.id.booktask_item_title, R.id.booktask_item_more,
                    R.id.booktask_item_split, R.id.booktask_item_status, R.id.booktask_item_addmoney,R.id.llyt_booktask_item_base});
        }
        // The enum is read directly rather than through tasks; both give the same constants in the
        // same order.
        BookTask task = BookTask.values()[groupPosition];
        ((TextView) holder.getItemView()[1]).setText(task.getTitle());
        // Title tasks show only their title and the split view, on a white background.
        if(task.isTitle()){
            holder.getItemView()[0].setVisibility(View.GONE);
            holder.getItemView()[2].setVisibility(View.GONE);
            holder.getItemView()[3].setVisibility(View.VISIBLE);
            holder.getItemView()[4].setVisibility(View.GONE);
            holder.getItemView()[5].setVisibility(View.GONE);
            convertView.setBackgroundResource(R.color.white);
        }else {
            holder.getItemView()[0].setVisibility(View.VISIBLE);
            ((ImageView) holder.getItemView()[0]).setImageResource(task.getResourId());
            holder.getItemView()[2].setVisibility(View.VISIBLE);
            holder.getItemView()[3].setVisibility(View.GONE);
            // A finished task hides the reward text and shows the status view instead. The reward
            // text is still set so the recycled view holds the current value.
            if(task.isFinish()){
                holder.getItemView()[5].setVisibility(View.GONE);
                ((TextView)holder.getItemView()[5]).setText(task.getAddMoney());
                holder.getItemView()[4].setVisibility(View.VISIBLE);
            }else {
                holder.getItemView()[4].setVisibility(View.GONE);
                ((TextView)holder.getItemView()[5]).setText(task.getAddMoney());
                holder.getItemView()[5].setVisibility(View.VISIBLE);
            }
            // Both branches set the background, because a row can be recycled between header tasks
            // and ordinary tasks.
            convertView.setBackgroundResource(R.drawable.selector_list_item);
        }

        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_item_booktask_child, null);
            holder = new ViewHolder(convertView, new int[]{R.id.booktask_item_chile_description,R.id.booktask_item_chile_start});
        }
        BookTask task = BookTask.values()[groupPosition];
        // An empty description hides the child row and clears its start button's tag. onClick's
        // null check then ignores any tap on that recycled button.
        if(task.getDescription().equals("")){
            convertView.setVisibility(View.GONE);
            convertView.findViewById(R.id.booktask_item_chile_start).setTag(null);
        }else {
            convertView.setVisibility(View.VISIBLE);
            ((TextView)holder.getItemView()[0]).setText(task.getDescription());
            // The task reaches onClick through the button's tag.
            convertView.findViewById(R.id.booktask_item_chile_start).setOnClickListener(this);
            convertView.findViewById(R.id.booktask_item_chile_start).setTag(task);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // Repeated taps are filtered by the SingleClickAspect aspect woven around onClick.
    @Override
    public void onClick(View v) {
        // Only start buttons are wired to this listener, and a null tag means the row has no task
        // to start.
        Object object = v.getTag();
        if(object!=null){
            EventBus.getDefault().post(new MessageEvent(MessageTag.TASK_EVENT,object));
        }
    }


    @Override
    public void notifyDataSetChanged() {
        // Reads all statuses from local storage on every refresh.
        map = LocalRepository.getInstance().getActivityStatusAll();
        // With stored statuses, each task that has a record gets its finish flag and link copied
        // over. Tasks without a record keep whatever values they held before.
        if(map.size()>0){
            for (int i = 0; i < BookTask.values().length; i++) {
                ActivityStatus status = map.get(BookTask.values()[i].getType());
                if(status!=null){
                    BookTask.values()[i].setFinish(status.getIsFinish());
                    BookTask.values()[i].setLinkUrl(status.getLinkUrl());
                }
            }
            tasks = BookTask.values();
            // The PLAYGAME payload comes from the "WYXZXJ" record's isShow value when that record
            // exists, and is 2 otherwise.
            if(map.get("WYXZXJ")!=null){
                ActivityStatus status = map.get("WYXZXJ");
                EventBus.getDefault().post(new MessageEvent(MessageTag.PLAYGAME,status.getIsShow()));
            }else{
                EventBus.getDefault().post(new MessageEvent(MessageTag.PLAYGAME,2));

            }
        }else {
            // With no stored statuses, every task is reset to unfinished with an empty link, and
            // PLAYGAME is posted with 2.
            for (int i = 0; i < BookTask.values().length; i++) {
                BookTask.values()[i].setFinish(false);
                BookTask.values()[i].setLinkUrl("");
            }
            tasks = BookTask.values();
            EventBus.getDefault().post(new MessageEvent(MessageTag.PLAYGAME,2));
        }
        // The base notification runs last so that the redrawn rows read the updated enum state.
        super.notifyDataSetChanged();
    }

    public HashMap<String, ActivityStatus> getMap() {
        return map;
    }

    /**
     * Only stores the map; the next notifyDataSetChanged replaces it with a fresh read.
     */
    public void setMap(HashMap<String, ActivityStatus> map) {
        this.map = map;
    }
}
