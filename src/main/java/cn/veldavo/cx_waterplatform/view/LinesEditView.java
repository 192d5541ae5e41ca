/*
 * Builds its two children in code: an EditText of at least four lines capped at MAX_COUNT
 * characters, and a grey, right-aligned counter below it. A watcher rewrites the counter as
 * length/240 after every change, including changes made through setContentText.
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A multi-line text box with a count of the characters typed against its limit.
 */
public class LinesEditView extends LinearLayout {
    /**
     * Used by both the length filter and the counter text, so changing it keeps the two in step.
     */
    private static final int MAX_COUNT = 240;
    private EditText editText;
    private TextView countText;

    public LinesEditView(Context context) {
        this(context, null);
    }

    public LinesEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(4);
        editText.setHint("请输入备注");
        // The filter also applies to setText, so longer text passed to setContentText is cut at
        // 240 characters and the counter never goes past 240/240.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        countText = new TextView(context);
        countText.setGravity(Gravity.END);
        countText.setTextColor(Color.GRAY);
        // Initial counter value, needed because the watcher runs only after a change.
        countText.setText("0/" + MAX_COUNT);
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(countText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                countText.setText(s.length() + "/" + MAX_COUNT);
            }
        });
    }

    public String getContentText() {
        return editText.getText().toString();
    }

    public void setContentText(String text) {
        editText.setText(text);
    }
}
