package hu.meldalio.tvgo.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import hu.meldalio.tvgo.R;

public class InformationDialog_ViewBinding implements Unbinder {
  private InformationDialog target;

  public InformationDialog_ViewBinding(InformationDialog target, View source) {
    this.target = target;

    // Sets titleIcon from the view with id notificationImage inside source.
    target.titleIcon = butterknife.a.b_2.b(source, R.id.notificationImage, "field 'titleIcon'", ImageView.class);
  }
}
