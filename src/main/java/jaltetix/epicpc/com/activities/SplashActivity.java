/*
 * Decides where the app goes at launch, after a short splash. When a network is available, the
 * onResume path fetches the latest version number from the server and, after a 2-second delay,
 * shows an update prompt if the installed version is lower. Otherwise it hands over to
 * checkIsLogIn, which opens the home or login screen and closes the splash. The isPaused flag and
 * the shared handler keep a delayed decision from firing while the activity is in the background.
 * A separate method can instead get the version by scraping the store page through VersionChecker.
 */
package jaltetix.epicpc.com.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.model.AppVersionModel;
import jaltetix.epicpc.com.utils.ApiClient;
import jaltetix.epicpc.com.utils.ApiInterface;
import jaltetix.epicpc.com.utils.UtilMethods;

public class SplashActivity extends Activity {

    /**
     * Shared between the delayed version decision and onPause, which clears every pending runnable
     * on it.
     */
    private final Handler handler = new Handler();
    /**
     * Set in onPause and cleared in onResume. The delayed runnable checks it as a second guard in
     * case it runs while paused.
     */
    private boolean isPaused;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        ConstraintLayout parentLayout = findViewById(R.id.parent_splash_layout);


        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);


        // The mere presence of a "type" extra logs the user out, whatever its value, before
        // onResume runs the routing.
        if (getIntent().hasExtra("type")) {
            UtilMethods.logOut(SplashActivity.this);
        }


    }

    /**
     * Not cancellable, so the user must choose. Download opens the store but leaves the splash in
     * place, and onResume reruns the check on return. Cancel finishes the splash without routing
     * anywhere.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getResources().getString(R.string.new_version))
                .setMessage(getResources().getString(R.string.new_version_desc))
                .setPositiveButton(getResources().getString(R.string.download),

                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                navigateToPlayStore();
                                dialog.cancel();

                            }
                        })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                        finish();
                    }
                })
                .setCancelable(false);
        alertDialogBuilder.create().show();
    }

    /**
     * The store address comes from a string resource. If no activity can handle the view intent,
     * the exception is caught and a toast is shown.
     */
    private void navigateToPlayStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.playstore_app_path))));
        } catch (Exception e) {
            UtilMethods.showToast(SplashActivity.this, "Something Went wrong");
            e.printStackTrace();
        }
    }

    private void checkIsLogIn() {
        if (UtilMethods.isLogin(SplashActivity.this)) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // The check runs in onResume, so it repeats every time the screen comes back to the
        // foreground. Without network, the login check runs with no version check.
        if (UtilMethods.isNetworkAvailable(this)) {
            checkForAppLatestVersion();
        } else {
            checkIsLogIn();

        }
    }

    private void checkForAppLatestVersion() {

        ApiInterface apiInterface = ApiClient.getClient3(SplashActivity.this).create(ApiInterface.class);
        UtilMethods.showProgressBar(SplashActivity.this);
        // The "team" argument is passed as-is to the version endpoint. A missing response, body or
        // version object, or a network failure, skips the update prompt and goes straight to
        // routing.
        apiInterface.getLatestAppVersion("team").enqueue(new Callback<AppVersionModel>() {
            @Override
            public void onResponse(Call<AppVersionModel> call, Response<AppVersionModel> response) {
                UtilMethods.loadingDismiss();
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().getAppVersion() != null) {
                            String currentVersion = "8.6";
                            // Removes a "-DEBUG" suffix so the string parses as a number; "8.6" is
                            // left unchanged.
                            currentVersion = currentVersion.replace("-DEBUG", "");

                            // Versions are compared as doubles. For example, a server value of
                            // "8.7" parses to 8.7, which is greater than 8.6, so the update dialog
                            // appears.
                            double latestVersion = Double.parseDouble(response.body().getAppVersion().getVersion());
                            double currentVersionNumber = Double.parseDouble(currentVersion);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The progress bar is dismissed again here because the delayed
                                    // runnable can run after other UI changes during the 2-second
                                    // wait.
                                    UtilMethods.loadingDismiss();
                                    if (isPaused) {
                                        // When the activity was paused, no decision is made now;
                                        // the next onResume starts a new version check.
                                        return;
                                    }
                                    if (currentVersionNumber < latestVersion) {
                                        showUpdateDialog();
                                    } else {
                                        checkIsLogIn();
                                    }
                                }
                            }, 2000);
                        } else {
                            checkIsLogIn();
                        }
                    } else {
                        checkIsLogIn();
                    }
                } else {
                    checkIsLogIn();
                }

            }

            @Override
            public void onFailure(Call<AppVersionModel> call, Throwable t) {
                UtilMethods.loadingDismiss();
                Log.d("Failure", t.toString());
                checkIsLogIn();

            }
        });

    }

    /**
     * Blocks the calling thread on the AsyncTask's get() until the scrape finishes. An empty or
     * null scraped version goes straight to routing. Interruption or an execution failure is only
     * logged, and the progress bar stays up.
     */
    private void checkForAppUpdate() {
        UtilMethods.showProgressBar(SplashActivity.this);

        VersionChecker versionChecker = new VersionChecker();
        String latestVersion = null;
        try {
            latestVersion = versionChecker.execute().get();

            String currentVersion = "8.6";
            currentVersion = currentVersion.replace("-DEBUG", "");
            if (latestVersion==null||latestVersion.isEmpty()){
                checkIsLogIn();
                return;}
            double latestVersionNumber = Double.parseDouble(latestVersion);
            double currentVersionNumber = Double.parseDouble(currentVersion);
            Log.e("latestVersion", "IN..." + latestVersionNumber + " <==> " + currentVersionNumber);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UtilMethods.loadingDismiss();
                    if (currentVersionNumber < latestVersionNumber) {
                        showUpdateDialog();
                    } else {
                       checkIsLogIn();
                    }
                }
            }, 2000);

        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            Log.e("InterruptedException", "In...l" + e.getMessage());
        }

    }

    @Override
    protected void onPause() {
        isPaused = true;
        // Passing null removes every pending callback and message, which cancels the 2-second
        // version decision.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();



    }

    /**
     * Fetches the store page with a 30-second timeout. It then finds the elements whose own text
     * contains "Current Version" and keeps the text of the last sibling it visits as the version.
     * If the page can't be fetched or has no match, it returns null.
     */
    public class VersionChecker extends AsyncTask<String, String, String> {

        String newVersion;

        @Override
        protected String doInBackground(String... params) {

            try {
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=jaltetix.epicpc.com&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (doc != null) {
                    Elements Version = doc.getElementsContainingOwnText("Current Version");
                    for (Element content : Version) {
                        Elements y = content.siblingElements();
                        if (y != null) {
                            for (Element z : y) {
                                newVersion = z.text();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return newVersion;

        }

    }

}
