/*
 * Lists a fixed set of bundled sound clips and, on a tap, either plays the clip or saves it as a
 * ringtone. onCreate fills the list from lv_arr, adds an ad banner and installs a click listener.
 * Before handling the tapped clip, the listener stops and releases the previous player. The menu's
 * ringtone item sets modoTono, so the next tap calls saveas to copy the clip to storage and
 * register it with MediaStore instead of playing it, and that tap clears the flag again. The mp
 * field is shared by the listener and onDestroy, which both stop and release it.
 */
package com.cylatra.aznardroidlite;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class aznardroid extends Activity {

	private ListView lv1;

	/**
	 * Player for the clip being heard. A playing tap replaces it, and it is released at the start
	 * of every tap and in onDestroy.
	 */
	private MediaPlayer mp;

	Dialog acercaDe;

	Dialog updatePro;

	/**
	 * When true, the next list tap saves the clip instead of playing it. The menu sets it and one
	 * tap clears it.
	 */
	Boolean modoTono = false;

	/**
	 * Labels shown in the list. saveas also uses them as the file name and title, so "Eh?" is
	 * written as "Eh?.ogg" with title "Eh? - Aznar".
	 */
	private String[] lv_arr = { "10 km en 5 minutos", "Brotes verdes",
			"Catalunya Ràdio", "Cero patatero", "Coñazo", "Cuento", "Eh?",
			"Energía nuclear", "España va bien", "Felicitaciones", "Gallo",
			"Poema catalán", "Lengua Catalana", "Bien puestos",
			"Me gusta mucho", "Sí hay armas", "No hay armas", "Pirómano",
			"Plurinacional", "Terroristas", "Trabajandou en ellou", "Vino" };

	private int count;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.main);

		AddPublicidad();
		try {
			// If this throws NullPointerException, the user sees a toast and mp keeps its default
			// null, which the null checks in the listener and onDestroy allow for.
			mp = MediaPlayer.create(this, null);
		} catch (NullPointerException npe) {
			Toast.makeText(this, "No se pudo crear el reproductor multimedia",
					Toast.LENGTH_LONG).show();
		}
		// Makes the hardware volume keys act on the music stream while this activity is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		lv1 = (ListView) findViewById(R.id.ListView01);
		lv1.setAdapter(new ArrayAdapter<String>(this, R.layout.menu_item,
				lv_arr));
		lv1.setTextFilterEnabled(true);

		lv1.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int posicion, long id) {
				// After a ringtone tap, mp is not replaced, so the next tap may call stop on a
				// player that was already released. The resulting IllegalStateException is
				// swallowed here.
				if (mp != null) {
					try {
						mp.stop();
						mp.release();
					} catch (IllegalStateException ise) {
					}
				}
				// Each case must stay in step with the order of lv_arr, since the tapped row's index
				// in lv_arr picks the raw sound, also when a filter shows only some rows. For
				// example, index 15 ("Sí hay armas") maps to
				// siarmasdestruccionmasiva and 16 to noarmasdestruccionmasiva. A new entry needs
				// both a label and a case at the same index.
				posicion = Arrays.asList(lv_arr).indexOf(parent.getItemAtPosition(posicion));
				// Every case follows one pattern. In ringtone mode the clip is passed to saveas
				// with its lv_arr label. Otherwise a new, already prepared player is created for
				// it and stored in mp.
				switch (posicion) {
				case 0:
					if (modoTono)
						saveas(R.raw.diezkm, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.diezkm);
					break;
				case 1:
					if (modoTono)
						saveas(R.raw.brotesverdes, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.brotesverdes);
					break;
				case 2:
					if (modoTono)
						saveas(R.raw.catalunyaradio, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.catalunyaradio);
					break;
				case 3:
					if (modoTono)
						saveas(R.raw.ceropatatero, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.ceropatatero);
					break;
				case 4:
					if (modoTono)
						saveas(R.raw.conyazo, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.conyazo);
					break;
				case 5:
					if (modoTono)
						saveas(R.raw.cuento, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.cuento);
					break;
				case 6:
					if (modoTono)
						saveas(R.raw.eh, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.eh);
					break;
				case 7:
					if (modoTono)
						saveas(R.raw.energianuclear, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.energianuclear);
					break;
				case 8:
					if (modoTono)
						saveas(R.raw.espanyavabien, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.espanyavabien);
					break;
				case 9:
					if (modoTono)
						saveas(R.raw.felicitaciones, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.felicitaciones);
					break;
				case 10:
					if (modoTono)
						saveas(R.raw.gallo, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.gallo);
					break;
				case 11:
					if (modoTono)
						saveas(R.raw.hablandocatalan, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.hablandocatalan);
					break;
				case 12:
					if (modoTono)
						saveas(R.raw.lenguacatalana, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.lenguacatalana);
					break;
				case 13:
					if (modoTono)
						saveas(R.raw.lostengobienpuestos, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.lostengobienpuestos);
					break;
				case 14:
					if (modoTono)
						saveas(R.raw.megustamucho, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.megustamucho);
					break;
				case 15:
					if (modoTono)
						saveas(R.raw.siarmasdestruccionmasiva, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.siarmasdestruccionmasiva);
					break;
				case 16:
					if (modoTono)
						saveas(R.raw.noarmasdestruccionmasiva, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.noarmasdestruccionmasiva);
					break;
				case 17:
					if (modoTono)
						saveas(R.raw.piromano, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.piromano);
					break;
				case 18:
					if (modoTono)
						saveas(R.raw.plurinacional, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.plurinacional);
					break;
				case 19:
					if (modoTono)
						saveas(R.raw.terroristasinstituciones, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.terroristasinstituciones);
					break;
				case 20:
					if (modoTono)
						saveas(R.raw.trabajandouenellou, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.trabajandouenellou);
					break;
				case 21:
					if (modoTono)
						saveas(R.raw.vino, lv_arr[posicion]);
					else
						mp = MediaPlayer.create(aznardroid.this, R.raw.vino);
					break;
				// Reached when indexOf returns -1, meaning the tapped item is not in lv_arr, or
				// when an index has no case.
				default:
					Toast.makeText(aznardroid.this, "Error de índice",
							Toast.LENGTH_LONG);
					break;
				}
				count++;
				// A ringtone tap uses up the mode, so the following tap plays again. In play mode
				// the new player starts only if create did not return null.
				if (modoTono) {
					modoTono = false;
				} else {
					if (mp != null)
						mp.start();
				}
			}
		});

	}

	/**
	 * Builds a banner ad view, appends it to the LinearLayout01 container and requests an ad. It
	 * must run after setContentView, because findViewById needs the inflated main layout.
	 */
	public void AddPublicidad() {
		// Crear la vista Ad.
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

		// Obtener el layout.
		LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayout01);
		layout.addView(adView);

		// pegarlo abajo
		adView.setGravity(Gravity.BOTTOM);
		AdRequest request = new AdRequest();
		adView.loadAd(request);

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The item ids given here, 1 for the about box and 0 for ringtone mode, are the values
		// onOptionsItemSelected switches on. With order 0, the ringtone item sorts before this
		// one.
		menu.add(1, 1, 1, "Acerca").setIcon(R.drawable.ic_menu_info_details)
				.setAlphabeticShortcut('A');
		menu.add(0, 0, 0, "Asignar tono llamada").setIcon(
				R.drawable.ic_menu_call).setAlphabeticShortcut('S');

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// Only arms modoTono and tells the user to pick a clip. The actual save happens on the
		// next list tap.
		case 0:
			Toast.makeText(
					aznardroid.this,
					"Selecciona la rajada que quieres crear como tono de llamada.",
					Toast.LENGTH_SHORT).show();
			modoTono = true;
			return super.onOptionsItemSelected(item);
		case 1:
			// A new dialog is built on every selection and replaces whatever acercaDe held before.
			acercaDe = new Dialog(this);
			acercaDe.setContentView(R.layout.acercade);
			acercaDe.setTitle(R.string.app_name);

			TextView text = (TextView) acercaDe.findViewById(R.id.text);
			text.setText(getResources().getText(R.string.acerca));

			ImageView image = (ImageView) acercaDe.findViewById(R.id.image);
			image.setImageResource(R.drawable.cylatra);

			acercaDe.show();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onDestroy() {
		// Releases the player when the activity is torn down. As in the click listener, an
		// IllegalStateException from an already released player is ignored.
		if (mp != null) {
			try {
				mp.stop();
				mp.release();
			} catch (IllegalStateException ise) {
			}
		}
		super.onDestroy();
	}

	/**
	 * Copies a raw sound to the ringtone folder and registers it with MediaStore. Returns false if
	 * reading the resource or writing the file throws (a failed write is also told to the user),
	 * and true once the row is inserted.
	 */
	public boolean saveas(int ressound, String nomfichero) {

		InputStream fIn = this.getBaseContext().getResources()
				.openRawResource(ressound);
		byte[] buffer = null;
		try {
			// The buffer is sized from available() and filled by a single read call, so the whole
			// clip is held in memory before writing.
			buffer = new byte[fIn.available()];
			fIn.read(buffer);
			fIn.close();
		} catch (IOException e) {
			return false;
		}

		// Clips are written to a fixed ringtone folder. mkdirs creates it, with any missing
		// parents, on first use.
		String path = "/sdcard/media/audio/ringtones/";
		String filename = nomfichero + ".ogg";

		boolean exists = (new File(path)).exists();
		if (!exists) {
			new File(path).mkdirs();
		}

		FileOutputStream save = null;
		try {

			// FileOutputStream truncates an existing file, so saving the same label twice
			// overwrites the earlier copy.
			save = new FileOutputStream(path + filename);
			save.write(buffer);
			save.flush();
			save.close();
		} catch (IOException e) {
			try {
				if (save != null)
					save.close();
			} catch (IOException ce) {
			}
			Toast.makeText(aznardroid.this, "No se pudo crear el tono de llamada",
					Toast.LENGTH_LONG).show();
			return false;
		}

		this.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
						+ path + filename)));

		File file = new File(path, filename);

		ContentValues values = new ContentValues();
		// Marks the clip as ringtone, notification and alarm but not music, so sound pickers that
		// filter on these flags can list it. The title is the label followed by " - Aznar".
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, nomfichero + " - Aznar");
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		values.put(MediaStore.Audio.Media.ARTIST, "cssounds ");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, true);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		// getContentUriForPath picks the audio table (internal or external) that matches the
		// file's location, and the row is inserted there.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(file
				.getAbsolutePath());
		this.getContentResolver().insert(uri, values);
		Toast
				.makeText(
						aznardroid.this,
						"¡Creado! Puedes asignarlo yendo a Ajustes -> Sonidos -> Tono de llamada",
						Toast.LENGTH_LONG).show();
		
		return true;
	}
}
