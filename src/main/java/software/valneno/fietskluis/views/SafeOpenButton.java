/*
 * Turns a press-and-hold gesture into a timed confirmation. ACTION_DOWN starts a CountDownTimer,
 * ACTION_UP or ACTION_CANCEL stops it, and the timer's callbacks pass progress on to a single
 * optional Listener. The touch handler and the timer callbacks share the fields timer and
 * completed. Completed keeps a release that comes after the countdown has finished from being
 * reported as a reset.
 */
package software.valneno.fietskluis.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that must be held down for a countdown before the safe opens. Letting go early resets
 * it; the listener hears the start, every tick, a reset and the completion.
 */
public class SafeOpenButton extends AppCompatButton {
    /**
     * With these values the countdown lasts about three seconds and ticks roughly every 100 ms,
     * with millisUntilFinished falling from about 3000 toward 0.
     */
    private static final long HOLD_MILLIS = 3000L;
    private static final long TICK_MILLIS = 100L;

    private Listener listener;
    private CountDownTimer timer;
    private boolean completed;

    public SafeOpenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button gets only the default handling, so no countdown starts and the
        // listener is not called.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startCountdown();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopCountdown();
                break;
        }
        // Returning true claims the whole gesture, so the later UP or CANCEL also reaches this
        // method. Super still runs its default handling for every event.
        super.onTouchEvent(event);
        return true;
    }

    private void startCountdown() {
        // Cancels a timer left over from an earlier press without reporting a reset, so two
        // countdowns never run at the same time.
        stopCountdownQuietly();
        completed = false;
        setPressed(true);
        if (listener != null) {
            listener.onOpenStart();
        }
        timer = new CountDownTimer(HOLD_MILLIS, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                completed = true;
                // Clearing timer means a later release finds it null and skips onReset. The
                // completed flag gives the same guarantee.
                timer = null;
                if (listener != null) {
                    listener.onComplete();
                }
            }
        }.start();
    }

    private void stopCountdown() {
        setPressed(false);
        // A release after onFinish, or with no countdown running, only clears the pressed state
        // and reports nothing.
        if (timer != null && !completed) {
            stopCountdownQuietly();
            if (listener != null) {
                listener.onReset();
            }
        }
    }

    private void stopCountdownQuietly() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the countdown so no callback fires after the view has left the window. The
        // listener hears no reset in this case.
        stopCountdownQuietly();
        super.onDetachedFromWindow();
    }

    public interface Listener {
        void onOpenStart();

        void onReset();

        void onTick(long millisUntilFinished);

        void onComplete();
    }
}
