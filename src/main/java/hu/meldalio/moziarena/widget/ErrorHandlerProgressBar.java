/*
 * Compound view that inflates a layout holding a progress bar, a message text and a retry button.
 * It switches between a loading state, an error state and hiding everything. The button's own
 * listener first returns the view to loading and then forwards the click to the listener last
 * passed to showError, so a retry always shows progress first.
 */
package hu.meldalio.moziarena.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import hu.meldalio.tvgo.R;

public class ErrorHandlerProgressBar extends LinearLayout {

    private final Context context;
    public    ProgressBar progressBar;
    public    TextView    messageTv;
    public    Button      errorButton;
    private OnClickListener clickListener;

    public ErrorHandlerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public ErrorHandlerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ErrorHandlerProgressBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Inflates into this layout as parent, so the children are attached here and findViewById
     * finds them; every constructor calls it after super.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.error_handler_progressbar, this);
        progressBar = (ProgressBar) findViewById(R.id.errorProgress);
        messageTv = (TextView) findViewById(R.id.errorMessageTv);
        errorButton = (Button) findViewById(R.id.errorButton);

        // One wrapper listener is installed once; showError swaps only the field it forwards to,
        // and with no listener set a click still switches to progress.
        errorButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                if (clickListener != null)
                    clickListener.onClick(v);
            }
        });
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        errorButton.setVisibility(View.GONE);
        messageTv.setVisibility(View.GONE);
    }

    /**
     * The message and the button are handled independently, and either one hides the progress bar.
     * With null text and a null listener or button text nothing changes. A listener stays stored
     * until a later call replaces it.
     */
    public void showError(String errorText, String buttonText, OnClickListener listener) {

        if (errorText != null) {
            messageTv.setText(errorText);
            messageTv.setTextColor(Color.WHITE);
            messageTv.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        if (listener != null && buttonText != null) {
            errorButton.setText(buttonText);
            clickListener = listener;
            errorButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    public void hideAll() {
        progressBar.setVisibility(View.GONE);
        errorButton.setVisibility(View.GONE);
        messageTv.setVisibility(View.GONE);
    }

    /** The names the sport screens use. */
    public void startProgress() {
        showProgress();
    }

    public void stopProgress() {
        hideAll();
    }
}
