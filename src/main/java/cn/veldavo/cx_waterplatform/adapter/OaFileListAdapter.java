/*
 * Drives an ExpandableListView where each group is a RowsBean showing four text fields and its
 * children are the entries of that row's file list. Counts and lookups go straight to the list
 * given to the constructor and to each row's getFilelist(), so a null list at either level throws.
 * Group and child rows are recycled through holders kept in the view tag. A child row shows the
 * file name, and tv9 appears only on the first child of each group.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.OaFileBean;
import cn.veldavo.cx_waterplatform.view.DowloadProgressView;

import java.util.List;

public class OaFileListAdapter extends BaseExpandableListAdapter {
    private List<OaFileBean.RowsBean> rowsBeans;
    private Context mContext;

    public OaFileListAdapter(List<OaFileBean.RowsBean> rowsBeans, Context mContext) {
        this.rowsBeans = rowsBeans;
        this.mContext = mContext;
    }
    @Override
    public int getGroupCount() {
        return rowsBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A row whose getFilelist() returns null throws here; an empty list gives a group that
        // expands to nothing.
        return rowsBeans.get(groupPosition).getFilelist().size();
    }

    @Override
    public OaFileBean.RowsBean getGroup(int groupPosition) {
        return rowsBeans.get(groupPosition);
    }

    @Override
    public OaFileBean.RowsBean.FilelistBean getChild(int groupPosition, int childPosition) {
        // Both indexes go straight into list lookups, so an out-of-range position throws
        // IndexOutOfBoundsException.
        return rowsBeans.get(groupPosition).getFilelist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only its position inside the group, so children of different groups
        // share ids such as 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            // With no parent passed, the root layout's XML layout attributes are not turned into
            // LayoutParams for the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.oa_file_item, null);
            holder = new GroupViewHolder();
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            holder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
            holder.tv6 = (TextView) convertView.findViewById(R.id.tv6);
            holder.tv8 = (TextView) convertView.findViewById(R.id.tv8);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        OaFileBean.RowsBean rowsBean = getGroup(groupPosition);

        // The four getters fill tv1, tv4, tv6 and tv8 in that order, overwriting whatever a
        // recycled row showed before.
        holder.tv1.setText(rowsBean.getGwmc());
        holder.tv4.setText(rowsBean.getSfck());
        holder.tv6.setText(rowsBean.getZhmc());
        holder.tv8.setText(rowsBean.getFwsj());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.oa_file_item_appendix, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tv9 = (TextView) convertView.findViewById(R.id.tv9);
            childViewHolder.tv10 = (TextView) convertView.findViewById(R.id.tv10);
            childViewHolder.iv_oa_file_down = (ImageView) convertView.findViewById(R.id.iv_oa_file_down);
            childViewHolder.dpv_oa_file_progress = (DowloadProgressView) convertView.findViewById(R.id.dpv_oa_file_progress);
            childViewHolder.tv_oa_file_finish = (TextView) convertView.findViewById(R.id.tv_oa_file_finish);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        OaFileBean.RowsBean.FilelistBean filelistBean = getChild(groupPosition, childPosition);

        // Both branches are needed because a recycled row may carry the visibility of another
        // position. For example, a group with three files shows tv9 on child 0, while children 1
        // and 2 keep its space but leave it blank.
        if (childPosition == 0) {
            childViewHolder.tv9.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.tv9.setVisibility(View.INVISIBLE);
        }
        childViewHolder.tv10.setText(filelistBean.getFileorgname());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events from the list.
        return true;
    }

    class GroupViewHolder {
        public TextView tv1;
        public TextView tv4;
        public TextView tv6;
        public TextView tv8;
    }
    class ChildViewHolder {
        public ImageView iv_oa_file_down;
        public TextView tv_oa_file_finish;
        public TextView tv9;
        public TextView tv10;
        public DowloadProgressView dpv_oa_file_progress;
    }
}
