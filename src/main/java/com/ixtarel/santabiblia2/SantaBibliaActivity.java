/*
 * Launcher screen that opens the database, copies every book name into memory and closes the
 * database again. It then shows the names in a ListView. Tapping a row starts BookActivity with
 * the row's position and name. Because the database is already closed, the click handler reads
 * only the in-memory books list.
 */
package com.ixtarel.santabiblia2;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SantaBibliaActivity extends Activity {

	/**
	 * Static, and replaced with a new helper on every onCreate.
	 */
	private static DataBaseHelper myDbHelper;
	ArrayList<String> books;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Creates the database from res/raw on first start, then opens it.
        myDbHelper = new DataBaseHelper(this);
        // A failed copy surfaces as an unchecked SQLException that is not caught here, so creation
        // fails.
        myDbHelper.openDataBase();

        TextView tv1 = (TextView) findViewById(R.id.viewTitle);
        tv1.setText(R.string.app_name);

        Cursor names = myDbHelper.getBooks();
        books = new ArrayList<String>();
        // Rows arrive ordered by id, so a list position lines up with the book's place in that
        // order.
        while (names.moveToNext()) {
           books.add(names.getString(0));
        }
        names.close();
        myDbHelper.close();

        ListView lv1 = (ListView) findViewById(R.id.list);
        // The adapter's resource-only constructor needs R.layout.books to be a layout whose root
        // is a TextView.
        lv1.setAdapter(new ArrayAdapter<String>(this, R.layout.books, books));
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        public void onItemClick(AdapterView<?> parent, View view, int position, long ID) {
	        	// BookActivity adds one to the zero-based position to get the book's id.
	        	Intent I = new Intent(SantaBibliaActivity.this, BookActivity.class);
	        	// Zero-based: tapping the second row sends 1.
	        	I.putExtra("ID", position);
	        	I.putExtra("BookName", books.get(position));
	        	startActivity(I);
	        }
        });
    }
}
