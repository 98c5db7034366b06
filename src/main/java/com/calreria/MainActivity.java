/*
 * Plays a bundled song as soon as the screen opens and keeps a seek bar in step with it. A
 * background thread moves the bar once a second, and a user drag seeks the player. A tap handler
 * toggles play and pause. A banner ad loads at start. The arrow handler shows an interstitial ad
 * if one is ready; closing it, or having none ready, opens the Wally1 screen. onDestroy releases
 * the player and nulls the field, which ends the polling loop.
 */
package com.calreria;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity implements Runnable 
{
	MediaPlayer ourSong;
	private SeekBar seekBar; 
	ImageView  controls;
	private InterstitialAd interstitial;
	
	  @Override
	  public boolean onCreateOptionsMenu(Menu menu) 
	  {
			getMenuInflater().inflate(R.menu.toolbar_options_menu, menu);
			return true;
		}
	  @Override
		public boolean onOptionsItemSelected(MenuItem item) 
	  {
			switch (item.getItemId()) 
			{
			// The red menu item opens the fixed web address in whatever app handles ACTION_VIEW
			// for it.
			case R.id.red:
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("https://apps.example/2018/09/kanakadhara-stotram-privacy.html"));
				startActivity(i);
				return true;
			
		}
			return super.onOptionsItemSelected(item);
	  }
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order matters.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		ourSong=MediaPlayer.create(MainActivity.this, R.raw.song1);
		ourSong.start();
		seekBar=findViewById(R.id.seek1); 
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        controls=findViewById(R.id.imageb);
        seekBar.setProgress(0);
        // The max is the duration in milliseconds, so progress values are playback positions that
        // seekTo can take directly.
        seekBar.setMax(ourSong.getDuration());
        // Started only after the max is set, so the first progress update falls inside the bar's
        // range.
        new Thread(this).start();
        
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_AD_UNIT_ID");

       

        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        
        
       
        
        interstitial.loadAd(new AdRequest.Builder().build());
        
        interstitial.setAdListener(new AdListener() {
          @Override
          public void onAdClosed() 
          {
            super.onAdClosed();
            startActivity(new Intent(MainActivity.this,Wally1.class));
            // Loads a fresh ad because a shown interstitial cannot be shown again; the next arrow
            // tap then has one ready.
            interstitial.loadAd(new AdRequest.Builder().build());

          }
        });
		
	}

 
    /**
     * Swaps the image to show the action the next tap will take: play while paused, pause while
     * playing.
     */
    public void onpause(View v)
    {
    	if(ourSong.isPlaying())
    	{
    		ourSong.pause();
    		controls.setImageResource(R.drawable.play);
    	}
    	else
    	{
    		ourSong.start();
    		controls.setImageResource(R.drawable.pause);
    	}
    }
	
	
	@Override
	public void run() 
	{
		int currentPosition=0;
		int total=ourSong.getDuration();
		// Ends once the last polled position reaches the duration, for example at 185000 of 185000
		// ms, or when onDestroy has nulled the player.
		while(ourSong!=null && currentPosition<total)
		{
			try
			{
				Thread.sleep(1000);
				currentPosition = ourSong.getCurrentPosition();
			}
			catch(InterruptedException e)
			{
				return;
			}
			catch(Exception e)
			{
				return;
				
			}
			seekBar.setProgress(currentPosition);
		}
	}
	@Override
	public void onDestroy() 
	{
		// Stops playback so the song does not keep playing after the activity is gone, then releases
		// the player; with ourSong null the polling thread's loop ends.
		ourSong.stop();
		ourSong.release();
		ourSong=null;
		super.onDestroy();
	}
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() 
	{
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) 
        {
        }
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) 
        {
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
        {
            // Only drags by the user seek, so the thread's own setProgress calls never move
            // playback.
            if (fromUser)
            {
               
            	seekBar.setProgress(seekBar.getProgress());
            	ourSong.seekTo(seekBar.getProgress());
            }
        }
    };
    public void onsidearrow(View o) 
    {
      // If no interstitial has loaded yet, Wally1 opens at once instead.
      if (interstitial.isLoaded()) 
      {
        interstitial.show();
      } 
      else 
      {
    	  startActivity(new Intent(MainActivity.this,Wally1.class));
      }
    }

}
