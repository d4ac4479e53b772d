/*
 * Shows one onboarding page. It inflates the layout, binds the views with ButterKnife, and fills
 * the image, title and text from the OnBoardingPage stored under the "page" argument by
 * OnBoardingAdapter. The close click asks the hosting activity, when it is a HomeScreenActivity,
 * to hide the onboarding.
 */
package hu.meldalio.tvgo.ui.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hu.meldalio.tvgo.R;
import hu.meldalio.tvgo.base.BaseFragment;
import hu.meldalio.tvgo.ui.HomeScreenActivity;
import hu.meldalio.tvgo.ui.cms.CmsLoaderActivity;

public class OnBoardingFragment extends BaseFragment {

    @BindView(R.id.onBoardingBackgroundImage)
    ImageView backgroundImage;
    @BindView(R.id.actionButton)
    Button actionButton;
    @BindView(R.id.onBoardingInfoTitle)
    TextView onBoardingInfoTitle;
    @BindView(R.id.onBoardingInfoText)
    TextView onBoardingInfoText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_on_boarding, container, false);
        ButterKnife.bind(this, root);
        // Arguments are expected to be present because OnBoardingAdapter.getItem always sets them.
        // A fragment created without arguments would fail here.
        OnBoardingAdapter.OnBoardingPage page = getArguments().getParcelable("page");
        if (page != null) {
            // A zero resource ID is skipped, so the layout's default image or text stays in place.
            if (page.getDrawableRes() != 0) {
                backgroundImage.setImageResource(page.getDrawableRes());
            }
            if (page.getTitleRes() != 0) {
                onBoardingInfoTitle.setText(page.getTitleRes());
            }
            if (page.getTextRes() != 0) {
                onBoardingInfoText.setText(page.getTextRes());
            }
        }
        return root;
    }

    @Override
    public String getScreenName() {
        return "OnBoarding";
    }

    /**
     * No view ID is given here. OnBoardingFragment_ViewBinding attaches this handler to
     * closeButton.
     */
    @OnClick
    public void closeOnBoarding() {
        CmsLoaderActivity activity = getCmsActivity();
        // Any other host activity gets no call, so the close click does nothing there.
        if (activity instanceof HomeScreenActivity) {
            ((HomeScreenActivity) activity).updateOnBoardingVisibility(false);
        }
    }
}
