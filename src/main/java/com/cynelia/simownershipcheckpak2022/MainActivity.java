/*
 * Runs the home screen: it fills a list of HomeModel entries, shows them through HomeAdapter in
 * mainrecycler, and covers the screen with a splash overlay that hides itself after 1.5 seconds.
 * The list and the adapter share one ArrayList, which is filled right after the adapter is
 * attached. Pressing back opens a confirmation dialog instead of leaving.
 */
package com.cynelia.simownershipcheckpak2022;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cynelia.simownershipcheckpak2022.databinding.ActivityMainBinding;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

ActivityMainBinding binding;
    HomeAdapter adapter;
    ArrayList<HomeModel> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

      binding = ActivityMainBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      getSupportActionBar().hide();

      recyclerVIEW();




        // The splash overlay starts out visible and its card slides in from the left while the
        // list underneath is already filled.
        binding.splash.setVisibility(View.VISIBLE);
        binding.spl.splashCardHolder.startAnimation(AnimationUtils.loadAnimation(this,android.R.anim.slide_in_left));

        // A no-argument Handler posts to the looper of the current thread, here the main thread,
        // so the runnable may touch views; after 1500 ms it plays the gone animation and removes
        // the overlay from layout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.splash.startAnimation(AnimationUtils.loadAnimation(MainActivity.this,R.anim.gone));
                binding.splash.setVisibility(View.GONE);
            }
        },1500);
    }

    private void recyclerVIEW() {
        // The adapter gets this same list object, so the entries settingdata adds after setAdapter
        // are the ones it shows on first layout.
        list =new ArrayList<>();
        adapter= new HomeAdapter(list,MainActivity.this);

        binding.mainrecycler.setAdapter(adapter);

        settingdata();
    }

    private void settingdata(){
        // Web entries leave the first argument empty; their titles become the database keys that
        // WebView looks up under Links, so renaming one changes which link opens.
        list.add(new HomeModel("","Finder 1","web",R.drawable.finder1));
        list.add(new HomeModel("","Finder 2","web",R.drawable.finder2));
        list.add(new HomeModel("","Finder 3","web",R.drawable.finder3));
        list.add(new HomeModel("","Finder 4","web",R.drawable.finder4));
        list.add(new HomeModel("","CNIC Info","web",R.drawable.ic_id_card));
        list.add(new HomeModel("","Location","web",R.drawable.ic_location_pin));
       // Dialog entries put their message in the first argument, and the adapter shows it as the
       // alert text.
       list.add(new HomeModel(getString(R.string.disclaimer),"Disclaimer","dialog",R.drawable.disclaimer));
       list.add(new HomeModel("The app doesn't collect any user\n" +
               "personal data as, for example, name,\n" +
               "picture or location.\n" +
               "• Consequently, the app doesn't\n" +
               "share any personal information with\n" +
               "any other entity or third parties.\n" +
               "• We allow third-party companies\n" +
               "to serve ads and collect certain\n" +
               "anonymous information when you\n" +
               "visit our app. These companies may\n" +
               "use anonymous information such\n" +
               "as your Google Advertising ID, your\n" +
               "device type and version, browsing\n" +
               "activity, location and other technical\n" +
               "data relating to your device, in order\n" +
               "to provide advertisements.","Privacy Policy","dialog",R.drawable.pp));

    }
    /**
     * super is never called, so back always asks first; the dialog cannot be cancelled, so only
     * its two buttons close it.
     */
    @Override
    public void onBackPressed() {

    final Dialog dialog = new Dialog(this);
    dialog.setContentView(R.layout.dialog);
    // A transparent window background lets the dialog layout's own shape show; the width is set
    // after show so the dialog spans the screen.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setCancelable(false);
    dialog.show();
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

    TextView title= dialog.findViewById(R.id.dialogTitle);
    TextView subTitle= dialog.findViewById(R.id.dialogSubText);
    Button confirm=dialog.findViewById(R.id.dialogConfirm);
    Button cancel=dialog.findViewById(R.id.dialogCancel);

    title.setText("Exit App!");
    subTitle.setText("Do You Really Want to Exit the App");

    cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    });

    confirm.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Toast.makeText(MainActivity.this, "See you Next time. ❤️", Toast.LENGTH_SHORT).show();
            // finishAffinity closes this activity and every activity below it in the same task.
            finishAffinity();
        }
    });

    }
}
