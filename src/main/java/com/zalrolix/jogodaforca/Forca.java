/*
 * Holds one row of the forca table as plain fields filled through setters; categoria and ativo can
 * be set but have no getter, so other code reads back only id, palavra and dica.
 */
package com.zalrolix.jogodaforca;

/**
 * A word of the forca table, as ForcaStorage reads it from a row.
 */
public class Forca {
    private int id;
    private String palavra;
    private String dica;
    private String categoria;
    private int ativo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPalavra() {
        return palavra;
    }

    public void setPalavra(String palavra) {
        this.palavra = palavra;
    }

    public String getDica() {
        return dica;
    }

    public void setDica(String dica) {
        this.dica = dica;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public void setAtivo(int ativo) {
        this.ativo = ativo;
    }
}
