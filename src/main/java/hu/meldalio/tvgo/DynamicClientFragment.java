/*
 * The base for these screens: it runs a blocking progress dialog and wires the shared header
 * buttons. progressShowing is the lasting flag for a running request. The dialog object is dropped
 * in onPause and rebuilt in onResume while the flag holds, and the flag is saved and restored
 * across recreation. When no callback has been set, onActivityCreated casts the activity to
 * DialogOkListener, so the activity must implement it then.
 */
package hu.meldalio.tvgo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import hu.meldalio.moziarena.OTTClientFragment;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.util.ClickListener;
import hu.meldalio.tvgo.widget.Header;

public abstract class DynamicClientFragment extends OTTClientFragment {
    /**
     * Created lazily by createProgressDialog and set back to null in onPause, so it may be null at
     * any point.
     */
    protected ProgressDialog progressDialog2;
    protected boolean progressShowing = false;
    public DialogOkListener callback;
    /**
     * onActivityCreated sets it to the same listener as callback.
     */
    public DialogOkListener navigator;
    protected View rootView;

    public DialogOkListener getCallback() {
        return callback;
    }

    public void setCallback(DialogOkListener callback) {
        this.callback = callback;
    }

    /** The activity that shows this fragment; it handles the fragment's navigation. */
    public void setFragmentOwner(DialogOkListener owner) {
        this.callback = owner;
        this.navigator = owner;
    }

    /** The name the screen is tracked and tagged under; the class name unless a screen names itself. */
    public String getFragmentName() {
        return getClass().getSimpleName();
    }

    /** The tag the hosting activity adds this fragment under. */
    public String getFragmentTag() {
        return getFragmentName();
    }

    @Override
    public String getPageName() {
        return null;
    }

    protected CharSequence getProgressTitle(){
        return "";
    }

    protected void showProgressDialog(){
        showProgress(false);
    }

    /**
     * Passing true discards any existing dialog, so a fresh one is built with the current progress
     * title.
     */
    protected void showProgress(boolean recreate){
        progressShowing = true;
        createProgressDialog(recreate);
        progressDialog2.show();
    }

    protected void hideProgressDialog(){
        if (progressDialog2 != null){
            progressDialog2.dismiss();
        }
        // The flag is cleared even when no dialog exists, such as after onPause, so onResume will
        // not bring it back.
        progressShowing = false;
    }

    protected void createProgressDialog(boolean recreate) {
        // The title is read only when a dialog is created; later changes to getProgressTitle apply
        // only after a rebuild.
        if (progressDialog2 == null || recreate) {
            if (progressDialog2 != null) {
                progressDialog2.dismiss();
            }
            progressDialog2 = new ProgressDialog(getActivity());
            progressDialog2.setTitle(getProgressTitle());
            progressDialog2.setMessage(getString(R.string.please_wait));
            // The dialog cannot be dismissed by the user; only hideProgressDialog or onPause
            // closes it.
            progressDialog2.setCancelable(false);
            progressDialog2.setCanceledOnTouchOutside(false);
        }
    }

    public abstract Header getHeader();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (callback == null){
            callback = (DialogOkListener) getActivity();
        }
        navigator = callback;

        Header header = getHeader();
        if (header != null) {
            header.setLeftButton(R.drawable.back, new ClickListener() {
                @Override
                public void onClicked(View v) {
                    callback.onCloseRequested();
                }
            });
            // On portrait-only devices the close button on the right is hidden.
            if (getResources().getBoolean(R.bool.portrait_only)){
                header.setRightButtonVisible(false);
            } else {
                header.setRightButton(R.drawable.close_icon, new BackClickListener(getActivity()));
            }
        }
        if (rootView != null){
            rootView.setBackgroundResource(R.drawable.dotted_texture_light_large_bmp);
        }
        // Subclasses that read progressShowing in their own onActivityCreated must call super
        // first to get the restored value.
        if (savedInstanceState != null) {
            progressShowing = savedInstanceState.getBoolean("showDynamicClientFragmentPd");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is rebuilt on configuration changes, which is why its progress state goes
        // through onSaveInstanceState.
        setRetainInstance(false);
    }

    @Override
    public void onPause() {
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
            progressDialog2 = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // the dialog is dropped in onPause, so it is rebuilt if progress was still running
        if (progressShowing && (progressDialog2 == null || !progressDialog2.isShowing())) {
            showProgressDialog();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("showDynamicClientFragmentPd", progressShowing);
        super.onSaveInstanceState(outState);
    }
}
