/*
 * Checks the sound picked in the LocationAlert settings: the tracking screen's SoundService plays
 * it from its asset, and pressing back on either sound picker stops the preview service the pick
 * started.
 */
package com.talnevia.realtimetracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.AssetFileDescriptor;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.valsadex.talnevia.Fixtures;

@RunWith(RobolectricTestRunner.class)
public class LocationAlertTest {

	/** What each player is given; a file descriptor stands as the path it is open on and the offset in it. */
	private static List<DataSource> played() {
		// Shared by both lambdas: the media info provider appends each source a player is given.
		final List<DataSource> played = new ArrayList<DataSource>();
		DataSource.setFileDescriptorTransform((fd, offset) -> {
			try {
				// Reads the descriptor's number from its private fd field; /proc/self/fd then
				// gives the path it is open on, so two descriptors on the same asset compare
				// equal.
				java.lang.reflect.Field number = java.io.FileDescriptor.class.getDeclaredField("fd");
				number.setAccessible(true);
				return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + number.getInt(fd))) + "@" + offset;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			// Every source is reported as playable and 1500 ms long.
			return new ShadowMediaPlayer.MediaInfo(1500, 0);
		});
		return played;
	}

	@Test
	public void aChosenSoundIsPlayedFromItsAssetByTheAlert() throws Exception {
		List<DataSource> played = played();
		LocationAlert alert = Robolectric.buildActivity(LocationAlert.class).setup().get();
		Fixtures.tapPreference(alert, "soundalert");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(9); // Police

		// Started with start id 1, the service plays the stored choice; the last source given to a
		// player must be police.mp3's asset at its offset and length.
		GoogleMapRealTime.SoundService service = Robolectric.buildService(GoogleMapRealTime.SoundService.class)
				.create().startCommand(0, 1).get();
		AssetFileDescriptor police = alert.getAssets().openFd("police.mp3");
		assertEquals(DataSource.toDataSource(police.getFileDescriptor(), police.getStartOffset(), police.getLength()),
				played.get(played.size() - 1));
		assertTrue(service.player.isPlaying());
		service.onDestroy(); // its 10 s stop timer would stop a sound in a later test
	}

	@Test
	public void theBackKeyOnASoundPickerStopsThePreview() {
		LocationAlert alert = Robolectric.buildActivity(LocationAlert.class).setup().get();
		// Both pickers are checked in turn; the key is the assertion's message, so a failure names
		// the picker.
		for (String key : new String[] { "soundalert", "soundchoice" }) {
			Fixtures.tapPreference(alert, key);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			shadowOf(dialog).clickOnItem(9); // Police
			assertEquals(LocationAlert.SoundService.class.getName(),
					shadowOf(alert).getNextStartedService().getComponent().getClassName());
			// Back closes the dialog and must stop the preview service that the pick started.
			dialog.onBackPressed();
			Fixtures.idle();
			assertFalse(dialog.isShowing());
			assertEquals(key, LocationAlert.SoundService.class.getName(),
					shadowOf(alert).getNextStoppedService().getComponent().getClassName());
		}
	}
}
