/*
 * Loads all local songs off the main thread and reports through GetSongFinish. AsyncTask runs
 * onPreExecute on the UI thread, which signals Inprogress. It then runs doInBackground on a worker
 * thread, which asks SongsManager for the list. Finally onPostExecute runs on the UI thread and
 * passes that list to Finish.
 */
package co.melvono.tabla.drum.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import co.melvono.tabla.drum.interfaces.GetSongFinish;
import co.melvono.tabla.drum.manager.SongsManager;
import co.melvono.tabla.drum.models.Song;

import java.util.ArrayList;

public class AsynTaskGetSongLocal extends AsyncTask<Void, Void, Void> {
    SongsManager manager;
    Context mcontext;
    GetSongFinish getSongFinish;
    ArrayList<Song> result_list = new ArrayList<>();
    boolean isSplash;
    private final int interval = 3000;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    public AsynTaskGetSongLocal(Context context, GetSongFinish getSongFinish) {
        this.mcontext = context;
        this.getSongFinish = getSongFinish;
        this.manager = SongsManager.getInstance();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        getSongFinish.Inprogress();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The list is kept in a field rather than returned, because the result type is Void;
        // onPostExecute reads it afterwards.
        result_list = manager.ListAllSongs(mcontext);
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        getSongFinish.Finish(result_list);
    }
}
