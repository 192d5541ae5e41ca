package cn.veldavo.cx_waterplatform.adapter;

import android.content.Context;

import cn.veldavo.cx_waterplatform.bean.ProjectStageBean;

/**
 * FlowTagLayout adapter of the roster filter ("查看所有" / "查看我的").
 */
public class SchedulingAdapter extends JDTagAdapter<ProjectStageBean.Stage> {

    public SchedulingAdapter(Context context) {
        super(context);
    }
}
