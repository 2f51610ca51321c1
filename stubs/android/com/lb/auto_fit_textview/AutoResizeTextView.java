// Stand-in for com.lb.auto_fit_textview.AutoResizeTextView (AndroidAutoFitTextView library), which
// no package registry here serves: a TextView that shrinks its text size until the text fits its
// width, height and maximum number of lines. Only the members the app uses are present.
package com.lb.auto_fit_textview;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoResizeTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_PX = 8f;
    private final float maxTextSize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestLayout();
    }

    private void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0 || getText() == null || getText().length() == 0) {
            return;
        }
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        float size = maxTextSize;
        while (size > MIN_TEXT_SIZE_PX && !fits(size, width, height)) {
            size -= 1f;
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private boolean fits(float size, int width, int height) {
        android.text.TextPaint paint = new android.text.TextPaint(getPaint());
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        int maxLines = getMaxLines();
        if (maxLines > 0 && layout.getLineCount() > maxLines) {
            return false;
        }
        return getLayoutParams() == null || getLayoutParams().height == android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                || layout.getHeight() <= height;
    }
}
