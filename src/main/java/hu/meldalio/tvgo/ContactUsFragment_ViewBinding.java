/*
 * Connects a ContactUsFragment to its inflated layout and later detaches it. The constructor finds
 * each contact-form view by id in the source view and stores it in the matching field of the
 * target. The lookups are optional, so a layout without one of these ids leaves that field null
 * instead of failing. unbind() may run once after construction. It drops the stored target first
 * and then nulls every field the constructor set, so the fragment no longer holds views that are
 * gone.
 */
package hu.meldalio.tvgo;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hu.meldalio.tvgo.widget.Header;

public class ContactUsFragment_ViewBinding implements Unbinder {
    private ContactUsFragment target;

    public ContactUsFragment_ViewBinding(ContactUsFragment target, View source) {
        this.target = target;

        // Each lookup casts the found view to the given class. The quoted field description only
        // appears in the exception thrown when that cast fails.
        target.header = Utils.findOptionalViewAsType(source, R.id.contact_us_header, "field 'header'", Header.class);
        target.subjectSpinner = Utils.findOptionalViewAsType(source, R.id.contact_us_subject, "field 'subjectSpinner'", Spinner.class);
        target.name = Utils.findOptionalViewAsType(source, R.id.contact_us_name, "field 'name'", EditText.class);
        target.email = Utils.findOptionalViewAsType(source, R.id.contact_us_email, "field 'email'", EditText.class);
        target.message = Utils.findOptionalViewAsType(source, R.id.contact_us_message, "field 'message'", EditText.class);
        target.mtid = Utils.findOptionalViewAsType(source, R.id.contact_us_mtid, "field 'mtid'", EditText.class);
        target.phone = Utils.findOptionalViewAsType(source, R.id.contact_us_phone, "field 'phone'", EditText.class);
        target.nameError = Utils.findOptionalViewAsType(source, R.id.contact_us_name_error, "field 'nameError'", TextView.class);
        target.emailError = Utils.findOptionalViewAsType(source, R.id.contact_us_mail_error, "field 'emailError'", TextView.class);
        target.subjectError = Utils.findOptionalViewAsType(source, R.id.contact_us_subject_error, "field 'subjectError'", TextView.class);
        target.messageError = Utils.findOptionalViewAsType(source, R.id.contact_us_message_error, "field 'messageError'", TextView.class);
        target.mtidError = Utils.findOptionalViewAsType(source, R.id.contact_us_mtid_error, "field 'mtidError'", TextView.class);
    }

    @Override
    public void unbind() {
        ContactUsFragment target = this.target;
        // A second unbind() fails here because the first call already set target to null. Clearing
        // target before the fields means a repeat call never reaches the field writes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.subjectSpinner = null;
        target.name = null;
        target.email = null;
        target.message = null;
        target.mtid = null;
        target.phone = null;
        target.nameError = null;
        target.emailError = null;
        target.subjectError = null;
        target.messageError = null;
        target.mtidError = null;
    }
}
