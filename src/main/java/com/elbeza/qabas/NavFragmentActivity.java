/*
 * Hosts a two-page ViewPager2 (MainFragment, then ProfileFragment) under a top app bar and a
 * bottom navigation bar, and routes menu taps, back presses and a remote-config version check.
 * onCreate inflates the binding and fills the pager through init and pageradd. It then sends the
 * user to the permission or language screen when needed and wires both bars. Page changes come
 * only from the bottom bar and from back presses, which also set the app bar title. Each onStart
 * fetches remote config and compares two remote numbers with this build's version code, to show an
 * update banner or replace this screen with NoSupport.
 */
package com.elbeza.qabas;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.elbeza.qabas.databinding.MainActivityBinding;
import com.elbeza.qabas.helpers.LocalizationActivity;
import com.elbeza.qabas.helpers.static_values;

/**
 * Implementing both fragments' listener interfaces lets them attach here; ProfileFragment.onAttach
 * throws if its host does not implement its interface.
 */
public class NavFragmentActivity extends LocalizationActivity implements MainFragment.FragmentAlistener,ProfileFragment.FragmentAlistener {
    MainActivityBinding binding;
    private ViewPager2 myViewPager2;
    View view;
    /**
     * Editor and reader for the "darkmode" preferences file; both are set only when the dark/light
     * menu item is tapped.
     */
    private SharedPreferences.Editor dark_mode;
    private SharedPreferences prefs_dark;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as content before init, which takes the pager from
        // it.
        binding = MainActivityBinding.inflate(getLayoutInflater());
        view = binding.getRoot();
        setContentView(view);
        setSupportActionBar(binding.topAppBar);

        init();

        // Below API 23 permissions are granted at install time, so canReadStorage stays true and no
        // runtime check is made.
        boolean canReadStorage = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            canReadStorage = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!canReadStorage) {
            // Opens the permission screen on top of this one; this activity keeps running
            // underneath it.
            startActivity(new Intent(NavFragmentActivity.this, premissions_acc.class));
        }
        SharedPreferences myprefs = PreferenceManager.getDefaultSharedPreferences(NavFragmentActivity.this);
        boolean hasLang = myprefs.contains("lang");
        // A missing "lang" key means no language has been chosen yet, so the language screen opens
        // and this activity finishes.
        if (hasLang == false) {
            Intent langIntent = new Intent(NavFragmentActivity.this, lang.class);
            startActivity(langIntent);
            finish();
        }

        // Handles the app bar's own menu items; every path returns false, leaving the tap
        // unconsumed.
        binding.topAppBar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.dark_light_btn:
                    // Both handles point at the same "darkmode" file.
                    prefs_dark = getSharedPreferences("darkmode", MODE_PRIVATE);
                    dark_mode = getSharedPreferences("darkmode", MODE_PRIVATE).edit();
                    // The flag is stored as the string "0" or "1" and parsed. With nothing stored
                    // it reads "0", so the first tap switches to night mode and stores "1".
                    if (Integer.parseInt(prefs_dark.getString("is_dark", "0")) == 0) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        dark_mode.putString("is_dark", "1");
                    } else {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        dark_mode.putString("is_dark", "0");
                    }
                    dark_mode.apply();
                    break;
                case R.id.help:
                    // A null or empty help link is replaced by a fixed fallback. The fallback is
                    // written back into the shared static field, so later taps here or in
                    // ProfileFragment reuse it.
                    if (static_values.help_url==null || static_values.help_url.equals(""))
                        static_values.help_url="https://video.example/channel/help";
                    Uri uri = Uri.parse(static_values.help_url);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    break;

            }
            return false;
        });

        // Pager positions follow the order pages were added in init: 0 is MainFragment and 1 is
        // ProfileFragment. Returning true marks the tapped item as selected.
        binding.bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.home_page:
                    myViewPager2.setCurrentItem(0);
                    binding.topAppBar.setTitle(getString(R.string.home));
                    return true;
                case R.id.profile:
                    myViewPager2.setCurrentItem(1);
                    binding.topAppBar.setTitle(getString(R.string.Settings));
                    return true;
            }
            return false;
        });

    }



    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.topmenu,menu);
        return super.onCreateOptionsMenu(menu);
    }



    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles only the WhatsApp button id. It opens a chat with the stored contact number, using
     * the same null-or-empty fallback as the help link.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.whatsapp_btn:
                if (static_values.contact_phone==null || static_values.contact_phone.equals(""))
                    static_values.contact_phone="10000000000";
                Uri uri=Uri.parse("https://wa.me/"+static_values.contact_phone);
                startActivity(new Intent(Intent.ACTION_VIEW,uri));
                break;
        }
    }


    private void init() {

        myViewPager2 = binding.FragmentNavViewer;
        // MainFragment is added first so it sits at position 0, which the bottom bar and back
        // press treat as home.
        PagerViewNavAdapter pagerViewNavAdapter = new PagerViewNavAdapter(getSupportFragmentManager(),getLifecycle());
        pagerViewNavAdapter.addFragment(new MainFragment());
        pageradd(pagerViewNavAdapter);

    }
    private void pageradd(PagerViewNavAdapter pagerViewNavAdapter){
        pagerViewNavAdapter.addFragment(new ProfileFragment());
        // Keeps pages near the current one alive; with only two pages, both stay created.
        myViewPager2.setOffscreenPageLimit(3);
        // Swiping is off, so pages change only through setCurrentItem from the bottom bar or a
        // back press.
        myViewPager2.setUserInputEnabled(false);
        myViewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Both fragments are added before the adapter is set, so the pager sees a count of 2 from
        // its first query.
        myViewPager2.setAdapter(pagerViewNavAdapter);
        // Puts a 1500-pixel gap between the pages while one slides to the other.
        myViewPager2.setPageTransformer(new MarginPageTransformer(1500));
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs the remote version check every time the activity becomes visible, not only on first
        // creation.
        getUpdate();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onBackPressed() {
        // Back on a non-home page returns to page 0 and resets the title; on the home page it asks
        // for confirmation before closing.
        if (myViewPager2.getCurrentItem() > 0) {
            myViewPager2.setCurrentItem(0);
            binding.topAppBar.setTitle(getString(R.string.home));
        } else {
            new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(getString(R.string.close_app)) .setMessage(getString(R.string.do_you_want_close_app)).setPositiveButton(getString(R.string.yes), (dialog, which) -> finish()) .setNegativeButton(getString(R.string.no), null).show();
        }
    }

    public void getUpdate() {
        new static_values().getRemoteConfig();
        try {
            final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // One-element arrays let the listener lambda assign values, since locals it captures
            // must be effectively final.
            final Long[] stop = new Long[1];
            final Long[] update = new Long[1];

            // The defaults from this XML resource apply for any key the server has not provided.
            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.important_settings);
            mFirebaseRemoteConfig.fetch()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            // getLong returns active values, which at this point are the defaults
                            // or an earlier activation. fetchAndActivate below activates the
                            // values just fetched for the next check.
                            stop[0] = mFirebaseRemoteConfig.getLong("qabas_stop");
                            update[0] = mFirebaseRemoteConfig.getLong("qabas_update");
                            mFirebaseRemoteConfig.fetchAndActivate();
                            // remote values at or above this build's version code flag it as
                            // outdated / unsupported
                            if (BuildConfig.VERSION_CODE <= update[0]) {
                                // For example, with version code 12 an update value of 12 or more
                                // shows the banner, and tapping it opens
                                // static_values.update_server; a value of 11 hides it.
                                binding.updateAppNoti.setVisibility(View.VISIBLE);
                                binding.updateAppNoti.setOnClickListener(view -> {
                                    Uri uri = Uri.parse(static_values.update_server);
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                });
                            } else {
                                binding.updateAppNoti.setVisibility(View.GONE);
                            }
                            // With version code 12, a stop value of 12 or more opens NoSupport and
                            // finishes this activity, while 11 leaves the screen in place.
                            if (BuildConfig.VERSION_CODE <= stop[0]) {
                                startActivity(new Intent(NavFragmentActivity.this, NoSupport.class));
                                finish();
                            }
                        }
                    });
        } catch (Exception ex) {
            // Only errors thrown while starting the fetch land here; the listener runs later,
            // outside this try.
            ex.printStackTrace();
        }
    }

}
