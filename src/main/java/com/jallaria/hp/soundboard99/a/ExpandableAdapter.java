/*
 * Adapts a two-level list of strings for an ExpandableListView: groups fixes the order of the
 * headers, and children maps each header text to the rows shown beneath it. Child counts and child
 * text are both read through that map by the group's name. Each view method reuses the passed-in
 * row when there is one and inflates a layout only when convertView is null, then sets the text in
 * both cases.
 */
package com.jallaria.hp.soundboard99.a;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jallaria.hp.soundboard99.R;

import java.util.HashMap;
import java.util.List;

public final class ExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groups;
    private HashMap<String, List<String>> children;

    public ExpandableAdapter(Context context, List<String> groups, HashMap<String, List<String>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // Every group name must be a key in children, or the lookup yields null and the call
        // fails; two groups with the same name share one child list.
        return children.get(groups.get(groupPosition)).get( childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false: a row's id changes
        // whenever rows before it move.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String child_name = (String) getChild(groupPosition, childPosition);

        // A reused row skips inflation but still gets its text set below, so it never keeps the
        // label of its previous child.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_row_child, null);
        }

        TextView textView = convertView.findViewById(R.id.textViewChild);
        textView.setText(child_name);

        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return children.get(groups.get(groupPosition)).size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String group_name = (String) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_row_group, null);
        }

        TextView textView = convertView.findViewById(R.id.textViewGroup);
        // Bold is applied on every call, so group rows look the same whether freshly inflated or
        // reused.
        textView.setTypeface(null, Typeface.BOLD);
        textView.setText(group_name);

        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on child rows count as child selections in the list.
        return true;
    }
}
