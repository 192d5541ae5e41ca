/*
 * Shows a chat-style list of AiMessageBean rows in a RecyclerView and picks one of three layouts
 * from each row's type string. getItemViewType maps the string to a view type, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills in the text. For site rows,
 * binding also wires the go-to button to the listener passed in. The list is held by reference, so
 * callers change it and then notify the adapter.
 */
package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.AiMessageBean;

import java.util.List;

public class AiReportAdapter extends RecyclerView.Adapter<AiReportAdapter.MyViewHolder>{

    List<AiMessageBean> list;
    Context context;
    private View.OnClickListener onClickListener;

    private final int RUNWAY_TYPE = 2;
    private final int RESERVOIR_TYPE = 3;
    private final int USER_TYPE = 1;
    private final int MESSAGE_TYPE = 4;

    public AiReportAdapter(List<AiMessageBean> list, Context context, View.OnClickListener onClickListener) {
        this.list = list;
        this.context = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder ;
        // Type 1 gets the right-side layout and type 4 the message layout. Types 2 and 3 and the
        // fallback 0 all get the site layout with a SiteViewHolder, so the cast during binding
        // holds.
        if(viewType == USER_TYPE){
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_ai_report_layout_rigth, parent, false);
            viewHolder = new MyViewHolder(view);
        }else if(viewType == MESSAGE_TYPE){
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_ai_report_layout_msg, parent, false);
            viewHolder = new MyViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_ai_report_layout, parent, false);
            viewHolder = new SiteViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        if(holder.getItemViewType() == USER_TYPE || holder.getItemViewType() == MESSAGE_TYPE){
            holder.textView.setText( list.get(position).getText() );
        }else {
            holder.textView.setText( list.get(position).getText() );
            // The row position goes in the button tag so the single shared listener can tell which
            // row was tapped; with a null listener the button is left unwired.
            if(onClickListener != null){
                ((SiteViewHolder)holder).gotoBtn.setTag(position);
                ((SiteViewHolder)holder).gotoBtn.setOnClickListener(onClickListener);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Types are compared as strings, so a null or unknown type such as "5" returns 0 and the
        // row is shown as a site row.
        if ("1".equals(list.get(position).getType())){
            return USER_TYPE;
        }else if("2".equals(list.get(position).getType())){
            return RUNWAY_TYPE;
        }else if("3".equals(list.get(position).getType())){
            return RESERVOIR_TYPE;
        }else if("4".equals(list.get(position).getType())){
            return MESSAGE_TYPE;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Adds the go-to button, which only site rows have.
     */
    class SiteViewHolder extends MyViewHolder{

        TextView gotoBtn;

        public SiteViewHolder(View itemView) {
            super(itemView);
            gotoBtn = itemView.findViewById(R.id.gotoBtn);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }

}
