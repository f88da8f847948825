/*
 * Shows the home screen and the My work grid. onCreate places the home fragment into R.id.home
 * once. onResume rebuilds the work grid every time the screen returns, from the folder
 * SavedPictures lists, and a tapped picture opens ShareActivity with both lists and its index.
 */
package com.privevo.editor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * The start: the home grid and, below it, My work, the saved pictures.
 */
public class MainActivity extends AppCompatActivity {

    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        gridView = findViewById(R.id.gridViewOfWork);
        // The fragment manager restores the fragment after recreation, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.home, new TabOneFragmentHomeActivity()).commit();
        }
    }

    /**
     * Refills My work, which may have gained pictures while another screen was shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // saved[0] holds paths and saved[1] names, index for index, sorted by name.
        final String[][] saved = SavedPictures.list(this);
        gridView.setAdapter(new GalleryImageAdapter(this, saved[0], saved[1]));
        // The listener reads the same arrays the adapter was given, so a position always indexes
        // the list on screen. For example, tapping the second of IMG_1.png and IMG_2.png sends
        // current 1.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(MainActivity.this, ShareActivity.class);
                i.putExtra("current", position);
                i.putExtra("FilePathStrings", saved[0]);
                i.putExtra("FileNameStrings", saved[1]);
                startActivity(i);
            }
        });
    }
}
