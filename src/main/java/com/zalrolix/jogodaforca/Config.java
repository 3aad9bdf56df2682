package com.zalrolix.jogodaforca;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * Key-value settings stored in the config table, with one row expected per key.
 */
public class Config {

    /**
     * Key under which the selected category is stored.
     */
    public final static int CONFIG_KEY_CATEGORY = 1;
    public final static String CONFIG_CATEGORY_DEFAULT = "Todos";

    /**
     * Inserts a row when the key has none. Otherwise it overwrites the value in every row with
     * that key. Each branch opens and closes its own connection.
     */
    public static void setValueString(Context c, int configKey, String configValue) {
        int qtd = countRecordsByKey(c, configKey);
        if (qtd == 0) { //Se a chave não existe, insere no banco
            DbHelper mDbHelper = new DbHelper(c);
            SQLiteDatabase db = mDbHelper.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(DbContract.ConfigEntry.COLUMN_NAME_KEY, configKey);
            values.put(DbContract.ConfigEntry.COLUMN_NAME_VALUE, configValue);

            // Inserting Row
            db.insert(DbContract.ConfigEntry.TABLE_NAME, null, values);
            db.close();
        } else { //Se a chave ja existe, atualiza no banco
            DbHelper mDbHelper = new DbHelper(c);
            SQLiteDatabase db = mDbHelper.getWritableDatabase();

            ContentValues data = new ContentValues();
            String selection = DbContract.ConfigEntry.COLUMN_NAME_KEY + " = ?";
            String[] selectionArgs = {String.valueOf(configKey)};

            data.put(DbContract.ConfigEntry.COLUMN_NAME_VALUE, configValue);
            db.update(DbContract.ConfigEntry.TABLE_NAME,
                    data,
                    selection,
                    selectionArgs);

            db.close();
        }
    }

    /**
     * Returns CONFIG_CATEGORY_DEFAULT for any key that has no stored row, not only for
     * CONFIG_KEY_CATEGORY.
     */
    public static String getValueString(Context c, int configKey) {
        int qtd = countRecordsByKey(c, configKey);
        if (qtd == 0) {
            return CONFIG_CATEGORY_DEFAULT;
        }

        DbHelper mDbHelper = new DbHelper(c);
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        String retorno = "";

        // O que queremos obter dos registros.
        String[] projection = {
                DbContract.ConfigEntry.COLUMN_NAME_VALUE
        };

        // Como vamos filtrar os dados.

        String mSelection = DbContract.ConfigEntry.COLUMN_NAME_KEY + " = ?";
        String[] mSelectionArgs = {String.valueOf(configKey)};

        String mOrderBy = null;

        // Consulta a tabela de configurações
        Cursor cursor = db.query(
                DbContract.ConfigEntry.TABLE_NAME, // Tabela a ser consultada.
                projection,                 // Colunas a serem retornadas.
                mSelection,                       // Colunas para a cláusula WHERE.
                mSelectionArgs,                       // Valores para a cláusula WHERE.
                null,                       // Agrupamento de linhas.
                null,                       // Filtro por grupos de linhas.
                mOrderBy                    // Ordem de classificação.
        );
        // Only the first matching row is read. The count above has already shown that at least one
        // exists.
        if (cursor != null) {
            cursor.moveToFirst(); //Move o cursor para o primeiro registro retornado;
            retorno = cursor.getString(cursor.getColumnIndexOrThrow(DbContract.ConfigEntry.COLUMN_NAME_VALUE));
            cursor.close();
        }
        db.close();

        return retorno;
    }

    /**
     * Counts the rows for a key. The result decides between insert and update, and detects a
     * missing value.
     */
    private static int countRecordsByKey(Context c, int key) {
        DbHelper mDbHelper = new DbHelper(c);
        SQLiteDatabase db = mDbHelper.getReadableDatabase();

        String selection = DbContract.ConfigEntry.COLUMN_NAME_KEY + "=?";
        String[] selectionArgs = {String.valueOf(key)};

        int qtd = (int) DatabaseUtils.queryNumEntries(db, DbContract.ConfigEntry.TABLE_NAME, selection, selectionArgs);
        db.close();

        return qtd;
    }
}
