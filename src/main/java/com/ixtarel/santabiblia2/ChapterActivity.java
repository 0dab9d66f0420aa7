/*
 * Loads one chapter's verses off the main thread and shows them as formatted, read-only text.
 * onCreate only prepares a progress dialog that cannot be cancelled. onResume loads an ad and
 * starts a ReadChapter task with the intent extras, so the chapter is read again on every resume.
 * The task opens the database, queries the verses and builds an HTML string while reporting
 * progress. It closes the database before handing the string back to the main thread for display.
 */
package com.ixtarel.santabiblia2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class ChapterActivity  extends Activity {

	protected static final int SUB_ACTIVITY_REQUEST_CODE = 101;
	
	private static DataBaseHelper myDbHelper;
	private Context context;
	private int bookID;
	private int chapterID;
	private ProgressDialog dialog;
	/**
	 * Holds the HTML built by the background task; a new buffer replaces it on each run.
	 */
	StringBuffer texto;
	private AdView adView;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter);
        this.context = this;
        
      
        dialog = new ProgressDialog(this);
        dialog.setMessage("Abriendo capítulo...");
        dialog.setTitle("Progreso");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
        dialog.setCancelable(false);
    }
	
	 

	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Look up the AdView as a resource and load a request.
	    adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);
		
		Bundle subBundle = getIntent().getExtras();
		
		// Every resume starts a new task with the same extras, so returning to this screen
		// re-reads the chapter from the database.
		new ReadChapter().execute(subBundle);
		
	}
	
	
	private class ReadChapter extends AsyncTask<Bundle,Float,String>{

	    @Override
	    protected void onPreExecute() {
	    	
	    	dialog.setProgress(0);
	    	dialog.setMax(100);
			dialog.show();
	    };

	    @Override
	    protected String doInBackground(Bundle ... subBundle) {
	    	
	    	// Open database
	    	myDbHelper = new DataBaseHelper(context);
	        
	        try {
	        	myDbHelper.openDataBase();
	 	 	} catch(SQLException sqle){
	 	 		throw sqle;
	 	 	}			
			
	        Bundle b = subBundle[0];
			bookID = b.getInt("BOOKID");
	        // CHAPTERID is the zero-based list position sent by BookActivity, so adding one gives
	        // the chapter to query; position 0 queries chapter 1.
	        chapterID = b.getInt("CHAPTERID") + 1;
	        final String title = b.getString("TITLE");        
	        	        
	        final TextView tv = (TextView) findViewById(R.id.chapterTitle);
	        // Views are touched only on the main thread.
	        runOnUiThread(new Runnable() {
	        	public void run() {
	        		tv.setText(title);
	        	}
	        });
	        	        
			Cursor versicles = myDbHelper.getChapter(bookID, chapterID);
	        texto = new StringBuffer();
	        int counter = 0;

	        while (versicles.moveToNext()) {
	        	// Column 0 is set in bold ahead of column 1, and each row ends with a br tag that
	        	// Html.fromHtml later turns into a line break.
	        	texto.append("<b>" + versicles.getString(0) + "</b> " + versicles.getString(1)  + "<br>");
	        	// Progress is computed before counter is incremented, so with 10 rows the reported
	        	// values run from 0.0 to 0.9 and the bar stops at 90 until the dialog is
	        	// dismissed.
	        	publishProgress( ((float)counter)/versicles.getCount());
	        	counter++;
	        }        
	        versicles.close();
	        myDbHelper.close();
		
			return texto.toString();	        
 
	    }

	    @Override
	    protected void onProgressUpdate(Float ... values) {
	       // Scales the fraction to the 0–100 range set in onPreExecute, so 0.25 becomes 25.
	       int progressPercentage = Math.round(100*values[0]);
	 
	       dialog.setProgress(progressPercentage);
	    }
	    

	    @Override
	    protected void onPostExecute(String result) {
	    	
	    	// Runs on the main thread after doInBackground returns, so the dialog is closed before
	    	// the text is shown.
	    	dialog.dismiss();
	    	
			// show the chapter text as read-only
			EditText et = (EditText)findViewById(R.id.editText1);
			et.setKeyListener(null);
			et.setText(Html.fromHtml(result));
	    }
	}
	

}
