/*
 * onBindViewHolder is final: it hands binding to myBindViewHolder and then attaches the long-click
 * handler, so subclasses override myBindViewHolder instead.
 */
package cn.veldavo.cx_waterplatform.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A RecyclerView adapter that reports a long press on an item with the item's view and position;
 * subclasses bind their items in myBindViewHolder.
 */
public abstract class ItemClickAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private OnItemLongClickListener onItemLongClickListener;

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public final void onBindViewHolder(final VH holder, int position) {
        myBindViewHolder(holder, position);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    // The position is read when the press happens, not captured at bind time, so
                    // it stays right after items move; it can be RecyclerView.NO_POSITION.
                    onItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
                    // Consumes the long press only when a listener is set.
                    return true;
                }
                return false;
            }
        });
    }

    public abstract void myBindViewHolder(VH holder, int position);

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
