/*
 * Displays a web page whose address is read from the Firebase Realtime Database at Links, then the
 * ButtonName extra, then link, and after each page finishes passes an optional script from the
 * sibling script child to loadUrl. onCreate subscribes to both values and then scans the device's
 * networks for a VPN; once a VPN is counted, the link is never loaded. The WebView clients drive
 * the refresh spinner, send tagged, tel: and whatsapp: addresses to other apps, and route load and
 * database errors to a dialog whose button closes the app. The fields counter, counterVPN and
 * script carry state between these callbacks.
 */
package com.cynelia.simownershipcheckpak2022;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynelia.simownershipcheckpak2022.databinding.ActivityWebViewBinding;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.suddenh4x.ratingdialog.AppRating;
import com.suddenh4x.ratingdialog.preferences.RatingThreshold;

public class WebView extends AppCompatActivity {

    ActivityWebViewBinding binding;
    String buttonname,link,startURL;
    FirebaseDatabase firebaseDatabase =FirebaseDatabase.getInstance();
    DatabaseReference databaseReference;
     /**
      * Stays 0 until the first page-load error and is then set to 1000, so the one-time fallback
      * load in onReceivedError runs at most once.
      */
     int counter=0;
      /**
       * Counts the VPN-transport networks checkVPN finds; any nonzero value stops the database
       * link from loading.
       */
      int counterVPN=0;
      /**
       * Holds the latest value of the script child; it is null until that value arrives or while
       * the child is absent, and then nothing extra is loaded.
       */
      String script;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      // requestWindowFeature must run before setContentView, or the framework throws.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
       binding=ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // This is the row title passed by HomeAdapter, and it becomes the database path segment
        // used by gettinglinks.
        buttonname=getIntent().getStringExtra("ButtonName");

        gettinglinks();
        // checkVPN sets counterVPN, which the link listener reads each time a link value is
        // delivered.
        checkVPN();



        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        binding.swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.webview1.reload();
            }
        });

        // The rating library tracks launches and days itself; showIfMeetsConditions shows its
        // prompt only once the minimums set here are reached.
        AppRating.Builder builder= new AppRating.Builder(this);
        builder.setMinimumLaunchTimes(2)
                .setMinimumDays(1)
                .setMinimumLaunchTimesToShowAgain(1)
                .setMinimumDaysToShowAgain(2)
                .setRatingThreshold(RatingThreshold.TWO)
                .showIfMeetsConditions();


        // The spinner stays on until a page reaches full progress or finishes, or until the script
        // value arrives or its read fails.
        binding.swiper.setRefreshing(true);

        binding.webview1.getSettings().setJavaScriptEnabled(true);
        binding.webview1.getSettings().setSupportZoom(true);

        binding.webview1.getSettings().setLoadsImagesAutomatically(true);

        // A cached copy is used whenever one exists, even if stale, and the network is used only
        // when nothing is cached.
        binding.webview1.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);


        binding.webview1.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Reaching full progress also makes the WebView visible again after an error or
                // the VPN check hid it.
                if (newProgress==100){
                    binding.webview1.setVisibility(View.VISIBLE);
                    binding.swiper.setRefreshing(false);
                }else {
                    binding.swiper.setRefreshing(true);
                }

            }
        });
        binding.webview1.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                startURL=url;
                // Links tagged with this suffix are opened outside the app
                if(startURL.endsWith("?EXTERNALCODE")){
                    try {
                        // replace removes every occurrence of the tag, so page?EXTERNALCODE
                        // becomes page; the WebView's own load of the tagged address is not
                        // stopped here.
                        startURL = startURL.replace("?EXTERNALCODE", "");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(startURL));
                        startActivity(intent);
                    }catch (Exception e){}
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {



                // Every error reported here hides the page and shows an error dialog. Only the
                // first error also loads the fixed address: counter then jumps to 1000, so later
                // errors count up from there and never reach 1 again.
                binding.webview1.setVisibility(View.GONE);
                counter++;
                if (counter==1) {
                binding.webview1.loadUrl("bhutteezhorhaho.com");
                counter=1000;
                }
                    ErrorDialog(description,false);


                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
                // The framework's default passes main-frame errors from this overload on to the
                // older overload above, so both paths reach the same handling.
                super.onReceivedError(view, request, error);

            }


            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // Returning true stops the WebView from loading tel: and whatsapp: addresses,
                // which go to another app instead; every other address loads in place.
                if (url.startsWith("tel:") || url.startsWith("whatsapp:")){
                    Intent wsintent = new Intent(Intent.ACTION_VIEW);
                    wsintent.setData(Uri.parse(url));
                    startActivity(wsintent);
                    return true;
                }
                return false;
            }


            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {

                binding.swiper.setRefreshing(false);
                // The script is passed to loadUrl after every finished page, including reloads and
                // back navigation.
                if (script!=null) {
                    binding.webview1.loadUrl(script);
                }

                super.onPageFinished(view, url);
            }


        });


    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId()==android.R.id.home) {
            finish();
        }
       return super.onOptionsItemSelected(item);
    }

    private void gettinglinks() {
        // addValueEventListener delivers the current value and then every later change, so editing
        // the link in the database reloads the page as long as no VPN was counted.
        databaseReference =firebaseDatabase.getReference("Links").child(buttonname).child("link");
        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
               String url=snapshot.getValue(String.class);
               if (counterVPN==0) binding.webview1.loadUrl(url);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled read, such as a permission denial, shows the error dialog with the
                // database's message.
                ErrorDialog(error.getMessage(),false);
            }
        });

        // Reassigning databaseReference does not remove the first listener; both listeners stay
        // registered.
        databaseReference =firebaseDatabase.getReference("Links").child(buttonname).child("script");
        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                script=snapshot.getValue(String.class);
                // The spinner stops when the script value arrives, though later progress callbacks
                // may turn it back on.
                binding.swiper.setRefreshing(false);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                binding.swiper.setRefreshing(false);

            }
        });




    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and leaves the screen only when there is
        // no history left.
        if (binding.webview1.canGoBack()){
            binding.webview1.goBack();
        }else finish();
    }
private void checkVPN(){

        String TAG="VPN";

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            Network networks[] = connectivityManager.getAllNetworks();
            Log.i(TAG, "Network count: " + networks.length);

            for (int i = 0; i < networks.length; i++) {
                NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(networks[i]);

                Log.i(TAG, "Network " + i + ": " + networks[i].toString());
                Log.i(TAG, "VPN transport is: " + caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
                Log.i(TAG, "NOT_VPN capability is: " + caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN));

                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)){

                    // Only the first VPN network counted loads a blank address and shows the
                    // toast; with two VPN networks, counterVPN goes to 1 and then 2, which gives
                    // one toast but hides the page both times.
                    if (++counterVPN==1){
                        binding.webview1.loadUrl(" ");
                        Toast.makeText(this, "Please Disconnect VPN to Continue", Toast.LENGTH_SHORT).show();
                    }

                    binding.webview1.setVisibility(View.GONE);
                }

            }
        }catch (Exception e){

        }



    }

/**
 * The dialog cannot be cancelled, so its button is the only way out, and that button ends all of
 * the task's activities; the toast uses the application context.
 */
private void ErrorDialog(String error,boolean nointernet){
    Dialog dialog=new Dialog(this);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.setContentView(R.layout.errordialog);

    dialog.setCancelable(false);

    dialog.show();

    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    Button button;
    TextView errorMsg;

    errorMsg=dialog.findViewById(R.id.dialog_error);
    button=dialog.findViewById(R.id.dialog_button);


   errorMsg.setText(error);


    button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           finishAffinity();
            Toast.makeText(getApplicationContext(), "Please check internet connection or Fix Errors", Toast.LENGTH_SHORT).show();

        }
    });

}


}
