package co.melvono.tabla.drum.manager;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import co.melvono.tabla.drum.models.Song;

import java.util.ArrayList;

/**
 * Holds the list of all songs on the device, loaded once at start.
 */
public class SongsManager {
    private static SongsManager instance;
    private static ArrayList<Song> listAllSong = new ArrayList<>();

    public static SongsManager getInstance() {
        if (instance == null) {
            instance = new SongsManager();
        }
        return instance;
    }

    public static ArrayList<Song> getListAllSong() {
        return listAllSong;
    }

    public void setListAllSong(ArrayList<Song> listSong) {
        listAllSong = listSong;
    }

    /**
     * Reads the title and file path of every music entry in the media store. No entry, or no
     * media store, gives an empty list.
     */
    public ArrayList<Song> ListAllSongs(Context context) {
        ArrayList<Song> songs = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"},
                MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songs.add(new Song(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return songs;
    }
}
