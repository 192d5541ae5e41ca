/*
 * Each cell is a square frame built in code, holding a centre-cropped Glide image and a check mark
 * in its top end corner. The bean list passed in holds the state, since taps write check directly
 * into each bean. The limit is enforced by counting checked beans on every tap, so any code
 * reading the same list sees the selection without a callback.
 */
package cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.scenecheck.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.veldavo.cx_waterplatform.bean.SelectImageBean;
import cn.veldavo.cx_waterplatform.view.SelectImageCheckView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * The gallery grid of the picture picker: a tap checks or unchecks a picture (check = 1), up to the
 * given number of pictures.
 */
public class CheckRecyclerAdapter extends RecyclerView.Adapter<CheckRecyclerAdapter.ViewHolder> {
    private Context context;
    private List<SelectImageBean> list;
    private int maxNum;

    public CheckRecyclerAdapter(Context context, List<SelectImageBean> list, int maxNum) {
        this.context = context;
        this.list = list;
        this.maxNum = maxNum;
    }

    /**
     * Scans the whole list on each call, so the cost grows with the number of images; only beans
     * whose check is exactly 1 are counted.
     */
    private int checkedCount() {
        int count = 0;
        for (SelectImageBean bean : list) {
            if (bean.check == 1) {
                count++;
            }
        }
        return count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cells are a third of the parent width, or a third of the screen width while the parent
        // is not yet measured; for example, a 1080 px parent gives 360 px cells.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : context.getResources().getDisplayMetrics().widthPixels / 3;
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        frame.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SelectImageCheckView check = new SelectImageCheckView(context);
        // The check mark is a quarter of the cell, so a 360 px cell gets a 90 px mark.
        int checkSize = size / 4;
        frame.addView(check, new FrameLayout.LayoutParams(checkSize, checkSize, Gravity.TOP | Gravity.END));
        return new ViewHolder(frame, image, check);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SelectImageBean bean = list.get(position);
        Glide.with(context).load(new File(bean.getUri())).into(holder.image);
        holder.check.setChecked(bean.check == 1);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.check == 1) {
                    bean.check = 0;
                } else if (checkedCount() >= maxNum) {
                    Toast.makeText(context, "最多只能选择" + maxNum + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    bean.check = 1;
                }
                // Updates only this holder's mark instead of notifying the adapter, so other cells
                // are not redrawn.
                holder.check.setChecked(bean.check == 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        SelectImageCheckView check;

        ViewHolder(View itemView, ImageView image, SelectImageCheckView check) {
            super(itemView);
            this.image = image;
            this.check = check;
        }
    }
}
