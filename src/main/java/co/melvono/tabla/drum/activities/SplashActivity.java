/*
 * Splash screen that waits a fixed delay, makes sure external storage can be read, loads the local
 * songs in the background, then hands off to MainActivity. The delayed runnable either asks for
 * READ_EXTERNAL_STORAGE or starts AsynTaskGetSongLocal at once. A granted permission result starts
 * the same task. The task reports back through the GetSongFinish callbacks. Inprogress shows the
 * progress bar, and Finish stores the list in the SongsManager singleton and replaces this screen
 * with MainActivity.
 */
package co.melvono.tabla.drum.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import co.melvono.tabla.drum.MainActivity;
import co.melvono.tabla.drum.R;
import co.melvono.tabla.drum.interfaces.GetSongFinish;
import co.melvono.tabla.drum.manager.SongsManager;
import co.melvono.tabla.drum.models.Song;
import co.melvono.tabla.drum.task.AsynTaskGetSongLocal;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity implements GetSongFinish {
    private AsynTaskGetSongLocal asynTaskGetSongLocal;
    /**
     * Ties the runtime permission request to its answer in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 100;


    @Bind(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Duration of wait
     **/
    private static int SPLASH_TIME_OUT = 3000;

    /**
     * Created with the activity on the main thread, so the delayed runnable runs on the UI thread;
     * onDestroy empties its queue.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Checked on every version but read only from Marshmallow on, where this
                // permission is granted at run time; on older versions the task starts without
                // looking at the result.
                int hasPermission = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                        // The answer arrives later in onRequestPermissionsResult, which starts the
                        // load only if the permission was granted.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                REQUEST_CODE_ASK_PERMISSIONS);
                    } else {
                        new AsynTaskGetSongLocal(SplashActivity.this, SplashActivity.this).execute();
                    }
                } else {

                    // Load local songs
                    new AsynTaskGetSongLocal(SplashActivity.this, SplashActivity.this).execute();
                }
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Leaving or rotating during the wait cancels it, so a closed splash opens nothing.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // An interrupted request delivers empty result arrays, and the length check treats
                // that case as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new AsynTaskGetSongLocal(SplashActivity.this, SplashActivity.this).execute();
                } else {
                    // Permission Denied
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            default:
                // Request codes other than this screen's own are passed to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void Inprogress() {
        // GetSongFinish callback that shows the bar while the songs are being loaded.
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void Finish(ArrayList<Song> mlist) {
        progressBar.setVisibility(View.GONE);
        SongsManager.getInstance().setListAllSong(mlist);
        // Calling finish() before startActivity keeps the splash off the back stack, so Back from
        // MainActivity does not return here.
        finish();
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
    }
}
