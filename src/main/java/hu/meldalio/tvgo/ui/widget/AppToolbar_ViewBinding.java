/*
 * ButterKnife binder for AppToolbar. The constructor looks up each child view by id inside the
 * given source view and writes it into the toolbar's package-private fields, failing immediately
 * if a view is missing or has the wrong type. unbind clears every field and the target reference,
 * so it works only once: a second call throws IllegalStateException. The lookups here must stay in
 * step with AppToolbar's @BindView fields and the ids in its layout.
 */
package hu.meldalio.tvgo.ui.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class AppToolbar_ViewBinding implements Unbinder {
  private AppToolbar target;

  public AppToolbar_ViewBinding(AppToolbar target, View source) {
    this.target = target;

    // A required lookup throws, with a message naming the field, when the id is absent or the view
    // is not of the requested class; the field label is used only in that message.
    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.mainTitle, "field 'mainTitle'", TextView.class);
    target.middleLayout = Utils.findRequiredViewAsType(source, R.id.middleLayout, "field 'middleLayout'", LinearLayout.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.leftButton, "field 'leftButton'", ImageView.class);
    target.right2Button = Utils.findRequiredViewAsType(source, R.id.right2Button, "field 'right2Button'", ImageView.class);
    target.right1Button = Utils.findRequiredViewAsType(source, R.id.right1Button, "field 'right1Button'", ImageView.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.leftPlaceHolder, "field 'placeholder'", FrameLayout.class);
    // searchText and toolbarLayout are stored as plain View, so no type check applies to them.
    target.searchText = Utils.findRequiredView(source, R.id.searchText, "field 'searchText'");
    target.queryText = Utils.findRequiredViewAsType(source, R.id.toolbarQueryText, "field 'queryText'", EditText.class);
    target.toolbarSearchButton = Utils.findRequiredViewAsType(source, R.id.toolbarSearchButton, "field 'toolbarSearchButton'", ImageView.class);
    target.toolbarLayout = Utils.findRequiredView(source, R.id.toolbarLayout, "field 'toolbarLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AppToolbar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTitle = null;
    target.middleLayout = null;
    target.leftButton = null;
    target.right2Button = null;
    target.right1Button = null;
    target.placeholder = null;
    target.searchText = null;
    target.queryText = null;
    target.toolbarSearchButton = null;
    target.toolbarLayout = null;
  }
}
