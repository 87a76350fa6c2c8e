/*
 * Inflates fragment_settings and wires four rows. Privacy passes an ActivityBriririaPrivacyWeb
 * intent to InterstitialAds, rate opens the app's store listing, share sends a plain-text message
 * through a chooser, and more opens AdConfig.accountLink. Each handler calls getActivity() when
 * tapped, so a tap needs the fragment to be attached.
 */
package home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import bririria.ludoplay.supremeludo.ActivityBriririaPrivacyWeb;
import bririria.ludoplay.supremeludo.R;
import bririria.ludoplay.supremeludo.myclass.AdConfig;
import bririria.ludoplay.supremeludo.myclass.InterstitialAds;

/**
 * Privacy, rate, share and more, opened the same way as on the start screen.
 */
public class SettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);

        view.findViewById(R.id.settings_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityBriririaPrivacyWeb.class);
                // The intent is handed to InterstitialAds rather than started here.
                InterstitialAds.loadNextInterstitial(getActivity(), intent);
            }
        });

        view.findViewById(R.id.settings_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market scheme needs a store app; without one, startActivity throws
                // ActivityNotFoundException and the catch opens the same listing as a web page.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
            }
        });

        view.findViewById(R.id.settings_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The message is the app name, a newline, the store listing address built from
                // this package name, then two newlines.
                String shareMessage = getResources().getString(R.string.app_name);
                shareMessage = shareMessage + "\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "\n\n";
                intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                // The chooser, titled choose one, lets the user pick the app that receives the
                // text.
                startActivity(Intent.createChooser(intent, "choose one"));
            }
        });

        view.findViewById(R.id.settings_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // accountLink is opened by whatever app handles its scheme.
                intent.setData(Uri.parse(AdConfig.accountLink));
                startActivity(intent);
            }
        });

        return view;
    }
}
