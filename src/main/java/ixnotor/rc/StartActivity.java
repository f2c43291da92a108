/*
 * Start screen offering four component categories in a grid, with a banner ad above it. onCreate
 * prepares the ad-display helper and attaches a consent helper that can close the activity through
 * a callback. It loads the banner only outside the EEA-or-unknown case and keeps the banner hidden
 * until an ad arrives. A grid tap triggers the ad helper and then opens the matching screen. The
 * lifecycle methods forward pause, resume and destroy to the AdView, and onRestart calls the ad
 * helper again with a different second argument.
 */
package ixnotor.rc;

import ConsentInformation.MyConsentInformation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import norriTia.CustomGridViewActivity;

import quanerel.PreferencesReklama;

public class StartActivity extends AppCompatActivity {

    /**
     * These values must equal the grid positions, which come from the order of the title and image
     * arrays handed to the adapter.
     */
    private final int SMDRESISTORS = 0;
    private final int CONDENSATOR = 1;
    private final int COLORRESISTORS = 2;
    private final int COLORINDUCTORS = 3;

    private final String TAG = "startActivity";


    private AdView mAdView;
    private LinearLayout linLayAdview;//верхняя часть окна adMob
    private AdRequest adRequest;
    private boolean banner;
    private PreferencesReklama preferencesReklama;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);

        preferencesReklama = new PreferencesReklama(this, false);// рекламирование окон
        // Called with (true, true) on creation and with (true, false) from onRestart, so first
        // entry and later returns pass different second arguments.
        preferencesReklama.flag(true, true);

        linLayAdview = findViewById(R.id.LinLayAdview);

        mAdView = findViewById(R.id.adView);
        String publisherId = getString(R.string.publisherIds);
        MyConsentInformation mConsentInformation = new MyConsentInformation(StartActivity.this, publisherId, mAdView, true);// класс для привязки рекламы и проверки согласия

        // Passes finish as the callback, so the consent helper can close this screen.
        mConsentInformation.setConsentInformIntface(this::finish);

        // When the helper reports a location in the EEA or unknown, no ad request is made here, so
        // the banner stays hidden.
        if (!mConsentInformation.isRequestLocationInEeaOrUnknown()) {
            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }

        // Both the container and the AdView start hidden and become visible only in onAdLoaded, so
        // a failed load leaves no empty space.
        linLayAdview.setVisibility(View.GONE);
        mAdView.setVisibility(View.GONE);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                linLayAdview.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Код ошибки 0 — это внутренняя ошибка, 1 — недействительный запрос, 2 — ошибка сети
                // после получения ответа и 3 — не найдено ни одного объявления.
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL || errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR
                        || errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST || errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                    // Any of the four listed error codes clears banner; onResume sets it back to
                    // true.
                    banner = false;
                }
            }
        });


        //адаптер для GridView для обращения через интерфейс
        CustomGridViewActivity adapterViewAndroid = new CustomGridViewActivity(StartActivity.this,
                new String[]{getString(R.string.SMD_Resistor), getString(R.string.capacitors), getString(R.string.resistor_color), getString(R.string.inductor)},
                new int[]{R.drawable.r_smd, R.drawable.c_girld, R.drawable.res_color, R.drawable.l_girld});

        GridView androidGridView = findViewById(R.id.grid_view_image_text);
        androidGridView.setAdapter(adapterViewAndroid);

        // обработка события нажати
        androidGridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // Runs on every tap, before the target activity is chosen.
                preferencesReklama.display();

                Intent intent;
                // The positions follow the order of the title and image arrays given to the
                // adapter, so reordering those arrays means reordering these cases. The two colour
                // cases open the same activity and differ only in the "res" extra: 0 for
                // resistors, 1 for inductors.
                switch (position) {
                    case SMDRESISTORS:
                        intent = new Intent(StartActivity.this, ActivitySmdResistor.class);
                        startActivity(intent);
                        break;

                    case CONDENSATOR:
                        intent = new Intent(StartActivity.this, ActivityCapacitor.class);
                        startActivity(intent);
                        break;

                    case COLORRESISTORS:
                        intent = new Intent(StartActivity.this, ActivityResistorColor.class);
                        intent.putExtra("res", 0);//резисторы
                        startActivity(intent);
                        break;
                    case COLORINDUCTORS:
                        intent = new Intent(StartActivity.this, ActivityResistorColor.class);
                        intent.putExtra("res", 1);//катушки
                        startActivity(intent);
                        break;
                }

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        // After any resume, banner is true whatever its previous value.
        if (!banner) {
            banner = true;
        }

    }

    @Override
    protected void onPause() {
        // The AdView is paused before the superclass call.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the AdView before the activity is torn down.
        mAdView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        preferencesReklama.flag(true, false);
    }
}
