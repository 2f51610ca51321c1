/*
 * Fragment with a rent button that forwards clicks to its host. onAttach requires the context to
 * implement SafeFragmentListener and keeps it, the click handler calls onRentRequested on it, and
 * onDetach drops the reference. onActivityResult only logs when the request code matches.
 */
package fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import software.valneno.fietskluis.R;

public class SafeFragment extends Fragment {
    /**
     * The host as listener; set in onAttach and cleared in onDetach so the fragment does not keep
     * it after detach.
     */
    private SafeFragmentListener listener;

    public SafeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return paramLayoutInflater.inflate(R.layout.fragment_main_safe, paramViewGroup, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        this.listener = null;
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);

        Button button_safe_rent = paramView.findViewById(R.id.button_safe_rent);
        button_safe_rent.setOnClickListener(this::onRentButtonClick);

    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        if (requestCode == 0x1ED) {
            // user did finish renting a safe
            Log.v("FK", "user did finish renting a safe");
        }
    }

    // region - fragment lifecycle

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SafeFragmentListener) {
            this.listener = (SafeFragmentListener) context;
        } else {
            // Attaching to a host that does not implement the listener fails at once rather than
            // at the first click.
            throw new RuntimeException(context.toString() + " must implement SafeFragmentListener");
        }
    }

    // endregion

    private void onRentButtonClick(View view) {
        this.notifyRentRequested();
    }

    private void notifyRentRequested() {
        // A click after onDetach finds listener null and is dropped.
        if (this.listener != null) {
            this.listener.onRentRequested();
        }
    }

    public interface SafeFragmentListener {
        void onRentRequested();
    }
}
