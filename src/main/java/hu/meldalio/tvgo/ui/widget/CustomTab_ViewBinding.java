/*
 * Binds CustomTab's two option TextViews through ButterKnife and routes their clicks to
 * onOption1Selected and onOption2Selected. The found views are kept in separate fields so that
 * unbind can remove the click listeners after the target's fields are cleared.
 */
package hu.meldalio.tvgo.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;

public class CustomTab_ViewBinding implements Unbinder {
    private CustomTab target;

    private View option1View;

    private View option2View;

    public CustomTab_ViewBinding(final CustomTab target, View source) {
        this.target = target;

        View view;
        // Each view is looked up once and then used both for the field cast and for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.option1, "field 'option1' and method 'onOption1Selected'");
        target.option1 = Utils.castView(view, R.id.option1, "field 'option1'", TextView.class);
        option1View = view;
        // DebouncingOnClickListener passes clicks on to doClick, which calls the tab's handler and
        // so selectOption(1).
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOption1Selected(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.option2, "field 'option2' and method 'onOption2Selected'");
        target.option2 = Utils.castView(view, R.id.option2, "field 'option2'", TextView.class);
        option2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOption2Selected(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomTab target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.option1 = null;
        target.option2 = null;

        // Removing the listeners drops the anonymous classes, which hold a reference to the tab.
        option1View.setOnClickListener(null);
        option1View = null;
        option2View.setOnClickListener(null);
        option2View = null;
    }
}
