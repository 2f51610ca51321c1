package software.valneno.fietskluis.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import software.valneno.fietskluis.R;

public class OpenInvoicesFragment extends Fragment {

    private OpenInvoicesListener listener;

    /**
     * Set by onCreate and cleared by onPause, so only the first onPause after onCreate skips the
     * pause callback.
     */
    private boolean skipPauseCallback = false;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_open_invoices, parent, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, onPause sends no callbacks until onAttach sets a listener again.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The null check covers onPause running after onDetach has cleared the listener.
        if(listener != null && !skipPauseCallback) {
            listener.onInvoicesPaused();
        }

        // Reset on every onPause, so at most one pause is suppressed per onCreate.
        skipPauseCallback = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click on R.id.button_view_invoice is wired up in OpenInvoicesFragment_ViewBinding.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.button_view_invoice)
    public void viewInvoice(View view) {
        // Relies on onAttach having set the listener.
        listener.onInvoiceSelected();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host context must implement OpenInvoicesListener. Any other context makes attaching
        // fail with a RuntimeException.
        if (context instanceof OpenInvoicesListener) {
            listener = (OpenInvoicesListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnOpenInvoicesFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        skipPauseCallback = true;
    }

    public interface OpenInvoicesListener {
        void onInvoicesPaused();
        void onInvoiceSelected();
    }
}
