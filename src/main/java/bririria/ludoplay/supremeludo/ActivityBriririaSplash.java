package bririria.ludoplay.supremeludo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import bririria.ludoplay.supremeludo.myclass.InterstitialAds;

public class ActivityBriririaSplash extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bririria_splash);

        // The instance is not kept, so any move to ActivityBriririaStart happens through this
        // constructor alone.
        new InterstitialAds(this, ActivityBriririaStart.class);
    }
}
