/*
 * Mutable model that groups songs under a genre name; the no-argument constructor gives "unknown"
 * and an empty list.
 */
package co.melvono.tabla.drum.models;

import java.util.ArrayList;

public class Genres {
    private String genres_name;
    /**
     * Starts as an empty list, but the two-argument constructor and setMlistSong store whatever
     * list they get, null included.
     */
    private ArrayList<Song> mlistSong = new ArrayList<>();

    public Genres() {
        this.genres_name = "unknown";
        this.mlistSong = new ArrayList<>();
    }

    public Genres(String genres_name, ArrayList<Song> mlistSong) {
        this.genres_name = genres_name;
        this.mlistSong = mlistSong;
    }

    public String getGenres_name() {
        return genres_name;
    }

    /**
     * A null name is ignored, so the previous name, for example "unknown", is kept.
     */
    public void setGenres_name(String genres_name) {
        if (genres_name != null) {
            this.genres_name = genres_name;
        }
    }

    public ArrayList<Song> getMlistSong() {
        return mlistSong;
    }

    public void setMlistSong(ArrayList<Song> mlistSong) {
        this.mlistSong = mlistSong;
    }
}
