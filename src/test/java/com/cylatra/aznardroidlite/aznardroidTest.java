/*
 * Drives the app's list activity under Robolectric, one fresh launch per test, and checks what
 * taps, menu items and lifecycle steps leave behind in Robolectric's shadows: the media player,
 * toasts, broadcasts, content-resolver inserts and dialogs. Each test gets its activity through
 * Launch.launch and simulates taps with tap, which clicks a row and then reads the activity's
 * private "mp" player field by reflection. The controller, activity and list fields are rebuilt
 * before every test, so no test sees another's player or menu state.
 */
package com.cylatra.aznardroidlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class aznardroidTest {

	/**
	 * Kept so a test can run the rest of the lifecycle (pause, stop, destroy) on the same
	 * activity.
	 */
	private ActivityController<? extends android.app.Activity> controller;
	private aznardroid activity;
	private ListView list;

	@Before
	public void launch() throws Exception {
		// The host's part: Robolectric's player plays only sources it has media info for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(600, 0));
		controller = Launch.launch();
		activity = (aznardroid) controller.get();
		list = activity.findViewById(R.id.ListView01);
	}

	/**
	 * Passes the position as both the row position and its id, then returns whichever player the
	 * activity holds after the click, so tests can compare players across taps.
	 */
	private MediaPlayer tap(int position) {
		list.performItemClick(null, position, position);
		return ReflectionHelpers.getField(activity, "mp");
	}

	@Test
	public void startListsTheClipsAboveTheBanner() {
		String[] labels = ReflectionHelpers.getField(activity, "lv_arr");
		// Twenty-two rows are expected, and the loop checks that each label in lv_arr is the text
		// its adapter row shows, in the same order.
		assertEquals(22, list.getCount());
		for (int i = 0; i < labels.length; i++)
			assertEquals(labels[i], ((TextView) list.getAdapter().getView(i, null, list)).getText());
		LinearLayout layout = activity.findViewById(R.id.LinearLayout01);
		// The list must be the layout's first child and the banner its second.
		assertSame(list, layout.getChildAt(0));
		assertTrue(layout.getChildAt(1) instanceof AdView);
	}

	@Test
	public void tapPlaysItsClipAndReleasesTheOneBefore() {
		MediaPlayer first = tap(15);
		assertEquals(R.raw.siarmasdestruccionmasiva, shadowOf(first).getSourceResId());
		assertTrue(first.isPlaying());
		MediaPlayer second = tap(16);
		assertEquals(R.raw.noarmasdestruccionmasiva, shadowOf(second).getSourceResId());
		assertTrue(second.isPlaying());
		// Starting a second clip must leave the first player in END, that is, released.
		assertEquals(State.END, shadowOf(first).getState());
	}

	@Test
	public void savesTheNextTappedClipAsRingtoneThenPlaysAgain() throws Exception {
		// A clip is started first so that a player exists for the save step to release.
		MediaPlayer played = tap(0);
		assertNotNull(shadowOf(activity).getOptionsMenu().findItem(0).getIcon());
		shadowOf(activity).clickMenuItem(0);
		assertEquals("Selecciona la rajada que quieres crear como tono de llamada.",
				ShadowToast.getTextOfLatestToast());
		// A fixed path on the shadow file system; the finally block deletes it so a later run
		// starts without the file.
		File file = new File("/sdcard/media/audio/ringtones/Vino.ogg");
		try {
			// The tap after menu item 0 saves rather than plays: the field still holds the old
			// player, which is now released, and the file matches the raw resource byte for byte.
			assertSame(played, tap(21));
			assertEquals(State.END, shadowOf(played).getState());
			assertArrayEquals(activity.getResources().openRawResource(R.raw.vino).readAllBytes(),
					Files.readAllBytes(file.toPath()));
			Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
			assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
			assertEquals("file://" + file.getPath(), scan.getDataString());
			ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements()
					.get(0).getContentValues();
			assertEquals(file.getPath(), values.get(MediaStore.MediaColumns.DATA));
			assertEquals("Vino - Aznar", values.get(MediaStore.MediaColumns.TITLE));
			assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
			assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
			assertTrue(values.getAsBoolean(MediaStore.Audio.Media.IS_ALARM));
			assertFalse(values.getAsBoolean(MediaStore.Audio.Media.IS_MUSIC));
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("¡Creado!"));

			// A second tap plays normally, so the save mode lasts for only one tap.
			MediaPlayer after = tap(21);
			assertEquals(R.raw.vino, shadowOf(after).getSourceResId());
			assertTrue(after.isPlaying());
		} finally {
			file.delete();
		}
	}

	@Test
	public void exitReleasesThePlayer() {
		MediaPlayer player = tap(10);
		// The full teardown order, which ends in destroy, must release the player.
		controller.pause().stop().destroy();
		assertEquals(State.END, shadowOf(player).getState());
	}

	@Test
	public void tapOnAFilteredRowPlaysThatRowsClip() throws Exception {
		list.setFilterText("vi");
		// The filter runs on a worker thread and posts its result to the main looper.
		for (int i = 0; i < 200 && list.getAdapter().getCount() != 1; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Vino", list.getItemAtPosition(0));
		// Position 0 of the filtered list must map to Vino's clip, not to the clip at unfiltered
		// row 0.
		assertEquals(R.raw.vino, shadowOf(tap(0)).getSourceResId());
	}

	@Test
	public void aboutOpensADialogWithItsTextAndImage() {
		// Menu item 1 opens the about dialog.
		assertNotNull(shadowOf(activity).getOptionsMenu().findItem(1).getIcon());
		shadowOf(activity).clickMenuItem(1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getText(R.string.acerca),
				((TextView) dialog.findViewById(R.id.text)).getText());
		assertNotNull(((ImageView) dialog.findViewById(R.id.image)).getDrawable());
	}
}
