/*
 * Presents a four-slide welcome carousel using the AppIntro library, with a visible Skip button.
 * Each slide has a Tamil title and description, an image and a background colour. Ending the
 * carousel with Done or with Skip launches HomeActivity in a fresh task, so Back cannot return to
 * the intro.
 */
package com.telsara.tamilcalendar.intro;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telsara.tamilcalendar.HomeActivity;
import com.telsara.tamilcalendar.R;
import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;

public class IntroActivity extends AppIntro {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Here we define the slides content.
        // Create a new SliderPage and set at least the title and description
        SliderPage sliderPage = new SliderPage();
        sliderPage.setTitle("தமிழ் காலண்டர்");
        sliderPage.setDescription(" தினசரி மற்றும் மாத காலெண்டர், தினசரி ராசிபலன்கள், நல்ல நேரம், குருப்பெயர்ச்சி விவரங்கள் ");
        sliderPage.setImageDrawable(R.drawable.flat_intro_image_1);
        sliderPage.setBgColor(ContextCompat.getColor(this,R.color.green_dark));
        addSlide(AppIntroFragment.newInstance(sliderPage));

        // The variable is pointed at a new SliderPage for each slide instead of editing the one
        // already handed to the previous slide's fragment.
        sliderPage = new SliderPage();
        sliderPage.setTitle("சுபமுகூர்த்த தினங்கள்");
        sliderPage.setDescription(" கிருத்திகை, சஷ்டி, சதுர்த்தி, பிரதோஷம், பௌர்ணமி, அமாவசை மற்றும் முக்கிய விரத தினங்கள் ");
        sliderPage.setImageDrawable(R.drawable.flat_intro_image_2);
        sliderPage.setBgColor(ContextCompat.getColor(this,R.color.red_dark));
        addSlide(AppIntroFragment.newInstance(sliderPage));

        sliderPage = new SliderPage();
        sliderPage.setTitle("பண்டிகை நாட்கள்");
        sliderPage.setDescription(" அரசாங்க விடுமுறைகள், இந்து, கிறிஸ்துவ, முஸ்லிம் பண்டிகை விவரங்கள் ");
        sliderPage.setImageDrawable(R.drawable.flat_intro_image_3);
        sliderPage.setBgColor(ContextCompat.getColor(this,R.color.blue_dark));
        addSlide(AppIntroFragment.newInstance(sliderPage));

        sliderPage = new SliderPage();
        sliderPage.setTitle("பஞ்சாங்கம்");
        sliderPage.setDescription(" கௌரி பஞ்சாங்கம், இராகு, குளிகை, எமகண்டம், சனிப்பெயர்ச்சி, ராகு - கேது பெயர்ச்சி விவரங்கள் ");
        sliderPage.setImageDrawable(R.drawable.flat_intro_image_4);
        sliderPage.setBgColor(ContextCompat.getColor(this,R.color.intro_last));
        addSlide(AppIntroFragment.newInstance(sliderPage));

        // Enabling Skip gives the user an early exit, which arrives in onSkipPressed below.
        showSkipButton(true);
    }

    @Override
    public final void onDonePressed(Fragment currentFragment)
    {
        // The library's own handling runs first, then the home screen is launched.
        super.onDonePressed(currentFragment);

        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the intro and anything beneath it from the
        // task, so HomeActivity becomes the only screen and Back leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    @Override
    public final void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);

        Intent intent = new Intent(this, HomeActivity.class);
        // This is the same launch as in onDonePressed, so skipping and completing end in the same
        // state.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public final void onSlideChanged(@Nullable Fragment oldFragment, @Nullable Fragment newFragment) {
        // Only the library's default slide-change handling runs; no per-slide action is added.
        super.onSlideChanged(oldFragment, newFragment);

    }
}
