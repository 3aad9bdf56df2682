/*
 * Serves hangman words from the forca table without repeats until a category runs out. A singleton
 * seeds the table from an asset file when it is empty. getRandom draws from an in-memory list
 * filled by listByCategory. Each drawn row is marked ativo=0 in the database and removed from the
 * list. When the list is empty, activateItem sets ativo back to 1 for the category and the list is
 * reloaded, so words cycle. Every database operation opens its own DbHelper and closes it before
 * returning.
 */
package com.zalrolix.jogodaforca;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ForcaStorage {
    private static ForcaStorage forcaStorage;
    /**
     * The context passed to the first getInstance call is kept for all later database work;
     * contexts from later calls are ignored.
     */
    private static Context mContext;
    private List<Forca> data = new ArrayList<>();

    private ForcaStorage(Context c) {
        mContext = c;
        data = new ArrayList<Forca>();
        // Seeding happens only when the table has no rows at all, so a partly filled table is not
        // topped up.
        if (getRowCount() == 0) {
            loadDataToStorage();
        }
    }

    public static ForcaStorage getInstance(Context c) {
        if (forcaStorage == null) {
            forcaStorage = new ForcaStorage(c);
        }
        return forcaStorage;
    }


    /**
     * The list is reloaded only when empty, so a new category takes effect once the list has been
     * emptied, for example by selectCategory. If the category still has no Portuguese rows after
     * the reset, data.get throws IndexOutOfBoundsException.
     */
    public Forca getRandom(String category) {
        if (data.size() == 0) {
            activateItem(category);
            listByCategory(category);
        }
        int pos = newNumber();
        Forca p = data.get(pos);
        // Called after the get because updateItem removes the entry at pos from the list; p is
        // already held.
        updateItem(pos);
        return p;
    }

    /**
     * Returns 0 without calling Random when the list has 0 or 1 entries; otherwise it returns a
     * uniform index in [0, size), e.g. 0 to 4 for five entries.
     */
    public int newNumber() {
        int pos = 0;
        if (data.size() > 1) {
            pos = new Random().nextInt(data.size());
        }
        return pos;
    }

    /**
     * ativo is stored exactly as given; the asset loader always passes 1.
     */
    public void addToStorage(String palavra, String dica, String ling, String cat, int ativo) {
        DbHelper mDbHelper = new DbHelper(mContext);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DbContract.ForcaEntry.COLUMN_NAME_LINGUAGEM, ling);
        values.put(DbContract.ForcaEntry.COLUMN_NAME_PALAVRA, palavra);
        values.put(DbContract.ForcaEntry.COLUMN_NAME_DICA, dica);
        values.put(DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA, cat);
        values.put(DbContract.ForcaEntry.COLUMN_NAME_ATIVO, ativo);

        // Inserting Row
        db.insert(DbContract.ForcaEntry.TABLE_NAME, null, values);
        db.close();
    }

    public int getRowCount() {
        DbHelper mDbHelper = new DbHelper(mContext);
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        // Counts every row, whatever its language or ativo value.
        int qtd = (int) DatabaseUtils.queryNumEntries(db, DbContract.ForcaEntry.TABLE_NAME);
        db.close();
        return qtd;
    }

    public int getActiveRowCount(String categoria) {
        DbHelper mDbHelper = new DbHelper(mContext);
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String sql = "";
        int qtd = 0;
        if (categoria.equals(Config.CONFIG_CATEGORY_DEFAULT)) {
            sql = DbContract.ForcaEntry.COLUMN_NAME_ATIVO + "=1";
            qtd = (int) DatabaseUtils.queryNumEntries(db, DbContract.ForcaEntry.TABLE_NAME, sql);
        } else {
            sql = DbContract.ForcaEntry.COLUMN_NAME_ATIVO + "=1 AND " + DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA + "=?";
            qtd = (int) DatabaseUtils.queryNumEntries(db, DbContract.ForcaEntry.TABLE_NAME, sql, new String[]{categoria});
        }
        db.close();
        return qtd;
    }

    public void listByCategory(String categoria) {
        // Cleared first so the list holds only this query's rows.
        data.clear();
        DbHelper mDbHelper = new DbHelper(mContext);
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String projection[] = new String[]{DbContract.ForcaEntry._ID, DbContract.ForcaEntry.COLUMN_NAME_PALAVRA
                , DbContract.ForcaEntry.COLUMN_NAME_DICA
                , DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA
                , DbContract.ForcaEntry.COLUMN_NAME_ATIVO};
        String sql = "";
        Cursor cursor = null;
        if (categoria.equals(Config.CONFIG_CATEGORY_DEFAULT)) {
            // Only rows with linguagem 'pt' are loaded; a real category name is passed as a bound
            // argument.
            sql = DbContract.ForcaEntry.COLUMN_NAME_ATIVO + "=1 AND " + DbContract.ForcaEntry.COLUMN_NAME_LINGUAGEM + "='pt'";
            cursor = db.query(DbContract.ForcaEntry.TABLE_NAME, projection, sql, null, null, null, null);
        } else {
            sql = DbContract.ForcaEntry.COLUMN_NAME_ATIVO + "=1 AND " + DbContract.ForcaEntry.COLUMN_NAME_LINGUAGEM + "='pt' AND " + DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA + "=?";
            cursor = db.query(DbContract.ForcaEntry.TABLE_NAME, projection, sql, new String[]{categoria}, null, null, null);
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Forca p = new Forca();
                p.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DbContract.ForcaEntry._ID)));
                p.setPalavra(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.ForcaEntry.COLUMN_NAME_PALAVRA)));
                p.setDica(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.ForcaEntry.COLUMN_NAME_DICA)));
                p.setCategoria(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA)));
                p.setAtivo(cursor.getInt(cursor.getColumnIndexOrThrow(DbContract.ForcaEntry.COLUMN_NAME_ATIVO)));
                data.add(p);
            }
            cursor.close();
        }
        db.close();
    }

    public int size() {
        return data.size();
    }

    /**
     * Marks the row inactive by its id, then drops it from the list. The local ContentValues named
     * data shadows the field, hence this.data at the end.
     */
    private void updateItem(int pos) {
        DbHelper mDbHelper = new DbHelper(mContext);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        String where;

        where = "_id = ?";
        // The id is read here, before the list entry is removed.
        String[] args = {String.valueOf(data.get(pos).getId())};
        ContentValues data = new ContentValues();
        data.put(DbContract.ForcaEntry.COLUMN_NAME_ATIVO, 0);

        db.update(DbContract.ForcaEntry.TABLE_NAME, data, where, args);
        db.close();
        this.data.remove(pos);
    }

    private void activateItem(String categoria) {
        DbHelper mDbHelper = new DbHelper(mContext);
        SQLiteDatabase db = mDbHelper.getWritableDatabase();
        String where;
        ContentValues values = new ContentValues();
        if (categoria.equals(Config.CONFIG_CATEGORY_DEFAULT)) {
            values.put(DbContract.ForcaEntry.COLUMN_NAME_ATIVO, 1);
            db.update(DbContract.ForcaEntry.TABLE_NAME, values, null, null);
        } else {
            where = DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA + " = ?";
            String[] category = {categoria};
            values.put(DbContract.ForcaEntry.COLUMN_NAME_ATIVO, 1);
            db.update(DbContract.ForcaEntry.TABLE_NAME, values, where, category);
        }
        db.close();
    }

    public ArrayList<String> selectCategory() {
        ArrayList<String> retorno = new ArrayList<>();
        DbHelper mDbHelper = new DbHelper(mContext);
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        Cursor cursor = db.query(true, DbContract.ForcaEntry.TABLE_NAME, new String[]{DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA}, null, null, null, null, DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA, null);
        data = new ArrayList<Forca>();
        retorno.add(Config.CONFIG_CATEGORY_DEFAULT);
        while (cursor.moveToNext()) {
            retorno.add(cursor.getString(cursor.getColumnIndexOrThrow(DbContract.ForcaEntry.COLUMN_NAME_CATEGORIA)));
        }
        cursor.close();
        db.close();
        return retorno;
    }

    private void loadDataToStorage() {
        openFile(mContext, "data1.txt");
    }

    private void openFile(Context c, String arquivo) {
        try {
            BufferedReader bufferedReader;
            bufferedReader = new BufferedReader(new InputStreamReader(c.getAssets().open(arquivo)));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (!line.equals("")) {
                    // Each line must split into exactly four fields: palavra, dica, linguagem,
                    // categoria. "a;b;pt;c" is inserted. Because split drops trailing empty
                    // strings, "a;b;pt;" gives three fields and is skipped.
                    String[] field = line.split(";");
                    if (field.length == 4) {
                        addToStorage(field[0], field[1], field[2], field[3], 1);
                    }
                }
            }
            bufferedReader.close();
        } catch (IOException e) {
            // Rows inserted before the read error stay in the table.
            Toast.makeText(c, "Erro ao ler os dados do arquivo!\nArquivo: " + arquivo, Toast.LENGTH_LONG).show();
        }
    }
}
