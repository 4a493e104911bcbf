/*
 * Binds the activity_map layout, whose root must be a LinearLayout, and exposes its map area, map
 * image, two text views, pin image and the two containers around them as final fields. The inflate
 * overloads create the view tree and pass it to bind, which checks seven ids in order and either
 * builds the holder or throws a NullPointerException whose message ends with the resource name of
 * the first id not found.
 */
package com.welrenia.android.lottemagicpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welrenia.android.lottemagicpass.R;
import com.welrenia.android.lottemagicpass.barcode.RGBtoYUVConverter;

public final class ActivityMapBinding implements ViewBinding {

    /** Linear Lyaout Root View */
    private final LinearLayout rootLayout;

    /** Map Content */
    public final RelativeLayout mapContent;

    /** Map Image */
    public final ImageView mapImage;

    /** 위치 텍스트 */
    public final TextView locationText;

    /** Map Name 텍스트 */
    public final TextView nameText;

    /** 핀 이미지 */
    public final ImageView pinImage;

    /** 핀 상단 레이아웃 */
    public final RelativeLayout pinTopLayout;

    /** 텍스트 영역 레이아웃 */
    public final RelativeLayout textLayout;

    /**
     * Private, so every instance comes from bind, after each of the seven lookups has returned a
     * non-null view.
     */
    private ActivityMapBinding(LinearLayout rootView, RelativeLayout mapContent,
                               ImageView mapImage, TextView locationText,
                               TextView nameText, ImageView pinImage,
                               RelativeLayout pinTopLayout, RelativeLayout textLayout) {
        this.rootLayout = rootView;
        this.mapContent = mapContent;
        this.mapImage = mapImage;
        this.locationText = locationText;
        this.nameText = nameText;
        this.pinImage = pinImage;
        this.pinTopLayout = pinTopLayout;
        this.textLayout = textLayout;
    }

    /**
     * Inflate layout
     *
     * @param inflater LayoutInflater
     * @return ActivityMapBinding
     */
    public static ActivityMapBinding inflate(LayoutInflater inflater) {
        // Null parent with attach false: the tree is created detached and the addView branch is
        // skipped.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate layout with parent
     *
     * @param inflater LayoutInflater
     * @param parent ViewGroup
     * @param attachToParent boolean
     * @return ActivityMapBinding
     */
    public static ActivityMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout's own root even when a parent is given, so bind
        // receives the LinearLayout root and not the parent.
        View root = inflater.inflate(R.layout.activity_map, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind View
     *
     * @param rootView View
     * @return ActivityMapBinding
     */
    public static ActivityMapBinding bind(View rootView) {
        // Leaves the block with the id of the first view that was not found.
        int id;
        // The locals found inside this block are not visible after it, so only id reaches the
        // throw.
        missingId: {
            id = R.id.mapContent;
            RelativeLayout mapContent = rootView.findViewById(id);
            if (mapContent == null) {
                break missingId;
            }

            // The layout id mapImg differs from the field name mapImage; the same holds for
            // mapLocation, mapName, mapPin and mapText, so search by id, not field name, when
            // changing the layout.
            id = R.id.mapImg;
            ImageView mapImage = rootView.findViewById(id);
            if (mapImage == null) {
                break missingId;
            }

            id = R.id.mapLocation;
            TextView locationText = rootView.findViewById(id);
            if (locationText == null) {
                break missingId;
            }

            id = R.id.mapName;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.mapPin;
            ImageView pinImage = rootView.findViewById(id);
            if (pinImage == null) {
                break missingId;
            }

            id = R.id.mapPinTop;
            RelativeLayout pinTopLayout = rootView.findViewById(id);
            if (pinTopLayout == null) {
                break missingId;
            }

            id = R.id.mapText;
            RelativeLayout textLayout = rootView.findViewById(id);
            if (textLayout == null) {
                break missingId;
            }

            // The root is cast only here, after every id was found, so a root that is not a
            // LinearLayout throws ClassCastException only when no view was missing.
            return new ActivityMapBinding((LinearLayout) rootView, mapContent, mapImage,
                    locationText, nameText, pinImage, pinTopLayout, textLayout);
        }
        // Converts the id left by the failed step into its package:type/entry name, for example
        // the name of mapPin when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);

        // Only the first missing id is named, even if later ones are absent too.
        throw new NullPointerException(RGBtoYUVConverter.xorDecode("").concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
