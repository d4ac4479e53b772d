package hu.meldalio.tvgo.base;

import android.view.View;

import butterknife.Unbinder;

/** The base binds no views; the screens' bindings extend it. */
public class BaseFragmentActivity_ViewBinding implements Unbinder {

  public BaseFragmentActivity_ViewBinding(BaseFragmentActivity target, View source) {
  }

  @Override
  public void unbind() {
  }
}
