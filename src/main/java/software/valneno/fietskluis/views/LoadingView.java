/*
 * Vertical loading indicator built in code: an animated spinner image above a centred text. The
 * text comes from the description XML attribute, read in the constructor, while the spinner and
 * text views are created and added only after inflation finishes. setDescription changes the shown
 * text once those views exist.
 */
package software.valneno.fietskluis.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.notification.DisplayUtils;

import software.valneno.fietskluis.R;

public class LoadingView extends LinearLayout {

    private String description;

    private AnimationDrawable spinner;
    private TextView descriptionView;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Passing 0 for both the default style attribute and default style resource means only the XML
     * attributes and theme supply the value.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.LoadingView,
                0, 0);

        try {
            // first styleable attribute holds the description text
            description = array.getString(R.styleable.LoadingView_description);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading throws.
            array.recycle();
        }
    }

    private void addSpinner() {
        ImageView imageView = new ImageView(getContext());
        // The cast requires the cycling drawable to be an AnimationDrawable, such as an
        // animation-list.
        spinner = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.cycling);
        // Converts 64 dp and 16 dp to pixels; the int cast drops any fraction.
        int sideMargin = (int) DisplayUtils.dpToPx(64.0F, getContext());
        int bottomMargin = (int) DisplayUtils.dpToPx(16.0F, getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(sideMargin, 0, sideMargin, bottomMargin);

        addView(imageView, params);
        imageView.setImageDrawable(spinner);
        // Animation starts right after the drawable is attached to the image view.
        spinner.start();

    }

    private void addDescription() {
        descriptionView = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        addView(descriptionView, params);
        descriptionView.setText(description);
        descriptionView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Spinner is added before the text, so in the vertical layout it sits above the description.
     */
    private void initLayout() {
        setOrientation(LinearLayout.VERTICAL);
        addSpinner();
        addDescription();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initLayout();
    }

    /**
     * Before onFinishInflate has run the text view does not exist, so the call is ignored; it also
     * leaves the description field unchanged.
     */
    public void setDescription(String description) {
        if (descriptionView !=null) {
            descriptionView.setText(description);
        }
    }
}
