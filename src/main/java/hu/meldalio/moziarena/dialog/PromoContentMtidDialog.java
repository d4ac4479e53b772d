/*
 * Collects a text code from the input field and requires the EULA checkbox to be ticked before it
 * passes the code on. On OK, both error displays are cleared first. Then an empty field shows the
 * field error, an unticked box shows the EULA error, and otherwise the text goes to the target
 * fragment if it implements MtidListener and the dialog closes. The eulaMissing flag and the
 * inherited showError flag are restored from savedInstanceState under "showEulaError" and
 * "showError", so the error displays come back after recreation. bindViews has to run before any
 * of the display methods, because they all touch the bound views.
 */
package hu.meldalio.moziarena.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.listener.HelpLinkClickListener;
import hu.meldalio.tvgo.util.ActivityRouter;
import hu.meldalio.tvgo.util.BackgroundHelper;

public class PromoContentMtidDialog extends BaseInputDialog {

    public boolean eulaMissing;
    private TextView whereMyMtidLink;
    private TextView eulaText;
    private CheckBox eulaCheckbox;
    private TextView eulaMissingText;
    private View eulaLayout;
    /**
     * Set in onCreateView and used as all four border paddings, so it has to be read before the
     * first showEulaNormal or showEulaError call.
     */
    private int halfPadding;

    /**
     * INVISIBLE rather than GONE keeps the space of the missing-EULA text, so the layout does not
     * jump when the error toggles.
     */
    private void showEulaNormal() {
        eulaMissing = false;
        eulaMissingText.setVisibility(View.INVISIBLE);
        BackgroundHelper.setBorder(eulaLayout, BackgroundHelper.BorderState.NORMAL,
                halfPadding, halfPadding, halfPadding, halfPadding, R.drawable.dotted_texture_dark_large_bmp_border, 0);
    }

    @Override
    public void bindViews(View rootView) {
        super.bindViews(rootView);
        whereMyMtidLink = (TextView) rootView.findViewById(R.id.promo_content_where_my_mtid);
        whereMyMtidLink.setOnClickListener(new HelpLinkClickListener());
        eulaText = (TextView) rootView.findViewById(R.id.promo_content_accept_eula_text);
        // Link handling is attached to the EULA text here, once per view binding.
        ActivityRouter.setupLinks(getActivity(), eulaText, null);
        eulaCheckbox = (CheckBox) rootView.findViewById(R.id.promo_content_eula_checkbox);
        eulaMissingText = (TextView) rootView.findViewById(R.id.promo_content_eula_missing);
        eulaLayout = rootView.findViewById(R.id.promo_content_eula_layout);
    }

    protected void showEulaError() {
        eulaMissing = true;
        eulaMissingText.setVisibility(View.VISIBLE);
        BackgroundHelper.setBorder(eulaLayout, BackgroundHelper.BorderState.ERROR,
                halfPadding, halfPadding, halfPadding, halfPadding, R.drawable.dotted_texture_dark_large_bmp_border, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This dialog inflates its own layout instead of calling super.onCreateView, so bindViews,
        // through super.bindViews, is what provides inputField, okButton and the other inherited
        // views.
        View rootView = inflater.inflate(R.layout.promo_content_mtid_dialog, container);
        bindViews(rootView);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both error states are reset on every click. Because the input is checked before
                // the box, only one error shows at a time: an empty field with an unticked box
                // shows just the field error.
                hideErrorState();
                showEulaNormal();
                if (inputField.getText() == null || inputField.getText().length() == 0) {
                    invalidInputView.setText("A mező kitöltése kötelező!");
                    showErrorState();
                } else if (!eulaCheckbox.isChecked()) {
                    eulaMissingText.setText("A film megtekintéséhez el kell fogadni a feltételeket!");
                    showEulaError();
                } else {
                    // instanceof is false for a null target, so without a listening target the
                    // dialog only closes and the text is dropped.
                    if (getTargetFragment() instanceof MtidListener) {
                        ((MtidListener) getTargetFragment()).onMtidSubmitted(inputField.getText().toString());
                    }
                    dismiss();
                }
            }
        });

        // This line has to stay above the restore block below, because showEulaError and
        // showEulaNormal pass halfPadding to setBorder.
        halfPadding = getResources().getDimensionPixelSize(R.dimen.def_half_padding);

        // This is only non-null on recreation; on a first show, showError keeps its field value
        // and eulaMissing starts false.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("showError")) {
                showError = savedInstanceState.getBoolean("showError", false);
            }
            if (savedInstanceState.containsKey("showEulaError")) {
                eulaMissing = savedInstanceState.getBoolean("showEulaError", false);
            }
        }

        if (showError) {
            showErrorState();
        } else {
            hideErrorState();
        }

        if (eulaMissing) {
            showEulaError();
        } else {
            showEulaNormal();
        }

        return rootView;
    }

    /**
     * Implemented by the target fragment to receive the entered text on a valid OK.
     */
    public interface MtidListener {
        void onMtidSubmitted(String mtid);
    }
}
