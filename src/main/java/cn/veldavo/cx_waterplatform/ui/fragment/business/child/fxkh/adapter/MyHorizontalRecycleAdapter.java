/*
 * Draws each station as a TextView built in code, showing the name and, when present, a count.
 * selectPosition decides which row is drawn with inverted colours. A tap moves the selection,
 * redraws every row and then reports the position to the listener; a long press only reports it.
 * setCeZhanBeanRows leaves selectPosition as it is.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.bean.CeZhanBean;

import java.util.List;

/**
 * The horizontal strip of stations of the water-level report; the station at selectPosition is
 * highlighted, and a station with a count shows it after its name. A tap selects a station.
 */
public class MyHorizontalRecycleAdapter extends RecyclerView.Adapter<MyHorizontalRecycleAdapter.ViewHolder> {
    /**
     * Accent colour: the text colour of unselected rows and the background of the selected one.
     */
    private static final int SELECT_COLOR = 0xFF2485EC;
    private Context context;
    private List<CeZhanBean.RowsBean> ceZhanBeanRows;
    /**
     * Starts at 0, so the first station is highlighted until another is chosen.
     */
    public int selectPosition;
    private OnItemClickListener onItemClickListener;

    public MyHorizontalRecycleAdapter(Context context, List<CeZhanBean.RowsBean> ceZhanBeanRows) {
        this.context = context;
        this.ceZhanBeanRows = ceZhanBeanRows;
    }

    public void setCeZhanBeanRows(List<CeZhanBean.RowsBean> ceZhanBeanRows) {
        this.ceZhanBeanRows = ceZhanBeanRows;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        // Padding is 10 dp horizontally and half that vertically, in pixels, with integer
        // division.
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CeZhanBean.RowsBean row = ceZhanBeanRows.get(position);
        String num = row.getNum();
        // A count that is empty or "0" is left out: with num "3" a station shows its name followed
        // by "(3)", and with num "0" it shows its name alone.
        holder.name.setText(TextUtils.isEmpty(num) || "0".equals(num) ? row.getStnm() : row.getStnm() + "(" + num + ")");
        boolean selected = position == selectPosition;
        holder.name.setTextColor(selected ? Color.WHITE : SELECT_COLOR);
        holder.name.setBackgroundColor(selected ? SELECT_COLOR : Color.TRANSPARENT);
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redrawing every row lets the old selection lose its highlight while the new one
                // gains it.
                selectPosition = position;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        holder.name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(position);
                }
                // Returning true consumes the long press, so a click is not delivered as well.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return ceZhanBeanRows == null ? 0 : ceZhanBeanRows.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
