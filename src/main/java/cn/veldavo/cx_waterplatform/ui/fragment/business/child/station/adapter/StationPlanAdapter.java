/*
 * A RecyclerView adapter that lists scheduling rows, one per station. Each row shows the station
 * name and time, and uses the first entry of its userList as the main contact. The remaining users
 * are inflated into a collapsible manList. Each row's open flag decides whether manList is
 * expanded, at 90dp per extra user, or collapsed to zero height. The down and up buttons flip the
 * flag, animate the height, and then call notifyItemChanged, so the rebind matches the flag.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.station.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;
import cn.veldavo.cx_waterplatform.bean.PlanUserPhoneBean;
import cn.veldavo.cx_waterplatform.bean.SchedulingBean;
import cn.veldavo.cx_waterplatform.utils.CommonMethod;
import cn.veldavo.cx_waterplatform.view.MyViewTargets;

import java.util.List;

public class StationPlanAdapter extends RecyclerView.Adapter<StationPlanAdapter.MyViewHolder>{
    private List<SchedulingBean.RowsBean> list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * The list is held by reference, so callers who change it must notify the adapter.
     */
    public StationPlanAdapter(List<SchedulingBean.RowsBean> list,Context context){
        this.list=list;
        this.inflater=LayoutInflater.from(context);
        this.context=context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.adapter_station_record,parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        SchedulingBean.RowsBean rowsBean=list.get(position);
        // userList must hold at least one entry, because index 0 is read without a check.
        final List<PlanUserPhoneBean> userList = rowsBean.getUserList();
        holder.stationName.setText(rowsBean.getDwmc());
        holder.stationPlanTime.setText(rowsBean.getTm());
        holder.planLevel.setText(userList.get(0).getLevel());
        holder.name.setText(userList.get(0).getUserName());
        holder.phone.setText(userList.get(0).getPhone());
        // Recycled holders still carry the previous row's children, so they are cleared before new
        // ones are added.
        holder.manList.removeAllViews();
        // Starts at 1 because the first user is already shown in the header fields.
        for (int i=1;i<userList.size();i++){
            View view=inflater.inflate(R.layout.station_record_item,holder.manList,false);
            ((TextView)view.findViewById(R.id.itemName)).setText(userList.get(i).getUserName());
            ((TextView)view.findViewById(R.id.itemPhone)).setText(userList.get(i).getPhone());
            ((TextView)view.findViewById(R.id.planLevel)).setText(userList.get(i).getLevel());
            holder.manList.addView(view);
        }
        if(list.get(position).getOpen()){
            holder.downBtn.setVisibility(View.GONE);
            holder.upBtn.setVisibility(View.VISIBLE);
            // Expanded height is one 90dp slot per extra user, e.g. 4 users give 3 × dip2px(90).
            holder.manList.getLayoutParams().height=(userList.size()-1)* CommonMethod.dip2px(90);
        }else{
            holder.downBtn.setVisibility(View.VISIBLE);
            holder.upBtn.setVisibility(View.GONE);
            holder.manList.getLayoutParams().height=0;
        }
        // The layout params were changed in place, so a new layout pass is needed for the height
        // to apply.
        holder.manList.requestLayout();
        // Tags link a click back to its row: each button holds manList, and manList holds the
        // bound position.
        holder.manList.setTag(position);
        holder.downBtn.setTag(holder.manList);
        holder.upBtn.setTag(holder.manList);
        holder.downBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view= (View) v.getTag();
                openAnimation(view);
            }
        });
        holder.upBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view= (View) v.getTag();
                closeAnimation(view);
            }
        });
    }
    private void closeAnimation(View view){
        // The position comes from the tag set at bind time; the same value is used to update the
        // flag and to notify when the animation ends.
        final int position= (int) view.getTag();
        list.get(position).setOpen(false);
        MyViewTargets myViewTargets=new MyViewTargets(view);
        // ObjectAnimator sets "height" by calling a setHeight(int) method it looks up on
        // MyViewTargets by reflection, animating from the current height down to 0.
        Animator animator= ObjectAnimator.ofInt(myViewTargets,"height",0);
        animator.setDuration(500);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Rebinding resets the button visibility and fixes the height from the updated
                // flag.
                notifyItemChanged(position);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
    private void openAnimation(View view){
        final int position= (int) view.getTag();
        list.get(position).setOpen(true);
        // Uses the same extra-user count as onBindViewHolder, so the animated height equals the
        // height the rebind sets.
        int size=list.get(position).getUserList().size()-1;
        MyViewTargets myViewTargets=new MyViewTargets(view);
        ObjectAnimator animator=ObjectAnimator.ofInt(myViewTargets,"height", CommonMethod.dip2px(90)*size);
        animator.setDuration(500);
        animator.start();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                notifyItemChanged(position);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once, so each rebind reuses them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView stationName;
        TextView stationPlanTime;
        TextView name;
        TextView phone;
        ImageView downBtn;
        ImageView upBtn;
        LinearLayout manList;
        TextView planLevel;

        public MyViewHolder(View itemView) {
            super(itemView);
            stationName= (TextView) itemView.findViewById(R.id.stationName);
            stationPlanTime= (TextView) itemView.findViewById(R.id.stationPlanTime);
            name= (TextView) itemView.findViewById(R.id.name);
            phone= (TextView) itemView.findViewById(R.id.phone);
            downBtn= (ImageView) itemView.findViewById(R.id.downBtn);
            upBtn= (ImageView) itemView.findViewById(R.id.upBtn);
            manList= (LinearLayout) itemView.findViewById(R.id.manList);
            planLevel= (TextView) itemView.findViewById(R.id.planLevel);
        }
    }
}
