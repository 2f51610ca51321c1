/*
 * Shows an indeterminate, non-cancelable progress dialog whose body is an animated cycling
 * drawable. showFor stores the dialog it shows in a static slot and refuses a second one until
 * dismissActive dismisses it and clears the slot. The view is built and the animation started in
 * onCreate on the first show; dismiss stops the animation and a later show restarts it.
 */
package software.valneno.fietskluis;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.notification.DisplayUtils;

public class BikeProgressDialog extends ProgressDialog {

    /**
     * Shared by every caller; it is non-null from a successful showFor until dismissActive runs.
     */
    private static BikeProgressDialog activeDialog;
    private AnimationDrawable bikeAnimation;

    public BikeProgressDialog(Context context) {
        super(context);
    }

    public static void dismissActive() {
        if (activeDialog != null) {
            try {
                activeDialog.dismiss();
            } catch (Exception e) {
                // continue anyway
            } finally {
                // Cleared even when dismiss throws, so a later showFor shows a new dialog.
                activeDialog = null;
            }
        }
    }

    public static BikeProgressDialog create(Context context) {
        BikeProgressDialog dialog = new BikeProgressDialog(context);
        dialog.setIndeterminate(true);
        // Back presses and outside touches cannot close it, so dismissActive or dismiss is the
        // only way to remove it.
        dialog.setCancelable(false);
        return dialog;
    }

    private void addBikeView(LinearLayout layout) {
        ImageView image = new ImageView(getContext());
        // The cycling drawable must be an animation list; any other drawable type makes this cast
        // throw.
        bikeAnimation = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.cycling);
        int marginLeftRight = (int) DisplayUtils.dpToPx(64.0f, getContext());
        int marginTopBottom = (int) DisplayUtils.dpToPx(16.0f, getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(marginLeftRight, marginTopBottom, marginLeftRight, marginTopBottom);
        layout.addView(image, params);
        image.setImageDrawable(bikeAnimation);
        bikeAnimation.start();
    }

    public static void showFor(Activity activity) {
        // A second call while a dialog is stored only logs, so the new activity gets no dialog of
        // its own.
        if (activeDialog == null) {
            BikeProgressDialog dialog = BikeProgressDialog.create(activity);
            dialog.show();
            activeDialog = dialog;
        }  else {
            Log.e("ePro", "already showing progress dialog");
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (bikeAnimation != null) {
            bikeAnimation.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the standard progress layout, which must hold a LinearLayout with id
        // bike_container for addBikeView to use.
        setContentView(R.layout.progress_dialog_bike);
        LinearLayout container = (LinearLayout) findViewById(R.id.bike_container);
        addBikeView(container);
    }

    @Override
    public void show() {
        super.show();
        // onCreate runs only on the first show, so on later shows this is what restarts the
        // animation that dismiss stopped.
        if (bikeAnimation != null) {
            bikeAnimation.start();
        }
    }
}
