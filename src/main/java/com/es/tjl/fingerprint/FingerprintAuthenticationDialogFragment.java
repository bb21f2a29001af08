package com.es.tjl.fingerprint;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.es.app.R;

/**
 * Asks for the user's fingerprint on the cipher given with setCryptoObject, and tells the activity
 * that shows it (a FingerprintDialogListener) how it ended: recognized, cancelled, or the user
 * chose the password instead. The sensor is listened to while the dialog is resumed.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuthenticationDialogFragment extends DialogFragment {

    /**
     * Implemented by the activity that shows the dialog.
     */
    public interface FingerprintDialogListener {
        void onFingerprintAuthenticated();

        void onFingerprintCancelled();

        void onFingerprintFallback();
    }

    private FingerprintManager.CryptoObject cryptoObject;
    private CancellationSignal cancellationSignal;
    private TextView statusView;
    /**
     * Set once the dialog has reported an end, so a later cancel (dismissing) reports nothing more.
     */
    private boolean finished = false;

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(R.string.fingerprint_dialog_title);
        View view = inflater.inflate(R.layout.fingerprint_dialog, container, false);
        statusView = (TextView) view.findViewById(R.id.fingerprint_status_tv);
        view.findViewById(R.id.fingerprint_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish().onFingerprintCancelled();
            }
        });
        view.findViewById(R.id.fingerprint_fallback_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish().onFingerprintFallback();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        startListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    /**
     * Back or a touch outside counts as cancel.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (!finished) {
            finished = true;
            stopListening();
            listener().onFingerprintCancelled();
        }
    }

    private void startListening() {
        if (finished || cancellationSignal != null) {
            return;
        }
        FingerprintManager manager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        cancellationSignal = new CancellationSignal();
        manager.authenticate(cryptoObject, cancellationSignal, 0, new SensorCallback(), null);
    }

    private void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    /**
     * Stops the sensor, closes the dialog and returns the activity to report to.
     */
    private FingerprintDialogListener finish() {
        finished = true;
        stopListening();
        dismissAllowingStateLoss();
        return listener();
    }

    private FingerprintDialogListener listener() {
        return (FingerprintDialogListener) getActivity();
    }

    /**
     * The sensor's answers. A failed touch only asks again; an error (locked out after too many
     * tries, sensor unavailable) is shown and leaves the user the two buttons.
     */
    private class SensorCallback extends FingerprintManager.AuthenticationCallback {
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            if (!finished) {
                statusView.setText(R.string.fingerprint_dialog_success);
                finish().onFingerprintAuthenticated();
            }
        }

        @Override
        public void onAuthenticationFailed() {
            statusView.setText(R.string.fingerprint_dialog_not_recognized);
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            statusView.setText(helpString);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            // Cancelled by stopListening when the dialog pauses or ends: nothing to show.
            if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                statusView.setText(errString);
            }
        }
    }
}
