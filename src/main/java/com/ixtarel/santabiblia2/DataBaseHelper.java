/*
 * Rebuilds a read-only SQLite Bible database from six raw resource parts and answers the book,
 * chapter and verse queries the screens need. openDataBase must run before any query or close,
 * since those use the handle it sets. The parts are joined into the app's database path only when
 * no file is there yet. Each query returns an open cursor that the caller must close.
 */
package com.ixtarel.santabiblia2;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper {

	private static final String DB_NAME = "biblia.db";
	// The database ships cut into six parts by `split -n 6`, joined back in this order.
	private static final int[] DB_PARTS = { R.raw.xaa, R.raw.xab, R.raw.xac, R.raw.xad, R.raw.xae, R.raw.xaf };

	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		this.myContext = context;
	}

	// Joins the parts into the app's database path on first use, then opens it.
	public void openDataBase() throws SQLException {
		File dbFile = myContext.getDatabasePath(DB_NAME);
		if (!dbFile.exists()) {
			try {
				copyDataBase(dbFile);
			} catch (IOException e) {
				// Removing the half-written file matters: otherwise the exists() check above would
				// skip the copy on the next call and open a truncated database.
				dbFile.delete();
				throw new SQLException("No se pudo crear la base de datos", e);
			}
		}
		// Opened read-only, since every query here only reads.
		myDataBase = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	private void copyDataBase(File dbFile) throws IOException {
		// The databases directory may not exist before the first database is written there.
		dbFile.getParentFile().mkdirs();
		OutputStream myOutput = new FileOutputStream(dbFile);
		byte[] buffer = new byte[1024];
		int length;
		for (int part : DB_PARTS) {
			InputStream myInput = myContext.getResources().openRawResource(part);
			// read returns -1 at the end of each part, which ends the loop, so the output is the
			// parts' bytes back to back in DB_PARTS order.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myInput.close();
		}
		myOutput.close();
	}

	public void close() {
		// Uses the handle set by openDataBase; before that call myDataBase is null.
		myDataBase.close();
	}

	public Cursor getBooks() {
		return myDataBase.rawQuery("SELECT name FROM books ORDER BY id", null);
	}

	public Cursor getChaptersForBook(int book) {
		// DISTINCT collapses the many verse rows of a chapter into one row per chapter number.
		return myDataBase.rawQuery("SELECT DISTINCT chapter FROM verses WHERE book = ? ORDER BY chapter",
				new String[] { String.valueOf(book) });
	}

	public Cursor getChapter(int book, int chapter) {
		// Column 0 is the verse number and column 1 its text, both in verse order.
		return myDataBase.rawQuery("SELECT verse, text FROM verses WHERE book = ? AND chapter = ? ORDER BY verse",
				new String[] { String.valueOf(book), String.valueOf(chapter) });
	}
}
