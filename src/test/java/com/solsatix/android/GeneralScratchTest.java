package com.solsatix.android;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Scratch check by helper "general"; deleted after use.
@RunWith(RobolectricTestRunner.class)
public class GeneralScratchTest {
    public static class Host extends AppCompatActivity {
        @Override protected void onCreate(android.os.Bundle b) { setTheme(R.style.AppTheme); super.onCreate(b); }
    }

    @Test
    public void inflate() throws Exception {
        Activity a = Robolectric.buildActivity(Host.class).setup().get();
        String[] names = {"change_password","confidential_screen_new","dob_gender_question","goal_detail_nutrition","goal_detail_workout","item_bio_data","item_chart","item_news_feed_detail_profile","item_package_v3_bullet","item_subscription","language_item","my_info_detail_sub","my_profile_header","other_profile_header","package_info_item","package_info_item_v3_2","packages_list","settings_layout","sign_up_copy","simple_recycler_layout222","spinner_item3","weight_height","weight_height_question","edit_profile","payment_success"};
        StringBuilder bad = new StringBuilder();
        for (String n : names) {
            int id = a.getResources().getIdentifier(n, "layout", a.getPackageName());
            try {
                FrameLayout parent = new FrameLayout(a);
                View v = LayoutInflater.from(a).inflate(id, parent, false);
                parent.addView(v);
                parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                parent.layout(0, 0, 1080, 1920);
                System.out.println("OK " + n);
            } catch (Throwable t) {
                t.printStackTrace();
                bad.append(n).append(": ").append(t).append('\n');
            }
        }
        if (bad.length() > 0) throw new AssertionError(bad.toString());
    }
}
