/*
 * Lets the user flip through images in a ViewFlipper and set the current one as the device
 * wallpaper. count follows the flipper's position as a number from 1 to 9 and wraps at both ends.
 * The set button maps that number to pic1 through pic9. A banner ad loads when the screen is
 * created.
 */
package com.calreria;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

public class Wally1 extends AppCompatActivity implements View.OnClickListener{
	
	
	    ViewFlipper vf;
	    Button next;
	    Button previous;
	    Button button1;
	    /**
	     * Starts at 1 to match the flipper's first child; it stays within 1 to 9.
	     */
	    int count=1;

		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.wally);
			vf=findViewById(R.id.viewFlipper1);
			next=findViewById(R.id.next);
			previous=findViewById(R.id.previous);
			button1=findViewById(R.id.button1);
			
			next.setOnClickListener(this);
			previous.setOnClickListener(this);
			button1.setOnClickListener(this);
			
			ImageView preview = this.findViewById(R.id.preview);
	           preview.setImageResource(R.drawable.pic2);
	           
	           AdView mAdView = findViewById(R.id.adView);
		        mAdView.loadAd(new AdRequest.Builder().build());
		}

		@Override
		public void onClick(View v) 
		{
			if(v==next)
			{
				  vf.showNext();
				  count++;
				  // Wraps forward: from 9, next gives 10, which becomes 1.
				  if(count==10)
				  count=1;
				
			}
			if(v==previous)
			{
				vf.showPrevious();
				count--;
				// Wraps backward: from 1, previous gives 0, which becomes 9.
				if(count==0)
				count=9;
			}
			
			if(v==button1)
	        {
	        	WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
	        	try { 
	        	switch(count)
	        	{
	        	case 1:myWallpaperManager.setResource(R.drawable.pic1); 
	                   break;
	            case 2: myWallpaperManager.setResource(R.drawable.pic2); 
	            break;
	            case 3: myWallpaperManager.setResource(R.drawable.pic3); 
	            break;
	            case 4: myWallpaperManager.setResource(R.drawable.pic4); 
	            break;
	            case 5: myWallpaperManager.setResource(R.drawable.pic5); 
	            break;
	            case 6: myWallpaperManager.setResource(R.drawable.pic6); 
	            break;
	            case 7: myWallpaperManager.setResource(R.drawable.pic7); 
	            break;
	            case 8: myWallpaperManager.setResource(R.drawable.pic8); 
	            break;
	            case 9: myWallpaperManager.setResource(R.drawable.pic9); 
	            break;
	            // Not reached while count stays within 1 to 9; it falls back to pic1.
	            default:
	                   myWallpaperManager.setResource(R.drawable.pic1); 
	                   break;

	        	}
	        	// Shown only once setResource has returned without an error.
	        	Toast.makeText(getApplicationContext(), "Set as Wallpaper", Toast.LENGTH_LONG).show();
	        	}
	        	catch(IOException e)
	        	{
	        		// On failure only the stack trace is printed, and no message reaches the user.
	        		e.printStackTrace();
	        	}
	        }
		}

	}
