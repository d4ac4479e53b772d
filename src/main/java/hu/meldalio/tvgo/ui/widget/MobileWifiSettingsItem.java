/*
 * Turns an inflated radio button with a title and an info line into a checkable settings row. The
 * radio button holds the real state: setChecked, toggle and a click on the row all go through it.
 * Its change callback copies the state into checked, refreshes the drawable state so a
 * state_checked background can apply, and notifies the optional listener. init must inflate and
 * bind the layout before any setter is called.
 */
package hu.meldalio.tvgo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.util.OnSingleClickListener;

public class MobileWifiSettingsItem extends ConstraintLayout implements Checkable {

    private final Context context;
    /**
     * Mirrors the radio button's state and is updated only from its change callback; isChecked and
     * onCreateDrawableState both read it.
     */
    private boolean checked;
    private CheckedChangeListener listener;

    @BindView(R.id.radiobutton_with_title_info_ischecked)
    RadioButton rb;
    @BindView(R.id.radiobutton_with_title_info_title)
    TextView title;
    @BindView(R.id.radiobutton_with_title_info_info)
    TextView info;

    public MobileWifiSettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    public MobileWifiSettingsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_rb_with_title_info, this);

        ButterKnife.bind(this);

        // The button reports only real state changes, so setting the same value again fires no
        // callback and no listener call.
        rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked = isChecked;
                refreshDrawableState();

                if (listener != null) {
                    listener.onCheckedChanged(MobileWifiSettingsItem.this, checked);
                }
            }
        });

        // A click anywhere on the row only checks the button; unchecking has to come from
        // setChecked(false).
        setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                rb.setChecked(true);
            }
        });
    }

    public void setInfo(int resId) {
        info.setText(resId);
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    @Override
    public void setChecked(boolean checked) {
        rb.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // RadioButton.toggle only turns an unchecked button on, so this never unchecks the row.
        rb.toggle();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        if (checked) {
            // One extra slot is reserved for state_checked, which mergeDrawableStates writes into
            // the array returned by the parent.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            final int[] CheckedStateSet = {android.R.attr.state_checked};

            return mergeDrawableStates(drawableState, CheckedStateSet);
        }

        return super.onCreateDrawableState(extraSpace);
    }

    public void setListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface CheckedChangeListener {
        void onCheckedChanged(MobileWifiSettingsItem item, boolean checked);
    }
}
