/*
 * Confirmation screen shown when registration has finished. Creating the view records a finish
 * analytics event, hides the left header button and makes the OK button act as a back click. On
 * each resume, a fixed character range of the FAQ text becomes a magenta, non-underlined link. The
 * link records a navigation event and opens the FAQ info page.
 */
package hu.meldalio.tvgo;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hu.meldalio.tvgo.analytics.AnalyticsEvents;
import hu.meldalio.tvgo.analytics.AnalyticsParams;
import hu.meldalio.tvgo.analytics.AnalyticsTracker;
import hu.meldalio.tvgo.listener.ActivityLinkListener;
import hu.meldalio.tvgo.listener.BackClickListener;
import hu.meldalio.tvgo.widget.Header;

public class RegisterFinishedFragment extends DynamicClientFragment {

    @BindView(R.id.register_finished_header)
    Header header;
    @BindView(R.id.register_finished_faq_text)
    TextView faqText;


    /**
     * Returns the name of this fragment.
     */
    @Override
    public String getFragmentName() {
        return "RegisterFragment";
    }

    public boolean allowsBackNavigation() {
        return true;
    }

    @Override
    public Header getHeader() {
        return header;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        header.setLeftButtonVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.register_finished_fragment, null);
        ButterKnife.bind(this, rootView);

        // Fires each time the view is created, so recreating the view records the event again.
        AnalyticsTracker.trackEvent(AnalyticsEvents.ActionEvent.REGISTRATION_FINISH);
        header.setLeftButtonVisible(false);
        header.setRightButtonVisible(true);

        Button okbutton = (Button) rootView.findViewById(R.id.register_finished_ok_button);
        okbutton.setOnClickListener(new BackClickListener(getActivity()));
        header.setTitle(R.string.tvgo_account);
        return  rootView;
    }

    @Override
    public void onResume() {

        super.onResume();
        // The span is rebuilt on every resume. Its range, from index 19 up to but not including
        // 23, must lie within the string, or setSpan throws.
        SpannableString string = new SpannableString(getResources().getString(R.string.register_finished_faq));
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AnalyticsParams params = AnalyticsParams.create().put(AnalyticsParams.ParamKey.FROM_LOCATION, "RegisterFinished");
                new ActivityLinkListener(DrawerMenuFragment.createInfoIntent(RegisterFinishedFragment.this.getActivity().getString(R.string.menu_faq), "gyik.html", RegisterFinishedFragment.this.getActivity()), getActivity(), AnalyticsEvents.NavigationEvent.FAQ, params).onClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.magenta));
            }
        }, 19, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        faqText.setText(string);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        faqText.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
