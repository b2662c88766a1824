/*
 * Feeds an Android ExpandableListView with two levels of strings: group titles, and for each group
 * a list of child strings at the same index. setData replaces both levels together and refreshes
 * the list, and the get methods read from the adapter's own lists. Group and child rows are
 * inflated once and reused when the list passes back a convertView. Clicking a child's text sends
 * that child's string to the optional listener.
 */
package com.android.project.ui.main.team.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.project.R;

import java.util.ArrayList;

public class IndustryAllAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private Context context;
    private ArrayList<String> groups; //数据源
    /**
     * Entry i holds the children of group i, so this list needs at least as many entries as
     * groups; getChildrenCount and getChildView throw IndexOutOfBoundsException for a group that
     * has no entry here.
     */
    public ArrayList<ArrayList<String>> children; //数据源

    public IndustryAllAdapter(Context cxt) {
        context = cxt;
        groups = new ArrayList<String>();
        children = new ArrayList<>();
        inflater = LayoutInflater.from(cxt);
    }

    /**
     * Both lists are cleared and refilled from the arguments, so later changes to the caller's
     * outer lists are not seen. A null argument leaves that level empty. With three groups but
     * only two child lists, expanding the third group throws.
     */
    public void setData(ArrayList<String> groupData, ArrayList<ArrayList<String>> childData) {
        groups.clear();
        children.clear();
        if (groupData != null) {
            groups.addAll(groupData);
        }
        if (childData != null) {
            children.addAll(childData);
        }
        notifyDataSetChanged();
    }

    public int getGroupCount() {
        return groups.size();
    }

    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions. Because hasStableIds returns false, the list does not rely on them
     * across data changes.
     */
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * The child id is only the index inside its group, so children of different groups share ids.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_industry_group, parent, false);
        }

        String text = groups.get(groupPosition);
        TextView groupText = convertView.findViewById(R.id.view_industry_groupText);
        groupText.setText(text);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String child = children.get(groupPosition).get(childPosition);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.view_industry_item, parent, false);
        }
        TextView itemText = convertView.findViewById(R.id.view_industry_itemText);

        // A new listener is set on every bind because a reused row still holds the listener of the
        // child it showed before. itemClickListener is read at click time, so a listener set after
        // binding still receives clicks.
        itemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(child);
                }
            }
        });

        itemText.setText(child);
        return convertView;
    }

    //子节点是否可选中
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface OnIndustryClickListener {
        public void onItemClick(String industry);
    }
    public IndustryAllAdapter.OnIndustryClickListener itemClickListener;

    public void setOnItemClickListener(IndustryAllAdapter.OnIndustryClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
