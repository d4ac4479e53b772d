package hu.meldalio.tvgo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;

/**
 * GUI element to alert the user with a message in
 * different colours eg.: [ Success: green, Info: yellow, Error: red ]
 */
public class MessageLayout extends ConstraintLayout {

    @BindView(R.id.message_text)
    TextView messageText;

    @BindView(R.id.message_button)
    Button messageButton;

    /**
     * The colour for each message type is set on this view, not on the layout itself.
     */
    @BindView(R.id.message_bg)
    View messageBackground;

    private final Context context;

    public MessageLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MessageLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater li = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.message_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * Replaces any earlier listener; the button stays visible until hideButton is called.
     */
    public void showButton(String text, View.OnClickListener listener) {
        messageButton.setVisibility(VISIBLE);
        messageButton.setText(text);
        messageButton.setOnClickListener(listener);
    }

    public void hideButton() {
        // The listener is dropped before hiding, so the hidden button holds no reference to it.
        messageButton.setOnClickListener(null);
        messageButton.setVisibility(GONE);
    }

    /**
     * Shows an error message with red background color.
     *
     * @param resId the text to show in the message
     */
    public void showError(final int resId) {
        // Each show method makes the whole layout visible. None of them hides it again, so callers
        // use setVisibility(GONE).
        setVisibility(VISIBLE);
        setMessageBackground(R.color.message_error_red);
        // resId must name a string resource; TextView throws Resources.NotFoundException for an
        // unknown id.
        setMessageText(resId);
    }

    /**
     * Shows an error message with red background color.
     *
     * @param message the text to show in the message
     */
    public void showError(final String message) {
        setVisibility(VISIBLE);
        setMessageBackground(R.color.message_error_red);
        setMessageText(message);
    }

    /**
     * Shows an info message with yellow background
     *
     * @param resId the text to show in the message
     */
    public void showInfo(final int resId) {
        setVisibility(VISIBLE);
        setMessageBackground(R.color.message_info_yellow);
        setMessageText(resId);
    }

    /**
     * Shows an info message with yellow background
     *
     * @param message the text to show in the message
     */
    public void showInfo(final String message) {
        setVisibility(VISIBLE);
        setMessageBackground(R.color.message_info_yellow);
        setMessageText(message);
    }

    /**
     * Shows a success message with green background
     *
     * @param resId the text to show in the message
     */
    public void showSuccess(final int resId) {
        setVisibility(VISIBLE);
        setMessageBackground(R.color.message_success_green);
        setMessageText(resId);
    }

    /**
     * Shows a success message with green background
     *
     * @param message the text to show in the message
     */
    public void showSuccess(final String message) {
        setVisibility(VISIBLE);
        setMessageBackground(R.color.message_success_green);
        setMessageText(message);
    }

    /**
     * @return the message as text string
     */
    public String getMessage() {
        // Reads back whatever the TextView currently shows, which may be text from an earlier
        // message.
        return messageText.getText().toString();
    }

    /**
     * Sets background resource
     *
     * @param resId new background resource (drawable/color)
     */
    public void setMessageBackground(final int resId) {
        // Takes a drawable or colour resource id, not a resolved ARGB colour value.
        messageBackground.setBackgroundResource(resId);
    }

    /**
     * Sets text in the layout with a resource string id
     *
     * @param resId resId which contains the message
     */
    public void setMessageText(final int resId) {
        messageText.setText(resId);
    }

    /**
     * Sets text in the layout with string message
     *
     * @param message string which contains the message
     */
    public void setMessageText(final String message) {
        // A null message shows as empty text.
        messageText.setText(message);
    }
}
