/*
 * Holds the SQL text and the table and column names for the two tables the app stores: word
 * entries in "forca" and key/value settings in "config". The CREATE strings and the nested name
 * constants must stay in step, because queries elsewhere are built from the constants while the
 * schema comes from these strings.
 */
package com.zalrolix.jogodaforca;

import android.provider.BaseColumns;

public final class DbContract {
    // Tabelas
    public static final String TABLE_DROP_DBENTRY = "DROP TABLE IF EXISTS dbentry";
    public static final String TABLE_DROP_FORCA = "DROP TABLE IF EXISTS forca";
    /**
     * In "ativo", 1 marks a word that can still be drawn and 0 one already used; ForcaStorage
     * flips it.
     */
    public static final String TABLE_CREATE_FORCA = "CREATE TABLE forca (_id INTEGER PRIMARY KEY, linguagem TEXT, palavra TEXT, dica TEXT, categoria TEXT, ativo INTEGER )";
    public static final String TABLE_DROP_CONFIG = "DROP TABLE IF EXISTS config";
    /**
     * config_key has no unique constraint, so Config counts rows before choosing between insert
     * and update.
     */
    public static final String TABLE_CREATE_CONFIG = "CREATE TABLE config (_id INTEGER PRIMARY KEY, config_key INTEGER, config_value TEXT)";


    // Impede a instanciação da classe de contrato.
    private DbContract() {
    }

    //Definição da tabela forca
    public static class ForcaEntry implements BaseColumns {
        public static final String TABLE_NAME = "forca";
        public static final String COLUMN_NAME_LINGUAGEM = "linguagem";
        public static final String COLUMN_NAME_PALAVRA = "palavra";
        public static final String COLUMN_NAME_DICA = "dica";
        public static final String COLUMN_NAME_CATEGORIA = "categoria";
        public static final String COLUMN_NAME_ATIVO = "ativo";
    }

    public static class ConfigEntry implements BaseColumns {
        public static final String TABLE_NAME = "config";
        public static final String COLUMN_NAME_KEY = "config_key";
        public static final String COLUMN_NAME_VALUE = "config_value";
    }

}
