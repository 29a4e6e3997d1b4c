// Small working replacement for the Ahoy onboarder library's activity (served nowhere reachable
// here): shows the given cards one at a time, with back and next controls when asked for and a
// finish button on the last card.
package com.codemybrainsout.onboarder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class AhoyOnboarderActivity extends AppCompatActivity {
    private final List<AhoyOnboarderCard> pages = new ArrayList<>();
    private int current;
    private boolean navigationControls;
    private LinearLayout root;
    private LinearLayout card;
    private ImageView image;
    private TextView title;
    private TextView description;
    private Button back;
    private Button next;
    private Button finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.DKGRAY);

        card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(48, 48, 48, 48);
        image = new ImageView(this);
        title = new TextView(this);
        title.setTextSize(24);
        title.setGravity(Gravity.CENTER);
        description = new TextView(this);
        description.setTextSize(16);
        description.setGravity(Gravity.CENTER);
        card.addView(image);
        card.addView(title);
        card.addView(description);
        root.addView(card, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout controls = new LinearLayout(this);
        controls.setGravity(Gravity.CENTER);
        back = new Button(this);
        back.setText("Back");
        back.setOnClickListener(v -> show(current - 1));
        next = new Button(this);
        next.setText("Next");
        next.setOnClickListener(v -> show(current + 1));
        finish = new Button(this);
        finish.setText("Finish");
        finish.setOnClickListener(v -> onFinishButtonPressed());
        controls.addView(back);
        controls.addView(next);
        controls.addView(finish);
        root.addView(controls);

        setContentView(root);
        show(0);
    }

    public abstract void onFinishButtonPressed();

    public void setOnboardPages(List<AhoyOnboarderCard> pages) {
        this.pages.clear();
        this.pages.addAll(pages);
        show(0);
    }

    public void setFont(Typeface typeface) {
        title.setTypeface(typeface);
        description.setTypeface(typeface);
        finish.setTypeface(typeface);
    }

    public void setFinishButtonTitle(int titleResId) {
        finish.setText(titleResId);
    }

    public void showNavigationControls(boolean navigation) {
        navigationControls = navigation;
        show(current);
    }

    public void setGradientBackground() {
        root.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.rgb(74, 20, 140), Color.rgb(13, 71, 161)}));
    }

    /**
     * Cards change here only through the back and next buttons, where the real library shows them
     * in a swipeable pager.
     */
    private void show(int index) {
        current = index;
        boolean last = index == pages.size() - 1;
        back.setVisibility(navigationControls && index > 0 ? View.VISIBLE : View.GONE);
        next.setVisibility(navigationControls && index < pages.size() - 1 ? View.VISIBLE : View.GONE);
        finish.setVisibility(last ? View.VISIBLE : View.GONE);
        card.setVisibility(pages.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        if (pages.isEmpty()) {
            return;
        }
        AhoyOnboarderCard page = pages.get(index);
        image.setImageResource(page.imageResourceId);
        title.setText(page.title);
        description.setText(page.description);
        card.setBackgroundColor(ContextCompat.getColor(this, page.backgroundColor));
        title.setTextColor(ContextCompat.getColor(this, page.titleColor));
        description.setTextColor(ContextCompat.getColor(this, page.descriptionColor));
    }
}
