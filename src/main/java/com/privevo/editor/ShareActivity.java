/*
 * Shows a swipeable pager of saved images over a fixed background and lets the user send the
 * visible image to another app or open it in the filter editor. onCreate reads the file list from
 * the launching intent into the static FilePath. The pager adapter, the share buttons, the edit
 * menu and onActivityResult all index FilePath by the pager's current position. Editing starts
 * FilterActivity for a result with request code 0, and the returned file is copied over the
 * visible image's path. onResume then reattaches the adapter and scrolls back to Current so the
 * rewritten image is shown.
 */
package com.privevo.editor;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.privevo.editor.bost.AllStaticData;
import com.privevo.editor.edit.FilterActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareActivity extends AppCompatActivity {

    ViewPager mViewPager;
    CustomPagerAdapter mCustomPagerAdapter;
    ImageView BackgroundBlurLayer;
    Toolbar toolbar;
    ImageView facebook, instagram, more, whatsapp;
    LinearLayout layout;
    /**
     * Pager position to restore. It is taken from the "current" extra at start and refreshed from
     * the pager before each share or edit, so onResume can return to it.
     */
    Integer Current;
    /**
     * Static, so the list outlives this instance. It is a growable ArrayList when an ImagePath
     * extra is present and a fixed-size Arrays.asList view otherwise.
     */
    static List<String> FilePath;
    static String[] FileName;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before setContentView adds the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Photo Share");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        BackgroundBlurLayer = findViewById(R.id.BackgroundBlurLayer);
        facebook = findViewById(R.id.facebook);
        instagram = findViewById(R.id.instagram);
        whatsapp = findViewById(R.id.whatsapp);
        more = findViewById(R.id.more);
        layout=findViewById(R.id.BannerAd);


        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);


        // Defaults to 0, the first page, when the launcher passes no position.
        Current = getIntent().getIntExtra("current", 0);
        if (getIntent().hasExtra("ImagePath")) {
            String ImagePath = getIntent().getStringExtra("ImagePath");
            // Copied into an ArrayList because the list from Arrays.asList is fixed-size and add
            // would throw UnsupportedOperationException. The extra image is appended last, so with
            // three paths passed it becomes page index 3 of four.
            FilePath = new ArrayList<String>(Arrays.asList(getIntent().getStringArrayExtra("FilePathStrings")));
            FilePath.add(ImagePath);
            FileName = getIntent().getStringArrayExtra("FileNameStrings");
        } else {
            FilePath = Arrays.asList(getIntent().getStringArrayExtra("FilePathStrings"));
            FileName = getIntent().getStringArrayExtra("FileNameStrings");
        }

        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the page at click time rather than using Current, since the user may have
                // swiped since the last save; the other three buttons do the same.
                Current = mViewPager.getCurrentItem();

                File file = new File(FilePath.get(mViewPager.getCurrentItem()));
                Uri share_uri = Uri.fromFile(file);
                String type = "image/*";
                String captionText = "#" + getResources().getString(R.string.app_name);
                createFacebookAppIntent(type, share_uri, captionText);
            }
        });
        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Current = mViewPager.getCurrentItem();
                File file = new File(FilePath.get(mViewPager.getCurrentItem()));
                Uri share_uri = Uri.fromFile(file);
                String type = "image/*";
                String captionText = "Made with #" + getResources().getString(R.string.app_name) + " android app";
                createInstagramIntent(type, share_uri, captionText);
            }
        });
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Current = mViewPager.getCurrentItem();
                File file = new File(FilePath.get(mViewPager.getCurrentItem()));
                Uri share_uri = Uri.fromFile(file);
                String type = "image/*";
                String captionText = "Made with #" + getResources().getString(R.string.app_name) + " android app";
                createWhatsAppIntent(type, share_uri, captionText);

            }
        });
        // Unlike the other three buttons, this intent names no package, so the chooser lists every
        // app that accepts an image send.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Current = mViewPager.getCurrentItem();
                File file = new File(FilePath.get(mViewPager.getCurrentItem()));
                Uri share_uri = Uri.fromFile(file);

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("image/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, share_uri);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Made with #" + getResources().getString(R.string.app_name) + " android app");

                startActivity(Intent.createChooser(sharingIntent, "Share photo"));
            }
        });

        // The click listeners above read mViewPager only when clicked, after this block has
        // assigned it.
        mCustomPagerAdapter = new CustomPagerAdapter(this, FilePath);
        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        mViewPager.setCurrentItem(Current, true);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results with any status other than RESULT_OK are ignored and the file stays as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Overwrite the current pager image with the edited result
                    Uri ImageUri = Uri.parse(data.getStringExtra("ImageUri"));
                    // Only the path part of the returned URI string is used, so the copy reads it
                    // as a local file path.
                    String p = ImageUri.getPath();
                    BufferedInputStream original = null;
                    BufferedOutputStream destination = null;
                    // Open, read and write failures are shown. The destination is opened with
                    // append false, so a failure after it opens leaves that file truncated or
                    // partly written.
                    try {
                        original = new BufferedInputStream(new FileInputStream(p));
                        // The target is the page showing now; it matches the edited image when the
                        // pager has not moved since the edit was started.
                        destination = new BufferedOutputStream(new FileOutputStream(FilePath.get(mViewPager.getCurrentItem()), false));
                        // Copies in 1 KB chunks until read returns -1. Each write passes the
                        // actual count, so a 2,348-byte file is written as 1,024 + 1,024 + 300
                        // bytes with no padding.
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = original.read(buffer)) != -1) {
                            destination.write(buffer, 0, length);
                        }
                    } catch (FileNotFoundException e) {
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    } finally {
                        // Each stream is closed only if it was opened; closing the buffered
                        // destination also flushes the bytes still in its buffer.
                        try {
                            if (original != null)
                                original.close();
                            if (destination != null)
                                destination.close();
                        } catch (IOException ex) {
                            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
            }

        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and closes this screen.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_edit) {
            Intent i = new Intent(ShareActivity.this, FilterActivity.class);
            File file = new File(FilePath.get(mViewPager.getCurrentItem()));
            Uri share_uri = Uri.fromFile(file);
            Log.e("ImageUri", share_uri.toString());
            i.putExtra("ImageUri", share_uri.toString());
            // Request code 0 is the case onActivityResult handles by overwriting the file.
            startActivityForResult(i, 0);
            // Saved so that onResume, which runs on return from the editor, scrolls back to the
            // page that was edited.
            Current = mViewPager.getCurrentItem();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Sends the image as EXTRA_STREAM to one fixed app package through a chooser, with a caption
     * built from the app name.
     */
    private void createInstagramIntent(String type, Uri fileuri, String caption) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        share.putExtra(Intent.EXTRA_STREAM, fileuri);
        share.putExtra(Intent.EXTRA_TEXT, "Made with #" + getResources().getString(R.string.app_name) + " android app");
        share.setPackage("com.instagram.android");

        startActivity(Intent.createChooser(share, "Share to"));
    }

    private void createFacebookAppIntent(String type, Uri fileuri, String caption) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        share.putExtra(Intent.EXTRA_STREAM, fileuri);
        share.putExtra(Intent.EXTRA_TEXT, "Made with #" + getResources().getString(R.string.app_name) + " android app");
        share.setPackage("com.facebook.katana");
        startActivity(Intent.createChooser(share, "Share to"));
    }

    /**
     * Same pattern as the other targets, but EXTRA_TEXT is the caption passed in by the caller.
     */
    private void createWhatsAppIntent(String type, Uri fileuri, String caption) {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        share.putExtra(Intent.EXTRA_STREAM, fileuri);
        share.putExtra(Intent.EXTRA_TEXT, caption);
        share.setPackage("com.whatsapp");

        startActivity(Intent.createChooser(share, "Share to"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from the editor, onActivityResult runs before onResume, so the file is already
        // rewritten. Reattaching the adapter after notifyDataSetChanged makes the pager rebuild
        // its pages and reload it, and setCurrentItem restores Current.
        mCustomPagerAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(mCustomPagerAdapter);
        mViewPager.setCurrentItem(Current, true);
    }
}
