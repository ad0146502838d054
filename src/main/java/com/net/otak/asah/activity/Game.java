/*
 * Runs one riddle level. It reads the saved level index and coin count from Prefs. It then builds
 * a row of answer slots sized to the answer and a twelve-key keypad of random letters with the
 * answer's letters hidden among them, and wires up the hint, skip and share buttons. Tapping a key
 * moves its letter into the first empty slot, and tapping a slot sends it back; each slot's tag
 * holds the index of the key it came from, which is how letters are returned. When the last slot
 * fills, the answer is checked. Each outcome that changes progress writes to Prefs and starts a
 * fresh Game (or Score after the last riddle), so the next screen rebuilds itself from the saved
 * values.
 */
package com.net.otak.asah.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.net.otak.asah.R;
import com.net.otak.asah.riddle.Prefs;
import com.net.otak.asah.riddle.RiddleData;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class Game extends BaseActivity {
	String question, answer;
	Button[] answerButtons, keypadButtons;
	/**
	 * Coin amounts: a correct answer adds 2, a wrong one takes 2, skipping costs 3 and each letter
	 * hint costs 1. buttonSize stays 0 until onCreate sets it from the screen width.
	 */
	int levelIndex, coins, correctBonusCoins = 2, wrongPenaltyCoins = 2, skipLevelCost = 3, removeLettersCost = 1, 
		revealFirstLetterCost = 1, buttonSize = 0;
	/**
	 * Shows the in-memory coin count. Hint purchases update it directly, while outcomes that
	 * restart the screen only write the new balance to Prefs.
	 */
	TextView coinsText;
	
	/**
	 * Hands the saved JPEG to a system chooser through an ACTION_SEND intent that carries a file
	 * Uri.
	 */
	private void shareFile(File imageFile) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
		intent.setType("image/jpeg");
		startActivity(Intent.createChooser(intent, "Tanya Temanmu?"));
	}
	
	/**
	 * Captures the whole window from its drawing cache, saves it as a full-quality JPEG in the
	 * root of external storage, then shares it. The file name is the current date and time with
	 * dashes and colons stripped, so it is fourteen digits plus .jpg, and two shots in the same
	 * second get the same name. Any failure, such as missing storage access, is only printed and
	 * nothing is shared.
	 */
	private void shareScreenshot() {
		Calendar c = Calendar.getInstance();
	    Date date = c.getTime();
	    DateFormat dfm = new SimpleDateFormat("yyyy-MM-dd");

	    DateFormat dft = new SimpleDateFormat("HH:mm:ss");

	    String time = dft.format(date);
	    String day = dfm.format(date);
	    try{
	        String path = Environment.getExternalStorageDirectory().toString()+"/"+
	        		day.replaceAll("-", "")+time.replaceAll(":", "") +".jpg";
	        View rootView = getWindow().getDecorView().getRootView();
	        // The drawing cache is enabled only for the capture and switched off again right after
	        // the bitmap is made.
	        rootView.setDrawingCacheEnabled(true);
	        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
	        rootView.setDrawingCacheEnabled(false);
	        File imageFile = new File(path);
	        FileOutputStream fos = new FileOutputStream(imageFile);
	        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
	        fos.flush();
	        fos.close();
	        shareFile(imageFile);
	    }catch(Throwable e){
	    	e.printStackTrace();
	    }
	}
	//Dapatkan izin menggunakan media
	@TargetApi(Build.VERSION_CODES.M)
    protected void requestStoragePermission() {
        // Asks for both storage permissions with request code 200. The answer arrives later in
        // onRequestPermissionsResult, which shares once it is granted.
        this.requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
    }
	/**
	 * Runtime permissions apply from API 23, so only those devices go through the request step;
	 * older ones share straight away.
	 */
	protected boolean needsStoragePermission(){
		return Build.VERSION.SDK_INT > 22;
	}
	/**
	 * Answers the request made with code 200. Index 1 is the write permission, the second entry in
	 * requestStoragePermission's array, so the screenshot is shared only when writing was granted.
	 * A denial, or an interrupted request with empty results, does nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == 200 && grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
			shareScreenshot();
		}
	}
	/**
	 * Spends removeLettersCost coins to hide up to three keypad keys whose letter appears nowhere
	 * in the answer. With too few coins only a notice is shown and nothing changes. The hint
	 * button hides itself, so this works once per level, and the hint counter and coin balance are
	 * saved at once.
	 */
	void removeThreeLetters(final ImageButton removeLettersButton){
		if (coins < removeLettersCost) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setMessage("Jumlah coin anda tidak cukup!");
			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			alert.show();
		} else {
			removeLettersButton.setVisibility(View.INVISIBLE);
			int help = Prefs.getInt(getApplicationContext(), "jumlah_bantuan", 0) + 1;
			Prefs.putInt(getApplicationContext(), "jumlah_bantuan", help);
			coins -= removeLettersCost;
			Prefs.putInt(getApplicationContext(), "jumlah_koin", coins);
			coinsText.setText("" + coins);
			// A key is hidden only when the inner loop reaches the answer's last letter without a
			// match; any match breaks out first, so every key that carries an answer letter stays.
			// Keys are scanned left to right, so the first three non-matching keys go. Example:
			// answer KUDA with keys X,K,B,Q,R hides X, B and Q and leaves R, because the count has
			// reached 3.
			int removeCount = 0;
			for (int i = 0; i < keypadButtons.length; i++) {
				for (int j = 0; j < answer.length(); j++) {
					if(keypadButtons[i].getText().toString().equalsIgnoreCase(answer.charAt(j) + "")){
						break;
					} else {
						if (j == answer.length() - 1 && removeCount < 3) {
							keypadButtons[i].setVisibility(View.INVISIBLE);
							removeCount ++;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Puts the answer's first letter into the first slot, using the first keypad key that carries
	 * that letter, and charges revealFirstLetterCost. The hint button hides itself after use, and
	 * the hint counter and balance are saved at once. With too few coins only a notice is shown.
	 */
	void revealFirstLetter(final ImageButton revealFirstLetterButton){
		if (coins >= removeLettersCost) {
			revealFirstLetterButton.setVisibility(View.INVISIBLE);
			int help = Prefs.getInt(getApplicationContext(), "jumlah_bantuan", 0) + 1;
			Prefs.putInt(getApplicationContext(), "jumlah_bantuan", help);
			// Keys are searched in index order, hidden ones included, so the chosen key may
			// already sit in some slot; the loop just below takes it back out.
			for (int i = 0; i < keypadButtons.length; i++) {
				if (keypadButtons[i].getText().toString().equalsIgnoreCase("" + answer.charAt(0))) {
					// A slot that already holds this key gives it up, so no key is tagged twice.
					for (Button slot : answerButtons) {
						if ((i + "").equals(slot.getTag())) {
							slot.setText("");
							slot.setTag(null);
						}
					}
					//Kembalikan huruf sebelumnya ketika ganti huruf awal
					if (answerButtons[0].getTag() != null) {
						// The slot's tag is the index, as text, of the key it came from, and that
						// key is shown again before the slot is overwritten. If the slot held key
						// i itself, the loop above has already cleared its tag, so nothing is
						// restored here.
						keypadButtons[Integer.parseInt(answerButtons[0].getTag().toString())].setVisibility(View.VISIBLE);
					}
					answerButtons[0].setText(answer.charAt(0) + "");
					// Tagging the slot with i lets a later tap on it return this key to the
					// keypad.
					answerButtons[0].setTag(i + "");
					keypadButtons[i].setVisibility(View.INVISIBLE);
					coins -= revealFirstLetterCost;
					Prefs.putInt(getApplicationContext(), "jumlah_koin", coins);
					coinsText.setText("" + coins);
					// Only the first matching key is used, so the cost is charged once.
					break;
				}
			}
		} else {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setMessage("Jumlah coin anda tidak cukup!");
			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			alert.show();
		}
	}
	
	/**
	 * Moves the tapped key's letter, upper-cased, into the leftmost empty slot, tags the slot with
	 * the key index and hides the key. If no slot is empty the letter is not placed. The answer is
	 * checked whenever the last slot holds a letter after this tap.
	 */
	void selectLetter(int buttonIndex) {
		//sound on
		playSound(0);
		for (int i = 0; i < answerButtons.length; i++) {
			if(answerButtons[i].getText().toString().equalsIgnoreCase("")){
				answerButtons[i].setText(keypadButtons[buttonIndex].getText().toString().toUpperCase());
				answerButtons[i].setTag(buttonIndex + "");
				keypadButtons[buttonIndex].setVisibility(View.INVISIBLE);
				break;
			}
		}
		if (!answerButtons[answerButtons.length - 1].getText().toString().equalsIgnoreCase("")) {
			checkAnswer();
		}
	}
	
	/**
	 * Joins the slot letters left to right and compares them to the answer, ignoring case; the
	 * result dialog gets 0 for a match and 1 otherwise. Example: slots K,U,D,A against the answer
	 * kuda give 0. The comparison sits in the last loop pass so that it sees the whole string.
	 */
	void checkAnswer(){
		String playerAnswer = "";
		for (int i = 0; i < answerButtons.length; i++) {
			playerAnswer += answerButtons[i].getText().toString();
			if (i == answerButtons.length - 1) {
				if (answer.equalsIgnoreCase(playerAnswer)) {
					showResultDialog(0);
				} else {
					showResultDialog(1);
				}
			}
		}
	}
	
	/**
	 * Clears a tapped slot and shows its source key again. An empty slot has a null tag, so
	 * tapping one only plays the sound.
	 */
	void removeAnswerLetter(int buttonIndex) {
		playSound(0);
		answerButtons[buttonIndex].setText("");
		if (answerButtons[buttonIndex].getTag() != null) {
			keypadButtons[Integer.parseInt(answerButtons[buttonIndex].getTag().toString())].setVisibility(View.VISIBLE);
			answerButtons[buttonIndex].setTag(null);
		}
	}
	
	/**
	 * Charges skipLevelCost, counts a hint and saves the next level index, then restarts Game so
	 * that onCreate loads that level from Prefs. The coins field is left unchanged because this
	 * screen finishes at once; only the saved balance drops. onCreate removes the skip button on
	 * the final level, so the saved index stays within the riddles.
	 */
	void skipLevel(final ImageButton skipLevelButton){
		if (coins < skipLevelCost) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setMessage("Jumlah coin anda tidak cukup!");
			alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			alert.show();
		} else {
			skipLevelButton.setVisibility(View.INVISIBLE);
			int help = Prefs.getInt(getApplicationContext(), "jumlah_bantuan", 0) + 1;
			Prefs.putInt(getApplicationContext(), "jumlah_bantuan", help);
			Prefs.putInt(getApplicationContext(), "jumlah_level", levelIndex + 1);
			Prefs.putInt(getApplicationContext(), "jumlah_koin", coins - skipLevelCost);
			Intent gameIntent = new Intent(Game.this, Game.class);
			startActivity(gameIntent);
			overridePendingTransition(R.anim.slide_in, R.anim.none);
			finish();
		}
	}
	
	/**
	 * Shows a dialog that closes only through its own button. Status 0 means correct and shows the
	 * next-level button; any other value means wrong and shows the try-again button. Progress and
	 * coins are written only when that button is tapped, not when the dialog opens.
	 */
	void showResultDialog(final int status){
		View layout = getLayoutInflater().inflate(R.layout.view_info_game, null);
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setCancelable(false);
		alert.setView(layout);
		final AlertDialog dialog = alert.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_shape_green);
		TextView text_title = (TextView) layout.findViewById(R.id.lbltitle);
		TextView text_bonus = (TextView) layout.findViewById(R.id.lblbonus_coin);
		if (status == 0) {
			playSound(1);
			text_bonus.setText("+" + correctBonusCoins);
			text_title.setText("BENAR");
			Button nextLevelButton = (Button) layout.findViewById(R.id.btnlanjut);
			nextLevelButton.setVisibility(View.VISIBLE);
			nextLevelButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					
					// Counts the correct answer, advances the saved level, and saves the current
					// balance plus the bonus.
					int correctCount = Prefs.getInt(getApplicationContext(), 
							"jumlah_benar", 0);
					Prefs.putInt(getApplicationContext(), "jumlah_benar", correctCount + 1);
					
					Prefs.putInt(getApplicationContext(), "jumlah_level", levelIndex + 1);
					
					Prefs.putInt(getApplicationContext(), 
							"jumlah_koin", coins + correctBonusCoins);
					
					// After the last riddle the saved level equals the riddle count, which Main
					// treats as finished, so Score opens instead of a new level. Example: with 50
					// riddles, solving index 49 saves 50 and goes to Score.
					if (levelIndex + 1 >= RiddleData.riddles.length) {
						Intent nextIntent = new Intent(Game.this, Score.class);
						startActivity(nextIntent);
						overridePendingTransition(R.anim.slide_in, R.anim.none);
						finish();
					} else {
						Intent nextIntent = new Intent(Game.this, Game.class);
						startActivity(nextIntent);
						overridePendingTransition(R.anim.slide_in, R.anim.none);
						finish();
					}
				}
			});
			
		} else {
			playSound(2);
			text_bonus.setText("-" + wrongPenaltyCoins);
			text_title.setText("SALAH");
			Button tryAgainButton = (Button) layout.findViewById(R.id.btncoba_lagi);
			tryAgainButton.setVisibility(View.VISIBLE);
			tryAgainButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					
					// A wrong answer keeps the saved level, so the restarted Game shows the same
					// riddle with freshly shuffled keys, less the penalty.
					int wrongCount = Prefs.getInt(getApplicationContext(), 
							"jumlah_salah", 0);
					Prefs.putInt(getApplicationContext(), "jumlah_salah", wrongCount + 1);
					
					Prefs.putInt(getApplicationContext(), "jumlah_koin", coins - wrongPenaltyCoins);
					
					Intent nextIntent = new Intent(Game.this, Game.class);
					startActivity(nextIntent);
					overridePendingTransition(R.anim.slide_in, R.anim.none);
					finish();
				}
			});
		}
	}
	
	/**
	 * Builds the level from Prefs. The saved level index picks the answer and the riddle, the coin
	 * count defaults to 12 on first run, and the answer length sets the number of slots.
	 * levelIndex must be below the riddle count; Main opens this screen only when it is.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		setupBannerAd();
		DisplayMetrics outMetrics=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// Each square button is a seventh of the screen width; on a 1080-pixel-wide screen that is
		// 154 pixels.
		buttonSize = outMetrics.widthPixels / 7;
		//Back button
		ImageButton backButton = (ImageButton) findViewById(R.id.btnback);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSound(0);
				showExitDialog();
			}
		});
		
		levelIndex = Prefs.getInt(getApplicationContext(), "jumlah_level", 0);
		coins = Prefs.getInt(getApplicationContext(), "jumlah_koin", 12);
		
		int alphabetLength = RiddleData.alphabet.length();
		
		//Ambil jawaban dan pertanyaan
		answer = RiddleData.answers[levelIndex];
		question = RiddleData.riddles[levelIndex];
		
		//Tampilkan level
		((TextView) findViewById(R.id.lbltitle)).setText("Level " + (levelIndex + 1));
		((TextView) findViewById(R.id.lblsoal)).setText("Siapakah Aku?..." + "\n" + question);
		
		//Tampilkan jumlah koin
		
		coinsText = (TextView) findViewById(R.id.lblcoin);
		coinsText.setText("" + coins);
		
		Random random = new Random();
		
		LinearLayout answerLayout = (LinearLayout) findViewById(R.id.layout_kolom);
		//inisialisasi array keypadButtons
		keypadButtons = new Button[12];
		
		//inisialisasi array answerButtons
		answerButtons = new Button[answer.length()];
		Button button = null;
		LinearLayout.LayoutParams lp = null;
		for (int i = 0; i < answerButtons.length; i++) {
			// Answers longer than six letters get slots two-thirds as wide so that more fit in the
			// row; with buttonSize 154, each slot is 154 - 51 = 103 pixels wide and still 154
			// tall.
			if (answer.length() > 6) {
				//Nilai baru ketika answerlength butuh layar yg lebih besar atau lebar
				int newWidth = buttonSize - (buttonSize/3);
				lp = new LinearLayout.LayoutParams(newWidth, buttonSize);
			} else {
				lp = new LinearLayout.LayoutParams(buttonSize, buttonSize);
			}
			
			lp.leftMargin = 5;
			lp.rightMargin = 5;
			lp.bottomMargin = 5;
			lp.topMargin = 5;
			// Each listener needs its own final copy of the loop index to know which slot it
			// clears.
			final int index = i;
			button = new Button(this);
			button.setTextColor(Color.parseColor("#000000"));
			button.setTextSize(24);
			button.setBackgroundResource(R.drawable.button_selector_kolom);
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					removeAnswerLetter(index);
				}
			});
			button.setLayoutParams(lp);
			answerButtons[i] = button;
			answerLayout.addView(answerButtons[i]);
		}
		
		LinearLayout keypadLayoutTop = (LinearLayout) findViewById(R.id.layout_keypad_top);
		LinearLayout keypadLayoutBottom = (LinearLayout) findViewById(R.id.layout_keypad_bottom);
		
		
		lp = null;
		// The keypad always has twelve keys, and each first gets a random alphabet letter, so
		// filler letters may repeat.
		for (int i = 0; i < keypadButtons.length; i++) {
			lp = new LinearLayout.LayoutParams(buttonSize, buttonSize);
			lp.leftMargin = 5;
			lp.rightMargin = 5;
			lp.bottomMargin = 5;
			lp.topMargin = 5;
			final int index = i;
			button = new Button(this);
			button.setTextColor(Color.parseColor("#ffffff"));
			button.setTextSize(25);
			button.setBackgroundResource(R.drawable.button_selector_keypad);
			button.setText(
					String.valueOf(RiddleData.alphabet.charAt(
							random.nextInt(alphabetLength))).toUpperCase());
			button.setLayoutParams(lp);
			button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					selectLetter(index);
				}
			});
			keypadButtons[i] = button;
			// Keys 0 to 5 go in the top row and keys 6 to 11 in the bottom row.
			if (i <= 5) {
				//Menambahkan keypad top
				keypadLayoutTop.addView(keypadButtons[i]);
			} else {
				//Menambahkan keypad bottom
				keypadLayoutBottom.addView(keypadButtons[i]);
			}
			
			//Setelah semua button terisi
			if (i == keypadButtons.length - 1) {
				
				// Once the last key exists, each answer letter overwrites a different random key,
				// so every answer letter appears somewhere on the keypad. The list of used indices
				// stops two letters from landing on one key. The loop ends only when
				// answer.length() keys are used, so an answer must have at most twelve letters.
				// Example: KUDA might land on keys 7, 2, 10 and 0.
				ArrayList<Integer> indexButton = new ArrayList<Integer>();
				int answerIndex = 0, keypadIndex;
				
				while (indexButton.size() < answer.length()) {
					keypadIndex = random.nextInt(keypadButtons.length);
					if (!indexButton.contains(keypadIndex)) {
						indexButton.add(keypadIndex);
						keypadButtons[keypadIndex].setText(String.valueOf(
								answer.charAt(answerIndex)).toUpperCase());
						answerIndex++;
					}
				}
			}
		}
		//Button Start Here
		//Level final. Button skip hilang
		final ImageButton skipButton = (ImageButton) findViewById(R.id.btnlompat_level);
		// On the final level the skip button is removed, so a skip can never save an index past
		// the last riddle.
		if (levelIndex >= RiddleData.riddles.length - 1) {
			skipButton.setVisibility(View.GONE);
		}
		// Each hint button first asks for confirmation and shows its price. Only Ya runs the hint,
		// and the hint makes its own coin check.
		skipButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(Game.this);
				alert.setTitle("Lompati Level");
				alert.setIcon(R.drawable.ic_next);
				alert.setMessage("Lompati level ini seharga " 
						+ skipLevelCost + " Coin.");
				alert.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						skipLevel(skipButton);
						dialog.cancel();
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
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.YELLOW);
				dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.YELLOW);
			}
		});
		
		final ImageButton removeButton = (ImageButton) findViewById(R.id.btnhilangkan_huruf);
		removeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("Jumlah koin", "" + coins);
				AlertDialog.Builder alert = new AlertDialog.Builder(Game.this);
				alert.setTitle("Hilangkan 3 Huruf");
				alert.setIcon(R.drawable.ic_boom);
				alert.setMessage("Hilangkan 3 huruf seharga " 
				+ removeLettersCost + " Coin.");
				alert.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						removeThreeLetters(removeButton);
						dialog.cancel();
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
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.YELLOW);
				dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.YELLOW);
			}
		});
		
		final ImageButton revealButton = (ImageButton) findViewById(R.id.btntampilkan_huruf_awal);
		revealButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert = new AlertDialog.Builder(Game.this);
				alert.setTitle("Tampilkan Huruf Awal");
				alert.setIcon(R.drawable.ic_awal);
				alert.setMessage("Tampilkan huruf awal seharga " 
						+ revealFirstLetterCost + " Coin.");
				alert.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						revealFirstLetter(revealButton);
						dialog.cancel();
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
				dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.YELLOW);
				dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.YELLOW);
			}
		});
		
		
		//Share soal dan scrensoot
		final ImageButton btnShareScreenshot=(ImageButton)findViewById(R.id.btnshare_soal);
		btnShareScreenshot.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Devices from API 23 without write permission are asked first, and the share then
				// happens in onRequestPermissionsResult; others share at once.
				if (needsStoragePermission() && checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					requestStoragePermission();
				} else {
					shareScreenshot();
				}
			}
		});
	}
	
}
