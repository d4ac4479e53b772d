package hu.meldalio.tvgo.util;

import android.view.View;

/**
 * A click handler that lets through one click per OnSingleClickListener window, so a double tap
 * does not open a screen twice. Subclasses override one of the hooks below; each hands on to the
 * next, so any one of them receives the click.
 */
public abstract class ClickListener extends OnSingleClickListener {

    @Override
    public void onSingleClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
        onViewClicked(v);
    }

    public void onViewClicked(View v) {
        onClicked(v);
    }

    public void onClicked(View v) {
        handleClick(v);
    }

    public void handleClick(View v) {
    }
}
