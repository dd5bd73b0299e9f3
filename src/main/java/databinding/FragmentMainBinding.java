/*
 * Binds the home screen's views. The constructor stores the fourteen views it is passed and
 * aliases tabLayout and pager to two of them. It then looks up the remaining views under root
 * through required, which throws instead of returning null. It also builds the included menu's
 * binding from the menuLayout container and its three options, and wraps the hint layout. Because
 * these lookups run in the constructor, building fails at the first missing id, so an existing
 * binding has every looked-up field set.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.example.teleprompter.R;
import com.google.android.material.tabs.TabLayout;

import views.ViewLookup;

/**
 * View binding of fragment_main.xml (the home screen); MainFragmentAction kind 0 inflates the layout
 * and builds it. The views after the constructor's are looked up in the same layout, and like those
 * they are required. tabLayout and pager are the same views as tabs and viewPager.
 */
public final class FragmentMainBinding {
    public final ConstraintLayout root;
    public final LottieAnimationView aiAnimation;
    public final LottieAnimationView customAnimation;
    public final LottieAnimationView importAnimation;
    public final ImageView mainIv;
    public final NestedLayoutBinding nestedLayout;
    public final TextView openSettings;
    public final ProgressBar progress;
    public final ImageView profileIcon;
    public final CardView rv;
    public final ConstraintLayout settingsLayout;
    public final TabLayout tabs;
    public final ImageView upgradeToPremium;
    public final ViewPager2 viewPager;

    public final TabLayout tabLayout;
    public final ViewPager2 pager;
    public final CardView addBtn;
    public final ImageView menu;
    public final ConstraintLayout continer;
    public final ImageView premium;
    public final CardView btnPremium;
    public final CardView preview;
    public final CardView videoCard;
    public final TextView satNow;
    public final FrameLayout mainScreenNativeAd;
    public final TextView freeTextTryView;
    public final ImageView ivDefaultVideo;
    public final CardView optionOne;
    public final CardView optionTwo;
    public final CardView optionThree;
    public final MenuLayoutBinding menuLayout;
    public final MenuLayoutBinding contentMain;
    public final HintLayoutBinding hintLayout;

    public FragmentMainBinding(ConstraintLayout root, LottieAnimationView aiAnimation,
                               LottieAnimationView customAnimation, LottieAnimationView importAnimation,
                               ImageView mainIv, NestedLayoutBinding nestedLayout, TextView openSettings,
                               ProgressBar progress, ImageView profileIcon, CardView rv,
                               ConstraintLayout settingsLayout, TabLayout tabs, ImageView upgradeToPremium,
                               ViewPager2 viewPager) {
        this.root = root;
        this.aiAnimation = aiAnimation;
        this.customAnimation = customAnimation;
        this.importAnimation = importAnimation;
        this.mainIv = mainIv;
        this.nestedLayout = nestedLayout;
        this.openSettings = openSettings;
        this.progress = progress;
        this.profileIcon = profileIcon;
        this.rv = rv;
        this.settingsLayout = settingsLayout;
        this.tabs = tabs;
        this.upgradeToPremium = upgradeToPremium;
        this.viewPager = viewPager;
        this.tabLayout = tabs;
        this.pager = viewPager;
        // These lookups run only after the passed fields are stored, and each one starts from
        // root, so their ids must be reachable from the view given as root.
        this.addBtn = required(root, R.id.addBtn);
        this.menu = required(root, R.id.menu);
        this.continer = required(root, R.id.continer);
        this.premium = required(root, R.id.premium);
        this.btnPremium = required(root, R.id.btnPremium);
        this.preview = required(root, R.id.preview);
        this.videoCard = required(root, R.id.videoCard);
        this.satNow = required(root, R.id.satNow);
        this.mainScreenNativeAd = required(root, R.id.mainScreenNativeAd);
        this.freeTextTryView = required(root, R.id.freeTextTryView);
        this.ivDefaultVideo = required(root, R.id.ivDefaultVideo);
        this.optionOne = required(root, R.id.optionOne);
        this.optionTwo = required(root, R.id.optionTwo);
        this.optionThree = required(root, R.id.optionThree);
        // The three options are looked up from menuRoot, not root, so they must sit inside the
        // menuLayout container for required to succeed.
        ConstraintLayout menuRoot = required(root, R.id.menuLayout);
        this.menuLayout = new MenuLayoutBinding(menuRoot, required(menuRoot, R.id.renameOption),
                required(menuRoot, R.id.doneOption), required(menuRoot, R.id.deleteOption));
        // contentMain is the same MenuLayoutBinding object, not a second binding, so views reached
        // through either name are the same objects.
        this.contentMain = menuLayout;
        // Only the hint's root is bound; none of its children are looked up here.
        this.hintLayout = new HintLayoutBinding(required(root, R.id.hintLayout));
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Finds id from parent through ViewLookup and casts it to the type the assignment expects. The
     * cast is unchecked, so a view of the wrong class surfaces as ClassCastException at the
     * assignment, not inside this method. A missing view throws NullPointerException whose message
     * carries the full resource name, such as one ending in id/menu.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View parent, int id) {
        View view = ViewLookup.findChildViewById(parent, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
