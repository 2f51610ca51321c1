/*
 * Fragment that only inflates the no-connection layout; it holds no state and takes no arguments.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import software.valneno.fietskluis.R;

public class NoConnectionFragment extends Fragment {
    public NoConnectionFragment() {

    }

    /**
     * Same as the public constructor: no argument bundle is set.
     */
    public static NoConnectionFragment newInstance() {
        NoConnectionFragment fragment = new NoConnectionFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // attachToRoot is false, so the container adds the returned view itself.
        return paramLayoutInflater.inflate(R.layout.fragment_no_connection, paramViewGroup, false);
    }
}
