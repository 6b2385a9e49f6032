/*
 * Controls one static MIDI Player at a time. play closes the previous player and creates a looping
 * one from a resource, but only starts it when the stored volume is positive. resume restarts the
 * existing player, sets its level and records that level for later play calls. The VolumeControl
 * level is 20 times the volume, so volume 3 gives 60.
 */
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class Sound implements Runnable {

    public static boolean playing = false;
    private static Player player;
    private static int currentTrack = -1;
    /**
     * Starts at 0, so play creates a player but does not start it until resume has stored a
     * positive level.
     */
    private static int volume = 0;

    public static void stop() {
        if (player != null) {
            if (player.getState() == Player.STARTED) {
                try {
                    player.stop();
                } catch (MediaException me) {
                    me.printStackTrace();
                }
            }
            // The field keeps pointing at the closed player. resume checks for CLOSED before using
            // it.
            player.close();
            playing=false;
        }
    }

    public static void play(String name) {
        stop();
        try {
            player = Manager.createPlayer("".getClass().getResourceAsStream(name), "audio/midi");
            // A loop count of -1 makes the track repeat indefinitely.
            player.setLoopCount(-1);
            // Returns before start, so playing stays false when the volume is zero.
            if (volume <= 0) {
                return;
            }
            player.start();
            ((VolumeControl) player.getControl("VolumeControl")).setLevel(20 * volume);
            playing = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (MediaException me) {
            me.printStackTrace();
        }
    }

    public static void resume(int level) {
        if (player != null && player.getState() != Player.CLOSED) {
            try {
                player.start();
                ((VolumeControl) player.getControl("VolumeControl")).setLevel(20 * level);
            } catch (MediaException me) {
                me.printStackTrace();
            }
        }
        volume = level;
    }

    public final void run() {
    }
}
