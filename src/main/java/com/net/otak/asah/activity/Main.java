/*
 * Start screen that reads and writes the shared game progress in Prefs. It starts Game while
 * levels remain, shows the finished dialog once the saved level reaches the riddle count, opens
 * Score and the coin screen, and resets progress to its starting values. It also toggles the saved
 * sound setting and opens store and share intents. All button listeners are attached in onResume,
 * so the sound icon and its flag are reloaded from Prefs each time the screen returns.
 */
package com.net.otak.asah.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.net.otak.asah.R;
import com.net.otak.asah.riddle.Prefs;
import com.net.otak.asah.riddle.RiddleData;

/**
 * Start screen. Progress lives only in Prefs, so this screen reads it again each time it needs it.
 */
public class Main extends BaseActivity {
	boolean soundOn;
	/**
	 * Separate request codes for the three outside screens started for a result: rating, sharing
	 * and more apps.
	 */
	private int favoriteRequestCode = 0;
	private int shareRequestCode = 1;
	private int moreAppsRequestCode = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		setConfirmExit(false);
		setupBannerAd();
	}
	
	@Override
	protected void onResume() {
		// Listeners are attached again on every resume; setOnClickListener replaces the previous
		// listener, so they do not stack.
		super.onResume();
		((Button) findViewById(R.id.btnmulai)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSound(0);
				// The level is read at each tap, so both a finished level and a reset on this
				// screen are seen.
				int savedLevel = Prefs.getInt(getApplicationContext(), "jumlah_level", 0);
				// A saved level at or above the riddle count means every riddle was solved, since
				// Game saves the index after the last one. Opening Game then would read past the
				// riddle and answer arrays.
				if (savedLevel >= RiddleData.riddles.length) {
					showFinishedDialog();
				} else {
					Intent intent = new Intent(Main.this, Game.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in, R.anim.none);
				}
			}
		});
		((Button) findViewById(R.id.btnleaderboard)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSound(0);
				Intent intent = new Intent(Main.this, Score.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in, R.anim.none);
			}
		});
		((Button) findViewById(R.id.btnbeli)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSound(0);
				Intent intent = new Intent(Main.this, TambahKoin.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in, R.anim.none);
			}
		});
		((Button) findViewById(R.id.btnulangi)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSound(0);
				// Reset asks for confirmation first; only Ya writes the defaults, and a touch
				// outside the dialog does not close it.
				AlertDialog.Builder alert = new AlertDialog.Builder(Main.this);
				alert.setTitle("Ulangi dari awal?");
				alert.setIcon(R.mipmap.ic_launcher);
				alert.setMessage("Klik 'Ya' jika ingin ulangi dari awal");
				
				alert.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Restores the same defaults that Game falls back on: level 0 and 12
						// coins, plus zeroed counters for correct answers, wrong answers and
						// hints.
						Prefs.putInt(getApplicationContext(), "jumlah_level", 0);
						Prefs.putInt(getApplicationContext(), "jumlah_koin", 12);
						Prefs.putInt(getApplicationContext(), "jumlah_benar", 0);
						Prefs.putInt(getApplicationContext(), "jumlah_salah", 0);
						Prefs.putInt(getApplicationContext(), "jumlah_bantuan", 0);
						dialog.dismiss();
					}
				});
				
				alert.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				AlertDialog dialog = alert.create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_shape_green);
				dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.YELLOW);
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.YELLOW);
			}
		});
		
		// The saved flag defaults to off, and the icon is set to match it on each resume.
		soundOn = Prefs.getBoolean(getApplicationContext(), "sound_status", false);
		final ImageButton button = (ImageButton) findViewById(R.id.btnsound_status);
		if (soundOn) {
			button.setImageResource(R.drawable.ic_sound_on);
		} else {
			button.setImageResource(R.drawable.ic_sound_off);
		}
		
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSound(0);
				// Flips the flag, swaps the icon and saves the new value, so later reads of
				// sound_status see the change.
				if (soundOn) {
					soundOn = false;
					button.setImageResource(R.drawable.ic_sound_off);
					Prefs.putBoolean(getApplicationContext(), "sound_status", soundOn);
				} else {
					soundOn = true;
					button.setImageResource(R.drawable.ic_sound_on);
					Prefs.putBoolean(getApplicationContext(), "sound_status", soundOn);
				}
			}
		});
		//button share
		final ImageButton btnShare=(ImageButton)findViewById(R.id.btnshare);
		btnShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				playSound(0);
				// Shares the app's store page address as plain text through a chooser.
				String urlApp="https://play.google.com/store/apps/details?id=com.net.otak.asah&hl=id";
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Game Asah Otak");
				shareIntent.putExtra(Intent.EXTRA_TEXT, urlApp);
				startActivityForResult(Intent.createChooser(shareIntent, "Bagikan?"), shareRequestCode);
			}
		});
		//tombol more apps
		final ImageButton btnMoreApp=(ImageButton)findViewById(R.id.btnmore_app);
		btnMoreApp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				playSound(0);
				// Opens the developer's store listing in whichever app handles the link.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Developer&hl=id"));
				startActivityForResult(intent, moreAppsRequestCode);
			}
		});
		//Tombol Favorite Rating
		final ImageButton btnFavorite=(ImageButton)findViewById(R.id.btnfavorite);
		btnFavorite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSound(0);
				// Opens this app's store page so the player can rate it.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.net.otak.asah&hl=id"));
				startActivityForResult(intent, favoriteRequestCode);
			}
		});
	}
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	
}
