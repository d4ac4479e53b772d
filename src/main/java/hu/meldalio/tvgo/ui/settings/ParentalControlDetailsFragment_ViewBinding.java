/*
 * Connects ParentalControlDetailsFragment to its layout: the constructor stores the message
 * layout, the seven age items, the two checkboxes and the save button in the fragment's fields,
 * and routes save clicks to onSaveClick. unbind nulls every one of those fields and detaches the
 * listener, so none of them refers to a discarded layout.
 */
package hu.meldalio.tvgo.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.ui.widget.MessageLayout;
import hu.meldalio.tvgo.ui.widget.ParentalControlItem;

public class ParentalControlDetailsFragment_ViewBinding implements Unbinder {
    private ParentalControlDetailsFragment target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View saveButtonView;

    public ParentalControlDetailsFragment_ViewBinding(final ParentalControlDetailsFragment target, View source) {
        this.target = target;

        // Each lookup throws with its description if the id is missing from the layout or the view
        // is of another type.
        target.parentalMessage = Utils.findRequiredViewAsType(source, R.id.parentalMessage, "field 'parentalMessage'", MessageLayout.class);
        target.itemNone = Utils.findRequiredViewAsType(source, R.id.itemNone, "field 'itemNone'", ParentalControlItem.class);
        target.itemAll = Utils.findRequiredViewAsType(source, R.id.itemAll, "field 'itemAll'", ParentalControlItem.class);
        target.item6 = Utils.findRequiredViewAsType(source, R.id.item6, "field 'item6'", ParentalControlItem.class);
        target.item12 = Utils.findRequiredViewAsType(source, R.id.item12, "field 'item12'", ParentalControlItem.class);
        target.item16 = Utils.findRequiredViewAsType(source, R.id.item16, "field 'item16'", ParentalControlItem.class);
        target.item18 = Utils.findRequiredViewAsType(source, R.id.item18, "field 'item18'", ParentalControlItem.class);
        target.itemAdult = Utils.findRequiredViewAsType(source, R.id.itemAdult, "field 'itemAdult'", ParentalControlItem.class);
        target.disablePayment = Utils.findRequiredViewAsType(source, R.id.disablePayment, "field 'disablePayment'", CheckBox.class);
        target.adultCover = Utils.findRequiredViewAsType(source, R.id.adultCover, "field 'adultCover'", CheckBox.class);
        View view;
        // The save button serves as both a field and a click target, so it is found once and then
        // cast to Button for the field.
        view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onSaveClick'");
        target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
        saveButtonView = view;
        // Debouncing means rapid taps call onSaveClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSaveClick();
            }
        });
    }

  @Override
  public void unbind() {
    ParentalControlDetailsFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentalMessage = null;
    target.itemNone = null;
    target.itemAll = null;
    target.item6 = null;
    target.item12 = null;
    target.item16 = null;
    target.item18 = null;
    target.itemAdult = null;
    target.disablePayment = null;
    target.adultCover = null;
    target.saveButton = null;
    // Removing the listener drops the fragment reference held by the anonymous class.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
