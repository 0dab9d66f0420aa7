/*
 * Shows the chapter list for one book and opens the chapter the user picks. onCreate reads the
 * book index and name from the launching intent, queries the chapter numbers, and copies them into
 * a label list before closing the cursor and database. Each list click then starts ChapterActivity
 * with the book id, the zero-based row position and a display title.
 */
package com.ixtarel.santabiblia2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class BookActivity extends Activity {
	

	
	/**
	 * Request code sent with each chapter launch through startActivityForResult.
	 */
	protected static final int SUB_ACTIVITY_REQUEST_CODE = 102;
	private static DataBaseHelper myDbHelper;
	private String bookName;
	private int id;
	ArrayList<String> chapters;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);  
        myDbHelper = new DataBaseHelper(this);
                
        try {
        	myDbHelper.openDataBase();
 
	 	}catch(SQLException sqle){
	 		throw sqle;
	 	}
        
        Bundle subBundle = getIntent().getExtras();
        // Adds one to the incoming index, so an ID extra of 0 queries and forwards book id 1.
        id = subBundle.getInt("ID") + 1;
        bookName = subBundle.getString("BookName");
        
        TextView tv1 = (TextView) findViewById(R.id.viewTitle);
        tv1.setText(bookName);
        
        Cursor chapterNumbers = myDbHelper.getChaptersForBook(id);
        
        chapters = new ArrayList<String>();
        // Column 0 of each row becomes a label such as "Capítulo 3", in the order the cursor
        // returns the rows.
        while (chapterNumbers.moveToNext()) {
           chapters.add("Capítulo " + chapterNumbers.getString(0));
        }
        chapterNumbers.close();
        // Both the cursor and the helper can be closed here because the labels are already copied
        // into chapters, and the click handler only needs id and bookName.
        myDbHelper.close();
        
        
        final ListView lv1 =(ListView) findViewById(R.id.list);

        lv1.setAdapter(
				   new ArrayAdapter<String>(this,
						   R.layout.books, chapters));
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        public void onItemClick(AdapterView<?> parent, final View view,
	            int position, long ID) {
	        	try {
	        			
		  	        	
		   	        	Intent I= new Intent(BookActivity.this,ChapterActivity.class);
		       	        Bundle myBundle = new Bundle();
		    	        
		    	        
		    	        myBundle.putInt("BOOKID", id);
		    	        // The row position is sent unchanged and zero-based; ChapterActivity adds
		    	        // one to it, so the third row (position 2) loads chapter 3.
		    	        myBundle.putInt("CHAPTERID", position);
		    	        
		    	        int chapterNumber = position + 1;		    	        
		    	        // For position 2 in a book named Génesis, the title becomes "Génesis 3".
		    	        myBundle.putString("TITLE", bookName + " " + chapterNumber);
		    	        
		    	        I.putExtras(myBundle);
		    	        startActivityForResult(I, SUB_ACTIVITY_REQUEST_CODE);
		    	        
	        	} catch (Exception ex) {
    	    		CharSequence text = ex.toString();
    	            Toast toast = Toast.makeText(getBaseContext(), "Error: " + text , Toast.LENGTH_SHORT );
    	            toast.show();        		
    	    	}
	        }
        });  

    }



}
