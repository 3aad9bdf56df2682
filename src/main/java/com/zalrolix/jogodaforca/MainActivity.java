package com.zalrolix.jogodaforca;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The game screen: shows a word of the chosen category with its hint, and lets the player draw
 * the next word or choose another category.
 */
public class MainActivity extends Activity implements ICategoryDialog {
    ForcaStorage mForcaStorage;
    String mCategory;
    AlertDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Na primeira execução, o banco é carregado com as palavras de data1.txt.
        mForcaStorage = ForcaStorage.getInstance(this);
        mCategory = Config.getValueString(this, Config.CONFIG_KEY_CATEGORY);
        // Só as palavras ainda ativas entram, para não repetir as já jogadas antes de reiniciar.
        mForcaStorage.listByCategory(mCategory);
        novaPalavra(null);
    }

    public void novaPalavra(View v) {
        Forca forca = mForcaStorage.getRandom(mCategory);
        ((TextView) findViewById(R.id.txt_category)).setText(mCategory);
        ((TextView) findViewById(R.id.txt_dica)).setText(forca.getDica());
        ((TextView) findViewById(R.id.txt_palavra)).setText(forca.getPalavra());
        ((TextView) findViewById(R.id.txt_restantes)).setText(getString(R.string.restantes, mForcaStorage.getActiveRowCount(mCategory)));
    }

    public void escolherCategoria(View v) {
        CategoryAdapter adapter = new CategoryAdapter(this, mForcaStorage.selectCategory(), this);
        mDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.categoria)
                .setAdapter(adapter, null)
                .show();
    }

    @Override
    public void categoryListen(String category) {
        Config.setValueString(this, Config.CONFIG_KEY_CATEGORY, category);
        mDialog.dismiss();
        mCategory = category;
        novaPalavra(null);
    }
}
