/*
 * isIconLeft, set in onFocusChange, tracks whether the box has focus or holds text; onDraw uses it
 * together with the text's emptiness to shift the drawing toward the centre. Search fires from
 * onEditorAction, on the search action or an Enter press, and from onTouchEvent, on a tap over the
 * left icon. Both paths end in search().
 */
package cn.veldavo.cx_waterplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.veldavo.cx_waterplatform.R;

/**
 * A search box: while empty and unfocused the search icon and hint sit in the middle, otherwise
 * at the left. The keyboard's search key or a tap on the icon calls the search listener.
 */
public class SearchEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextView.OnEditorActionListener {
    /**
     * Updated only on focus changes; onDraw also checks the text, so text set while unfocused is
     * still drawn at the left.
     */
    public boolean isIconLeft = false;
    private Drawable searchIcon;
    private OnSearchClickListener onSearchClickListener;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        searchIcon = ContextCompat.getDrawable(context, R.mipmap.icon_search);
        if (searchIcon != null) {
            // The icon is sized to 1.2 times the text size, so 40px text gives a 48px square;
            // setCompoundDrawables needs these bounds set.
            int size = (int) (getTextSize() * 1.2f);
            searchIcon.setBounds(0, 0, size, size);
        }
        setCompoundDrawables(searchIcon, null, null, null);
        setCompoundDrawablePadding((int) (getTextSize() / 2));
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnFocusChangeListener(this);
        setOnEditorActionListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isIconLeft && TextUtils.isEmpty(getText())) {
            CharSequence hint = getHint();
            float textWidth = hint == null ? 0 : getPaint().measureText(hint.toString());
            int iconWidth = searchIcon == null ? 0 : searchIcon.getBounds().width() + getCompoundDrawablePadding();
            float contentWidth = textWidth + iconWidth;
            // Centres hint plus icon within the padded width: with width 600, padding 20 on each
            // side, a hint of 200 and an icon of 40 plus 20 padding, dx is (560 - 260) / 2 = 150.
            // A negative result is clamped to 0 below, so a narrow box stays at the left.
            float dx = (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
            // save and restore confine the shift to this one draw.
            canvas.save();
            canvas.translate(Math.max(0, dx), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus while text is present keeps the icon at the left; only an empty, unfocused
        // box centres it.
        isIconLeft = hasFocus || !TextUtils.isEmpty(getText());
        if (!hasFocus) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
        invalidate();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // An Enter key-down is accepted as well as the search action, for keyboards that send a
        // key event instead.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            search();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area matches the icon only when it is drawn at the left, so taps on a centred
        // icon fall through to normal editing.
        if (event.getAction() == MotionEvent.ACTION_UP && searchIcon != null && isIconLeft
                && event.getX() <= getPaddingLeft() + searchIcon.getBounds().width() + getCompoundDrawablePadding()) {
            search();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void search() {
        if (onSearchClickListener != null) {
            onSearchClickListener.onSearchClick(this);
        }
    }

    public void setOnSearchClickListener(OnSearchClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }
}
