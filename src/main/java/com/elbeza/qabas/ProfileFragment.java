/*
 * Builds the settings page shown as the second pager page. It inflates profile_layout, shows the
 * build label and wires each button to a screen, a system settings page or an external link. Link
 * buttons read shared static fields in static_values; when one is null or empty, a fixed fallback
 * is stored back into it before it is opened with ACTION_VIEW. onAttach requires the host to
 * implement the empty FragmentAlistener interface and keeps that host until onDetach.
 */
package com.elbeza.qabas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.elbeza.qabas.helpers.static_values;

public class ProfileFragment extends Fragment {
    /**
     * Taken from the inflated view in onCreateView and used by the click handlers for intents and
     * toasts.
     */
    private Context context;

    private View myView;

    /**
     * The host activity, held only between onAttach and onDetach.
     */
    private FragmentAlistener listener;
    private TextView title_v;

    /**
     * Has no methods; it only marks a host this fragment may attach to.
     */
    public interface FragmentAlistener {
    }

    SharedPreferences options_n;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets AppCompat load vector drawables from resources on older API levels.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        myView = inflater.inflate(R.layout.profile_layout, container, false);
        // Captured before the handlers below are set, since all of them use it.
        context = myView.getContext();

        TextView version_id_app =myView.findViewById(R.id.version_id_app);
        Button set_btn =myView.findViewById(R.id.settings);
        Button battrySettings =myView.findViewById(R.id.battrySettings);
        Button help =myView.findViewById(R.id.help);
        Button whatsapp_btn =myView.findViewById(R.id.whatsapp_btn);
        Button pravicy =myView.findViewById(R.id.pravicy);
        Button facebook_elbeza =myView.findViewById(R.id.facebook_elbeza);
        Button twitter_elbeza =myView.findViewById(R.id.twitter_elbeza);
        Button youtube_elbeza =myView.findViewById(R.id.youtube_elbeza);
        Button website_elbeza =myView.findViewById(R.id.website_elbeza);


        try{
            // Appends the version name to the localized build label. The try lets the page
            // still build if this step fails.
            version_id_app.setText(getString(R.string.appBuildNumber)+BuildConfig.VERSION_NAME);
        }catch (Exception e){e.printStackTrace();}
        set_btn.setOnClickListener(view -> startActivity(new Intent(context, settings.class)));
        // The battery optimization settings screen exists only from API 23; older systems get a
        // short toast instead.
        battrySettings.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                startActivity(intent);
            }else {
                Toast.makeText(context, context.getString(R.string.this_system_is_not_supported), Toast.LENGTH_SHORT).show();
            }
        });
        help.setOnClickListener(view -> {
            // Uses the same fallback as the app bar help item in NavFragmentActivity. Both write
            // the shared static field, so whichever runs first sets it for the other.
            if (static_values.help_url==null || static_values.help_url.equals(""))
                static_values.help_url="https://video.example/channel/help";
            Uri uri = Uri.parse(static_values.help_url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

        pravicy.setOnClickListener(view -> startActivity(new Intent(context, pravicy.class)));
        // Opens a WhatsApp chat with the stored contact number, falling back to a fixed number
        // when it is null or empty.
        whatsapp_btn.setOnClickListener(view -> {
            if (static_values.contact_phone==null || static_values.contact_phone.equals(""))
                static_values.contact_phone="10000000000";
            Uri uri=Uri.parse("https://wa.me/"+static_values.contact_phone);
            startActivity(new Intent(Intent.ACTION_VIEW,uri));
        });

        // The social and website buttons below share one pattern. Each falls back when the stored
        // link is null or empty, keeps the fallback in the static field, then opens the link in an
        // external app.
        facebook_elbeza.setOnClickListener(view -> {
            if (static_values.albayan_facebook==null || static_values.albayan_facebook.equals(""))
                static_values.albayan_facebook="https://social.example/page";
            Uri uri=Uri.parse(static_values.albayan_facebook);
            startActivity(new Intent(Intent.ACTION_VIEW,uri));
        });
        twitter_elbeza.setOnClickListener(view -> {
            if (static_values.qabas_twitter==null || static_values.qabas_twitter.equals(""))
                static_values.qabas_twitter="https://microblog.example/page";
            Uri uri = Uri.parse(static_values.qabas_twitter);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
        youtube_elbeza.setOnClickListener(view -> {
            if (static_values.qabas_youtube==null || static_values.qabas_youtube.equals(""))
                static_values.qabas_youtube="https://video.example/channel/main";
            Uri uri = Uri.parse(static_values.qabas_youtube);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
        website_elbeza.setOnClickListener(view -> {
            if (static_values.elbeza_url==null || static_values.elbeza_url.equals(""))
                static_values.elbeza_url="https://www.website.example/";
            Uri uri = Uri.parse(static_values.elbeza_url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

        return myView;
    }
    @Override
    public void onStart() {
        super.onStart();

    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement FragmentAlistener fails at once with a
        // RuntimeException naming the host.
        if(context instanceof FragmentAlistener){
            listener = (FragmentAlistener) context;
        }else {
            throw new RuntimeException(context.toString()+" must implement FragmentAlistener");
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference so the fragment no longer holds its former host after detaching.
        listener=null;
    }
}
