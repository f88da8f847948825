/*
 * Home-screen fragment whose grid of six tiles launches the app's features. These are a
 * picture-in-picture grid, a system image picker that feeds an external image editor, the collage
 * screen, a GalleryFinal single-photo picker that feeds FilterActivity, a store search and an
 * app-share text. onCreate builds the GalleryFinal theme and function configs and initializes
 * mobile ads, and the tile clicks use them. Results return through onActivityResult for the system
 * picker, or through the GalleryFinal callback created in the constructor.
 */
package com.privevo.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.adobe.creativesdk.aviary.AdobeImageIntent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.privevo.editor.edit.FilterActivity;
import com.privevo.editor.gellery_action.GlideImageLoader;
import com.privevo.editor.gellery_action.GlidePauseOnScrollListener;
import com.privevo.editor.pip.PIPGrid;

import java.util.ArrayList;
import java.util.List;

public class TabOneFragmentHomeActivity extends Fragment {
    /**
     * Tile labels. The array position is the position the click handler switches on, and it lines
     * up with image_orignal.
     */
    private String[] image_name = new String[]{"PIP", "Photo Edit", "Collage", "Effect", "More App", "Share App"};
    private Integer[] image_orignal = new Integer[]{R.drawable.pip, R.drawable.edit, R.drawable.collge, R.drawable.effect, R.drawable.more, R.drawable.shareicon};

    /**
     * Request codes for startActivityForResult; onActivityResult has a case only for
     * REQ_CODE_GALLERY_PICKER.
     */
    static final int REQ_CODE_CSDK_IMAGE_EDITOR = 3001;
    static final int REQ_CODE_GALLERY_PICKER = 20;
    /**
     * Holds the latest GalleryFinal selection. It is created in onCreate, before the callback can
     * run and call clear on it.
     */
    private List<PhotoInfo> mPhotoList;
    Integer RequestCodeForImageInsta, RequestCodeForImageMixer, RequestCodeForImageEdit;
    ThemeConfig theme;
    ImageLoader imageloader;
    FunctionConfig functionConfigForInsta;
    FunctionConfig functionConfigForMixer;
    FunctionConfig functionConfigForEdit;
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForEdit;
    CoreConfig coreConfig;
    AdepterForMainScreenItem adepter;
    Intent i;
    GridView gridView;
    private Uri mSelectedImageUri;
    InterstitialAd mInterstitialAd;
    GlidePauseOnScrollListener pauseOnScrollListener;

    /**
     * The callback is built here, before onCreate, but it reads mPhotoList and getActivity only
     * when a pick completes, and by then both are set.
     */
    public TabOneFragmentHomeActivity() {
        // Opens the picked photo in the filter editor
        mOnHanlderResultCallbackForEdit = new GalleryFinal.OnHanlderResultCallback() {
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                if (resultList != null) {
                    mPhotoList.clear();
                    mPhotoList.addAll(resultList);
                    // Single-select mode, so the first entry is the chosen photo; a non-null but
                    // empty list would throw IndexOutOfBoundsException here.
                    String Path = mPhotoList.get(0).getPhotoPath();
                    Intent i = new Intent(getActivity(), FilterActivity.class);
                    i.putExtra("image", Path);
                    i.putExtra("module", 1);
                    startActivity(i);
                }
            }

            public void onHanlderFailure(int requestCode, String errorMsg) {
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestCodeForImageInsta = 1000;
        RequestCodeForImageMixer = 1000;
        // 2000 is the code passed to GalleryFinal for the Effect tile, and it comes back to the
        // edit callback.
        RequestCodeForImageEdit = 2000;

        // Theme for the GalleryFinal screens: a drawable background for preview and edit, a
        // transparent title bar and crop controls, white title text and black selection checks.
        theme = new ThemeConfig.Builder()
                .setEditPhotoBgTexture(getActivity().getResources().getDrawable(R.drawable.background_image))
                .setPreviewBg(getActivity().getResources().getDrawable(R.drawable.background_image))
                .setCropControlColor(getActivity().getResources().getColor(R.color.transpent))
                .setTitleBarBgColor(getActivity().getResources().getColor(R.color.transpent))
                .setTitleBarTextColor(getActivity().getResources().getColor(R.color.white))
                .setIconFolderArrow(R.color.transpent)
                .setCheckSelectedColor(Color.BLACK)
                .build();

        imageloader = new GlideImageLoader();

        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);

        // Multi-select configuration with a limit of 10 photos.
        functionConfigForMixer = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableRotate(true)
                .setEnablePreview(true)
                .setRotateReplaceSource(false)
                .setForceCrop(false)
                .setMutiSelectMaxSize(10)
                .build();

        // Single-photo configuration with camera, edit, rotate and preview on; a rotation writes a
        // new file instead of replacing the source, and cropping is optional.
        functionConfigForEdit = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableRotate(true)
                .setEnablePreview(true)
                .setRotateReplaceSource(false)
                .setForceCrop(false)
                .build();

        mPhotoList = new ArrayList<PhotoInfo>();

        // Initializes the ads SDK with the app id from resources before any interstitial is
        // requested.
        MobileAds.initialize(getActivity(), getString(R.string.app_id));

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.one_tab_fragment_home_activity, container, false);
        gridView = view.findViewById(R.id.gridViewOfOne);
        adepter = new AdepterForMainScreenItem(getActivity(), image_name, image_orignal);
        if (adepter != null) {
            gridView.setAdapter(adepter);
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 5 follow image_name; any other position does nothing.
                switch (position) {
                    case 0:
                        i = new Intent(getActivity(), PIPGrid.class);
                        startActivity(i);
                        break;
                    case 1:
                        // Uses the system ACTION_GET_CONTENT picker inside a chooser; its result
                        // comes back to onActivityResult under REQ_CODE_GALLERY_PICKER.
                        Intent galleryPickerIntent = new Intent();
                        galleryPickerIntent.setType("image/*");
                        galleryPickerIntent
                                .setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(
                                Intent.createChooser(galleryPickerIntent,
                                        "Select an Image"), REQ_CODE_GALLERY_PICKER);
                        break;
                    case 2:
                        i = new Intent(getActivity(), CollegePhotoActivity.class);
                        startActivity(i);
                        break;
                    case 3:
                        // GalleryFinal holds one global configuration, so it is initialized again
                        // with the single-photo config just before the picker opens. The pick then
                        // reaches mOnHanlderResultCallbackForEdit.
                        coreConfig = new CoreConfig.Builder(getActivity(), imageloader, theme)
                                .setFunctionConfig(functionConfigForEdit)
                                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                .build();
                        GalleryFinal.init(coreConfig);
                        GalleryFinal.openGallerySingle(RequestCodeForImageEdit, mOnHanlderResultCallbackForEdit);
                        break;
                    case 4:
                        // A market URI that searches the store for the publisher named in
                        // resources; if no app handles it, startActivity throws
                        // ActivityNotFoundException.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getResources().getString(R.string.develper_name))));
                        break;
                    case 5:
                        i = new Intent();
                        i.setAction(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        // Appends this app's package name to the store details URL, so the link
                        // points at this app's own listing.
                        String text = "Check out " + getResources().getString(R.string.app_name) + ", the free app for create best photo. https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                        i.putExtra(Intent.EXTRA_TEXT, text);
                        Intent sender = Intent.createChooser(i, "Share " + getResources().getString(R.string.app_name));
                        startActivity(sender);
                        break;
                }
            }
        });
        return view;

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_GALLERY_PICKER:
                    // An OK result can carry no data URI; in that case a toast is shown and the
                    // editor is not opened.
                    mSelectedImageUri = data.getData();
                    if (mSelectedImageUri != null) {
                        // The chosen image goes to the external image editor under
                        // REQ_CODE_CSDK_IMAGE_EDITOR; that code has no case in this switch, so its
                        // result is dropped.
                        Intent imageEditorIntent = new AdobeImageIntent.Builder(getActivity())
                                .setData(mSelectedImageUri)
                                .build();
                        startActivityForResult(imageEditorIntent, REQ_CODE_CSDK_IMAGE_EDITOR);
                        // The interstitial is requested right after the editor is launched.
                        setupInterstialAd();
                    } else {
                        Toast.makeText(getActivity(), "Select an image from the Gallery", Toast.LENGTH_LONG).show();
                    }
                    break;

            }

        }

    }

    /**
     * Builds a new interstitial on each call, loads it with a request that registers a test
     * device, and shows it from onAdLoaded.
     */
    private void setupInterstialAd() {
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.ad_interstial));
        AdRequest adRequestFull = new AdRequest.Builder()
                .addTestDevice("EDC104A10CD6896A89E0BFC7FE41EC68")
                .build();
        mInterstitialAd.loadAd(adRequestFull);
        // Show the interstitial as soon as it has loaded
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mInterstitialAd.show();
            }
        });
    }

}
