package cn.veldavo.cx_waterplatform.ui.fragment.me.child.adapter;

import android.content.Context;

import cn.veldavo.cx_waterplatform.ui.fragment.business.child.fxkh.adapter.OnDutyAdapter;

import java.util.List;

/**
 * The user's own duty days: one row per day with its date and the people on duty, today's row
 * highlighted.
 */
public class MySceneAdapter extends OnDutyAdapter {

    public MySceneAdapter(Context context, List<List<String>> contentData) {
        super(context, contentData);
    }
}
