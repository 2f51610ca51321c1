/*
 * Fragment that shows a loading view with a caption. newInstance stores the caption in the
 * argument bundle, onCreate reads it back into description, and onViewCreated hands it to the
 * LoadingView inflated from the wait layout.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import software.valneno.fietskluis.R;
import software.valneno.fietskluis.views.LoadingView;

public class LoadingWaitFragment extends Fragment {
    /**
     * Null when the fragment was made without arguments, for example through the public
     * constructor; setDescription then receives null.
     */
    private String description;

    public LoadingWaitFragment() {

    }

    public static LoadingWaitFragment newInstance(String description) {
        LoadingWaitFragment fragment = new LoadingWaitFragment();

        Bundle args = new Bundle();
        // Same key as read in onCreate; kept in the arguments so the caption survives the system
        // recreating the fragment.
        args.putString("nl.valneno.software.fietskluis.intent_data_string", description);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle savedInstanceState) {
        View rootView = paramLayoutInflater.inflate(R.layout.fragment_wait, paramViewGroup, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LoadingView waitLoadingView = view.findViewById(R.id.wait_loading_view);
        waitLoadingView.setDescription(description);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getArguments() != null) {
          description = getArguments().getString("nl.valneno.software.fietskluis.intent_data_string");
      }
    }
}
