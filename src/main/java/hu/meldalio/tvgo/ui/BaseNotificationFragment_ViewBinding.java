/*
 * Binds the fragment's annotated fields to views in the inflated layout and connects the button's
 * click to onOkButtonClicked. ButterKnife.bind creates this object and unbind reverses its work.
 * The required lookups throw when a view id is missing or has the wrong type, naming the field in
 * the message.
 */
package hu.meldalio.tvgo.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.MessageLayout;

public class BaseNotificationFragment_ViewBinding implements Unbinder {
  private BaseNotificationFragment target;

  private View buttonView;

  public BaseNotificationFragment_ViewBinding(final BaseNotificationFragment target,
                                              View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'title'", TextView.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.notification_message_layout, "field 'messageLayout'", MessageLayout.class);
    view = Utils.findRequiredView(source, R.id.notification_button, "field 'button' and method 'onOkButtonClicked'");
    target.button = Utils.castView(view, R.id.notification_button, "field 'button'", Button.class);
    buttonView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive right after one has been
    // handled, so a quick double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BaseNotificationFragment target = this.target;
    // Calling unbind twice is an error; target is cleared first so that a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.messageLayout = null;
    target.button = null;
    // The listener captures target, so removing it releases the fragment from the view.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
