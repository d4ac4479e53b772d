/*
 * Shows a single hardware-decoding checkbox backed by UserPersisterHelper. onCreateView binds the
 * view, fetches the helper and installs a listener that writes every checked change straight back.
 * onResume sets the box from the stored value each time the fragment resumes, so a value changed
 * elsewhere is shown.
 */
package hu.meldalio.tvgo.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.util.UserPersisterHelper;

public class OtherSettingsFragment extends BaseFragment {

    /**
     * Assigned in onCreateView, which runs before onResume reads it.
     */
    private UserPersisterHelper userPersister;
    @BindView(R.id.otherSettingsHwDecoding)
    CheckBox chbHwDecoding;

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the stored flag on every resume rather than keeping the state from the last
        // visit.
        chbHwDecoding.setChecked(userPersister.isHwDecoderEnabled());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_other_settings, container, false);

        ButterKnife.bind(this, v);

        userPersister = UserPersisterHelper.getInstance();

        // setChecked in onResume also fires this listener, which writes back the value just read.
        chbHwDecoding.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                userPersister.setHwDecoderEnabled(isChecked);
            }

        });

        return v;
    }

    @Override
    public String getScreenName() {
        return "OtherSettings";
    }

}
