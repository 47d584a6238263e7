/*
 * Plays one looping MIDI track at a time, with loudness taken from SaveData.volume and multiplied
 * by 10 for VolumeControl. play() creates and starts a player only when none exists, and release()
 * tears it down. setVolume() moves between the two states: it releases the player at zero and
 * replays the remembered track when the volume is raised from zero. pause() and resume() stop and
 * restart the existing player without reallocating it.
 */
package engine.main;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class MusicPlayer {

    /**
     * play(track) indexes this table; 3 gives "/res/music/battle.mid".
     */
    private static final String[] trackNames = {"title", "story", "town", "battle", "boss", "over"};

    private int currentTrack;

    /**
     * Null whenever no music is loaded; every method checks it before use.
     */
    private Player player;

    private VolumeControl volumeControl;

    public void release() {
        try {
            if (this.player != null) {
                this.player.stop();
                this.player.deallocate();
                // Stop, deallocate and close run in this order to free the player's resources.
                this.player.close();
            }
            this.player = null;
            if (this.volumeControl != null) {
                this.volumeControl = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCurrentTrack() {
        return this.currentTrack;
    }

    public void play(int track) {
        // Volume 0 or below means music off; nothing is loaded, but the track is kept for
        // setVolume to start when the volume is raised.
        this.currentTrack = track;
        if (SaveData.volume <= 0) {
            return;
        }
        try {
            InputStream inputstream = getClass().getResourceAsStream(new StringBuffer().append("/res/music/").append(trackNames[track]).append(".mid").toString());
            // When a player already exists, only currentTrack changes and the new stream is opened
            // and closed unused, so release() has to come first to switch tracks.
            if (this.player == null) {
                this.player = Manager.createPlayer(inputstream, "audio/midi");
                this.player.realize();
                this.player.prefetch();
                // A loop count of -1 repeats the track without end.
                this.player.setLoopCount(-1);
                this.player.start();
                this.volumeControl = (VolumeControl) this.player.getControl("VolumeControl");
                // The saved volume of 5 gives level 50.
                this.volumeControl.setLevel(SaveData.volume * 10);
            }
            inputstream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no player, as after release(), a volume above 0 starts the current track again.
     */
    public void setVolume(int volume) {
        if (this.volumeControl != null || this.player == null) {
            if (volume > 0) {
                if (this.player != null) {
                    // The level is ten times the volume, e.g. 7 gives 70.
                    this.volumeControl.setLevel(volume * 10);
                } else {
                    play(this.currentTrack);
                }
            } else if (this.player != null) {
                // Volume 0 frees the player instead of muting it, so a later raise reloads the
                // track from its start.
                release();
            }
        }
    }

    public void resume() {
        try {
            if (this.player != null) {
                this.player.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        try {
            if (this.player != null) {
                this.player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
