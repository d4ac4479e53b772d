package hu.meldalio.tvgo.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hu.meldalio.tvgo.R;

/**
 * GUI element containing two options. Both can be selectable.
 */
public class CustomTab extends LinearLayout {

    /**
     * Callback to know which option is currently selected.
     */
    public interface OptionSelectedListener {

        /**
         * Called when a new option is selected.
         *
         * @param option the option value as an integer 1 or 2
         */
        void onOptionSelected(int option);
    }

    private final Context context;

    private OptionSelectedListener optionSelectedListener;

    @BindView(R.id.option1)
    TextView option1;

    @BindView(R.id.option2)
    TextView option2;

    public CustomTab(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public CustomTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(attrs);
    }

    private void initView(final AttributeSet attrs) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.widget_custom_tab, this);
        ButterKnife.bind(this);

        // Option 1 starts selected; the listener is not called for this initial state.
        option1.setSelected(true);
        option2.setSelected(false);

        if (null != attrs) {
            // Indices 0 and 1 follow the attribute order in the styleable array: the first and
            // second option labels.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTab);
            // An unset attribute reads as null, which leaves that option without text.
            String option1Text = typedArray.getString(0);
            String option2Text = typedArray.getString(1);

            option1.setText(option1Text);
            option2.setText(option2Text);

            // Returns the TypedArray to the pool; it must not be read after this.
            typedArray.recycle();
        }
    }

    /**
     * Selects an option by the user programatically.
     *
     * @param option which option to select, 1 or 2
     */
    public void selectOption(int option) {
        // Values other than 1 or 2 deselect both options, yet still reach the listener.
        option1.setSelected(option == 1);
        option2.setSelected(option == 2);
        // Also fires on programmatic calls and when the already selected option is tapped again.
        if (null != optionSelectedListener) {
            optionSelectedListener.onOptionSelected(option);
        }
    }

    @OnClick(R.id.option1)
    public void onOption1Selected(final View v) {
        selectOption(1);
    }

    @OnClick(R.id.option2)
    public void onOption2Selected(final View v) {
        selectOption(2);
    }

    /**
     * Sets a callback to override what to happen when the current option is selected.
     *
     * @param listener the callback
     */
    public void setOptionSelectedListener(OptionSelectedListener listener) {
        this.optionSelectedListener = listener;
    }
}
