/*
 * Supplies a FragmentPagerAdapter with six fixed onboarding pages. Each page is a drawable, title
 * and text resource ID bundled into an OnBoardingPage. The list is filled once in the constructor.
 * getItem then builds a new OnBoardingFragment for each position and passes it the page as a
 * Parcelable argument under the "page" key, which OnBoardingFragment reads back. OnBoardingPage
 * writes and reads its three ints in the same order (drawable, text, title), so each field
 * survives the parcel round trip.
 */
package hu.meldalio.tvgo.ui.onboarding;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import hu.meldalio.tvgo.R;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingAdapter extends FragmentPagerAdapter {

    /**
     * The list order sets the page positions, and both getCount and getItem index into it, so
     * position 0 is the TV page and position 5 the magazin page.
     */
    private List<OnBoardingPage> pages = new ArrayList<>();

    public OnBoardingAdapter(FragmentManager fm) {
        super(fm);
        initPages();
    }

    private void initPages() {
        pages.add(new OnBoardingPage(R.drawable.onboarding_1_tv, R.string.on_boarding_tv_title, R.string.on_boarding_tv_text));
        pages.add(new OnBoardingPage(R.drawable.onboarding_2_archive_tv, R.string.on_boarding_archive_title, R.string.on_boarding_archive_text));
        pages.add(new OnBoardingPage(R.drawable.onboarding_4_videoteka, R.string.on_boarding_videoteka_title, R.string.on_boarding_videoteka_text));
        pages.add(new OnBoardingPage(R.drawable.onboarding_5_moziklub, R.string.on_boarding_moziklub_title, R.string.on_boarding_moziklub_text));
        pages.add(new OnBoardingPage(R.drawable.onboarding_6_gyereksarok, R.string.on_boarding_gyereksarok_title, R.string.on_boarding_gyereksarok_text));
        pages.add(new OnBoardingPage(R.drawable.onboarding_7_magazin, R.string.on_boarding_magazin_title, R.string.on_boarding_magazin_text));
    }

    @Override
    public Fragment getItem(int position) {
        OnBoardingFragment fragment = new OnBoardingFragment();

        Bundle args = new Bundle();
        // The page goes into the argument Bundle rather than a constructor, so the FragmentManager
        // can recreate the fragment with the same page. The "page" key must match the one
        // OnBoardingFragment reads.
        args.putParcelable("page", pages.get(position));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    public static class OnBoardingPage implements Parcelable {
        private int drawableRes;
        private int textRes;
        private int titleRes;

        /**
         * Parameter order is drawable, title, text, which differs from the parcel order of
         * drawable, text, title.
         */
        public OnBoardingPage(int drawableRes, int titleRes, int textRes) {
            this.drawableRes = drawableRes;
            this.titleRes = titleRes;
            this.textRes = textRes;
        }

        public static final Parcelable.Creator<OnBoardingPage> CREATOR = new Parcelable.Creator<OnBoardingPage>() {
            @Override
            public OnBoardingPage createFromParcel(Parcel source) {
                return new OnBoardingPage(source);
            }

            @Override
            public OnBoardingPage[] newArray(int size) {
                return new OnBoardingPage[size];
            }
        };

        /**
         * Reads must follow writeToParcel's order exactly. Swapping the last two would put the
         * text resource where the title belongs.
         */
        protected OnBoardingPage(Parcel in) {
            this.drawableRes = in.readInt();
            this.textRes = in.readInt();
            this.titleRes = in.readInt();
        }

        public int getDrawableRes() {
            return drawableRes;
        }

        public int getTextRes() {
            return textRes;
        }

        public int getTitleRes() {
            return titleRes;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written into the parcel, so no special content flags are
            // reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.drawableRes);
            dest.writeInt(this.textRes);
            dest.writeInt(this.titleRes);
        }
    }
}
