/*
 * Binds MessageLayout's text, button and background views by id through ButterKnife and clears
 * them on unbind.
 */
package hu.meldalio.tvgo.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class MessageLayout_ViewBinding implements Unbinder {
    private MessageLayout target;

    public MessageLayout_ViewBinding(MessageLayout target, View source) {
        this.target = target;

        target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", TextView.class);
        target.messageButton = Utils.findRequiredViewAsType(source, R.id.message_button, "field 'messageButton'", Button.class);
        // Taken as a plain View with no cast, since MessageLayout only calls setBackgroundResource
        // on it.
        target.messageBackground = Utils.findRequiredView(source, R.id.message_bg, "field 'messageBackground'");
    }

    @Override
    public void unbind() {
        MessageLayout target = this.target;
        // Throws on a second call because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageText = null;
        target.messageButton = null;
        target.messageBackground = null;
    }
}
