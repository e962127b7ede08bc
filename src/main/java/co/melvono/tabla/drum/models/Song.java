package co.melvono.tabla.drum.models;

/**
 * A song on the device: its title and the path of its file.
 */
public class Song {
    private String songName;
    private String path;

    public Song(String songName, String path) {
        this.songName = songName;
        this.path = path;
    }

    public String getSongName() {
        return songName;
    }

    public String getPath() {
        return path;
    }
}
