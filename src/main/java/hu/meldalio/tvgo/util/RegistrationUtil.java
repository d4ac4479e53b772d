/*
 * Wires the registration form: three checkbox labels get links that open CMS pages in the given
 * CmsLoaderActivity, and the register button is enabled only while the EULA and GDPR boxes are
 * both checked. The recommendation box is optional and never affects the button. The two show
 * methods put the matching error text from resources into a MessageLayout.
 */
package hu.meldalio.tvgo.util;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.OTTClientApplication;
import hu.meldalio.tvgo.cms.serialization.CmsConstants;
import hu.meldalio.tvgo.ui.cms.CmsLoaderActivity;
import hu.meldalio.tvgo.ui.widget.MessageLayout;

/************************************************************************
 * Util class for the registration form: sets up the required checkboxes,
 * the register button and the error messages.
 ************************************************************************/
public final class RegistrationUtil {

    /**
     * Default class Constructor.
     * Creates a new instance of the RegistrationUtil
     */
    public RegistrationUtil() {
    }

    /**
     * Initializes Registration button and required checkboxes.
     */
    public void initRegButtonAndRequiredCheckBoxes(final CheckBox eulaCB, final CheckBox gdprCB, CheckBox askRecoCB, final Button regBtn, final CmsLoaderActivity cmsLoaderActivity) {
        // The listener casts the clicked view to CheckBox, so it expects the checkbox itself to be
        // the view handed to it.
        eulaCB.setText(Utils.setupLinkInText(eulaCB.getText().toString(), cmsLoaderActivity.getString(R.string.register_accept_eula_required_link), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                final CheckBox cb = (CheckBox) view;
                // Posting runs the toggle after the current touch handling ends, so if the same
                // tap on the link also flipped the box, it ends in its previous state.
                cb.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.toggle();
                    }
                });
                // The page id is read from the static field at click time, not when the form is
                // set up.
                cmsLoaderActivity.navigateTo(CmsConstants.selectedPageId);
            }
        }));
        // LinkMovementMethod passes taps on clickable text spans to their handlers; without it
        // links in the label would not react.
        eulaCB.setMovementMethod(LinkMovementMethod.getInstance());

        gdprCB.setText(Utils.setupLinkInText(gdprCB.getText().toString(), cmsLoaderActivity.getString(R.string.register_accept_gdpr_link), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                final CheckBox cb = (CheckBox) view;
                // Opens the page held in CmsConstants.selectedChannelId at click time; unlike the
                // other two links, no toggle is posted.
                cmsLoaderActivity.navigateTo(CmsConstants.selectedChannelId);
            }
        }));

        gdprCB.setMovementMethod(LinkMovementMethod.getInstance());

        askRecoCB.setText(Utils.setupLinkInText(askRecoCB.getText().toString(), cmsLoaderActivity.getString(R.string.register_ask_reco_link), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                final CheckBox cb = (CheckBox) view;
                cb.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.toggle();
                    }
                });
                cmsLoaderActivity.navigateTo(CmsConstants.selectedPageId);
            }
        }));
        askRecoCB.setMovementMethod(LinkMovementMethod.getInstance());

        // The form starts from a known state before the listeners are attached, so these resets
        // fire no listener.
        eulaCB.setChecked(false);
        gdprCB.setChecked(false);
        regBtn.setEnabled(false);

        eulaCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: EULA checked while GDPR is unchecked leaves the button disabled; only
                // both checked enable it.
                regBtn.setEnabled(isChecked && gdprCB.isChecked());
            }
        });

        gdprCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                regBtn.setEnabled(isChecked && eulaCB.isChecked());
            }
        });
    }

    public void showEulaError(MessageLayout messageLayout) {
        // The text comes from the application context, so no activity is needed.
        messageLayout.showError(OTTClientApplication.getInstance().getString(R.string.register_accept_eula_required_error_text));
    }

    public void showGdprError(MessageLayout messageLayout) {
        messageLayout.showError(OTTClientApplication.getInstance().getString(R.string.register_accept_gdpr_error_text));
    }
}
